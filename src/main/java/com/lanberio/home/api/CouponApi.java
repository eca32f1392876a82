/*
 * Wraps three coupon endpoints: coupons usable for a planned stay, the user's own coupons page by
 * page, and a check of a typed coupon code. Each method fills an ApiParams body, sends it by POST
 * through the inherited request(), and reads getResult() only when that call reports success. Both
 * list methods turn each array element into a BeanRedPacket through apiFromBedPacket. They return
 * null when the request fails and an empty list when it succeeds without the array, so a caller
 * can tell a failure from having no coupons.
 */
package com.lanberio.home.api;

import com.lanberio.home.bean.BeanRedPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponApi extends ApiBase {

    public List<BeanRedPacket> getUsableCoupons(int houseId, int typeNum, String startDate, String endDate, int peopleNum, JSONArray airportTransferList) {
        List<BeanRedPacket> coupons = null;
        ApiParams params = new ApiParams();
        try {
            params.put("houseId", houseId);
            params.put("typeNum", typeNum);
            params.put("startDate", startDate);
            params.put("endDate", endDate);
            params.put("peopleNum", peopleNum);
            // The airportTransferList key is left out entirely when no transfers are given.
            if (airportTransferList != null) {
                params.put("airportTransferList", airportTransferList);
            }
        } catch (JSONException e) {
            // A failed put is only logged; the request still goes out with whatever keys were
            // already set.
            e.printStackTrace();
        }
        if (request("coupon/getUsableCoupon", params, true, HttpMethod.POST)) {
            coupons = new ArrayList<BeanRedPacket>();
            // This endpoint returns the array under "Coupon", while getCouponList reads
            // "couponList".
            JSONArray couponArray = getResult().optJSONArray("Coupon");
            // The null check sits in the loop condition, so a missing array gives an empty list
            // instead of an exception.
            for (int i = 0; couponArray != null && i < couponArray.length(); i++) {
                JSONObject jsonObject = couponArray.optJSONObject(i);
                BeanRedPacket packet = new BeanRedPacket();
                // optJSONObject yields null for an element that is not an object, and that null is
                // still passed to apiFromBedPacket.
                packet.apiFromBedPacket(jsonObject);
                coupons.add(packet);
            }
        }
        return coupons;
    }

    public List<BeanRedPacket> getCouponList(int page, int pageSize) {
        List<BeanRedPacket> coupons = null;
        ApiParams params = new ApiParams();
        try {
            // Paging values are nested in a "range" object, not sent as top-level keys.
            JSONObject range = new JSONObject();
            range.put("page", page);
            range.put("pageSize", pageSize);
            params.put("range", range);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (request("coupon/getCouponListByUserId", params, true, HttpMethod.POST)) {
            coupons = new ArrayList<BeanRedPacket>();
            JSONArray couponArray = getResult().optJSONArray("couponList");
            for (int i = 0; couponArray != null && i < couponArray.length(); i++) {
                JSONObject jsonObject = couponArray.optJSONObject(i);
                BeanRedPacket packet = new BeanRedPacket();
                packet.apiFromBedPacket(jsonObject);
                coupons.add(packet);
            }
        }

        return coupons;
    }

    public boolean checkCouponCode(String code) {
        ApiParams params = new ApiParams();
        try {
            params.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A code counts as valid only when the request succeeds and the error code is 0; any other
        // code returns false.
        if (request("coupon/getCouponByCode", params, true, HttpMethod.POST) && getErrorCode() == 0) {
            return true;
        } else {
            return false;
        }
    }
}
