/*
 * Carries a user name and card number, with no parsing or other behavior.
 */
package com.lanberio.home.bean;

public class BeanPayPal extends BeanBase{
    public String userName;
    public String cardNum;
}
