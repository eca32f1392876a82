/*
 * Serializable holder of a single public int field, _id.
 */
package com.lanberio.home.util.a;

import java.io.Serializable;

public class Record implements Serializable {
	/**
	 * 类id主键
	 */
	public int _id;


}
