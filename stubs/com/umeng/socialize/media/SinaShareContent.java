// Stand-in for the social share and sign-in SDK, which no registry serves: content for a microblog share.
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
}
