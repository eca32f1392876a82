/*
 * Adds no fields of its own; it carries success, message, code and subCode from its parents.
 */
package com.elmevik.vkey.response;

import java.io.Serializable;

public class AppListResponse extends ExtendedResponse implements Serializable {
}
