/*
 * Common response fields; success stays false unless it is set.
 */
package com.elmevik.vkey.response;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    public boolean success = false;
    public String message;
}
