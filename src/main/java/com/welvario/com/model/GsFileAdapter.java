/*
 * Drives the cloud folder list. updateData clears the selection and takes a cached listing or
 * fetches one; showFolder then, on the main thread, reorders the entries folders-first, switches
 * mCurrentPath and mCurrentPathId, records the path-to-id pair for back navigation and rebinds the
 * rows. Selection lives both in each entity's isSelect flag and in mSelectList, and every change
 * is reported through OnSelectChangeListener. Deleting files and creating folders end in
 * refreshCurrent, which reloads the current folder and shows it again. Callbacks from worker
 * threads pass through runOnMain before they touch views.
 */
package com.welvario.com.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.controler.CallBack.CommonCallBack;
import com.welvario.com.controler.CallBack.DownLoadFileCallBack;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.controler.deldownmanager.DelDownManager;
import com.welvario.com.customview.CustomConfirmDialog;
import com.welvario.com.customview.CustomFileRenameDialog;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.model.GsFileModule.FileEntity;
import com.welvario.com.store.GsDataManager;
import com.welvario.com.ui.search.OpenFileUtils;
import com.welvario.com.ui.transmanage.TransManageActivity;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.GsLog;
import com.welvario.com.utils.LongToDate;
import com.welvario.com.utils.MediaUtils;
import com.welvario.com.utils.ToastUtil;
import com.welvario.com.utils.Util;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.utils.image.ImageUtils;
import com.welvario.com.viewimages.ViewImagesActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Main list of the cloud folder screen: the folders and files of the folder mCurrentPathId, whose
 * display path is mCurrentPath ("/" at the root, "/a/b" below it). Listings come from the cache
 * GsDataManager.fileMaps and are fetched through GsJniManager when missing. Folders open on tap
 * (encrypted ones through OnOpenEncryptFolderListener) and toggle their encryption on long press;
 * files can be selected, deleted and downloaded. All view work runs on the main thread.
 */
