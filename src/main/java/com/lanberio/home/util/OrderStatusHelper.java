/*
 * Maps an order's numeric fields to a display title and an OrderStatus category, and looks up
 * title strings through the application context. buildOrderStatus checks status first. It reads
 * payStatus, role, userComment and userRefundStatus only in certain branches. Every path puts both
 * a "title" and a "status" entry.
 */
package com.lanberio.home.util;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;

import java.util.HashMap;

/**
 * 订单状态解析类
 * 
 *
 */
public class OrderStatusHelper {

	/**
	 * These values only group titles into categories. Cancelled, refunded and invalid orders are
	 * grouped under WaitForPayment as well.
	 */
	public enum OrderStatus {
        /**
         * 咨询
         */
        Consult,
        /**
         * 等待付款
         */
        WaitForPayment,
        /**
         * 等待确定
         */
        WaitForCheck
    }
	/**
	 * 构造订单状态，封装在Hashmap里面
	 * @param role
	 * @param status	
	 * @param payStatus	支付状态
	 * @param userCheckin
	 * @param userRefundStatus	退款状态	1：退款审核中 2 退款已完成
	 * @param userComment	0:未评论 	1:已评论
	 * @return  返回一个map格式数据，key为title
	 *                     status
	 */
    public static HashMap<String, Object> buildOrderStatus(int role, int status, int payStatus,
            int userCheckin, int userRefundStatus, int userComment) {
        // Keys are "title", a String, and "status", an OrderStatus.
        HashMap<String, Object> result = new HashMap<String, Object>();
        // Status 2 with any payStatus other than 3 or 4 skips the later status checks and ends at
        // the refund check. There it is titled refunded if userRefundStatus is 2, and ask_question
        // otherwise.
        if (status == 2) {
            if (payStatus == 3) {
                result.put("title", getStringRes(R.string.comfirm));
                result.put("status", OrderStatus.WaitForPayment);
                return result;
            }
            else if (payStatus == 4) {// 作废
                result.put("title", getStringRes(R.string.invalid));
                result.put("status", OrderStatus.WaitForPayment);
                return result;
            }
        }
        // Status 4 and status 8 both give the canceled title.
        if (status == 4) {
            result.put("title", getStringRes(R.string.canceled));
            result.put("status", OrderStatus.WaitForPayment);
        }
        else {
            /** 等待支付 */
            if (status == 1) {
                // Status 1 with any other payStatus ends at the refund check, just like status 2.
                if (payStatus == 1) {
                    result.put("title", getStringRes(R.string.wait_pay));
                    result.put("status", OrderStatus.WaitForPayment);
                    return result;
                }
                // 支付作废
                else if (payStatus == 2) {
                    result.put("title", getStringRes(R.string.invalid));
                    result.put("status", OrderStatus.WaitForPayment);
                    return result;
                }
            }
            if (status == 5) {
                result.put("title", getStringRes(R.string.denyed));
                result.put("status", OrderStatus.WaitForPayment);
            }
            /** 等待入住确定 */
            else if (status == 6) {
                result.put("title", getStringRes(R.string.wait_live));
                result.put("status", OrderStatus.WaitForCheck);
            }
            else if (status == 8) {
                result.put("title", getStringRes(R.string.canceled));
                result.put("status", OrderStatus.WaitForPayment);
            }
            /** userRefundStatus =1 退款审核中 */
            else if (status == 7 && userRefundStatus == 1) {
                // Status 7 with any other userRefundStatus falls through to the final branch. If
                // userRefundStatus is 2 the title is refunded, otherwise ask_question.
                result.put("title", getStringRes(R.string.refunding));
                result.put("status", OrderStatus.WaitForCheck);
            }
            /** 已入住 */
            else if (status == 10) {
                result.put("title", getStringRes(R.string.living));
                result.put("status", OrderStatus.WaitForCheck);
            }
            else {
                /** 6:已完成， 0:未评论 1已评论 */
                if (status == 9) {
                    // Role 2 reads payStatus (5 gives wait_comment, 6 gives finished), and role 1
                    // reads userComment. For example, status 9, role 1 and userComment 1 give
                    // commented with WaitForCheck. Any other role or value goes on to the refund
                    // check.
                    if (role == 2) {
                        if (payStatus == 5) {
                            result.put("title", getStringRes(R.string.wait_comment));
                            result.put("status", OrderStatus.WaitForCheck);
                            return result;
                        }
                        else if (payStatus == 6) {
                            result.put("title", getStringRes(R.string.finished));
                            result.put("status", OrderStatus.WaitForCheck);
                            return result;
                        }
                    }
                    else if (role == 1) {
                        if (userComment == 0) {
                            result.put("title", getStringRes(R.string.wait_comment));
                            result.put("status", OrderStatus.WaitForCheck);
                            return result;
                        }
                        else if (userComment == 1) {
                            result.put("title", getStringRes(R.string.commented));
                            result.put("status", OrderStatus.WaitForCheck);
                            return result;
                        }
                    }
                }
                /** 已退款 */
                if (userRefundStatus == 2) {
                    // Reached by any status not matched above, and by status 9 when role and
                    // comment fields match none of the cases above.
                    result.put("title", getStringRes(R.string.refunded));
                    result.put("status", OrderStatus.WaitForPayment);
                }
                else {
                    result.put("title", getStringRes(R.string.ask_question));
                    result.put("status", OrderStatus.Consult);
                }
            }
        }
        
        return result;
    }

    public static String nullToEmpty(String s) {
        // Returns "" for null, an empty string, "null" in any case, and the three "not set"
        // markers that TextUtil recognises.
        if (TextUtil.isEmptyOrUnset(s)) {
            return "";
        }

        return s;
    }
    
    public static String getStringRes(int resId, Object... args) {
		// A resource id of 0 or below, or a missing application context, gives "" instead of a
		// lookup.
		if (resId <= 0) {
			return "";
		}

		if (AppConfig.applicationContext == null) {
			return "";
		}

		// args fill any format placeholders in the string resource.
		return AppConfig.applicationContext.getString(resId, args);
	}
}
