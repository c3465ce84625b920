/*
 * Drives a RecyclerView list of recently accessed files, each a RecentFile record, and lets the
 * user open, select, rename, delete or download them. Each row shows the name, access time, size,
 * a type icon or loaded thumbnail, a downloaded marker, a selection flag and a swipe menu with
 * rename and delete. Selection lives in two places at once, each record's isSelect flag and the
 * mSelectList collection, which the bulk select, delete and download methods keep in step and
 * report through OnSelectChangeListener. onCreate registers with EventBus so download progress
 * events reach the progress dialog through mHandler, and onDestory clears selection flags and
 * unregisters, so the two calls must be paired. Deleting removes a record from both the in-memory
 * list and the greenDAO RecentFile table, and shows the empty view once nothing is left.
 */
package com.welvario.com.ui.cloud;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welvario.com.R;
import com.welvario.com.controler.GsFileHelper;
import com.welvario.com.controler.GsLifeCycle;
import com.welvario.com.customview.CustomConfirmDialog;
import com.welvario.com.customview.GsProgressDialog;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.greendao.EntityManager;
import com.welvario.com.greendao.RecentFileDao;
import com.welvario.com.greendaobean.RecentFile;
import com.welvario.com.interfaces.GsDownLoadCallbak;
import com.welvario.com.interfaces.GsResponseObject;
import com.welvario.com.model.EventBusEvent.GsProgressEvent;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.ui.contacts.AddressListActivity;
import com.welvario.com.ui.search.OpenFileUtils;
import com.welvario.com.ui.transmanage.TransManageActivity;
import com.welvario.com.ui.video.DeleteDialogTip;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.GsLog;
import com.welvario.com.utils.GsUtil;
import com.welvario.com.utils.LongToDate;
import com.welvario.com.utils.MediaUtils;
import com.welvario.com.utils.Util;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.utils.image.ImageUtils;
import com.welvario.com.utils.zToast;
import com.welvario.com.viewimages.ViewImagesActivity;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements GsLifeCycle so that the owner can forward its create and destroy calls, which
 * register and unregister this adapter on the event bus.
 */
public class RecendFileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GsLifeCycle {
    /**
     * Holds the same RecentFile objects that appear in mList, not copies, so the row toggle can
     * remove them by object identity.
     */
    private List<RecentFile> mSelectList = new ArrayList<>();
    private Context context;
    /**
     * Replaced by reference in setData and in the constructor, so changes made here to flags,
     * state or names are seen by whoever supplied the list.
     */
    private List<RecentFile> mList = new ArrayList<>();
    public OnSelectChangeListener mOnSelectChangeListener;
    public FlushLeftMenuDirTabListener mFlushLeftMenuDirTabListener;
    private View.OnClickListener mListener;
    private String rootPath;

    /**
     * Shown only by downLoadFile when its cache argument is true, and updated from mHandler as
     * progress events arrive.
     */
    private GsProgressDialog mProgressDialog;
    /**
     * Image entries in list order, rebuilt by setData. The picIndex of each photo record is its
     * position in this list, which the image viewer receives as its start index.
     */
    private ArrayList<GsFileModule.FileEntity> mPicList = new ArrayList<>();
    /**
     * Empty-state view, made visible when a delete leaves mList with no items.
     */
    private RelativeLayout rl_no_data;

    public void setmOnSelectChangeListener(OnSelectChangeListener mOnSelectChangeListener) {
        this.mOnSelectChangeListener = mOnSelectChangeListener;
    }

    public void setmFlushDirTabListener(FlushLeftMenuDirTabListener flushLeftMenuDirTabListener) {
        mFlushLeftMenuDirTabListener = flushLeftMenuDirTabListener;
    }

