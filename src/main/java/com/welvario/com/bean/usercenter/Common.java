/*
 * Serializable wrapper for one update string, which must be given at construction because there is
 * no no-argument constructor. setUpdate can replace it later, and toString quotes it.
 */
package com.welvario.com.bean.usercenter;

import java.io.Serializable;

public class Common implements Serializable {
    private String update;

    public Common(String update) {
        this.update = update;
    }

    @Override
    public String toString() {
        return "Common{" +
                "update='" + update + '\'' +
                '}';
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }
}
