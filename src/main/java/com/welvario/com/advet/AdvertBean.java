/*
 * Read-only holder of one ad's settings: whether to show, which form (top image when map is 1,
 * otherwise a dialog), the image and target link, and timing values in seconds.
 */
package com.welvario.com.advet;

/**
 * 广告信息，由广告服务器返回的 JSON 解析而来
 */
public class AdvertBean {

    /**
     * 是否有广告需要展示
     */
    private boolean status;

    /**
     * 1-顶部图片广告，其他-弹出框广告
     */
    private int map;

    /**
     * 广告图片地址
     */
    private String image;

    /**
     * 点击后打开的网页
     */
    private String url;

    /**
     * 两次展示之间的最小间隔（秒）；弹出框广告的倒计时也用它
     */
    private long time;

    /**
     * 顶部广告展示的时长（秒）
     */
    private int continued;

    public boolean isStatus() {
        return status;
    }

    public int getMap() {
        return map;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public long getTime() {
        return time;
    }

    public int getContinued() {
        return continued;
    }

    @Override
    public String toString() {
        // Lists every field, for logging.
        return "AdvertBean{" +
                "status=" + status +
                ", map=" + map +
                ", image='" + image + '\'' +
                ", url='" + url + '\'' +
                ", time=" + time +
                ", continued=" + continued +
                '}';
    }
}
