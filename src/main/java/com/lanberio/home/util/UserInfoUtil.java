package com.lanberio.home.util;

import com.lanberio.home.bean.BeanUser;

public class UserInfoUtil {

	/** The owner info of a house the user publishes: the user itself. */
	public static BeanUser toUserInfo(BeanUser user) {
		return user;
	}

	public static BeanUser buildUserInfo(BeanUser user) {
		return user;
	}
}
