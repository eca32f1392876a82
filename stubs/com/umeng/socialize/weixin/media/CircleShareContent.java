// Stand-in for the social share and sign-in SDK, which no registry serves: content for a share to the friends' feed.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class CircleShareContent extends BaseShareContent {
}
