/*
 * Keeps a static list of GPF channel indices that connected, and hands them out to callers.
 * Connections go through the GsSocketManager singleton: a plain connect is tried first, then a
 * clear-and-reconnect, and each success is appended to the shared list. initAllGPF clears and
 * rebuilds the list and should run before getUpLoadGpf or isGpfOk, which judge an index by list
 * membership.
 */
package com.welvario.com.controler.bpfmanager;

import android.util.Log;

import com.welvario.com.controler.GsSocketManager;

import java.util.ArrayList;

/**
 * GPF连接通道的管理，包括显示设置连接
 */

public class GPFManager {
    private static final String TAG_INIT = "GPFManagerInit";
    private static final String TAG = "GPFManager";

    /**
     * Shared by all methods; holds indices in insertion order, can hold the same index more than
     * once, and gets -1 entries from initAllGPF.
     */
    private static ArrayList<Integer> mGpfIndexList = new ArrayList<>();

    public static int GPF_NUM = 9;//最大通道个数
    private static int ERROR = -1;//错误通道

    /**
     * 初始化GPF,尽量不要重复初始化
     * @return
     */
    public static boolean initAllGPF() {
        boolean allOk = false;
        // Clearing first means indices from an earlier run no longer count as connected.
        mGpfIndexList.clear();

        int maxGpfIndex = gpfConnect(GpfType.GPF_UPLOAD);
        Log.d(TAG_INIT, "GPF_UPLOAD="+maxGpfIndex);

        int gpfCopyCover = gpfConnect(GpfType.GPF_PATHFILE);
        int gpfUploadThumb = gpfConnect(GpfType.GPF_UPLOAD_THUMB);
        Log.d(TAG_INIT, "GPF_UPLOAD_THUMB="+gpfUploadThumb);

        // gpfConnect has already appended each success, so these three results are added on top;
        // e.g. 0 ok, 4 failed, 10 ok gives [0, 10, 0, -1, 10].
        mGpfIndexList.add(maxGpfIndex);
        mGpfIndexList.add(gpfCopyCover);
        mGpfIndexList.add(gpfUploadThumb);
        for (int i = 0; i < mGpfIndexList.size(); i++) {
            int gpfIndex = mGpfIndexList.get(i);
            Log.d(TAG, "initAllGPF: gpfIndex "+gpfIndex);
            if (gpfIndex == -1) {
                break;
            }
            // allOk turns true only when the loop reaches the last entry without meeting -1; [0,
            // 10, 0, -1, 10] breaks at position 3 and returns false.
            if (i == mGpfIndexList.size()-1) {
                allOk = true;
            }
        }
        Log.d(TAG, "initAllGPF: allOk "+allOk);
        return allOk;
    }

    /**
     * 重置所有的Gpf
     */
    public static void reconnectAllGpf() {
        for (int i = 0; i < mGpfIndexList.size(); i++) {
            // Each stored entry, repeats included, is cleared and reconnected; results are only
            // logged and the list stays unchanged.
            int gpfIndex = clearReconnectGpf(mGpfIndexList.get(i));
            Log.d(TAG, "reconnectAllGpf: gpfIndex "+gpfIndex);
        }
    }

    /**
     * 获取上传的GPF,包含了GPF的检测
     * @param index
     * @return
     */
    public static int getUpLoadGpf(int index) {
        if (index < 0) {
            Log.d(TAG, "非法的gpfIndex");
            return -1;
        }
        //1->检测gpfIndex是不是连接成功
        boolean gsIsGPFok = false;
        for (int i = 0; i < mGpfIndexList.size(); i++) {
            if (index == mGpfIndexList.get(i)) {
                gsIsGPFok = true;
                break;
            }
        }
        Log.d(TAG, "getUpLoadGpf: index "+index+",gsIsGPFok "+gsIsGPFok);
        if (gsIsGPFok) {
            return index;
        } else {
            // Unknown index: connect now, which records it on success so later calls find it in
            // the list.
            int gpfIndex = gpfConnect(index);
            if (gpfIndex != ERROR) {
                return index;
            }
        }
        return -1;
    }

    /**
     * 检测gpfIndex是不是可以使用
     * @param index
     * @return
     */
    public static boolean isGpfOk(int index) {
        boolean gsIsGPFok = false;
        if (index < 0) {
            Log.d(TAG, "非法的gpfIndex");
            return false;
        }
        // Membership check only; unlike getUpLoadGpf it never tries to connect.
        for (int i = 0; i < mGpfIndexList.size(); i++) {
            if (index == mGpfIndexList.get(i)) {
                gsIsGPFok = true;
                break;
            }
        }
        return gsIsGPFok;
    }

    /**
     * gpf连接
     * @return
     */
    public static int gpfConnect(int gpfIndex) {
        // A successful first connect is recorded; the clear-and-reconnect fallback below also
        // adds the index to the list when it succeeds.
        if (GsSocketManager.getInstance().gsGPFConnect(gpfIndex)) {
            mGpfIndexList.add(gpfIndex);
            Log.d(TAG, "gpfConnect: gpfSize "+mGpfIndexList.size());
            return gpfIndex;
        } else {
            // Fallback when the plain connect fails; yields gpfIndex or ERROR.
            int result = clearReconnectGpf(gpfIndex);
            if (result != ERROR) {
                mGpfIndexList.add(gpfIndex);
            }
            return result;
        }
    }

    /**
     * 重置GPF连接
     * @param gpfIndex
     * @return
     */
    public static int clearReconnectGpf(int gpfIndex) {
        // Maps the socket manager's boolean to the index itself on success, or ERROR.
        if (GsSocketManager.getInstance().gsClearAndReconnectGPF(gpfIndex)) {
            return gpfIndex;
        }
        return ERROR;
    }
}
