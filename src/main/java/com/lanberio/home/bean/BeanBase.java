package com.lanberio.home.bean;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.lanberio.home.AppConfig;
import com.lanberio.home.network.BaseResp;
import com.lanberio.home.util.UrlBuilder;

import org.json.JSONObject;

/**
 * 数据实体基类: the server id, the error fields of a reply, and the date formats the API uses.
 */
public class BeanBase implements Serializable, BaseResp {

	public int _id;
	public int errno;
	public String errmsg;

	/** Fills the fields from a JSON object; false when there is nothing to read. */
	public boolean fromJSONObject(JSONObject jsonObj) {
		return jsonObj != null;
	}

	/** "yyyy-MM-dd HH:mm:ss" */
	public Date strToDate1(String str) {
		return parse("yyyy-MM-dd HH:mm:ss", str);
	}

	/** "yyyy-MM-dd" */
	public Date strToDate2(String str) {
		return parse("yyyy-MM-dd", str);
	}

	/** "HH:mm" */
	public Date strToDate3(String str) {
		return parse("HH:mm", str);
	}


	/** "yyyy-MM-dd", the form of calendar days. */
	public Date strToDate5(String str) {
		return parse("yyyy-MM-dd", str);
	}


	public String dateToStr2(Date date) {
		return format("yyyy-MM-dd", date);
	}


	/** The address of a stored picture: its id (pn), resource type (pt) and size (st). */
	public String getImageUrl(String pn, int type, String size) {
		return UrlBuilder.buildGetUrl(AppConfig.WEB_BASE_URL, pn, type, size);
	}

	/** Null for a null, empty or unparsable string. */
	static Date parse(String pattern, String str) {
		if (str == null || str.trim().length() == 0) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern, Locale.US).parse(str.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	/** Empty for a null date. */
	static String format(String pattern, Date date) {
		return date == null ? "" : new SimpleDateFormat(pattern, Locale.US).format(date);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{_id=" + _id + ", errno=" + errno + ", errmsg='" + errmsg + "'}";
	}
}
