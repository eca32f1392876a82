/*
 * Holds the stay dates, guest count and the insured person's contact and certificate details for
 * an order, as public fields without validation.
 */
package com.lanberio.home.bean;

public class OrderConsultInfo {
    public long userId ;
    public String startDate;  //入住时间
    public String endDate ;  // 离店时间
    public int peopleNum ;  //总共入住人数

    // 以下保险人信息
    public int insurance_sex ;
    public String insurance_name ;  // 保险人姓名
    public String  insurance_phone;
    public String insurance_phoneprefix ;  // 手机号码前缀
    public String insurance_birthday ;
    public int insurance_certType  ;  // 证件类型
    public String insurance_certNum ;  // 证件号码



}
