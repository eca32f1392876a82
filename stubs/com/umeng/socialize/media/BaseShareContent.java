// Stand-in for the social share and sign-in SDK, which no registry serves: the text, title, image and link of a share.
package com.umeng.socialize.media;

public abstract class BaseShareContent implements UMediaObject {

	protected String shareContent, title, targetUrl;
	protected UMImage shareImage;

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setShareImage(UMImage shareImage) {
		this.shareImage = shareImage;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}
