/*
 * Integer channel IDs for GPF connections, grouped as upload, download and shared channels;
 * GPFManager passes these values to connect calls and stores them in its index list.
 */
package com.welvario.com.controler.bpfmanager;

public class GpfType {

    /**
     * 上传通道
     */
    public static final int GPF_UPLOAD = 0;//默认上传通道
    public static final int GPF_UPLOAD_EMERGENCY = 7;//紧急上传
    public static final int GPF_UPLOAD_THUMB = 10;//上传缩略图
    public static final int GPF_VIDEO = 3;//视频加载时要用的

    /**
     * 下载通道
     */
    public static final int GPF_DOWNLOAD = 1;//下载通道的
    public static final int GPF_DOWN_THUMB = 9;//下载缩略图
    public static final int GPF_DOWNLOAD_EMERGENCY = 8;//紧急下载

    /**
     * 公共通道
     */
    public static final int GPF_PATHFILE = 4;//文件的移动到包括文件复制到相册等是在这个通道处理的

}
