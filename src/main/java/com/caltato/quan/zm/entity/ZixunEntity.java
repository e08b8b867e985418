/*
 * Plain mutable holder for one list item with four string fields. Nothing is checked, so any field
 * may be null.
 */
package com.caltato.quan.zm.entity;

/**
 * One article or gift of a list page: its title, image URL, link and description.
 */
public class ZixunEntity {

    private String title;
    private String img;
    private String href;
    private String desc;

    /**
     * Leaves every field null, for code that fills the item by its setters.
     */
    public ZixunEntity() {
    }

    /**
     * desc is not set here and stays null until setDesc() is called.
     */
    public ZixunEntity(String title, String img, String href) {
        this.title = title;
        this.img = img;
        this.href = href;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
