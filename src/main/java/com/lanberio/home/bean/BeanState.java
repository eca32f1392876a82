/*
 * Serves as one row of a place list grouped by firstPinYin: either a group header or a place with
 * its ids, names and coordinates. ParseJson builds the rows from a JSON array and returns them
 * together with a map from each firstPinYin to the index of its header row. optLatLng stores a
 * place's coordinates in the pair that matches the name key.
 */
package com.lanberio.home.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeanState implements Serializable {
    public BeanState(){

    }

   /**
    * 0 marks a header row whose name is the firstPinYin, and 1 marks a place row.
    */
   public int tag;

    public int addressLevel;//搜索结果算法加权分值

    public int realLevel;
    public String countryName;
    public int countryId;
    public int provinceId;
    public int districtId;
    public int cityId;
    public String name;
    public String provinceName;
    public String districtName;
    public String cityName;
    public String firstPinYin;
    public int id;
    public double clat;
    public double clng;
    public double ctlat;
    public double ctlng;
    public double dlat;
    public double dlng;
    public double plat;
    public double plng;
    public String mapboxSign;
    public String countryCode;

    /**
     * Returns a two-element list: the rows first, then the map from firstPinYin to header index.
     * The key argument names the JSON field used as each place's name and also picks which
     * coordinate pair is filled.
     */
    public static ArrayList ParseJson(JSONArray jsonArray, String key) {
        ArrayList list = new ArrayList();
        ArrayList result = new ArrayList();

        HashMap<String,Integer> map = new HashMap<>();
        try {
            if (jsonArray != null) {
                int n = jsonArray.length();
                for (int i = 0; i < n; i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    String firstPinYin = jsonObject.optString("firstPinYin");
                    // A key seen earlier adds no header, so a place whose key reappears after
                    // another group is appended where it falls, under the later header.
                    if(!map.containsKey(firstPinYin)) {
                        // i + map.size() is this header's index in list, because i place rows and
                        // map.size() headers come before it. For keys A, A, B, A maps to 0, its
                        // places sit at 1 and 2, and B maps to 2 + 1 = 3.
                        map.put(firstPinYin,i+map.size());
                        BeanState info = new BeanState();
                        info.tag = 0;
                        info.name = firstPinYin;
                        list.add(info);
                    }
                    BeanState info = new BeanState();
                    info.tag = 1;
                    info.firstPinYin = firstPinYin;
                    info.id = jsonObject.optInt("id", 0);
                    info.name = jsonObject.optString(key);
                    info.addressLevel = jsonObject.optInt("addressLevel", 0);
                    info.countryCode = jsonObject.optString("countryCode");
                    // realLevel starts as a copy of addressLevel.
                    info.realLevel = info.addressLevel;
                    optLatLng(info, jsonObject, key);
                    list.add(info);
                }
            }
        } catch (Exception e) {
        }
        result.add(list);
        result.add(map);
        return result;
    }
    /**
     * Keys other than the four listed leave every coordinate at 0.
     */
    private static void optLatLng(BeanState info, JSONObject jsonObject, String key) {
        switch (key) {
            case "provinceName":
                info.plat = jsonObject.optDouble("latitude", 0.0);
                info.plng = jsonObject.optDouble("longitude", 0.0);
                break;
            case "cityName":
                info.ctlat = jsonObject.optDouble("latitude", 0.0);
                info.ctlng = jsonObject.optDouble("longitude", 0.0);
                break;
            case "districtName":
                info.dlat = jsonObject.optDouble("latitude", 0.0);
                info.dlng = jsonObject.optDouble("longitude", 0.0);
                break;
            case "name":
                info.clat = jsonObject.optDouble("latitude", 0.0);
                info.clng = jsonObject.optDouble("longitude", 0.0);
                break;
        }
    }


}
