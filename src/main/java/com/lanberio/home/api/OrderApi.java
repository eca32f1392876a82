/*
 * Client for the order endpoints: creating orders, payment tokens and totals, host price setting,
 * cancellation and audit, cancel reasons, order lists, order details and booking consult data.
 * Most methods store what they parse in public fields and return only a success flag, so callers
 * read order, orderList, hasReadCounts, consultInfo, calendars, weekendPrice, showUnionPay or
 * successMessage after the call. The constructor's dataType decides which containers exist:
 * createOrder and loadOrderInfo write into order and need DataTypeBeanOrder, and loadOrderList
 * writes into orderList and hasReadCounts and needs DataTypeBeanOrderList. Some methods set
 * errorMessage on a parse failure, while others swallow it.
 */
package com.lanberio.home.api;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.bean.BeanOrder;
import com.lanberio.home.bean.BeanWeekendPrice;
import com.lanberio.home.bean.HouseCalendar;
import com.lanberio.home.bean.OrderConsultInfo;
import com.lanberio.home.util.CommonUtils;
import com.lanberio.home.util.LogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderApi extends ApiBase {

    /**
     * Selects which result containers the constructor allocates; DataTypeUnknow allocates neither
     * order nor orderList.
     */
    public static final int DataTypeUnknow = 0;
    public static final int DataTypeBeanOrder = 1;
    public static final int DataTypeBeanOrderList = 2;
    public static final int PayTypeUnknow = 0;
    public static final int PayTypeAlipay = 1;

    public BeanOrder order;
    public List<BeanOrder> orderList;
    /**
     * Filled by loadOrderList with keys 0 to 4 for the all, audit, pay, check-in and comment
     * counts, in that order.
     */
    public HashMap<Integer, Integer> hasReadCounts;
    public OrderConsultInfo consultInfo;
    public ArrayList<HouseCalendar> calendars;
    public BeanWeekendPrice weekendPrice;
    /**
     * Set by calculatePayPrice; keeps its previous value when that request fails.
     */
    public boolean showUnionPay;
    /**
     * Set by createOrder; optString makes it an empty string when the server sends no message.
     */
    public String successMessage;

    public OrderApi(int dataType) {
        // weekendPrice is allocated for every dataType, so it is non-null before loadConsultInfo
        // replaces it.
        weekendPrice = new BeanWeekendPrice();
        showUnionPay = false;

        // Any dataType other than the two handled cases allocates no container.
        switch (dataType) {
            case DataTypeBeanOrder:
                order = new BeanOrder();
                break;
            case DataTypeBeanOrderList:
                orderList = new ArrayList<BeanOrder>();
                hasReadCounts = new HashMap<Integer, Integer>();
                break;
        }
    }


    /**
     * 提交订单接口
     */
    public boolean createOrder(int houseId, String houseMainPictureUrl, double totalPrice, double savePrice, double singlePrice, int useDays, int peopleNum, String startDate, String endDate, String priceList, int exhangeRate, boolean isUseCoupon, int couponId, int cleanFee, int extraGuestFee, JSONArray transferList, JSONArray insurance) {
        boolean returnVal = false;
        ApiParams params = new ApiParams();

        try {
            params.put("houseId", houseId);
            params.put("houseMainPictureUrl", houseMainPictureUrl);
            params.put("totalPrice", totalPrice);
            params.put("savePrice", savePrice);
            params.put("singlePrice", singlePrice);
            params.put("useDays", useDays);
            params.put("peopleNum", peopleNum);
            params.put("startDate", startDate);
            params.put("endDate", endDate);
            params.put("priceList", priceList);
            // The exhangeRate argument travels under the "typeNum" key, the same key other methods
            // use for the currency type.
            params.put("typeNum", exhangeRate);
            params.put("cleanFee", cleanFee);
            params.put("extraGuestFee", extraGuestFee);
            params.put("insurance", insurance);
            if (transferList != null)
                params.put("airportTransferList", transferList);
            // couponId is sent only when isUseCoupon is true; otherwise the argument is ignored.
            if (isUseCoupon)
                params.put("couponId", couponId);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        if (request("order/createOrder", params, true, HttpMethod.POST)) {
            try {
                // If "orderInfo" is missing, the exception skips the successMessage line too, yet
                // the method still returns true with order unchanged.
                order.fromJSONObject(getResult().getJSONObject("orderInfo"));
                successMessage = getResult().optString("successMessage");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            returnVal = true;
        }

        return returnVal;
    }


    /**
     * 获取订单的tn号
     */
    public String fetchRealTn(int orderId) {
        ApiParams params = new ApiParams();
        String tn = null;

        try {
            params.put("orderId", orderId);
            // Returns null when the request fails, but an empty string when it succeeds without a
            // "tn" key.
            if (request("test/getRealTn", params, true, HttpMethod.POST)) {
                JSONObject jsonObject = getResult();
                tn = jsonObject.optString("tn");
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        return tn;
    }


    /**
     * 返回范围
     * 为空 表示未获取到 需要显示加载失败
     *
     * @return int[0] 最低值， int[1] 最高值, int[2] 是否显示详情
     */
    public int[] getPriceRange(String yyoh, int userId, int orderId, int typeNum) {
        // null means failure, which the caller shows as a load error; on success the array holds
        // lowest, highest and the detail flag.
        int[] result = null;
        ApiParams params = new ApiParams();

        try {

            params.put("yyoh", yyoh);
            params.put("userId", userId);
            params.put("orderId", orderId);
            params.put("typeNum", typeNum);

        } catch (JSONException e1) {
        }

        if (request("order/getPriceRange", params, false, HttpMethod.POST)) {
            result = new int[3];
            try {
                JSONObject jsonObject = getResult().getJSONObject("Range");
                // "loweast" and "higheast" are required, so a missing one throws;
                // "isDisplayDetail" is optional and defaults to 0.
                result[0] = jsonObject.getInt("loweast");
                result[1] = jsonObject.getInt("higheast");
                result[2] = jsonObject.optInt("isDisplayDetail");

            } catch (JSONException e) {
                // Resets to null so that a partly filled array is never returned.
                result = null;
                errorMessage = "解析数据出现异常";
                e.printStackTrace();
            }

        }

        return result;
    }

    /**
     * Asks the server for the breakdown of a proposed modifiedPrice and returns [allIncome,
     * allTechFee, commissionFee], or null on a request or parse failure. All three keys are
     * required.
     */
    public int[] getPriceList(String yyoh, int userId, int orderId, int price,
                              int typeNum) {
        int[] result = null;
        ApiParams params = new ApiParams();

        try {

            params.put("yyoh", yyoh);
            params.put("userId", userId);
            params.put("orderId", orderId);
            params.put("typeNum", typeNum);
            params.put("modifiedPrice", price);

        } catch (JSONException e1) {
        }

        if (request("order/getPriceListInSetOrderPrice", params, false,
                HttpMethod.POST)) {
            result = new int[3];
            try {
                JSONObject jsonObject = getResult().getJSONObject("priceList");
                result[0] = jsonObject.getInt("allIncome");
                result[1] = jsonObject.getInt("allTechFee");
                result[2] = jsonObject.getInt("commissionFee");

            } catch (JSONException e) {
                result = null;
                errorMessage = AppConfig.applicationContext
                        .getString(R.string.parse_data_err);
                e.printStackTrace();
            }

        }

        return result;
    }

    /**
     * The result is simply whether the request succeeded; put failures are ignored silently.
     */
    public boolean setOrderPrice(String yyoh, int userId, int orderId,
                                 int price, int typeNum) {
        boolean result = false;
        ApiParams params = new ApiParams();

        try {

            params.put("yyoh", yyoh);
            params.put("userId", userId);
            params.put("orderId", orderId);
            params.put("modifiedPrice", price);
            params.put("typeNum", typeNum);

        } catch (JSONException e1) {
        }

        if (request("order/setOrderPrice", params, false, HttpMethod.POST)) {
            result = true;
        }

        return result;
    }

    public boolean cancelWithoutRefund(int orderId, String cancelReason,
                                       int cancelReasonId) {
        // Starts true and flips only when the request fails, so the result equals the request's
        // outcome.
        boolean returnVal = true;
        ApiParams params = new ApiParams();

        try {
            params.put("orderId", orderId);
            params.put("content", cancelReason);
            params.put("type", cancelReasonId);

        } catch (JSONException e2) {
        }

        if (!request("order/cancelWithoutRefund", params, true, HttpMethod.POST)) {
            returnVal = false;
        }

        return returnVal;
    }


    /**
     * 房主审核
     *
     * @param auditType 审核操作类型 1|通过 0|拒绝
     */
    public boolean auditOrder(String yyoh, int orderId, int auditType, String auditReason, int auditReasonId) {
        // auditType 1 approves and 0 rejects; any other value is sent as is without reason fields.
        boolean returnVal = true;
        ApiParams params = new ApiParams();

        try {
            params.put("orderId", orderId);
            params.put("isAdopt", auditType);
            // The reason text and reason id are sent only for a rejection.
            if (auditType == 0) {
                params.put("content", auditReason);
                params.put("type", auditReasonId);
            }

        } catch (JSONException e) {
        }

        if (!request("order/auditOrder", params, true, HttpMethod.POST)) {
            returnVal = false;
        }

        return returnVal;
    }


    /**
     * 支付后取消订单
     */
    public boolean cancelAfterPay(int orderId, String reason, int reasonId) {

        ApiParams params = new ApiParams();

        try {
            params.put("orderId", orderId);
            params.put("content", reason);
            params.put("type", reasonId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (!request("order/cancelAfterPay", params, true, HttpMethod.POST)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * reasonList and otherReason are output parameters and must be non-null. reasonList is
     * refilled with reason ids parallel to the returned reason texts, and otherReason receives the
     * server's text for the free-form option.
     */
    public List<String> getCancelReasons(List<Integer> reasonList, int role, int status, int isPaid, StringBuilder otherReason) {
        List<String> result = null;
        ApiParams params = new ApiParams();

        try {
            params.put("role", role);
            params.put("status", status);
            params.put("payStatus", isPaid);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (request("order/getOrderCancelReason", params, false, HttpMethod.POST)) {
            try {
                JSONArray jsonArray = getResult().optJSONArray("reasonList");
                // A missing "reasonList" makes optJSONArray return null; the length call then
                // throws, and the broad catch returns null with the parse error message.
                result = new ArrayList<>(jsonArray.length());
                // The caller's list is cleared only after the array is read, so a missing array
                // leaves its old contents. A failure inside the loop can leave it partly filled.
                reasonList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Insertion at index i appends, because both lists start empty. For example,
                    // [{id:3,content:"A"},{id:7,content:"B"}] gives result ["A","B"] and
                    // reasonList [3,7].
                    result.add(i, jsonArray.optJSONObject(i).optString("content"));
                    reasonList.add(i, jsonArray.optJSONObject(i).optInt("id"));
                }
                // Appends rather than replaces, so any text already in the builder stays in front.
                otherReason.append(getResult().optString("otherReason", ""));
            } catch (Exception e) {
                result = null;
                e.printStackTrace();
                errorMessage = AppConfig.applicationContext.getString(R.string.parse_data_err);
            }
        }

        return result;
    }


    /**
     * 读取order列表数据
     *
     * @param role     身份
     * @param filterBy 过滤字段
     */
    public boolean loadOrderList(int role, JSONObject range, String filterBy) {
        boolean returnVal = false;
        // filterBy is used directly as the endpoint name under "order/", so it must name an
        // existing list endpoint.
        String Operation = "order/" + filterBy;
        ApiParams params = new ApiParams();
        try {
            params.put("role", role);
            params.put("range", range);
            // Reads the currency from AppConfig.currentUser, so a current user must be set.
            params.put("typeNum", AppConfig.currentUser.currency);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        if (request(Operation, params, true, HttpMethod.POST)) {
            try {
                JSONObject jsonObject = getResult();
                // A null result returns false even though the request itself succeeded.
                if (jsonObject == null) {
                    return returnVal;
                }
                // "HasRead" is required; if it is missing, the exception also skips the order
                // parsing, but the method still returns true.
                JSONObject hasReadObject = jsonObject.getJSONObject("HasRead");
                hasReadCounts.put(0, hasReadObject.getInt("allHasRead"));
                hasReadCounts.put(1, hasReadObject.getInt("auditHasRead"));
                hasReadCounts.put(2, hasReadObject.getInt("payHasRead"));
                hasReadCounts.put(3, hasReadObject.getInt("checkInHasRead"));
                hasReadCounts.put(4, hasReadObject.getInt("commentHasRead"));

                JSONArray orderListArray = jsonObject.optJSONArray("orderList");

                if (null != orderListArray) {
                    int orderCount = orderListArray.length();

                    for (int i = 0; i < orderCount; i++) {
                        BeanOrder order = new BeanOrder();
                        order.fromJSONObject(orderListArray.optJSONObject(i));
                        // Orders are appended, not replaced, so successive pages build up in
                        // orderList until the caller clears it.
                        orderList.add(order);
                    }

                }

            } catch (JSONException e) {
            }

            returnVal = true;
        }

        return returnVal;
    }


    public boolean loadOrderInfo(int orderId, int typeNum) {
        // Returns true whenever the request succeeds, even if "orderInfo" is missing and order
        // stays unchanged.
        boolean result = true;
        ApiParams params = new ApiParams();

        try {
            params.put("orderId", orderId);
            params.put("isCurrency", 1);
            params.put("typeNum", typeNum);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        if (request("order/getOrderInfoById", params, true, HttpMethod.POST)) {
            try {
                JSONObject jsonObject = getResult();
                order.fromJSONObject(jsonObject.getJSONObject("orderInfo"));
            } catch (JSONException e) {
            }
        } else {
            result = false;
        }

        return result;
    }


    /**
     * 计算订单的总价。
     *
     * @return double
     * -1.0 标识网络请求失败
     */
    public double calculatePayPrice(int orderId) {
        // -1.0 marks a failed request. When the request succeeds without "totalPrice", optDouble
        // returns NaN instead.
        double totolCash = -1.0;
        ApiParams params = new ApiParams();

        try {
            params.put("orderId", orderId);
            if (request("order/calculatePayPrice", params, true, HttpMethod.POST)) {
                JSONObject jsonObject = getResult();
                totolCash = jsonObject.optDouble("totalPrice");
                // Any nonzero isShowUnionPay counts as true; a missing key counts as false.
                showUnionPay = (getResult().optInt("isShowUnionPay", 0) == 0 ? false
                        : true);
                LogHelper.Logger2.e("tagg", "付款金额.." + totolCash);
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        return totolCash;
    }


    /**
     * consult：
     * 获取 日历信息 -> calendars
     * 获取 入住及保险信息 -> consultInfo
     * 获取 周末价格 -> weekendPrice
     */
    public boolean loadConsultInfo(String yyoh, int userId, int isCurrency, String typeNum) {
        ApiParams params = new ApiParams();
        try {
            params.put("userId", yyoh);
            params.put("houseId", userId);
            params.put("isCurrency", isCurrency);
            params.put("typeNum", typeNum);
            params.put("type", "1");
        } catch (JSONException e2) {
        }

        // The request's outcome is returned whatever happens during parsing below.
        boolean isSuccess = request("order/getOrderConsultInfo", params, true, HttpMethod.POST);

        try {
            if (isSuccess) {
                // OrderConsultInfo, insurance, HouseCalendar and WeekendPrice are all read with
                // get*, so the first missing one aborts the rest. Earlier fields are then already
                // updated, and later ones keep their previous values, which can leave calendars
                // null.
                JSONObject jsonObject = getResult().getJSONObject("OrderConsultInfo");
                String startDate = jsonObject.optString("startDate", "");
                String endDate = jsonObject.optString("endDate", "");
                int peopleNum = jsonObject.optInt("peopleNum", 0);
                int id = jsonObject.optInt("userId", 0);
                consultInfo = new OrderConsultInfo();
                consultInfo.startDate = startDate;
                consultInfo.endDate = endDate;
                consultInfo.peopleNum = peopleNum;
                consultInfo.userId = id;

                JSONObject insurance = getResult().getJSONObject("insurance");
                consultInfo.insurance_name = insurance.optString("name");
                consultInfo.insurance_phoneprefix = insurance.optString("phoneprefix");
                consultInfo.insurance_phone = insurance.optString("phone");
                consultInfo.insurance_certNum = insurance.optString("certNum");
                consultInfo.insurance_certType = insurance.optInt("certType", 0);
                consultInfo.insurance_sex = insurance.optInt("sex", 0);
                // birthday defaults to null, unlike the other insurance strings, which default to
                // an empty string.
                consultInfo.insurance_birthday = insurance.optString("birthday", null);

                JSONArray jsonArray = getResult().getJSONArray("HouseCalendar");
                calendars = new ArrayList<HouseCalendar>();
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject calendarObject = jsonArray.optJSONObject(i);
                    long calendarId = calendarObject.optLong("id", 0l);
                    long houseId = calendarObject.optLong("houseId", 0l);
                    long price = calendarObject.optLong("price", 0l);
                    String chooseDate = calendarObject.optString("chooseDate", "");
                    // Entries without a chooseDate are dropped.
                    if (CommonUtils.StringUtil.isEmpty(chooseDate)) {
                        continue;
                    }
                    // A comma-separated chooseDate expands into one HouseCalendar per date, all
                    // sharing id, houseId and price. For example, "d1,d2" with price 300 gives two
                    // entries at 300 each. An empty piece such as the middle of "d1,,d2" still
                    // becomes an entry with an empty date.
                    if (chooseDate.contains(",")) {
                        String[] dates = chooseDate.split(",");
                        for (int j = 0; j < dates.length; j++) {
                            String date = dates[j];
                            HouseCalendar calendar = new HouseCalendar();
                            calendar.id = calendarId;
                            calendar.houseId = houseId;
                            calendar.price = price;
                            calendar.chooseDate = date;
                            calendars.add(calendar);
                        }
                    } else {
                        HouseCalendar calendar = new HouseCalendar();
                        calendar.id = calendarId;
                        calendar.houseId = houseId;
                        calendar.price = price;
                        calendar.chooseDate = chooseDate;
                        calendars.add(calendar);
                    }
                }

                JSONObject weekendInfoObj = getResult().getJSONObject("WeekendPrice");
                if (weekendInfoObj != null) {
                    int hasWeekendPrice = weekendInfoObj.optInt("hasWeekendPrice", 0);
                    int weekendPrice = weekendInfoObj.optInt("weekendPrice", 0);
                    this.weekendPrice = new BeanWeekendPrice();
                    // Values other than 0 or 1 leave hasWeekendPrice at the new bean's default.
                    if (hasWeekendPrice == 0) {
                        this.weekendPrice.hasWeekendPrice = false;
                    } else if (hasWeekendPrice == 1) {
                        this.weekendPrice.hasWeekendPrice = true;
                    }
                    this.weekendPrice.weekendPrice = weekendPrice;
                } else {
                    this.weekendPrice = new BeanWeekendPrice();
                }
            }
        } catch (JSONException e) {
        }

        return isSuccess;
    }

    /**
     * Same endpoint as loadConsultInfo, but it takes the session yyoh and user id from AppConfig
     * and returns the raw result, or null on failure. Any exception while building params is
     * swallowed and the request still goes out.
     */
    public JSONObject fetchConsultJson(int exchangeRate, int houseId) {
        ApiParams params = new ApiParams();
        try {
            params.put("yyoh", AppConfig.sessionYyoh);
            params.put("userId", AppConfig.currentUser._id);
            params.put("typeNum", exchangeRate);
            params.put("houseId", houseId);
            params.put("type", "1");
        } catch (Exception e) {
        }
        if (request("order/getOrderConsultInfo", params, true, HttpMethod.POST)) {
            return getResult();
        } else {
            return null;
        }
    }
}
