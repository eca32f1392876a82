/*
 * Holds a house's price for one chosen date, with ids.
 */
package com.lanberio.home.bean;

public class HouseCalendar {
    public long id ;
    public long houseId ;
    public String chooseDate ;  // 时间String
    public long price ;   //价格
}
