package com.lanberio.home;

import com.lanberio.home.bean.BeanHouseV2;

/**
 * Hands a house from one screen to the next one it opens; the receiver clears it.
 */
public class HouseHolder {
	public static BeanHouseV2 currentHouse;
}
