/*
 * Holds a compact set of order status codes like those in BeanOrder, and implements Serializable
 * so Java serialization can write it whole.
 */
package com.lanberio.home.bean;

import java.io.Serializable;

public class BeanOrderStatusChat extends BeanBase implements Serializable {
    public int isConsult;   // 是否已申请原因  有则显示
    public int payStatus;    //代表订单的隐藏状态码
    public int status;    //状态
    public int refundStatus;
    public int hasOwnerComment;    //房东是否评论,0位未填写,1为已填写
    public int otherPayed;    //该订单是否包括其他人(如朋友)付款,0为没有,1为包括
    public String houseTime;

}
