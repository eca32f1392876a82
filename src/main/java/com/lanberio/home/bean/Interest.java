package com.lanberio.home.bean;

import java.io.Serializable;

/**
 * 兴趣标签: one interest label as the server lists it. All fields are strings, as
 * EntityMapper fills them through the String setters; display "1" means the user picked it and
 * create "1" that the user made the label.
 */
public class Interest implements Serializable {

    private String id;
    private String title;
    private String display;
    private String create;

    public Interest() {
    }

    public Interest(String id, String title, String display, String create) {
        this.id = id;
        this.title = title;
        this.display = display;
        this.create = create;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getCreate() {
        return create;
    }

    public void setCreate(String create) {
        this.create = create;
    }

    /** The same label: the server answers an existing label's id when it is added again. */
    @Override
    public boolean equals(Object o) {
        return o instanceof Interest && id != null && id.equals(((Interest) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
