package com.lanberio.home.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 职业分类: a profession category with its items. EntityMapper fills it from the server's
 * ProfessionList through the String setters, so setItem takes the items as JSON text.
 */
public class Profession implements Serializable {

    /** The profession the current user has chosen, as the last profession list reported it. */
    private static Profession userProfession;

    private String name;
    private List<Item> item = new ArrayList<>();
    private Item sleectItem;

    public static Profession getUserProfession() {
        return userProfession;
    }

    public static void setUserProfession(Profession profession) {
        userProfession = profession;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Item> getItem() {
        return item;
    }

    /** Reads the items from a JSON array of {id, direcName}; unreadable text leaves the list empty. */
    public void setItem(String json) {
        item = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Item one = new Item();
                one.setId(o.optString("id"));
                one.setDirecName(o.optString("direcName"));
                item.add(one);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Item getSleectItem() {
        return sleectItem;
    }

    public void setSleectItem(Item sleectItem) {
        this.sleectItem = sleectItem;
    }

    /** 职业: one profession inside a category. */
    public static class Item implements Serializable {
        private String id;
        private String direcName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDirecName() {
            return direcName;
        }

        public void setDirecName(String direcName) {
            this.direcName = direcName;
        }
    }
}