public class GsFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Id stored for "/" in mPathIds and used by onBackPressed whenever a parent's id cannot be
     * found.
     */
    private static final String ROOT_ID = "00000000-0000-0000-0000-000000000000";

    /**
     * Public and read elsewhere; showFolder replaces the builder object rather than editing it, so
     * a reference kept outside does not follow later navigation.
     */
    public StringBuilder mCurrentPath = new StringBuilder("/");
    public String mCurrentPathId = ROOT_ID;

    private final Context context;
    private final RelativeLayout rl_no_data;
    /**
     * Reassigned by setList to a new list with folders first; it is never the caller's list.
     */
    private List<FileEntity> mList = new ArrayList<>();
    /**
     * Holds the entities of mList whose isSelect is true, in the order they were picked; the row
     * flag, selectAll and clearSelection each update the flag and this list together.
     */
    private final List<FileEntity> mSelectList = new ArrayList<>();
    /**
     * Photos of the current listing in list order; an entity's picIndex is its position in this
     * list.
     */
    private final ArrayList<FileEntity> mPicList = new ArrayList<>();
    /** Folder ids by display path, for going back up. */
    private final Map<String, String> mPathIds = new HashMap<>();
    /**
     * Bound to the main looper so runOnMain can post from callback threads.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private FlushDirTabListener mFlushDirTabListener;
    private OnSelectChangeListener mOnSelectChangeListener;
    private OnOpenEncryptFolderListener mOpenEncryptFolderListener;

    public GsFileAdapter(List<FileEntity> list, Context context, RelativeLayout rl_no_data) {
        this.context = context;
        this.rl_no_data = rl_no_data;
        // With "/" seeded, leaving a first-level folder such as "/a" always finds its parent's id
        // here.
        mPathIds.put("/", ROOT_ID);
        setList(list);
    }

    public void setmFlushDirTabListener(FlushDirTabListener listener) {
        mFlushDirTabListener = listener;
    }

    public void setmOnSelectChangeListener(OnSelectChangeListener listener) {
        mOnSelectChangeListener = listener;
    }

    public void setOpenEncryptFolderListener(OnOpenEncryptFolderListener listener) {
        mOpenEncryptFolderListener = listener;
    }

    public ArrayList<FileEntity> getPicList() {
        return mPicList;
    }

    /** Copies the listing with folders first and numbers the photos for the image viewer. */
    private void setList(List<FileEntity> data) {
        // Two passes keep folders first and files after, each in source order; e.g. [f1, d1, p1,
        // d2] with p1 a photo becomes [d1, d2, f1, p1], and p1 gets picIndex 0.
        List<FileEntity> list = new ArrayList<>();
        mPicList.clear();
        if (data != null) {
            for (FileEntity entity : data) {
                if (isDir(entity)) {
                    list.add(entity);
                }
            }
            for (FileEntity entity : data) {
                if (!isDir(entity)) {
                    list.add(entity);
                    if (FileUtils.isPhoto(entity.FileName)) {
                        // The index is written into the entity object itself, which the fileMaps
                        // cache may hold as well.
                        entity.picIndex = mPicList.size();
                        mPicList.add(entity);
                    }
                }
            }
        }
        // Null data leaves an empty list, so showFolder shows rl_no_data and the row count is 0.
        mList = list;
    }

    private static boolean isDir(FileEntity entity) {
        return GsFile.isDir(entity.FileType);
    }

    private void runOnMain(Runnable runnable) {
        // On the main thread the work runs before this call returns; from any other thread it is
        // posted and runs later, after the caller has moved on.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    /**
     * Opens folder id shown as path. The selection is dropped first. A cached listing is shown at
     * once; otherwise it is fetched and the folder is shown when the fetch returns.
     */
    public void updateData(final String path, final String id, final boolean isBackgoing) {
        // The selection is dropped in the old listing before mList changes, so cached entities
        // keep no isSelect flags; isBackgoing reaches OnSelectChangeListener only through this
        // call.
        clearSelection(isBackgoing);
        // A cached listing is shown without a fetch, so it can be older than the device's;
        // refreshCurrent is what reloads.
        GsFileModule cached = GsDataManager.getInstance().fileMaps.get(id);
        if (cached != null) {
            showFolder(path, id, cached.fileList);
            return;
        }
        // Closed by stopDialog in the callback, whatever the fetch returned.
        MyProgressDialog.getDialogInstance(context);
        GsJniManager.getInstance().getPathFileId(4, id, 0, 0, 0, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse response) {
                GsLog.d("GsFileAdapter folder " + path + " fetched: " + response.bresult);
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        MyProgressDialog.stopDialog();
                        // The listing is taken from fileMaps, not from the response; with no
                        // module there, null is passed and the folder opens empty while
                        // mCurrentPath and mCurrentPathId still switch.
                        GsFileModule module = GsDataManager.getInstance().fileMaps.get(id);
                        showFolder(path, id, module != null ? module.fileList : null);
                    }
                });
            }
        });
    }

    private void showFolder(final String path, final String id, final List<FileEntity> data) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Data, path and id change together inside one main-thread run and
                // notifyDataSetChanged comes after, so rows are bound and child paths built from
                // the new folder.
                setList(data);
                mCurrentPath = new StringBuilder(path);
                mCurrentPathId = id;
                // Lets onBackPressed find this folder's id when returning from one of its
                // subfolders.
                mPathIds.put(path, id);
                notifyDataSetChanged();
                // INVISIBLE keeps the placeholder's layout space, unlike GONE.
                rl_no_data.setVisibility(mList.isEmpty() ? View.VISIBLE : View.INVISIBLE);
                if (mFlushDirTabListener != null) {
                    mFlushDirTabListener.flushDirTab(path, id);
                }
            }
        });
    }

    /** Reloads the current folder from the device. */
    private void refreshCurrent() {
        // Captured before the asynchronous call so the reply is shown as the folder that was
        // current when the reload began.
        final String path = mCurrentPath.toString();
        final String id = mCurrentPathId;
        GsJniManager.getInstance().getPathFileRefresh(4, id, 0, 0, 0, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse response) {
                GsFileModule module = GsDataManager.getInstance().fileMaps.get(id);
                // Without a module after the refresh, the screen stays unchanged.
                if (module != null) {
                    showFolder(path, id, module.fileList);
                }
            }
        });
    }

    /** Marks the folder's encrypted state after an encrypt or cancel screen returned OK. */
    public void updateDirItem(String id, boolean encrypted) {
        for (int i = 0; i < mList.size(); i++) {
            // Entities with a null Id are skipped; only the first matching row changes and is
            // rebound.
            if (mList.get(i).Id != null && mList.get(i).Id.equals(id)) {
                mList.get(i).EncryptPath = encrypted ? 1 : 0;
                notifyItemChanged(i);
                return;
            }
        }
    }

    /** Goes up one folder; false at the root, so the screen handles back itself. */
    public boolean onBackPressed() {
        // E.g. "/a/b" has its last slash at 2, so the parent is "/a"; "/a" has it at 0, so the
        // parent is "/".
        String path = mCurrentPath.toString();
        if (TextUtils.isEmpty(path) || "/".equals(path)) {
            return false;
        }
        int index = path.lastIndexOf("/");
        String parent = index <= 0 ? "/" : path.substring(0, index);
        // The parent id is looked up first among paths shown here, then in App.mAcache under the
        // same path string; when both miss, navigation jumps to the root.
        String parentId = mPathIds.get(parent);
        if (TextUtils.isEmpty(parentId) && App.mAcache != null) {
            parentId = App.mAcache.getAsString(parent);
        }
        if (TextUtils.isEmpty(parentId)) {
            parent = "/";
            parentId = ROOT_ID;
        }
        updateData(parent, parentId, true);
        return true;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_gs_file, parent, false);
        return new GsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Rows are recycled between folders and files, so each branch sets every view it shows and
        // the file branch removes the folder's long-click listener.
        final GsViewHolder holder = (GsViewHolder) viewHolder;
        final FileEntity fileItem = mList.get(position);
        final String fileName = fileItem.FileName;
        holder.tvName.setText(fileName);
        // Video rows are found by this tag when their thumbnail is ready.
        holder.ivType.setTag(fileItem.Id);
        // The thumbnail callback compares this tag with its file's Id to tell whether the row
        // still shows that file.
        holder.ivType.setTag(R.id.tag_imgae_id, fileItem.Id);

        if (isDir(fileItem)) {
            holder.ivType.setImage(ImageSource.resource(Util.getFileIconId1(fileName, fileItem.FileType)));
            holder.ivLock.setVisibility(fileItem.EncryptPath == 1 ? View.VISIBLE : View.GONE);
            holder.ivFlag.setVisibility(View.INVISIBLE);
            holder.ivHasDown.setVisibility(View.INVISIBLE);
            // Folder rows reuse the time and size fields for FileCount and PathCount, each behind
            // a label string.
            holder.tvTime.setText(context.getString(R.string.file_num) + fileItem.FileCount);
            holder.tvSize.setText(context.getString(R.string.folder_num) + fileItem.PathCount);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFolder(fileItem);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    switchEncrypt(fileItem);
                    // Returning true consumes the long press, so the row's click listener does not
                    // also run.
                    return true;
                }
            });
            return;
        }

        // Clears a listener left by a recycled folder row, so files never toggle encryption.
        holder.itemView.setOnLongClickListener(null);
        holder.ivLock.setVisibility(View.GONE);
        showIcon(holder, fileItem);
        holder.tvTime.setText(LongToDate.longToDate(fileItem.LastModifyTime));
        holder.tvSize.setText(FileUtils.getStringSize(fileItem.FileSize));
        showTaskState(holder.ivHasDown, fileItem);

        holder.ivFlag.setVisibility(View.VISIBLE);
        holder.ivFlag.setImageResource(fileItem.isSelect ? R.mipmap.icon_select : R.mipmap.icon_unselect);
        holder.ivFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag lives on the entity, so the check mark survives rebinding; the same
                // object is added to or removed from mSelectList.
                fileItem.isSelect = !fileItem.isSelect;
                if (fileItem.isSelect) {
                    mSelectList.add(fileItem);
                } else {
                    mSelectList.remove(fileItem);
                }
                holder.ivFlag.setImageResource(fileItem.isSelect ? R.mipmap.icon_select : R.mipmap.icon_unselect);
                // Row toggles always report false as the isBackgoing value.
                notifySelectChange(false);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFile(fileItem);
            }
        });
    }

    private void showIcon(final GsViewHolder holder, final FileEntity fileItem) {
        // The type icon is set first so a recycled row never keeps another file's image; a
        // thumbnail replaces it when one is on disk or has been downloaded.
        int iconId = Util.getFileIconId1(fileItem.FileName, fileItem.FileType);
        holder.ivType.setImage(ImageSource.resource(iconId));
        if (FileUtils.isVideo(fileItem.FileName)) {
            // Video thumbnails are only looked up by Id in the thumbnail folder, never made here,
            // so without the file the icon stays.
            String videoThumb = GsFile.getVideoThumbDir() + File.separator + fileItem.Id + "_thumb.png";
            if (FileUtil.isFileExistContent(videoThumb)) {
                holder.ivType.setImage(ImageSource.uri(videoThumb));
            }
        } else if (iconId == R.mipmap.icn_png) {
            // Thumbnails are fetched only for files whose icon is icn_png; the callback may arrive
            // on another thread, hence runOnMain.
            ImageUtils.downLoadThumbIamge(fileItem, fileItem.FileName, fileItem.Id, 0, new ImageUtils.DownLoadCallBack() {
                @Override
                public void callBack(final int resultCode, final String localPath, String id) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            // The row may show another file by now.
                            if (resultCode == 0 && fileItem.Id.equals(holder.ivType.getTag(R.id.tag_imgae_id))
                                    && FileUtil.isFileExistContent(localPath)) {
                                holder.ivType.setImage(ImageSource.uri(localPath));
                            }
                        }
                    });
                }
            });
        }
    }

    /** 1 waiting, 2 running, 3 finished; anything else hides the mark. */
    private void showTaskState(ImageView ivHasDown, FileEntity fileItem) {
        // State is looked up by Id at each bind, so the mark changes only when rows are rebound.
        switch (GsDownUploadManager.getInstance().getTaskState(fileItem.Id)) {
            case 1:
                ivHasDown.setVisibility(View.VISIBLE);
                ivHasDown.setImageResource(R.mipmap.ic_d_waiting);
                break;
            case 2:
                ivHasDown.setVisibility(View.VISIBLE);
                ivHasDown.setImageResource(R.drawable.dialog_loading);
                break;
            case 3:
                ivHasDown.setVisibility(View.VISIBLE);
                ivHasDown.setImageResource(R.mipmap.ic_d_finish);
                break;
            default:
                ivHasDown.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private String childPath(String name) {
        String path = mCurrentPath.toString();
        // E.g. at "/" the child "docs" gives "/docs", and at "/a" it gives "/a/docs", with no
        // double slash.
        return "/".equals(path) ? "/" + name : path + "/" + name;
    }

    private void openFolder(FileEntity folder) {
        String path = childPath(folder.FileName);
        // Encrypted folders go to the listener; without a listener they open directly like any
        // other folder.
        if (folder.EncryptPath == 1 && mOpenEncryptFolderListener != null) {
            mOpenEncryptFolderListener.onOpenEncryptFolder(path, folder.Id);
        } else {
            updateData(path, folder.Id, true);
        }
    }

    /** Encrypting or decrypting a folder needs a folder password to exist. */
    private void switchEncrypt(FileEntity folder) {
        // Without a listener a long press does nothing, not even the password toast.
        if (mOpenEncryptFolderListener == null) {
            return;
        }
        if (App.getInstance().getUserIdentity() == -1) {
            ToastUtil.showShort(context, R.string.unset_pwd);
            return;
        }
        if (folder.EncryptPath == 1) {
            mOpenEncryptFolderListener.onCancelEncryptFolder(folder.Id);
        } else {
            mOpenEncryptFolderListener.onEncryptFolder(folder.Id);
        }
    }

    private void openFile(FileEntity fileItem) {
        String fileName = fileItem.FileName;
        if (FileUtils.isVideo(fileName)) {
            // A video plays alone, while music plays the folder's whole music list with the tapped
            // entry flagged by isClickItem.
            List<FileEntity> videos = new ArrayList<>();
            videos.add(fileItem);
            MediaUtils.playVideo(context, videos);
        } else if (FileUtils.isMusic(fileName)) {
            List<FileEntity> musics = new ArrayList<>();
            fileItem.isClickItem = true;
            for (FileEntity entity : mList) {
                if (FileUtils.isMusic(entity.FileName)) {
                    musics.add(entity);
                }
            }
            MediaUtils.playMusics(context, musics);
        } else if (FileUtils.isPhoto(fileName)) {
            Intent intent = new Intent(context, ViewImagesActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The viewer gets the folder's photos, and the tapped photo's picIndex from setList as
            // its start position.
            intent.putExtra("msgOPicUrls", mPicList);
            intent.putExtra("index", fileItem.picIndex);
            context.startActivity(intent);
        } else {
            OpenFileUtils.openFile(context, fileItem);
        }
        // Reached for every file type once the open call returns.
        FileUtils.addRecentFiles(fileItem);
    }

    private void notifySelectChange(final boolean isBackgoing) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mOnSelectChangeListener != null) {
                    // The live mSelectList is handed over, not a copy, so the listener sees later
                    // changes.
                    mOnSelectChangeListener.onSelectChange(mSelectList, isBackgoing);
                }
            }
        });
    }

    private void clearSelection(boolean isBackgoing) {
        for (FileEntity entity : mList) {
            entity.isSelect = false;
        }
        mSelectList.clear();
        notifySelectChange(isBackgoing);
    }

    public void clearSelectTag() {
        clearSelection(false);
        notifyDataSetChanged();
    }

    public void setNotSelectAll() {
        clearSelectTag();
    }

    /** Selects every file of the folder, or clears the selection when all are selected already. */
    public void selectAll() {
        // Folders never count; with no files allSelected stays true and the pass below only
        // clears. E.g. 3 files with 2 selected: all 3 become selected, and a second call clears
        // them.
        boolean allSelected = true;
        for (FileEntity entity : mList) {
            if (!isDir(entity) && !entity.isSelect) {
                allSelected = false;
                break;
            }
        }
        mSelectList.clear();
        for (FileEntity entity : mList) {
            entity.isSelect = !allSelected && !isDir(entity);
            if (entity.isSelect) {
                mSelectList.add(entity);
            }
        }
        notifyDataSetChanged();
        notifySelectChange(false);
    }

    /** Asks local / device / both through DelDownManager, then reloads the folder. */
    public void deleteMuti() {
        if (mSelectList.isEmpty()) {
            return;
        }
        // A copy is handed over so clearing mSelectList later does not change the files being
        // deleted; context must be an Activity, or the cast throws ClassCastException.
        new DelDownManager().deleteFileLogic((Activity) context, new ArrayList<>(mSelectList), new CommonCallBack() {
            @Override
            public void onCallBack(int code) {
                // On -2 the selection and listing stay as they are; any other code clears both and
                // reloads.
                if (code == -2) {
                    return;
                }
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        clearSelectTag();
                    }
                });
                refreshCurrent();
            }
        });
    }

    /** Queues the selected files not downloaded yet and opens the transfer screen. */
    public void downloadSelectedFiles() {
        List<FileEntity> toDownload = new ArrayList<>();
        for (FileEntity entity : mSelectList) {
            // Files already downloaded, checked by Id, are left out.
            if (!GsFile.isFileDownload(entity.Id)) {
                toDownload.add(entity);
            }
        }
        clearSelectTag();
        if (toDownload.isEmpty()) {
            new CustomConfirmDialog(context).build()
                    .setTitle(context.getString(R.string.file_has_downloaded))
                    .setOnConfirmListener(new CustomConfirmDialog.OnDialogConfirmListener() {
                        @Override
                        public void onConfirm() {
                        }
                    }).show();
            return;
        }
        new DelDownManager().downloadFilesLogic((Activity) context, toDownload, new DownLoadFileCallBack() {
            @Override
            public void onDownLoadCallBack(int state, FileEntity fileEntity) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // Each callback rebinds all rows so showTaskState shows the file's new
                        // state.
                        notifyDataSetChanged();
                    }
                });
            }
        });
        // The transfer screen opens straight after queuing, without waiting for any callback.
        Intent intent = new Intent(context, TransManageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /** Asks for a name and creates the folder inside the current one. */
    public void newFolder() {
        new CustomFileRenameDialog((Activity) context).build().setOnConfirmListener(new CustomFileRenameDialog.OnDialogConfirmListener() {
            @Override
            public void onConfirm(final String content) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShort(context, R.string.folder_name_cannot_null);
                    return;
                }
                if (FileUtil.isSpecialChar(content)) {
                    ToastUtil.showShort(context, R.string.canot_include_specail_char);
                    return;
                }
                // Names are compared exactly, case included, against folders and files in the
                // current listing.
                for (FileEntity entity : mList) {
                    if (content.equals(entity.FileName)) {
                        ToastUtil.showShort(context, R.string.rename_repeat_fail);
                        return;
                    }
                }
                // Captured at confirmation so the folder goes under the folder that was current
                // then, even if the user moves before the worker runs.
                final String parentId = mCurrentPathId;
                MyProgressDialog.getDialogInstance(context);
                GsThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Receives the new folder's id from the call; it is not read afterwards.
                        byte[] uuid = new byte[128];
                        final int result = GsSocketManager.getInstance().gsAddDirID(4, parentId, content, uuid);
                        runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                MyProgressDialog.stopDialog();
                                ToastUtil.showShort(context, result == 0 ? R.string.new_folder_success : R.string.new_folder_fail);
                            }
                        });
                        // Called on the worker thread; showFolder moves the resulting view updates
                        // to the main thread.
                        if (result == 0) {
                            refreshCurrent();
                        }
                    }
                });
            }
        }).setOnCancleListener(new CustomFileRenameDialog.OnDialogCancleListener() {
            @Override
            public void onCancle() {
            }
        }).show();
    }

    /**
     * Looks up the row's child views once per inflated row.
     */
    private static class GsViewHolder extends RecyclerView.ViewHolder {
        SubsamplingScaleImageView ivType;
        ImageView ivLock;
        ImageView ivFlag;
        ImageView ivHasDown;
        TextView tvName, tvTime, tvSize;

        GsViewHolder(View itemView) {
            super(itemView);
            ivType = itemView.findViewById(R.id.iv_type_icon);
            ivLock = itemView.findViewById(R.id.iv_folder_lock);
            ivFlag = itemView.findViewById(R.id.iv_flag);
            ivHasDown = itemView.findViewById(R.id.iv_has_down);
            tvName = itemView.findViewById(R.id.tv_file_name);
            tvTime = itemView.findViewById(R.id.tv_file_time);
            tvSize = itemView.findViewById(R.id.tv_file_size);
        }
    }

    public interface FlushDirTabListener {
        void flushDirTab(String currentPath, String id);
    }

    public interface OnSelectChangeListener {
        /**
         * isBackgoing is the flag given to updateData, or false when the selection changed in
         * place.
         */
        void onSelectChange(List<FileEntity> selectedList, Boolean isBackgoing);
    }

    public interface OnOpenEncryptFolderListener {
        void onOpenEncryptFolder(String currentPath, String id);

        void onEncryptFolder(String id);

        void onCancelEncryptFolder(String id);
    }
}
