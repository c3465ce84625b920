/*
 * Runs deletion and download for a list of selected file entries. deleteFileLogic shows a confirm
 * dialog, then starts local and/or remote deletion through the GsJniManager singleton; both finish
 * in callbacks, and the instance fields let whichever finishes last report one result. Results
 * reach the caller through CommonCallBack as 0 for success, -1 for failure and -2 for cancel, with
 * a toast for the first two. downloadFilesLogic only forwards a non-empty list.
 */
package com.welvario.com.controler.deldownmanager;

import android.app.Activity;
import android.app.Dialog;

import com.welvario.com.R;
import com.welvario.com.controler.CallBack.CommonCallBack;
import com.welvario.com.controler.CallBack.DeleteLocalFileCallBack;
import com.welvario.com.controler.CallBack.DeleteRemoteFileCallBack;
import com.welvario.com.controler.CallBack.DownLoadFileCallBack;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.video.DeleteDialogTip;
import com.welvario.com.utils.ToastUtil;

import java.util.List;

/**
 * 管理删除下载的区间
 */
public class DelDownManager {
    /**
     * True only when the user ticked both local and remote; then a callback reports only once both
     * flags below are set.
     */
    private Boolean isDoubleDel = false;
    /**
     * Set by the local callback when it finishes; reset to false when a new double delete starts.
     */
    private Boolean isDelLocal = false;
    /**
     * Same role for the remote callback.
     */
    private Boolean isDelClond = false;
    /**
     * Local outcome kept for the remote callback to combine with its own; starts true.
     */
    private boolean delLocalResult = true;

    public void deleteFileLogic(final Activity activity, final List<GsFileModule.FileEntity> selectLists, final CommonCallBack commonCallBack) {


        if (selectLists == null || selectLists.size() == 0) {
            // Null or empty selection: only a toast is shown and commonCallBack is not called.
            ToastUtil.showShort(activity, activity.getString(R.string.choice_download_img));
        } else {
            // The dialog is told whether any selected file has a local copy and reports back which
            // boxes were ticked.
            DeleteDialogTip dialogTip = new DeleteDialogTip(activity, Boolean.valueOf(hasLocalFile(selectLists)), null, new DeleteDialogTip.OnDoubleButtonClickListener() {
                @Override
                public void onDoubleButtonClick(boolean positiveOrNegative, Dialog dialog, boolean isLocalDel, boolean isRomoteDel, boolean doubleDel) {
                    if (positiveOrNegative) {
                        if (positiveOrNegative) {
                            //确定
                            if (doubleDel) {//删除本地和远程都有
                                if (isLocalDel && isRomoteDel) {//本地勾选，远程也勾选
                                    // Both done-flags are cleared so the completion check waits
                                    // for two fresh callbacks.
                                    isDoubleDel = true;
                                    isDelLocal = false;
                                    isDelClond = false;
                                } else {
                                    isDoubleDel = false;
                                }
                                // Local and remote deletions start back to back and can finish in
                                // either order.
                                if (isLocalDel) {
                                    deleteLocalList(activity, selectLists, commonCallBack);
                                } else {
                                    isDelLocal = false;
                                }
                                if (isRomoteDel) {
                                    deleteRemoteFilesList(activity, selectLists, commonCallBack);
                                } else {
                                    isDelClond = false;
                                }
                            } else {
                                // When the dialog does not offer the double choice, only remote
                                // deletion runs.
                                deleteRemoteFilesList(activity, selectLists, commonCallBack);
                            }

                        }
                        dialog.dismiss();
                    } else {
                        //取消
                        dialog.dismiss();
                        // -2 tells the caller the user cancelled.
                        commonCallBack.onCallBack(-2);
                    }
                }
            });
            dialogTip.show();
        }


    }

    /**
     * 下载文件的逻辑
     *
     * @param context
     * @param selectLists
     * @param downLoadFileCallBack
     */
    public void downloadFilesLogic(final Activity context, final List<GsFileModule.FileEntity> selectLists, DownLoadFileCallBack downLoadFileCallBack) {
        // An empty list skips the native call and reports -4 with no data.
        if (selectLists.size() > 0) {
            GsJniManager.getInstance().downloadSelectedFiles(context, selectLists, downLoadFileCallBack);
        } else {
            downLoadFileCallBack.onDownLoadCallBack(-4, null);
        }
    }


    //删除远程文件
    private void deleteRemoteFilesList(final Activity activity, final List<GsFileModule.FileEntity> selectLists, final CommonCallBack commonCallBack) {
        MyProgressDialog.getDialogInstance(activity);
        GsJniManager.getInstance().deleteRemoteFilesList(selectLists, new DeleteRemoteFileCallBack() {
            @Override
            public void onDeleteRemoteFile(Boolean aBoolean, List<GsFileModule.FileEntity> fileEntityList) {
                isDelClond = true;
                // The local result is combined with this callback's own success flag when the
                // remote one finishes last.
                if (isDoubleDel && isDelLocal && isDelClond) {
                    boolean ok = aBoolean && delLocalResult;
                    showResult(activity, ok);
                    MyProgressDialog.stopDialog();
                    commonCallBack.onCallBack(ok ? 0 : -1);
                }
                // Single-target delete: this callback alone reports.
                if (!isDoubleDel) {
                    showResult(activity, aBoolean);
                    MyProgressDialog.stopDialog();
                    commonCallBack.onCallBack(aBoolean ? 0 : -1);
                }
                // The progress dialog is stopped after every remote callback, even while a local
                // deletion is still pending.
                MyProgressDialog.stopDialog();
            }
        });
    }

    private void deleteLocalList(final Activity activity, List<GsFileModule.FileEntity> selectLists, final CommonCallBack commonCallBack) {
        MyProgressDialog.getDialogInstance(activity);
        GsJniManager.getInstance().deleteLocalList(selectLists, new DeleteLocalFileCallBack() {
            @Override
            public void onDeleteLocal(Boolean aBoolean, String fileEntity) {
                delLocalResult = aBoolean;
                isDelLocal = true;
                if (isDoubleDel && isDelLocal && isDelClond) {
                    // When local finishes last it reports its own flag; the remote flag is not
                    // combined here.
                    showResult(activity, aBoolean);
                    MyProgressDialog.stopDialog();
                    commonCallBack.onCallBack(aBoolean ? 0 : -1);
                }
                if (!isDoubleDel) {
                    showResult(activity, aBoolean);
                    MyProgressDialog.stopDialog();
                    commonCallBack.onCallBack(aBoolean ? 0 : -1);
                }
            }
        });

    }

    /**
     * Local and remote failures show the same failure string.
     */
    private void showResult(Activity activity, boolean aBoolean) {
        if (aBoolean) {
            ToastUtil.showShort(activity, activity.getString(R.string.delete_success));
        } else {
            ToastUtil.showShort(activity, activity.getString(R.string.delete_local_fail));
        }
    }

    /**
     * 判断选择的列表中是不是有本地文件
     *
     * @param selectLists
     * @return true有本地文件
     */
    private boolean hasLocalFile(List<GsFileModule.FileEntity> selectLists) {
        for (int i = 0; i < selectLists.size(); i++) {
            GsFileModule.FileEntity fileEntity = selectLists.get(i);
            // Returns on the first entry whose getLocalFileState(Id, 1) equals 3; an empty list
            // gives false.
            if (GsJniManager.getInstance().getLocalFileState(fileEntity.Id, 1) == 3) {
                return true;
            }
        }
        return false;
    }
}
