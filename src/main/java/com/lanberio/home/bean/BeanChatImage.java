/*
 * Holds a chat image's message id with its local path and network url, both starting as empty
 * strings.
 */
package com.lanberio.home.bean;

public class BeanChatImage extends BeanBase {

    public int msgid;
    public String localImagePath = "";
    public String netImageUrl = "";

    @Override
    public String toString() {
        return "BeanChatImage{" +
                "localImagePath='" + localImagePath + '\'' +
                ", netImageUrl='" + netImageUrl + '\'' +
                '}';
    }
}