    /**
     * Swaps in the new list, requests a rebind, then rebuilds the photo list. For [a.doc, b.jpg,
     * c.png], b gets picIndex 0, c gets picIndex 1, and mPicList ends with 2 entries.
     */
    public void setData(List<RecentFile> list) {
        mList = list;
        notifyDataSetChanged();

        mPicList.clear();
        //将图片对象设置到集合中
        for (int i = 0; i < mList.size(); i++) {
            if (FileUtils.isPhoto(mList.get(i).FileName)) {
                GsFileModule.FileEntity entity = new GsFileModule.FileEntity();
                // Read before the add, so the index equals the position the entity is about to
                // take.
                mList.get(i).picIndex = mPicList.size();
                entity.FileName = mList.get(i).FileName;
                entity.FileType = mList.get(i).FileType;
                entity.Id = mList.get(i).uuid;
                // The entity is passed in only after its name, type and id are filled in, so the
                // path lookup sees those values.
                entity.localPath = GsFile.getAllDataPath(entity);
                mPicList.add(entity);
            }
        }

    }

    /**
     * The list is taken by reference. mPicList stays empty until setData runs, so a tap on a photo
     * before then passes an empty image list.
     */
    public RecendFileListAdapter(Context context, List<RecentFile> list, View.OnClickListener listener, String rootPath, RelativeLayout rl_no_data) {
        this.mList = list;
        this.context = context;
        this.mListener = listener;
        this.rootPath = rootPath;
        mProgressDialog =  new GsProgressDialog(context, context.getString(R.string.gs_loading));
        this.rl_no_data = rl_no_data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.list_item_recent, parent, false);
        return new GsViewHolder(rootView);
    }

    /**
     * Every row uses the same layout, so one view type is enough.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // A null list binds nothing, which matches getItemCount returning 0 in that case.
        if (mList == null) {
            return;
        }

        final RecentFile fileItem = mList.get(position);
        final GsViewHolder gsholder = (GsViewHolder) holder;

       final String fileName =  mList.get(position).FileName;
        int fileType = mList.get(position).FileType;
        gsholder.tvName.setText(fileName);
        gsholder.tv_file_time.setText(LongToDate.longToDateStandord(fileItem.accessTime));
        gsholder.tvSize.setText(FileUtils.getStringSize(mList.get(position).FileSize));
        // Tags the icon view with the record's uuid so that the asynchronous thumbnail callback
        // can tell whether the view still shows this file.
        gsholder.ivType.setTag(R.id.tag_imgae_id, fileItem.uuid);
        int fileIconId = Util.getFileIconId(fileName, fileType);
        gsholder.ivType.setZoomEnabled(false);
        // Image files first get the generic picture icon as a placeholder. A thumbnail download is
        // then started, and it replaces the icon when it finishes.
        if (fileIconId == R.mipmap.icn_png) {
            gsholder.ivType.setImage(ImageSource.resource(R.mipmap.icn_png));
            final GsFileModule.FileEntity fileEntity = new GsFileModule.FileEntity();
            fileEntity.FileName = fileItem.FileName;
            fileEntity.FileType = fileItem.FileType;
            fileEntity.Id = fileItem.uuid;
            fileEntity.localPath = fileItem.localPath;
            fileEntity.FileSize = fileItem.FileSize;
            ImageUtils.downLoadThumbIamge(fileEntity, fileEntity.FileName, fileEntity.Id, 0, new ImageUtils.DownLoadCallBack() {

                @Override
                public void callBack(int resultCode, String path, String fileId) {
                    // Recycled views may have been rebound to another file by the time the
                    // callback runs. A tag mismatch drops the result so the wrong picture never
                    // lands on the row.
                    if (((String) gsholder.ivType.getTag(R.id.tag_imgae_id)).equals(fileItem.uuid)) {
                        ImageUtils.updateDownLoadState(gsholder.mHasDownIv, fileEntity, 0);
                        // A result code of 0 means the thumbnail is at the given path. Any other
                        // code keeps the placeholder icon.
                        if (resultCode == 0) {
                            gsholder.ivType.setImage(ImageSource.uri(path));
                        } else {
                            gsholder.ivType.setImage(ImageSource.resource(R.mipmap.icn_png));
                        }
                    }
                }
            });
        } else {
            gsholder.ivType.setImage(ImageSource.resource(Util.getFileIconId(fileName, fileType)));
        }

        // The selection flag is always visible, and its image reflects the record's isSelect state
        // each time the row is bound.
        gsholder.iv_flag.setVisibility(View.VISIBLE);
        if (fileItem.getIsSelect()) {
            gsholder.iv_flag.setImageResource(R.mipmap.icon_select);
        } else {
            gsholder.iv_flag.setImageResource(R.mipmap.icon_unselect);
        }
        // Flips isSelect, updates the flag image in place and adds the record to mSelectList or
        // removes it. It then reports the whole selection list, not just the change.
        gsholder.iv_flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList.get(position).isSelect) {
                    mList.get(position).isSelect = false;
                    gsholder.iv_flag.setImageResource(R.mipmap.icon_unselect);
                    mSelectList.remove(mList.get(position)); //选中的条目
                } else {
                    mList.get(position).isSelect = true;
                    gsholder.iv_flag.setImageResource(R.mipmap.icon_select);
                    mSelectList.add(mList.get(position)); //选中的条目
                }

                if (mOnSelectChangeListener != null) {
                    mOnSelectChangeListener.onSelectChange(mSelectList);
                }
            }
        });

        // A separate entity drives the downloaded marker. localPath is set only when the file
        // exists and has a nonzero length, so a missing or empty local file is passed with no
        // path.
        final GsFileModule.FileEntity fileEntity = new GsFileModule.FileEntity();
        fileEntity.FileName = fileItem.FileName;
        fileEntity.FileType = fileItem.FileType;
        fileEntity.Id = fileItem.uuid;
        if(fileItem.localPath != null){
            File mFile = new File(fileItem.localPath);
            if (fileItem.localPath != null && FileUtil.isFileExist(fileItem.localPath) && mFile.length() > 0) {
                fileEntity.localPath = fileItem.localPath;
            }
        }

        fileEntity.FileSize = fileItem.FileSize;
        ImageUtils.updateDownLoadState(gsholder.mHasDownIv, fileEntity, 0);

        // Picks a handler by file kind, checked in this order with the first match winning:
        // address book, video, music, photo, then the generic opener.
        gsholder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GsFileModule.FileEntity fileEntity = new GsFileModule.FileEntity();
                fileEntity.FileName = fileItem.FileName;
                fileEntity.FileType = fileItem.FileType;
                fileEntity.Id = fileItem.uuid;
                fileEntity.localPath = fileItem.localPath;
                fileEntity.FileSize = fileItem.FileSize;

                // Address book files open in the contact list screen. CLEAR_TOP reuses an existing
                // instance of that screen if it is already on the stack.
                if (FileUtils.isAddrBook(fileName)) {
                    //如果是通讯录文件打开通讯录列表
                    Intent intent = new Intent(context, AddressListActivity.class);
                    intent.putExtra("FileEntity", fileEntity);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } else if (FileUtils.isVideo(fileName)) {
                    //获取播放列表
                    //打开视频
                    ArrayList<GsFileModule.FileEntity> mMovies = new ArrayList<>();
                    // Builds a playlist of every video in mList, in list order. Only the tapped
                    // record, matched by uuid, is flagged as isClickItem so the player knows where
                    // to start.
                    for (int i = 0; i < mList.size(); i++) {
                        RecentFile fileEntity1 = mList.get(i);
                        if (!FileUtils.isVideo(fileEntity1.FileName)) {
                            continue;
                        }
                        GsFileModule.FileEntity fileEntity2 = new GsFileModule.FileEntity();
                        fileEntity2.FileName = fileEntity1.FileName;
                        fileEntity2.FileType = fileEntity1.FileType;
                        fileEntity2.Id = fileEntity1.uuid;
                        fileEntity2.localPath = fileEntity1.localPath;
                        fileEntity2.FileSize = fileEntity1.FileSize;
                        //设置点击我的索引信息
                        if (fileItem.uuid.equals(fileEntity1.uuid)) {
                            fileEntity2.isClickItem = true;
                        }
                        mMovies.add(fileEntity2);//获取视频列表集合
                    }
                    MediaUtils.playVideo(context, mMovies);
                } else if (FileUtils.isMusic(fileName)) {
                    //获取播放列表
                    ArrayList<GsFileModule.FileEntity> mMusics = new ArrayList<>();
                    // Same as the video branch but for music files. The tapped track is flagged by
                    // uuid inside the full playlist.
                    for (int i = 0; i < mList.size(); i++) {
                        if (FileUtils.isMusic(mList.get(i).FileName)) {
                            GsFileModule.FileEntity fileEntity2 = new GsFileModule.FileEntity();
                            fileEntity2.FileName = mList.get(i).FileName;
                            fileEntity2.FileType = mList.get(i).FileType;
                            fileEntity2.Id = mList.get(i).uuid;
                            fileEntity2.localPath = mList.get(i).localPath;
                            fileEntity2.FileSize = mList.get(i).FileSize;
                            //设置点击我的索引信息
                            if (fileItem.uuid.equals(mList.get(i).uuid)) {
                                fileEntity2.isClickItem = true;
                            }

                            mMusics.add(fileEntity2);//获取音频列表集合
                        }
                    }
                    MediaUtils.playMusics(context, mMusics);
                } else if (FileUtils.isPhoto(fileName)) {
                    // Sends the full photo list and this record's picIndex, both prepared by
                    // setData, so the viewer can page across all images in the list.
                    Intent intent = new Intent(context, ViewImagesActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("msgOPicUrls", mPicList);
                    intent.putExtra("index", mList.get(position).picIndex);
                    context.startActivity(intent);
                } else {
                    // Files that are not address books, videos, music or photos go to the generic
                    // opener, using the stored localPath as it is.
                    OpenFileUtils.openFile(context, fileEntity);
                }
            }
        });
        // Renames through GsUtil. The callbacks cast context to RecentFileListActivity to get back
        // to the UI thread, so this adapter must be created with that activity as its context.
        gsholder.bt_rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GsFileModule.FileEntity fileEntity = new GsFileModule.FileEntity();
                fileEntity.Id = fileItem.uuid;
                fileEntity.FileName = fileItem.FileName;
                GsUtil.renameFile(context, fileEntity, new GsResponseObject<String>() {
                    @Override
                    public void onSuccess(final String newName) {
                        ((RecentFileListActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the in-memory name changes here. The row is rebound at the
                                // position captured when it was bound, and the swipe menu is
                                // closed.
                                fileItem.FileName = newName;
                                notifyItemChanged(position);
                                ((SwipeMenuLayout) gsholder.itemView).quickClose();
                                zToast.showShort(context, context.getResources().getString(R.string.rename_success));
                            }
                        });
                    }

                    @Override
                    public void onFailure(final String errorCode, String errorMessage) {
                        ((RecentFileListActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Error code "-2" closes the menu and clears the row's selection
                                // without a toast. Any other failure, including a null code, shows
                                // the rename-failed message.
                                if (errorCode != null && errorCode.equals("-2")) {
                                    ((SwipeMenuLayout) gsholder.itemView).quickClose();
                                    fileItem.isSelect = false;
                                    notifyItemChanged(position);
                                } else {
                                    zToast.showShort(context, context.getResources().getString(R.string.rename_fail));
                                }
                            }
                        });
                    }
                });
            }
        });
        // Delete in the swipe menu asks for confirmation through swipeDelete, which passes the
        // holder along so it can close the menu afterwards.
        gsholder.bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeDelete(fileItem, position, gsholder);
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

    /**
     * The item root view is cast to SwipeMenuLayout in the rename and delete handlers, so
     * list_item_recent must use that layout as its root.
     */
    private class GsViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        SubsamplingScaleImageView ivType;
        ImageView mHasDownIv;
        TextView tvName;
        TextView tv_file_time;
        TextView tvSize;
        RelativeLayout rl_content;
        ImageView iv_flag;
        private View itemView;
        Button bt_rename;
        Button bt_delete;

        public GsViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            rl_content = itemView.findViewById(R.id.rl_content);
            tvTitle = itemView.findViewById(R.id.title_name);
            ivType = itemView.findViewById(R.id.iv_type_icon);
            tvName = itemView.findViewById(R.id.tv_file_name);
            tv_file_time = itemView.findViewById(R.id.tv_file_time);

            tvSize = itemView.findViewById(R.id.tv_file_size);
            iv_flag = itemView.findViewById(R.id.iv_flag);
            mHasDownIv = itemView.findViewById(R.id.iv_has_down);
            bt_rename = itemView.findViewById(R.id.bt_rename);
            bt_delete = itemView.findViewById(R.id.bt_delete);
        }
    }

    /**
     * Receives the current selection list whenever it changes. An empty list means nothing is
     * selected.
     */
    public interface OnSelectChangeListener {
        void onSelectChange(List<RecentFile> selectList);
    }

    public interface FlushLeftMenuDirTabListener {
        void flushLeftMenuDirTab(String filePath);
    }

    /**
     * A Handler built without a looper is bound to the thread that constructs the adapter.
     * Progress events therefore reach the dialog on that thread. Messages use what 1, with the
     * percentage in arg1.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                mProgressDialog.setProgress(msg.arg1);
            }
        }
    };

    /**
     * With no thread mode given, EventBus calls this on the posting thread, so progress is handed
     * to mHandler rather than applied to the dialog directly. Only an event whose uuid matches a
     * row is forwarded, and the search stops at the first match.
     */
    @Subscribe
    public void updateDownLoadProgress(GsProgressEvent event) {
        if (event == null || TextUtils.isEmpty(event.uuid) || mList == null || mList.size() == 0) {
            return;
        }
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            if (event.uuid.equals(mList.get(i).uuid)) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.arg1 = event.progress;
                mHandler.sendMessage(msg);
                return;
            }
        }
    }

    /**
     * 注册事件总线
     */
    @Override
    public void onCreate() {
        // Must run before any download starts, otherwise its progress events are never delivered
        // here.
        EventBus.getDefault().register(this);
    }

    /**
     * 清除选中状态并反注册事件总线
     */
    @Override
    public void onDestory() {
        // The records are shared with the list's owner, so their selection flags are cleared
        // before the adapter goes away.
        for (RecentFile recentFile : mList) {
            if (recentFile.isSelect) {
                recentFile.isSelect = false;
            }
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * First reports an empty selection, then starts downloads only for records that are not yet
     * downloaded and clears every flag. For 3 selected files with 2 already downloaded, one
     * download starts and the transfer screen opens. If all 3 were downloaded, a notice dialog
     * appears instead.
     */
    public void downloadSelectedFiles(List<RecentFile> selectAddList) {
        if (mOnSelectChangeListener != null) {
            mOnSelectChangeListener.onSelectChange(new ArrayList<RecentFile>());
        }
        boolean isDownload = false;
        for (int i = 0; i < selectAddList.size(); i++) {
            if (!GsFile.isFileDownload(selectAddList.get(i).uuid)) {
                downLoadFile(selectAddList.get(i), false);
                isDownload = true;
            }
            selectAddList.get(i).isSelect = false;
        }

        if (isDownload) {
            Intent intent = new Intent(context, TransManageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else {
            CustomConfirmDialog confirmDialog = new CustomConfirmDialog(context);
            confirmDialog.build().setTitle(context.getResources().getString(R.string.file_has_downloaded))
                    .setOnConfirmListener(new CustomConfirmDialog.OnDialogConfirmListener() {
                        @Override
                        public void onConfirm() {

                        }
                    }).show();
            // Repeats the flag reset done in the loop above.
            for (int i = 0; i < selectAddList.size(); i++) {
                selectAddList.get(i).isSelect = false;
            }
        }
        // The selection has been reported as empty already, so the internal list is cleared to
        // match.
        mSelectList.clear();
    }

    /**
     * Tracks progress on the record's state field: 1 once queued, 2 when the transfer starts, and
     * 3 after success through downSuccess. The only caller passes false for cache, so the dialog
     * and auto-open path are not taken from there.
     */
    private void downLoadFile(final RecentFile fileItem, final boolean cache) {
        if (cache) {
            mProgressDialog.show();
        }
        GsFileModule.FileEntity fileEntity = new GsFileModule.FileEntity();
        fileEntity.Id = fileItem.uuid;
        fileEntity.FileName = fileItem.FileName;
        fileEntity.FileType = fileItem.FileType;
        fileEntity.FileSize = fileItem.FileSize;
        fileEntity.state = fileItem.state;
        fileEntity.FileSize = fileItem.FileSize;
        // The target path is worked out from the entity before the download, and the same path is
        // used to open the file when cache is true.
        final String localPath = GsFile.getAllDataPath(fileEntity);

        // Recorded as a recent file before the transfer starts, regardless of whether it later
        // succeeds.
        FileUtils.addRecentFiles(fileEntity);

        fileItem.state = 1;
        notifyDataSetChanged();
        GsDownUploadManager.getInstance().downloadFile(fileItem.FileName, 0, localPath, fileItem.uuid, new GsDownLoadCallbak<GsSimpleResponse>() {
            @Override
            public void onStartDownLoad() {
                fileItem.state = 2;
                notifyDataSetChanged();
            }

            @Override
            public void onResult(GsSimpleResponse response) {
                GsLog.d("下载的结果  " + response.result);
                // A false bresult shows a failure toast naming the file and leaves state at 2.
                if (response.bresult) {
                    if (cache) {
                        mProgressDialog.dismiss();
                        GsFileHelper.startActivity(fileItem.FileName, localPath, context);
                    }
                    downSuccess(fileItem.FileName, fileItem.uuid);
                } else {
                    Toast.makeText(context, context.getString(R.string.file) + fileItem.FileName + context.getString(R.string.download_fail), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 下载成功更新文件列表状态
     *
     * @param fileName
     */
    private void downSuccess(String fileName, String fileId) {
        // Empty names or an empty list are ignored. The match is by file name, so if two records
        // share a name only the first one found is marked done.
        if (TextUtils.isEmpty(fileName) || mList == null || mList.size() == 0) {
            return;
        }

        int size = mList.size();
        for (int i = 0; i < size; i++) {
            if (fileName.equals(mList.get(i).FileName)) {
                mList.get(i).state = 3;
                notifyDataSetChanged();
                return;
            }
        }
    }


    /**
     * 选中所有列表项
     */
    public void selectAll() {
        // Marks every record as selected and makes mSelectList hold exactly the records in mList.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setIsSelect(true);
        }
        mSelectList.clear();
        mSelectList.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * 取消选中所有列表项
     */
    public void cancelSelectAll() {
        // Clears every record's flag and empties the selection, then rebinds all rows.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setIsSelect(false);
            mSelectList.clear();
        }
        notifyDataSetChanged();
    }


    /**
     * 设置全选按钮
     */
    public void selectAllCp() {
        // Works as a toggle. With nothing selected, or only some records selected, it selects all
        // of them; with all selected, it clears them. For 5 items with 2 selected, all 5 become
        // selected; pressing again clears all 5.
        if (mSelectList.size() > 0) {
            if (isSelectedAll()) {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setIsSelect(false);
                    mSelectList.clear();
                }
            } else {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setIsSelect(true);
                    mSelectList.clear();
                    mSelectList.addAll(mList);
                }
            }
        } else {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setIsSelect(true);
            }
            mSelectList.clear();
            mSelectList.addAll(mList);
        }
        notifyDataSetChanged();
    }

    /**
     * 判断是否列表项全选
     *
     * @return
     */
    public boolean isSelectedAll() {

        // Returns true on the first pass through for an empty list, since no record is found
        // unselected.
        for (int i = 0; i < mList.size(); i++) {
            if (!mList.get(i).getIsSelect()) {
                return false;
            }
        }
        return true;

    }

    /**
     * 侧滑删除
     *
     * @param fileEntity
     * @param position
     */
    public void swipeDelete(final RecentFile fileEntity, final int position, final GsViewHolder holder) {
        // Shows a confirmation dialog. On confirm it deletes the first database row with this uuid
        // and removes the object from mList. It then rebinds, closes the swipe menu, shows a toast
        // and shows the empty view if the list is now empty. On cancel it only closes the menu,
        // and the dialog is dismissed in both cases.
        DeleteDialogTip deleteDialog = new DeleteDialogTip(context, false, null, new DeleteDialogTip.OnDoubleButtonClickListener() {

            @Override
            public void onDoubleButtonClick(boolean confrim, Dialog dialog, boolean isPrivated, boolean ischange, boolean canToOther) {
                if (confrim) {

                    RecentFileDao recentFileDao = EntityManager.getInstance().getRecentFileDao();
                    List<RecentFile> tbDownLoadFiles = recentFileDao.queryBuilder().where(RecentFileDao.Properties.Uuid.eq(fileEntity.uuid)).list();
                    if (tbDownLoadFiles != null && tbDownLoadFiles.size() > 0) {
                        GsLog.d("数据库中已有上传记录进行状态更新");
                        recentFileDao.delete(tbDownLoadFiles.get(0));
                    }

                    mList.remove(fileEntity);
                    notifyDataSetChanged();

                    notifyItemChanged(position);
                    ((SwipeMenuLayout) holder.itemView).quickClose();
                    zToast.showShort(context, fileEntity.FileName + context.getResources().getString(R.string.delete_success));
                    if (mList.size() == 0) {
                        rl_no_data.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((SwipeMenuLayout) holder.itemView).quickClose();
                }
                dialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    /**
     * For each selected record it clears the flag, deletes its first database row and removes from
     * mList the entries whose uuid matches. It then reports an empty selection, so
     * mOnSelectChangeListener must be set before this is called.
     */
    public void deleteSelect() {
        for (int i = 0; i < mSelectList.size(); i++) {
            mSelectList.get(i).isSelect = false;
            RecentFileDao recentFileDao = EntityManager.getInstance().getRecentFileDao();
            List<RecentFile> tbDownLoadFiles = recentFileDao.queryBuilder().where(RecentFileDao.Properties.Uuid.eq(mSelectList.get(i).uuid)).list();
            if (tbDownLoadFiles != null && tbDownLoadFiles.size() > 0) {
                GsLog.d("数据库中已有上传记录进行状态更新");
                recentFileDao.delete(tbDownLoadFiles.get(0));
            }

            for (int j = 0; j < mList.size(); j++) {
                if (mList.get(j).uuid.equals(mSelectList.get(i).uuid)) {
                    mList.remove(j);

                }

            }
        }
        mSelectList.clear();
        mOnSelectChangeListener.onSelectChange(mSelectList);
        notifyDataSetChanged();
        // The empty view is only ever shown here and in swipeDelete, never hidden, so the owner
        // must hide it when data comes back.
        if (mList.size() == 0) {
            rl_no_data.setVisibility(View.VISIBLE);
        }
    }

}
