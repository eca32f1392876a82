// Stand-in for the social share and sign-in SDK, which no registry serves: content that can be set for sharing.
package com.umeng.socialize.media;

public interface UMediaObject {
}
