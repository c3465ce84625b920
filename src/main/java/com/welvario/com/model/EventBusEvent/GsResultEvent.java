/*
 * Carries a result code with the local path and id it concerns. Success and failure codes are
 * listed in the comment above the constructor; result holds one of them.
 */
package com.welvario.com.model.EventBusEvent;

public class GsResultEvent {

    /***
     *   err_code: -1004 -400 -1003 -1001 数据库已被修改
     *             -407 -1006 文件下载被打开
     *             -1007 同一文件在其它路径已经有一个完成或正在备份
     *             -1008 文件备份失败
     *             -1009 其它路径有相同的md5文件未完成
     *    err_code 如果对文件或者路径操作成功err_code = 1000
     *
     */

    public GsResultEvent(int result, String localpath, String id) {
        this.result = result;
        this.localpath = localpath;
        this.id = id;
    }

    public int result;
    public String localpath;
    public String id;
}
