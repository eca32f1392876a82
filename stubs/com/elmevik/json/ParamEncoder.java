// Stand-in for the renamed mobile-security SDK, which no registry serves: serialises an object (a map, or the public fields of a bean) as JSON object text.
package com.elmevik.json;

import com.google.gson.Gson;

public class ParamEncoder {

	private static final Gson GSON = new Gson();

	public static String toJson(Object value) throws Exception {
		return GSON.toJson(value);
	}
}
