/*
 * Carries a download result back to the UI thread and hands it, with the target path, to the
 * fragment's updateImage2.
 */
package com.lanberio.home.activity.share;

class DownloadResultRunnable
    implements Runnable
{

    final ImageDownloadRunnable task;
    final int result;

    DownloadResultRunnable(ImageDownloadRunnable task, int result)
    {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run()
    {
        // result is the downloader's value, or -1 when the image had no remote url.
        task.fragment.updateImage2(result, task.imagePath);
    }
}
