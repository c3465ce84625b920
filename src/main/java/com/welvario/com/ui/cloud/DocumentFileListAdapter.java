/*
 * Binds a list of cloud file entries to swipeable rows that show name, time, size, type icon, a
 * selection check and a download-state icon, and routes row taps to open, rename and delete
 * helpers. Selection is kept in two places that must stay in step: each entity's isSelect flag and
 * the shared mSelectList. Every selection change except selectAll passes mSelectList to the
 * OnSelectChangeListener. Batch actions (downloadSelectedFiles, selectAll, deleteMuti) and single
 * deletes edit mList and mSelectList, then redraw the whole list. Callbacks that post to the UI
 * thread cast context to DocumentFileListActivity, so the adapter must be built with that
 * activity.
 */
package com.welvario.com.ui.cloud;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welvario.com.R;
import com.welvario.com.controler.GsFileHelper;
import com.welvario.com.customview.CustomConfirmDialog;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.interfaces.GsDownLoadCallbak;
import com.welvario.com.interfaces.GsResponseObject;
import com.welvario.com.interfaces.HttpResponseObject;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.sqlite.StuDBHelper.StuDBHelper;
import com.welvario.com.ui.search.OpenFileUtils;
import com.welvario.com.ui.transmanage.TransManageActivity;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.GsLog;
import com.welvario.com.utils.GsUtil;
import com.welvario.com.utils.LongToDate;
import com.welvario.com.utils.Util;
import com.welvario.com.utils.zToast;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class DocumentFileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list held by reference, not copied; remote deletes remove entries from it directly,
     * so the caller's list object changes too.
     */
    private List<GsFileModule.FileEntity> mList;
    private Context context;
    /**
     * Entities currently ticked, in the order they were ticked. The listener is always handed this
     * same list object, not a copy, so it also sees later edits.
     */
    public List<GsFileModule.FileEntity> mSelectList = new ArrayList();
    /**
     * May be null; every call site checks it before use.
     */
    public OnSelectChangeListener mOnSelectChangeListener;

    public void setmOnSelectChangeListener(OnSelectChangeListener mOnSelectChangeListener) {
        this.mOnSelectChangeListener = mOnSelectChangeListener;
    }

    public interface OnSelectChangeListener {
        void onSelectChange(List<GsFileModule.FileEntity> selectList);
    }

    public DocumentFileListAdapter(Context context, List<GsFileModule.FileEntity> mList) {
        this.mList = mList;
        this.context = context;

    }

    /**
     * Replaces the list and redraws every row. mSelectList is not cleared here, so entities
     * selected from the old list stay in it.
     */
    public void setData(List<GsFileModule.FileEntity> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated root is later cast to SwipeMenuLayout in the rename callbacks, so
        // list_item_cloud_list must have that view as its root.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_cloud_list, parent, false);
        return new GsViewHolder(view);
    }

    /**
     * Looks up a stored thumbnail path for a local path in the "photo" table, returning null when
     * the path cannot be split or no row matches.
     */
    private String getthumbpath(String lpath) {
        // The argument is a regex: a slash followed by any single character. For example,
        // "a/bc/de" matches "/b" and "/d" and gives ["a","c","e"]. A path with no match gives one
        // piece, so index length-2 is -1 and the catch returns null.
        String[] onCloudFileNames = lpath.split("/.");
        String onCloudFileName;
        String onCloudFileType;
        try {
            onCloudFileName = onCloudFileNames[onCloudFileNames.length - 2];
            onCloudFileType = onCloudFileNames[onCloudFileNames.length - 1];
        } catch (ArrayIndexOutOfBoundsException aiob) {
            return null;
        }
        SQLiteDatabase db = StuDBHelper.getInstance().getReadableDatabase();
        // The full lpath is wrapped in % wildcards, so any stored lpath that contains it matches;
        // only the first row's thumbpath is used.
        Cursor cursor = db.query("photo", new String[]{"lpath", "thumbpath"}, "lpath like ?", new String[]{"%" + lpath + "%"}, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            String thumbpath = cursor.getString(cursor.getColumnIndex("thumbpath"));
            db.close();
            return thumbpath;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A null list draws nothing; getItemCount already reports 0 in that case.
        if (mList == null) {
            return;
        }
        final GsFileModule.FileEntity fileItem = mList.get(position);
        final GsViewHolder gsholder = (GsViewHolder) holder;
        String path = mList.get(position).FileName;
        int type = mList.get(position).FileType;
        gsholder.tvName.setText(path);
        gsholder.tv_file_time.setText(LongToDate.longToDate(fileItem.LastModifyTime));
        gsholder.tvSize.setText(FileUtils.getStringSize(mList.get(position).FileSize));
        gsholder.ivType.setImage(ImageSource.resource(Util.getFileIconId(path, type)));
        gsholder.iv_flag.setVisibility(View.VISIBLE);

        // The check icon is set from the entity flag on every bind, so a recycled row never keeps
        // another row's icon.
        if (fileItem.isSelect) {
            gsholder.iv_flag.setImageResource(R.mipmap.icon_select);
        } else {
            gsholder.iv_flag.setImageResource(R.mipmap.icon_unselect);
        }

        // Uses the position captured at bind time. Flag, icon and mSelectList membership are
        // flipped together so they stay in step, and the listener then gets the updated list.
        gsholder.iv_flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList.get(position).isSelect) {
                    mList.get(position).isSelect = false;
                    gsholder.iv_flag.setImageResource(R.mipmap.icon_unselect);
                    mSelectList.remove(mList.get(position));
                } else {
                    mList.get(position).isSelect = true;
                    gsholder.iv_flag.setImageResource(R.mipmap.icon_select);
                    mSelectList.add(mList.get(position));
                }

                if (mOnSelectChangeListener != null) {
                    mOnSelectChangeListener.onSelectChange(mSelectList);
                }
            }
        });


        // Icons by state: 1 shows the waiting icon, 2 the loading drawable and 3 the finish icon;
        // 4 and 5 hide the view. A state of 0, or any value outside 1 to 5, leaves mHasDownIv as
        // the recycled row last had it.
        int taskState = GsDownUploadManager.getInstance().getTaskState
                (fileItem.Id);
        switch (taskState) {
            case 0:
                break;
            case 1:
                gsholder.mHasDownIv.setVisibility(View.VISIBLE);
                gsholder.mHasDownIv.setImageResource
                        (R.mipmap.ic_d_waiting);
                break;

            case 2:
                gsholder.mHasDownIv.setVisibility(View.VISIBLE);
                gsholder.mHasDownIv.setImageResource(R.drawable
                        .dialog_loading);
                break;

            case 3:
                gsholder.mHasDownIv.setVisibility(View.VISIBLE);
                gsholder.mHasDownIv.setImageResource(R.mipmap.ic_d_finish);
                break;

            case 4:
                gsholder.mHasDownIv.setVisibility(View.GONE);
                gsholder.mHasDownIv.setImageResource(R.mipmap.ic_d_waiting);
                break;

            case 5:
                gsholder.mHasDownIv.setVisibility(View.GONE);
                break;
        }
        gsholder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row body opens the file, then records it among recent files.
                OpenFileUtils.openFile(context, fileItem);
                FileUtils.addRecentFiles(fileItem);
            }
        });

        gsholder.bt_rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On success, the entity's name is updated and only this row is rebound, on the UI
                // thread, before the swipe menu closes.
                GsUtil.renameFile(context, fileItem, new GsResponseObject<String>() {
                    @Override
                    public void onSuccess(String newName) {
                        ((DocumentFileListActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fileItem.FileName = newName;
                                notifyItemChanged(position);
                                ((SwipeMenuLayout) gsholder.itemView).quickClose();
                                zToast.showShort(context, context.getResources()
                                        .getString(R.string.rename_success));
                            }
                        });
                    }

                    @Override
                    public void onFailure(final String errorCode, String errorMessage) {
                        ((DocumentFileListActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Error code "-2" only closes the swipe menu without a toast. Any
                                // other code, including null, shows the rename-failure toast.
                                if (errorCode != null && errorCode.equals("-2")) {
                                    ((SwipeMenuLayout) gsholder.itemView).quickClose();

                                } else {
                                    zToast.showShort(context, context.getResources()
                                            .getString(R.string.rename_fail));
                                }
                            }
                        });

                    }
                });

            }
        });

        gsholder.bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button runs the single-file flow in deleteFile.
                deleteFile(fileItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one layout and one view type.
        return 0;
    }

    /**
     * Caches the row's child views once per inflated row so binding avoids repeated findViewById
     * calls.
     */
    private class GsViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_content;
        TextView tvTitle;
        SubsamplingScaleImageView ivType;
        TextView tvName;
        TextView tvSize;
        TextView tv_file_time;
        /**
         * Kept so the rename callbacks can cast the row root to SwipeMenuLayout and close its
         * menu.
         */
        View itemView;
        ImageView mHasDownIv;
        ImageView iv_flag;
        Button bt_rename;
        Button bt_delete;

        public GsViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            rl_content = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            tvTitle = (TextView) itemView.findViewById(R.id.title_name);
            ivType = (SubsamplingScaleImageView) itemView.findViewById(R.id.iv_type_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_file_name);
            tv_file_time = (TextView) itemView.findViewById(R.id.tv_file_time);
            tvSize = (TextView) itemView.findViewById(R.id.tv_file_size);
            iv_flag = (ImageView) itemView.findViewById(R.id.iv_flag);
            mHasDownIv = (ImageView) itemView.findViewById(R.id.iv_has_down);
            bt_rename = (Button) itemView.findViewById(R.id.bt_rename);
            bt_delete = (Button) itemView.findViewById(R.id.bt_delete);

        }
    }

    /**
     * Starts downloads for selected files that are not yet downloaded and removes those files from
     * the selection. It opens the transfer screen if any download started; otherwise it shows a
     * dialog and clears the whole selection.
     */
    public void downloadSelectedFiles() {
        int hasDownLoadCount = 0;
        if (mOnSelectChangeListener != null) {
            // The listener is told before the loop, so it receives the selection as it was on
            // entry.
            mOnSelectChangeListener.onSelectChange(mSelectList);
        }
        for (int i = 0; i < mSelectList.size(); i++) {
            if (!GsFile.isFileDownload(mSelectList.get(i).Id)) {
                hasDownLoadCount++;
                // The i-- keeps the index on the element that shifted into the removed slot. For
                // example, with [A(downloaded), B, C]: A stays; B is removed and C moves to index
                // 1, which is checked next and also removed, leaving [A].
                downLoadFile(mSelectList.remove(i--), false);
            }
        }

        // Already-downloaded files stay selected when at least one download started; they are
        // cleared only in the else branch.
        if (hasDownLoadCount != 0) {
            Intent toCloud = new Intent(context, TransManageActivity.class);
            toCloud.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(toCloud);
        } else {
            CustomConfirmDialog customConfirmDialog = new CustomConfirmDialog(context);
            customConfirmDialog.build()
                    .setTitle(context.getResources().getString(R.string.file_has_downloaded))
                    .setOnConfirmListener(new CustomConfirmDialog.OnDialogConfirmListener() {

                        @Override
                        public void onConfirm() {
                        }
                    })
                    .show();

            // Reached only when every selected file was already downloaded: all flags are cleared,
            // the list is emptied, and the listener is told.
            if (mSelectList.size() > 0) {
                for (int i = 0; i < mSelectList.size(); i++) {
                    mSelectList.get(i).isSelect = false;
                }
                mSelectList.clear();
                notifyDataSetChanged();
                if (mOnSelectChangeListener != null) {
                    mOnSelectChangeListener.onSelectChange(mSelectList);
                }
            }
        }
    }

    /**
     * Unticks the entity and asks the download manager to fetch it to its local data path,
     * updating state from the callbacks: 2 on start, 5 on failure. On success it sets 3 and opens
     * the file only when isCache is true.
     */
    private void downLoadFile(GsFileModule.FileEntity fileItem, final boolean isCache) {
        fileItem.isSelect = false;
        notifyDataSetChanged();
        final String localPath = GsFile.getAllDataPath(fileItem);

        GsDownUploadManager.getInstance().downloadFile(fileItem.FileName, 0, localPath, fileItem
                .Id, new GsDownLoadCallbak<GsSimpleResponse>() {
            @Override
            public void onStartDownLoad() {
                fileItem.state = 2;
                notifyDataSetChanged();
            }

            @Override
            public void onResult(GsSimpleResponse response) {

                GsLog.d("下载的结果  " + response.result);
                if (response.bresult) {
                    // downloadSelectedFiles passes isCache false, so a success there changes no
                    // state and opens nothing.
                    if (isCache) {
                        fileItem.state = 3;
                        notifyDataSetChanged();

                        GsFileHelper.startActivity(fileItem.FileName, localPath, context);
                    }

                } else {
                    fileItem.state = 5;
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Toggles selection. If some items are selected and all are, everything is cleared. If some
     * but not all are selected, or none are, everything is selected. For example, 2 of 5 selected
     * gives 5 of 5; 5 of 5 gives 0. An empty list changes nothing. The listener is not called
     * here.
     */
    public void selectAll() {
        if (mSelectList.size() > 0) {
            if (isSelectedAll()) {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).isSelect = false;
                    mSelectList.clear();
                }

            } else {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).isSelect = true;
                    mSelectList.clear();
                    mSelectList.addAll(mList);
                }
            }

        } else {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).isSelect = true;
            }
            mSelectList.addAll(mList);
        }
        notifyDataSetChanged();

    }

    /**
     * Returns true for an empty list, since no entry fails the check.
     */
    public boolean isSelectedAll() {
        for (int i = 0; i < mList.size(); i++) {
            if (!mList.get(i).isSelect) {
                return false;
            }
        }
        return true;
    }

    /**
     * Deletes all selected files through GsUtil, which reports remote and local outcomes
     * separately through the callbacks below.
     */
    public void deleteMuti() {
        final List<GsFileModule.FileEntity> deleted = new ArrayList<>(mSelectList);
        GsUtil.deleteMutiFile(context, mSelectList, new HttpResponseObject() {
            @Override
            public void onDeleteRemoteSuccess() {

                // On remote success the entities chosen for deletion (taken before a local delete
                // empties mSelectList) leave mList and have their selection flag cleared;
                // mSelectList is emptied on the UI thread.
                for (int i = 0; i < deleted.size(); i++) {
                    GsFileModule.FileEntity entity = deleted.get(i);
                    mList.remove(entity);
                    entity.isSelect = false;
                }

                ((DocumentFileListActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        zToast.showShort(context, context.getString(R.string.delete_remote_success));
                        mSelectList.clear();
                        if (mOnSelectChangeListener != null) {
                            mOnSelectChangeListener.onSelectChange(mSelectList);
                        }
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onDeleteRemoteFail() {
                ((DocumentFileListActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        zToast.showShort(context, context.getString(R.string.delete_remote_fail));
                    }
                });

            }

            @Override
            public void onDeleteLocalSuccess() {
                // A local delete resets state to 0 and clears the flags, but the entries stay in
                // mList.
                for (int i = 0; i < mSelectList.size(); i++) {
                    mSelectList.get(i).state = 0;
                    mSelectList.get(i).isSelect = false;
                }
                mSelectList.clear();
                notifyDataSetChanged();
                zToast.showShort(context, context.getString(R.string.delete_local_success));
                if (mOnSelectChangeListener != null) {
                    mOnSelectChangeListener.onSelectChange(mSelectList);
                }
            }

            @Override
            public void onDeleteLocalFail() {
                ((DocumentFileListActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        zToast.showShort(context, context.getString(R.string
                                .delete_local_fail));
                    }
                });
            }
        });
    }

    /**
     * Deletes one file. A remote success removes it from both lists; a local success resets its
     * state and drops its download task.
     */
    public void deleteFile(final GsFileModule.FileEntity fileItem) {

        GsUtil.deleteSingleFile(context, fileItem.Id, fileItem, new HttpResponseObject() {
            @Override
            public void onDeleteRemoteSuccess() {
                //更新列表&数据源
                mSelectList.remove(fileItem);
                // Both removals happen on the callback's thread before the UI-thread post; the
                // flag reset, the listener call and the redraw run inside the post.
                mList.remove(fileItem);
                ((DocumentFileListActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        zToast.showShort(context, fileItem.FileName + context.getString(R.string
                                .delete_remote_success));
                        fileItem.isSelect = false;
                        if (mOnSelectChangeListener != null) {
                            mOnSelectChangeListener.onSelectChange(mSelectList);
                        }

                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onDeleteRemoteFail() {
                ((DocumentFileListActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        zToast.showShort(context, fileItem.FileName + context.getString(R.string
                                .delete_remote_fail));
                    }
                });

            }

            @Override
            public void onDeleteLocalSuccess() {
                // Every entry whose FileName equals the deleted file's name triggers a reset of
                // fileItem, a deleteTask for that entry's Id and a toast. The listener runs once
                // per entry in mList, whether it matched or not.
                for (int i = 0; i < mList.size(); i++) {
                    if (fileItem.FileName.equals(mList.get(i).FileName)) {
                        fileItem.state = 0;
                        fileItem.isSelect = false;
                        mSelectList.remove(fileItem);
                        notifyDataSetChanged();
                        GsDownUploadManager.getInstance().deleteTask(mList.get(i).Id);
                        zToast.showShort(context, fileItem.FileName + context
                                .getString(R.string.delete_local_success));
                    }

                    if (mOnSelectChangeListener != null) {
                        mOnSelectChangeListener.onSelectChange(mSelectList);
                    }

                }

            }

            @Override
            public void onDeleteLocalFail() {
                ((DocumentFileListActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        zToast.showShort(context, fileItem.FileName + context.getString(R.string
                                .delete_local_fail));
                    }
                });
            }
        });
    }
}
