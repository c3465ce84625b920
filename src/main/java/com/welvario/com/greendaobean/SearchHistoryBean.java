/*
 * Mutable holder of an id, a content string and a type string, each with a getter and setter; the
 * id is a Long so it stays null until set, and the three-argument constructor takes values in that
 * order.
 */
package com.welvario.com.greendaobean;

/**
 * 搜索历史，按类型保存
 */
public class SearchHistoryBean {

    private Long id;

    private String content;

    private String type;

    public SearchHistoryBean() {
    }

    public SearchHistoryBean(Long id, String content, String type) {
        this.id = id;
        this.content = content;
        this.type = type;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
