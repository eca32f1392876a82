/*
 * Describes one entry in a city picker list. type says which section the entry belongs to
 * (history, hot cities, initial letter or all cities), and entries sort by the pinyin of their
 * name.
 */
package com.lanberio.home.bean;

import com.lanberio.home.util.pinyin_tzy.MessageContract;

import java.io.Serializable;
import java.util.List;

public class CtiyBean implements Serializable, Comparable<CtiyBean> {

    /**
     * 0; // 历史选择列表
     * 1; // 热门城市列表
     * 2; // 名称首次字母列表
     * 3; // 全部城市列表
     */
    public static final int Type_Histroy = 0;
    public static final int Type_HotCity = 1;
    public static final int Type_Initial = 2;
    public static final int Type_AllCity = 3;

    public String inital;
    public String name;
    public int level;
    public String id;
    public int type;
    public int region;
    public int regionId;
    public String fullname;
    public String pinyin1;
    public String pinyin;
    public String keyWord = "";

    public String searchType = "";
    public String viewPointList;
    public List<CtiyBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int compareTo(CtiyBean another) {
        return getPinyin().compareTo(another.getPinyin());
    }

    /**
     * Computes pinyin1 from name on first use and caches it. setName doesn't clear the cache, so
     * after a rename the sort key stays the old name's pinyin. The separate pinyin field plays no
     * part in sorting.
     */
    public String getPinyin() {
        if (pinyin1 == null || "".equals(pinyin1)) {
            pinyin1 = MessageContract.toPinyin(name);
        }
        return pinyin1;
    }
}
