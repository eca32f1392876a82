// Stand-in for the renamed mobile-security SDK, which no registry serves: names the remote operation an interface method calls.
package com.elmevik.rpc.core.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RpcMethod {
	String method();
}
