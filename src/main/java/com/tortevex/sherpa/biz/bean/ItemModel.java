/*
 * Immutable list item holding an image URL, title, id, delete flag and owner id, all set once by
 * the constructor.
 */
package com.tortevex.sherpa.biz.bean;

public class ItemModel {

    private String imgUrl;
    private String title;
    private String id;
    private String isDel;
    private String userId;

    /**
     * Arguments follow the field order; isDel is a string flag, not a boolean.
     */
    public ItemModel(String imgUrl, String title, String id, String isDel, String userId) {
        this.imgUrl = imgUrl;
        this.title = title;
        this.id = id;
        this.isDel = isDel;
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsDel() {
        return isDel;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }
}
