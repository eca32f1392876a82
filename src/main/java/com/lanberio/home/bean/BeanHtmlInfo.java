/*
 * Parses a JSON description of web resources into a BeanHtml plus lists of BeanCss and BeanJs
 * entries. getInfoFromJSONObject handles the "html", "css" and "Js" keys in separate try blocks,
 * so a failure in one section doesn't stop the others. A failure inside a section keeps whatever
 * was set or added before it. The lists are appended to and never cleared, so repeated calls
 * accumulate entries.
 */
package com.lanberio.home.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
* Class for html info bean. Html url Bean
*/
public class BeanHtmlInfo extends BeanBase {

    public static final String TAG = "BeanHtmlInfo";
    public static final String HTML = "html";
    /**
     * Keys are case-sensitive, so only "Js" with a capital J is read.
     */
    public static final String JS = "Js";
    public static final String CSS = "css";
    public static final String PATH="path";
    public static final String FILETYPE = "fileType";
    public static final String FILENAME = "fileName";
    public static final String VERSION = "version";
    public static final String FUNCTION = "function";
    public static final String ISLOADFROMLOCAL = "isLoadFromLocal";
    public static final String QUOTEINFO = "quoteInfo";
    public static final String REPLACEJS = "replaceJs";
    public static final String REPLACECSS = "replaceCss";
    public static final String ISUSEHTML = "isUseHtml";

    public ArrayList<CommentPicture> pictureList = new ArrayList<>();
    public BeanHtml beanHtml = new BeanHtml();
    public List<BeanJs> beanJsList = new ArrayList<>();
    public List<BeanCss> beanCssList = new ArrayList<>();

    public BeanHtmlInfo() {
        super();
    }

    /**
     * A null object returns at once, and each section runs only when its key is present.
     */
    public void getInfoFromJSONObject(JSONObject jsonObj) {
        if (null == jsonObj)
            return;

        if (jsonObj.has(HTML)) {
            try {
                JSONObject jsonHtmlInfo = jsonObj.getJSONObject(HTML);

                // getString throws when a key is missing or null, which ends this section with the
                // earlier fields already set.
                beanHtml.path = jsonHtmlInfo.getString(PATH);
                beanHtml.fileType = jsonHtmlInfo.getString(FILETYPE);
                beanHtml.fileName = jsonHtmlInfo.getString(FILENAME);
                beanHtml.version = jsonHtmlInfo.getString(VERSION);
                beanHtml.function = jsonHtmlInfo.getString(FUNCTION);
                beanHtml.isLoadFromLocal = jsonHtmlInfo.getString(ISLOADFROMLOCAL);
                beanHtml.quoteInfo = jsonHtmlInfo.getString(QUOTEINFO);
                beanHtml.replaceJs = jsonHtmlInfo.getString(REPLACEJS);
                beanHtml.replaceCss = jsonHtmlInfo.getString(REPLACECSS);

                // Sorts each comma-separated name by its last three characters: "a.js,b.css,c.png"
                // puts a.js in the js list and b.css in the css list, and drops c.png. The match
                // is case-sensitive, and the css test compares against "css" without a dot. A name
                // shorter than three characters, including an empty one between two commas, throws
                // and ends the loop.
                String[] mQuoteInfo = beanHtml.quoteInfo.split(",");

                for (int i = 0; i < mQuoteInfo.length; i++) {
                    String subStr = mQuoteInfo[i].substring(mQuoteInfo[i].length() - 3, mQuoteInfo[i].length());
                    if (subStr.equals(".js")) {
                        beanHtml.jsFileNameList.add(mQuoteInfo[i]);
                    } else if (subStr.equals(CSS)) {
                        beanHtml.cssFileNameList.add(mQuoteInfo[i]);
                    }
                }
            } catch (JSONException e) {
                // malformed or incomplete entry is ignored
            } catch (Exception e) {
                // malformed or incomplete entry is ignored
            }
        }

        if (jsonObj.has(CSS)) {
            try {
                JSONArray mCsslist = jsonObj.getJSONArray(CSS);
                for (int i = 0; i < mCsslist.length(); i++) {
                    BeanCss beanCss = new BeanCss();
                    // An element that is not a JSON object throws a ClassCastException, and a
                    // missing key throws a JSONException. Either one ends the loop, with earlier
                    // entries already added.
                    JSONObject jsonObject = (JSONObject) mCsslist.opt(i);//取出索引i所在位置的值
                    beanCss.path = jsonObject.getString(PATH);
                    beanCss.fileType = jsonObject.getString(FILETYPE);
                    beanCss.fileName = jsonObject.getString(FILENAME);
                    beanCss.version = jsonObject.getString(VERSION);
                    beanCssList.add(beanCss);
                }
            } catch (JSONException e) {
                // malformed or incomplete entry is ignored
            } catch (Exception e) {
                // malformed or incomplete entry is ignored
            }
        }

        if (jsonObj.has(JS)) {
            try {
                // Same structure as the css section, but it fills BeanJs entries.
                JSONArray mCsslist = jsonObj.getJSONArray(JS);
                for (int i = 0; i < mCsslist.length(); i++) {
                    BeanJs beanJs = new BeanJs();
                    JSONObject jsonObject = (JSONObject) mCsslist.opt(i);//取出索引i所在位置的值
                    beanJs.path = jsonObject.getString(PATH);
                    beanJs.fileType = jsonObject.getString(FILETYPE);
                    beanJs.fileName = jsonObject.getString(FILENAME);
                    beanJs.version = jsonObject.getString(VERSION);
                    beanJsList.add(beanJs);
                }
            } catch (JSONException e) {
                // malformed or incomplete entry is ignored
            } catch (Exception e) {
                // malformed or incomplete entry is ignored
            }
        }
    }

}
