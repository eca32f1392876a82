/*
 * Base for coders that map an input Bundle to request parameters; subclasses set url, method and
 * version.
 */
package com.android.moblie.zmxy.antgroup.creditsdk.auth;

import android.os.Bundle;

public abstract class BaseCoder {
   protected String url;
   protected String method;
   protected String version;

   public abstract Bundle encode(Bundle bundle);
}
