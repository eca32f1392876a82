/*
 * Wraps one item of a mixed feed: the integer pageType picks which one of four child beans is
 * created and parsed from the same JSON object, while the others stay null. Readers check pageType
 * before touching a child.
 */
package com.lanberio.home.bean;

import org.json.JSONObject;

/**
 * 复合体
 */
public class BeanComposite extends BeanBase {

    public BeanHouseItem beanHouseItem;
    public BeanTopic beanTopic;
    public BeanItemRedPacket beanItemRedPacket;
    public BeanEvent beanEvent;
    /**
     * 默认0 ，1 topic，2 houseList，3 红包，4.event事件
     */
    public int pageType;
    public static final int TYPE_TOPIC = 1;
    public static final int TYPE_HOUSE = 2;
    public static final int TYPE_RED_PACKET = 3;
    public static final int TYPE_EVENT = 4;


    /**
     * Null input changes nothing. pageType is overwritten even when no case matches, e.g. 0 or 5,
     * which leaves every child null on a fresh instance; hideLike reaches only the house item.
     */
    public void parseJson(JSONObject jsonObject, boolean hideLike) {
        if (jsonObject != null) {
            pageType = jsonObject.optInt("pageType");

            switch (pageType) {
                case TYPE_TOPIC:
                    beanTopic = new BeanTopic();
                    beanTopic.getInfoFromJsonObject(jsonObject);
                    break;
                case TYPE_HOUSE:
                    beanHouseItem = new BeanHouseItem();
                    beanHouseItem.fromJSONObject(jsonObject,hideLike);
                    break;
                case TYPE_RED_PACKET:
                    beanItemRedPacket=new BeanItemRedPacket();
                    beanItemRedPacket.parseJson(jsonObject);
                    break;
                case TYPE_EVENT:
                    beanEvent=new BeanEvent();
                    beanEvent.parseJson(jsonObject);
                    break;

            }

        }
    }

}
