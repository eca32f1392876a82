/*
 * Extends the base response with a code and subCode pair.
 */
package com.elmevik.vkey.response;

import java.io.Serializable;

public class ExtendedResponse extends BaseResponse implements Serializable {
    public String code;
    public String subCode;
}
