/*
 * Downloads one chat image to a local path off the UI thread. It then posts the result back
 * through the fragment's photo view as a DownloadResultRunnable.
 */
package com.lanberio.home.activity.share;

import com.lanberio.home.bean.BeanChatImage;
import com.lanberio.home.util.FileDownloader;
import com.lanberio.home.util.StringUtil;

class ImageDownloadRunnable
    implements Runnable
{

    final ActivitySharePhoto3.PhotoFragment fragment;
    final BeanChatImage image;
    final String imagePath;

    ImageDownloadRunnable(ActivitySharePhoto3.PhotoFragment fragment, BeanChatImage image, String imagePath)
    {
        this.fragment = fragment;
        this.image = image;
        this.imagePath = imagePath;
    }

    @Override
    public void run()
    {
        // -1 when the image has no remote url to download from
        int result = !StringUtil.isEmpty(image.netImageUrl) ? new FileDownloader().download(image.netImageUrl, imagePath) : -1;
        // Posting through photoView returns to the UI thread, where the fragment can update views.
        fragment.photoView.post(new DownloadResultRunnable(this, result));
    }
}
