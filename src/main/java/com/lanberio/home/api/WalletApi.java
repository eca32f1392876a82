/*
 * Wraps four wallet calls to the server, each posted to a path under "wallet/". Every method fills
 * an ApiParams JSON object, sends it with the inherited request call, and after a true result
 * reads the reply through getResult. getWallet and getBillList turn that reply into beans with
 * apiFromJson, withdraw reports only whether the call succeeded, and getIncomeDetail returns the
 * reply object as it is. A failed request gives null, or false for withdraw, so callers must check
 * the result before using it.
 */
package com.lanberio.home.api;

import com.lanberio.home.bean.BeanBill;
import com.lanberio.home.bean.BeanWallet;
import com.lanberio.home.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletApi extends ApiBase{

    /**
     * 获取钱包信息
     */
    public BeanWallet getWallet(int typeUserInfo,int typeNum) {
        ApiParams params = new ApiParams();
        // If put throws, the exception is only printed and the request is still sent, just without
        // that field.
        try {
            params.put("typeNum", typeNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        BeanWallet wallet;
        if (request("wallet/getWalletInfo", params , true, HttpMethod.POST)) {
            wallet = new BeanWallet();
            wallet.apiFromJson(this.getResult());
            return wallet;
        }else{
            return null;
        }
    }

    /**
     * 提现
     */
    public boolean withdraw(int typeUserInfo, int amount, int currency) {
        ApiParams params = new ApiParams();
        try {
            params.put("amount", amount);
            params.put("currency", currency);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (request("wallet/withdraw", params, true, HttpMethod.POST)) {
            return true;
        }
        return false;
    }

    /**
     * 获取账单列表
     */
    public List<BeanBill> getBillList(int typeUserInfo,int page, int pageSize, int typeNum) {
        ApiParams params = new ApiParams();
        try {
            JSONObject range = new JSONObject();
            range.put("page", page);
            range.put("pageSize", pageSize);
            // Paging goes inside a nested "range" object, while typeNum stays at the top level,
            // for example {"range":{"page":1,"pageSize":20},"typeNum":2}.
            params.put("range", range);
            params.put("typeNum", typeNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stays null unless the request succeeds, so null means the call failed and an empty list
        // means the server sent no bills.
        List<BeanBill> beanBillList = null;
        if (request("wallet/getBillList", params, true, HttpMethod.POST)) {
            beanBillList = new ArrayList<BeanBill>();
            JSONObject jObj = this.getResult();
            JSONArray jArr = jObj.optJSONArray("billList");
            // A missing "billList" key makes jArr null, and the loop then ends at once, leaving an
            // empty list. With three entries, i runs from 0 to 2.
            for (int i = 0; jArr != null && i <= jArr.length() - 1; i++) {
                BeanBill beanBill = new BeanBill();
                // optJSONObject gives null for an entry that is not a JSON object, and that null
                // is passed to apiFromJson.
                beanBill.apiFromJson(jArr.optJSONObject(i));
                beanBillList.add(beanBill);
            }
        }
        return beanBillList;
    }

    /**
     * 收入明细
     */
    public JSONObject getIncomeDetail(int typeUserInfo, Date date, int typeNum) {
        ApiParams params = new ApiParams();
        try {
            params.put("date", DateUtils.formatDate(date));
            params.put("typeNum", typeNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole reply object is returned without parsing, so callers read its fields
        // themselves.
        if (request("wallet/getIncomeDetail", params, true, HttpMethod.POST)) {
            return this.getResult();
        }
        return null;
    }
}
