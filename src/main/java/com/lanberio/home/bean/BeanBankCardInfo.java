/*
 * Holds bank card details: bank name, address, switfCode, card number and holder name.
 */
package com.lanberio.home.bean;

public class BeanBankCardInfo extends BeanBase {
    public String bankName;
    public String bankAddress;
    public String switfCode;
    public String cardNum;
    public String userName;
}
