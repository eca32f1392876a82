/*
 * Holds an account holder's name and card number, with no parsing.
 */
package com.lanberio.home.bean;

public class BeanAliPay extends BeanBase {
    public String userName;
    public String cardNum;
}
