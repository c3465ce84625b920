/*
 * Mutable holder with a nullable Long id and three String fields, content, date and uuid, each
 * with a getter and setter; date stays a String, so nothing here parses or checks it, and the full
 * constructor takes values in field order.
 */
package com.welvario.com.greendaobean;

/**
 * 图片文字备注：内容、日期和所属文件的 uuid
 */
public class ZoneBean {

    private Long id;

    private String content;

    private String date;

    private String uuid;

    public ZoneBean() {
    }

    public ZoneBean(Long id, String content, String date, String uuid) {
        this.id = id;
        this.content = content;
        this.date = date;
        this.uuid = uuid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
