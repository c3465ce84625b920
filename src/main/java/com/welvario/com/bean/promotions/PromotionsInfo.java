/*
 * Serializable holder for one promotion banner record: an int banner id, a title, an int mobile
 * image position, and string fields for mobile, full and pc images and urls, plus index_show. Each
 * field has a plain getter and setter with no checks, and toString lists every field.
 */
package com.welvario.com.bean.promotions;

import java.io.Serializable;

public class PromotionsInfo implements Serializable {

    private int app_banner_id;
    private String title;
    /**
     * No range is enforced on mobile_image_position; any int, including a negative one, is kept as
     * given.
     */
    private int mobile_image_position;
    private String mobile_image;
    private String full_img;
    private String mobile_url;
    private String pc_image;
    private String pc_url;
    /**
     * index_show is a String rather than a boolean, so any text is stored as given.
     */
    private String index_show;

    /**
     * Prints full_img before mobile_image, unlike the declaration order, and wraps every string
     * field in quotes; a null field prints as null inside those quotes.
     */
    @Override
    public String toString() {
        return "PromotionsInfo{" +
                "app_banner_id=" + app_banner_id +
                ", title='" + title + '\'' +
                ", mobile_image_position=" + mobile_image_position +
                ", full_img='" + full_img + '\'' +
                ", mobile_image='" + mobile_image + '\'' +
                ", mobile_url='" + mobile_url + '\'' +
                ", pc_image='" + pc_image + '\'' +
                ", pc_url='" + pc_url + '\'' +
                ", index_show='" + index_show + '\'' +
                '}';
    }

    public String getFull_img() {
        return full_img;
    }

    public void setFull_img(String full_img) {
        this.full_img = full_img;
    }

    public int getApp_banner_id() {
        return app_banner_id;
    }

    public void setApp_banner_id(int app_banner_id) {
        this.app_banner_id = app_banner_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMobile_image_position() {
        return mobile_image_position;
    }

    public void setMobile_image_position(int mobile_image_position) {
        this.mobile_image_position = mobile_image_position;
    }

    public String getMobile_image() {
        return mobile_image;
    }

    public void setMobile_image(String mobile_image) {
        this.mobile_image = mobile_image;
    }

    public String getMobile_url() {
        return mobile_url;
    }

    public void setMobile_url(String mobile_url) {
        this.mobile_url = mobile_url;
    }

    public String getPc_image() {
        return pc_image;
    }

    public void setPc_image(String pc_image) {
        this.pc_image = pc_image;
    }

    public String getPc_url() {
        return pc_url;
    }

    public void setPc_url(String pc_url) {
        this.pc_url = pc_url;
    }

    public String getIndex_show() {
        return index_show;
    }

    public void setIndex_show(String index_show) {
        this.index_show = index_show;
    }
}
