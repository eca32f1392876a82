/*
 * Holds whether a weekend price is enabled and its amount.
 */
package com.lanberio.home.bean;

public class BeanWeekendPrice {

    public boolean hasWeekendPrice;//是否开通周末价格
    public int weekendPrice;//周末价格
}
