// Stand-in for the social share and sign-in SDK, which no registry serves: builds the service; nothing can be shared or signed in with, so every share answers not shared and every sign-in answers an error.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.UMediaObject;

public class UMServiceFactory {

	/** Status code of a share or data request that did not go through (200 is success). */
	static final int ST_CODE_FAILED = -1;

	public static UMSocialService getUMSocialService(String descriptor) {
		return new Service(descriptor);
	}

	private static class Service implements UMSocialService {

		private final SocializeEntity entity = new SocializeEntity();
		private UMediaObject shareMedia;

		Service(String descriptor) {
		}

		@Override
		public SocializeConfig getConfig() {
			return SocializeConfig.getSocializeConfig();
		}

		@Override
		public void setShareMedia(UMediaObject media) {
			shareMedia = media;
		}

		@Override
		public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
			if (listener != null) {
				listener.onStart();
				listener.onComplete(platform, ST_CODE_FAILED, entity);
			}
		}

		@Override
		public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
			if (listener != null) {
				listener.onStart(platform);
				listener.onError(new SocializeException("sign-in with " + platform + " is not available"), platform);
			}
		}

		@Override
		public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
			if (listener != null) {
				listener.onStart();
				listener.onComplete(ST_CODE_FAILED, null);
			}
		}
	}
}
