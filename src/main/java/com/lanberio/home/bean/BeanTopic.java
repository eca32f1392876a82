/*
 * Represents a topic entry with search key and value, title, picture, button text and position,
 * read from and written to JSON under the COL_ key constants. getInfoFromJsonObject overwrites
 * only the fields whose keys are present, and toJson writes a subset of them back as a string.
 */
package com.lanberio.home.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class BeanTopic extends BeanBase {

    /**
     * The COL_ constants are the JSON keys shared by parsing and toJson.
     */
    public static final String TAG = BeanTopic.class.getSimpleName();
    public static final String COL_SEARCH_KEY = "searchKey";
    public static final String COL_SEARCH_VALUE = "searchValue";
    public static final String COL_TITLE = "title";
    public static final String COL_PICTURE_URL = "pictureUrl";
    public static final String COL_BTN_DESCRIPTION = "btnDescription";
    public static final String COL_POSITION = "position";
    public static final String COL_ID = "id";
    public static final String COL_REGIONID = "regionId";
    public static final String COL_VIEWPOINTLIST = "viewPointList";

    public int id = 0;
    public String searchKey;
    public String searchValue;
    public String title;
    public String pictureUrl;
    public String btnDescription;
    public int position;
    public int regionId;
    public String viewPointList;

    /**
     * regionId and viewPointList are not set here, so they start as 0 and null.
     */
    public BeanTopic() {
        _id = 0;
        searchKey = "";
        searchValue = "";
        title = "";
        pictureUrl = "";
        btnDescription = "";
        position = 0;
    }

    /**
     * Only keys present in jo overwrite a field, so missing keys keep the constructor defaults or
     * earlier values. It returns true even when jo is null.
     */
    public boolean getInfoFromJsonObject(JSONObject jo) {
        if (jo != null) {
            if (jo.has(COL_ID)) {
                // The parsed id is mirrored into the inherited _id.
                id = jo.optInt(COL_ID);
                _id = id;
            }
            if (jo.has(COL_SEARCH_KEY)) {
                searchKey = jo.optString(COL_SEARCH_KEY);
            }
            if (jo.has(COL_SEARCH_VALUE)) {
                searchValue = jo.optString(COL_SEARCH_VALUE);
            }
            if (jo.has(COL_TITLE)) {
                title = jo.optString(COL_TITLE);
            }
            if (jo.has(COL_PICTURE_URL)) {
                pictureUrl = jo.optString(COL_PICTURE_URL);
            }
            if (jo.has(COL_BTN_DESCRIPTION)) {
                btnDescription = jo.optString(COL_BTN_DESCRIPTION);
            }
            if (jo.has(COL_POSITION)) {
                position = jo.optInt(COL_POSITION);
            }
            if (jo.has(COL_REGIONID)) {
                regionId = jo.optInt(COL_REGIONID);
            }
            if (jo.has(COL_VIEWPOINTLIST)) {
                viewPointList = jo.optString(COL_VIEWPOINTLIST);
            }

        }
        return true;
    }


    /**
     * Writes id through position but not regionId or viewPointList, so an object rebuilt from this
     * JSON keeps those two unchanged. On a JSONException the trace is printed and the fields added
     * so far are returned.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(COL_ID, id);
            jsonObject.put(COL_SEARCH_KEY, searchKey);
            jsonObject.put(COL_SEARCH_VALUE, searchValue);
            jsonObject.put(COL_TITLE, title);
            jsonObject.put(COL_PICTURE_URL, pictureUrl);
            jsonObject.put(COL_BTN_DESCRIPTION, btnDescription);
            jsonObject.put(COL_POSITION, position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
