/*
 * Turns a JSON message into a title, item id, destination and url, plus a two-level list of
 * packages that each hold priced car types. parseJson builds the whole tree in one pass. The
 * nested SkuBean and PriceBean classes are plain holders. All three classes are Serializable, so
 * the result can be passed on as one object.
 */
package com.lanberio.home.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each parse fills a new instance, and the returned object carries its own data.
 */
public class BeanAirPortOneHome implements Serializable {
    public String title;
    public String itemId;
    public String to_locations;     //要去的地方
    public String url;
    public ArrayList<SkuBean> skuList;

    public static BeanAirPortOneHome parseJson(JSONObject messageData) {
        if (messageData != null) {
            BeanAirPortOneHome beanAirPortOneHome = new BeanAirPortOneHome();
            beanAirPortOneHome.title = messageData.optString("title");
            beanAirPortOneHome.itemId = messageData.optString("itemId");
            beanAirPortOneHome.to_locations = messageData.optString("to_locations");
            beanAirPortOneHome.url = messageData.optString("url");
            JSONArray skuListJson = messageData.optJSONArray("skuList");
            // skuList is set to a new list on every call, even when skuList is absent, so it
            // ends up empty in that case.
            beanAirPortOneHome.skuList = new ArrayList<>();
            // The length check only skips the loop, so an empty array yields the same empty list
            // as an absent one.
            if (skuListJson != null && skuListJson.length() > 0) {
                int length = skuListJson.length();
                for (int i = 0; i < length; i++) {
                    JSONObject skuItem = skuListJson.optJSONObject(i);
                    SkuBean skuBean = new SkuBean();
                    skuBean.packageName = skuItem.optString("packageName");

                    JSONArray priceListJson = skuItem.optJSONArray("priceList");
                    // Each package likewise always gets a non-null priceList, which is empty when
                    // priceList is missing.
                    skuBean.priceList = new ArrayList<>();
                    if (priceListJson != null && priceListJson.length() > 0) {
                        int priceListJsonJsonLength = priceListJson.length();
                        for (int j = 0; j < priceListJsonJsonLength; j++) {
                            PriceBean priceBean = new PriceBean();
                            JSONObject priceItemJson = priceListJson.optJSONObject(j);
                            // The price is rounded to the nearest whole number, so 199.5 becomes
                            // 200 and 199.4 becomes 199; a missing price reads as NaN, which
                            // Math.round turns into 0.
                            priceBean.price = (int) Math.round(priceItemJson.optDouble("price"));
                            priceBean.sku_id = priceItemJson.optString("sku_id");
                            priceBean.carType = priceItemJson.optString("carType");
                            skuBean.priceList.add(priceBean);
                        }
                    }
                    beanAirPortOneHome.skuList.add(skuBean);
                }
            }

            return beanAirPortOneHome;
        }
        // Null input returns null.
        return null;
    }

    /**
     * One package: its name and its prices, in the order the array gives them.
     */
    public static class SkuBean implements Serializable {
        public String packageName;
        public List<PriceBean> priceList;
    }

    public static class PriceBean implements Serializable {
        public int price;       //价格
        public String sku_id;
        public String carType;  //车型
    }
}
