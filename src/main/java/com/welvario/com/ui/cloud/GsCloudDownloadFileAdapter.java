/*
 * Shows one folder of a cloud file listing in a RecyclerView and lets the user open entries, step
 * into and back out of folders, and pick files to queue for download. Folder contents come from
 * GsDataManager.fileMaps, keyed by folder id, and are fetched through GsJniManager when not
 * already there. updateData swaps mList, rebuilds the photo list and reports the new path and id
 * to FlushDirTabListener. Selection is held both in each entity's isSelect flag and in
 * mSelectList, and the selection handlers update the two together and report the list through
 * OnSelectChangeListener. downloadSelectedFiles walks mSelectList on a GsThreadPool worker and
 * posts UI work back through mHandler, which also toggles the empty-list view on message 1000.
 */
package com.welvario.com.ui.cloud;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.controler.GsFileHelper;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.customview.CustomConfirmDialog;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.glide.GlideUtil;
import com.welvario.com.interfaces.GsDownLoadCallbak;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.sqlite.StuDBHelper.StuDBHelper;
import com.welvario.com.store.GsDataManager;
import com.welvario.com.ui.search.OpenFileUtils;
import com.welvario.com.ui.transmanage.TransManageActivity;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.GsLog;
import com.welvario.com.utils.GsSp;
import com.welvario.com.utils.LongToDate;
import com.welvario.com.utils.MediaUtils;
import com.welvario.com.utils.Util;
import com.welvario.com.utils.image.ImageUtils;
import com.welvario.com.viewimages.ViewImagesActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses a single row layout for files and folders; folder rows differ only in what onBindViewHolder
 * shows and which click handlers it sets.
 */
public class GsCloudDownloadFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public OnSelectChangeListener mOnSelectChangeListener;
    public FlushDirTabListener mFlushDirTabListener;
    private Context context;
    /**
     * Files the user has ticked in the current folder; the same list object is handed to
     * OnSelectChangeListener, so listeners see it change and be cleared later.
     */
    private List<GsFileModule.FileEntity> mSelectList = new ArrayList<>();
    /**
     * Entries of the folder being shown; may be replaced by setData or updateData, and
     * getItemCount treats null as empty.
     */
    public List<GsFileModule.FileEntity> mList = new ArrayList<>();
    /**
     * Path of the shown folder, kept as a StringBuilder so onBackPressed can trim its last segment
     * in place; updateData replaces it with a new builder.
     */
    public StringBuilder mCurrentPath = new StringBuilder("/");
    /**
     * Id of the shown folder, paired with mCurrentPath and sent with it to flushDirTab.
     */
    public String mCurrentPathId="00000000-0000-0000-0000-000000000000";
    /**
     * Photo entries of the current folder in list order, passed whole to ViewImagesActivity; each
     * photo's picIndex is its slot here.
     */
    private ArrayList<GsFileModule.FileEntity> mPicList = new ArrayList<>();
    private RelativeLayout rl_no_data;

    /**
     * Created with no Looper argument, so it runs on the thread that builds the adapter; the
     * worker in downloadSelectedFiles relies on it to get back to that thread.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1000:
                    // Message 1000 is sent after each folder change: an empty list shows
                    // rl_no_data, anything else hides it. A null list leaves it hidden.
                    if (mList != null && mList.size() <= 0) {
                        rl_no_data.setVisibility(View.VISIBLE);
                    } else {
                        rl_no_data.setVisibility(View.INVISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private String rootPath;

    public GsCloudDownloadFileAdapter(Context context, RelativeLayout rl_no_data) {
        this.context = context;
        this.rl_no_data = rl_no_data;
    }

    public void setmOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        mOnSelectChangeListener = onSelectChangeListener;
    }

    public void setmFlushDirTabListener(FlushDirTabListener flushDirTabListener) {
        mFlushDirTabListener = flushDirTabListener;
    }

    /**
     * Clears mSelectList but leaves the entities' isSelect flags and mPicList as they were;
     * updateData rebuilds those.
     */
    public void setData(List<GsFileModule.FileEntity> mList) {
        this.mList = mList;
        this.mSelectList.clear();
        notifyDataSetChanged();
    }

    /**
     * Resets only the per-entity flags; mSelectList is cleared separately by the callers that need
     * it.
     */
    public void clearSelectTag() {
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).isSelect = false;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.list_item_cloud_will_download, viewGroup, false);
        return new GsViewHolder(view);
    }

    /**
     * Returns true only when a user email is stored in GsSp and a databases/photodatabase file
     * exists under the app's data directory; a missing package name also gives false.
     */
    private boolean isPhotodatabaseExist() {
        if (GsSp.getInstance().getString("email").isEmpty()) {
            GsLog.d("当前无用户成功登录？？？");
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        String localpath = null;
        try {
            localpath = packageManager.getPackageInfo(packageName, 0).applicationInfo.dataDir;
        } catch (PackageManager.NameNotFoundException e) {
            GsLog.d("读手机信息异常" + e);
            return false;
        }
        File photodatabaselocal = new File(localpath + "/databases/photodatabase");
        if (!photodatabaselocal.exists()) {
            return false;
        } else return true;

    }

    /**
     * Looks up a cached thumbnail path for a local file in the photo table, matching any lpath
     * that contains the given path and taking the first row; returns null when the database file
     * is absent.
     */
    private String getthumbpath(String path) {
        if (!isPhotodatabaseExist()) {
            return null;
        }
        String filename = "";
        // split takes a regex, so "/." matches a slash followed by any one character; fewer than
        // two pieces throws and returns null before the query runs.
        String[] strings = path.split("/.");

        try {
            filename = strings[strings.length - 2];
            filename = strings[strings.length - 1];
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
        SQLiteDatabase photodatabase = StuDBHelper.getInstance().getReadableDatabase();
        Cursor cursor = photodatabase.query("photo", new String[]{"lpath", "thumbpath"}, "lpath like ?", new String[]{"%" + path + "%"}, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            String string = cursor.getString(cursor.getColumnIndex("thumbpath"));
            photodatabase.close();
            return string;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (mList == null) return;

        final GsFileModule.FileEntity fileItem = mList.get(i);

        final GsViewHolder holder = (GsViewHolder) viewHolder;

        final int position = i;

        // Maps the download manager's task state for this entry to the badge icon: 1 waiting, 2
        // loading, 3 finished, 4 and 5 hidden. Any other value leaves the badge as the recycled
        // view last had it.
        int taskState = GsDownUploadManager.getInstance().getTaskState(fileItem.Id);
        switch (taskState) {
            case 1:
                holder.mHasDownIv.setVisibility(View.VISIBLE);
                holder.mHasDownIv.setImageResource(R.mipmap.ic_d_waiting);
                break;
            case 2:
                holder.mHasDownIv.setVisibility(View.VISIBLE);
                holder.mHasDownIv.setImageResource(R.drawable.dialog_loading);
                break;
            case 3:
                holder.mHasDownIv.setVisibility(View.VISIBLE);
                holder.mHasDownIv.setImageResource(R.mipmap.ic_d_finish);
                break;
            case 4:
                holder.mHasDownIv.setVisibility(View.GONE);
                holder.mHasDownIv.setImageResource(R.mipmap.ic_d_ing);
                break;
            case 5:
                holder.mHasDownIv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        final String fileName = mList.get(position).FileName;
        final int fileType = mList.get(position).FileType;
        holder.tvName.setText(fileName);

        // Tags the icon view with the entry id so the asynchronous thumbnail callback can tell
        // whether this recycled view still shows the same entry.
        holder.ivType.setTag(R.id.tag_imgae_id, fileItem.Id);
        int iconID = Util.getFileIconId1(fileName, fileType);
        // Only entries whose type icon is the image icon get a downloaded thumbnail; the image
        // icon is shown until the callback arrives, and is set again if the download reports a
        // non-zero code.
        if(iconID ==R.mipmap.icn_png){
            holder.ivType.setImageResource(R.mipmap.icn_png);
            ImageUtils.downLoadThumbIamge(fileItem, fileItem.FileName, fileItem.Id, 0, new ImageUtils.DownLoadCallBack() {
                @Override
                public void callBack(int resultCode, String localPath, String ID) {
                    // Drops the result when the view has since been rebound to another entry, so a
                    // late thumbnail never lands on the wrong row.
                    if (((String) holder.ivType.getTag(R.id.tag_imgae_id)).equals(fileItem.Id)) {
                        if (resultCode == 0) {
                            GlideUtil.displayDefaultImgcenterCrop(App.getInstance().getContext(), localPath, holder.ivType, R.mipmap.icn_png, R.mipmap.icn_png);
                        } else {
                            holder.ivType.setImageResource(R.mipmap.icn_png);
                        }
                    }
                }
            });
        }else {
            holder.ivType.setImageResource(Util.getFileIconId1(fileName, fileType));
        }


        // Folder rows hide the download badge and the select box, show file and folder counts in
        // place of time and size, and on click open the child folder. The early return means no
        // file click handlers are set on them.
        if (isDir(fileName, fileType)) {

            holder.mHasDownIv.setVisibility(View.INVISIBLE);
            holder.ivflag.setVisibility(View.INVISIBLE);
            holder.tvTime.setText(context.getResources().getString(R.string.file_num) + fileItem.FileCount);
            holder.tvSize.setText(context.getResources().getString(R.string.folder_num) + fileItem.PathCount);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateData(mCurrentPath + "/" + fileName, fileItem.Id, true);
                }
            });
            return;
        } else {
            holder.ivflag.setVisibility(View.VISIBLE);
        }
        // getStringSize formats the byte count; LongToDate formats the modified time.
        holder.tvSize.setText(getStringSize(mList.get(position).FileSize));
        holder.tvTime.setText(LongToDate.longToDate(fileItem.LastModifyTime));


        if (mList.get(position).isSelect) {
            holder.ivflag.setImageResource(R.mipmap.icon_select);

        } else {
            holder.ivflag.setImageResource(R.mipmap.icon_unselect);

        }
        // Toggles the entry's flag, swaps the icon and adds or removes the entry in mSelectList,
        // then reports the list. position is captured at bind time, so the handler acts on the
        // entry that sat at that index.
        holder.ivflag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mList.get(position).isSelect) {
                    mList.get(position).isSelect = false;
                    holder.ivflag.setImageResource(R.mipmap.icon_unselect);
                    mSelectList.remove(mList.get(position));
                } else {
                    mList.get(position).isSelect = true;
                    holder.ivflag.setImageResource(R.mipmap.icon_select);
                    mSelectList.add(mList.get(position));
                }
                if (mOnSelectChangeListener != null) {
                    mOnSelectChangeListener.onSelectChange(mSelectList, false);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Videos play alone; music plays every music entry of the folder, with the tapped
                // one marked by isClickItem; photos open the viewer at picIndex within mPicList;
                // anything else goes to OpenFileUtils. Every tapped file is added to the recent
                // files.
                if (FileUtils.isVideo(fileName)) {
                    ArrayList<GsFileModule.FileEntity> tempList = new ArrayList<>();
                    tempList.add(fileItem);
                    MediaUtils.playVideo(context, tempList);
                } else if (FileUtils.isMusic(fileName)) {
                    ArrayList<GsFileModule.FileEntity> tempList = new ArrayList<>();
                    fileItem.isClickItem = true;
                    for (int i = 0; i < mList.size(); i++) {
                        if (FileUtils.isMusic(mList.get(i).FileName)) {
                            tempList.add(mList.get(i));
                        }
                    }
                    MediaUtils.playMusics(context, tempList);

                } else if (FileUtils.isPhoto(fileName)) {
                    Intent i = new Intent(context, ViewImagesActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("msgOPicUrls", mPicList);
                    i.putExtra("index", mList.get(position).picIndex);
                    context.startActivity(i);
                } else {
                    OpenFileUtils.openFile(context, fileItem);
                }
                FileUtils.addRecentFiles(fileItem);
            }
        });

        // Builds the entry's path from the current folder path and the name and asks FileUtils
        // whether it already exists with mode 1; if so the badge is shown and the entry is
        // recorded as progress 100 and state 3.
        String localPath ;
        if(mCurrentPath.equals("/")){
             localPath = "/"+mCurrentPath.toString()+fileName;
        }else {
             localPath = mCurrentPath + "/" + fileName;
        }
        GsLog.d(localPath);
        if (FileUtils.isRemoteFileExits(localPath, 1)) {
            holder.mHasDownIv.setVisibility(View.VISIBLE);
            mList.get(i).loadingProgress = 100;
            mList.get(i).state = 3;
        }
    }

    /**
     * The name is ignored; only the file type decides whether an entry is a folder.
     */
    private boolean isDir(String name, int nFileType) {
        return GsFile.isDir(nFileType);
    }

    /**
     * Downloads one file to the path GsFile.getAllDataPath gives for it, recording progress in
     * fileEntity.state: 2 on start, 5 on failure, and 3 on success only when isCache is true, in
     * which case the file is also opened. downloadSelectedFiles passes false, so a success there
     * changes no state here.
     */
    private void downLoadFile(final GsFileModule.FileEntity fileEntity, final boolean isCache) {
        final String localPath = GsFile.getAllDataPath(fileEntity);

        FileUtils.addRecentFiles(fileEntity);

        GsDownUploadManager.getInstance().downloadFile(fileEntity.FileName, 0, localPath, fileEntity.Id, new GsDownLoadCallbak<GsSimpleResponse>() {
            @Override
            public void onStartDownLoad() {
                fileEntity.state = 2;
                notifyDataSetChanged();
            }

            @Override
            public void onResult(GsSimpleResponse gsSimpleResponse) {
                GsLog.d("下载的结果  " + gsSimpleResponse.result);
                if (gsSimpleResponse.bresult) {
                    if (isCache) {
                        fileEntity.state = 3;
                        notifyDataSetChanged();

                        GsFileHelper.startActivity(fileEntity.FileName, localPath, context);
                    }
                } else {
                    fileEntity.state = 5;
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Picks the largest unit of 1024 the size reaches and prints up to two decimals: 500 gives
     * "500B"; 1536 gives 1536/1024 = 1.5, so "1.5KB"; 3,145,728 gives "3MB". The divisors fit in
     * int, as 1024*1024*1024 is 1,073,741,824.
     */
    private String getStringSize(long fileS) {
        DecimalFormat df = new DecimalFormat("##.##");
        String fileSizeString = "";
        if (fileS / 1024 < 1) {
            fileSizeString = fileS + "B";
        } else if (fileS / (1024 * 1024) < 1) {
            float temp = (float) fileS / 1024;
            fileSizeString = df.format(temp) + "KB";
        } else if (fileS / (1024 * 1024 * 1024) < 1) {
            float temp = (float) fileS / (1024 * 1024);
            fileSizeString = df.format(temp) + "MB";
        } else {
            float temp = (float) fileS / (1024 * 1024 * 1024);
            fileSizeString = df.format(temp) + "GB";
        }
        return fileSizeString;
    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }


    /**
     * Opens the folder with this id and path. Selection, photo list and flags are cleared first
     * and the listener is told, with isBackgoing passed through. A cached listing is shown at
     * once; otherwise the listing is requested with a progress dialog up and shown in the
     * callback.
     */
    public void updateData(String pathString, String id, Boolean isBackgoing) {
        this.mSelectList.clear();
        this.mPicList.clear();
        clearSelectTag();
        if (mOnSelectChangeListener != null) {
            mOnSelectChangeListener.onSelectChange(mSelectList, isBackgoing);
        }
        if (GsDataManager.getInstance().fileMaps.get(id) != null) {
            mList = GsDataManager.getInstance().fileMaps.get(id).fileList;
            if (mList != null && mList.size() > 0) {
                mPicList.clear();
                for (int i = 0; i < mList.size(); i++) {
                    if (FileUtils.isPhoto(mList.get(i).FileName)) {
                        // picIndex numbers the photos in list order: for a.txt, b.jpg, c.png, b
                        // gets 0 and c gets 1, matching their slots in mPicList.
                        mList.get(i).picIndex = mPicList.size();
                        mPicList.add(mList.get(i));
                    }
                }
            }
            mCurrentPath = new StringBuilder(pathString);
            mCurrentPathId=id;
            notifyDataSetChanged();
            if (mFlushDirTabListener != null) {
                mFlushDirTabListener.flushDirTab(mCurrentPath.toString(), mCurrentPathId);
            }
            // Sent after notifyDataSetChanged so the empty-view check reads the new mList.
            mHandler.sendEmptyMessage(1000);
        } else {
            MyProgressDialog.getDialogInstance(context);
            // Both outcomes move to the new path. If the fetch failed and nothing is cached, the
            // new path is shown with an empty list.
            GsJniManager.getInstance().getPathFileId(4, id, 0, 0, 0, new GsCallBack<GsSimpleResponse>() {
                @Override
                public void onResult(GsSimpleResponse data) {
                    MyProgressDialog.stopDialog();
                    if (data.bresult) {
                        mCurrentPath = new StringBuilder(pathString);
                        mCurrentPathId=id;
                        GsLog.d("向下目录 ： " + mCurrentPath.toString());
                        if (GsDataManager.getInstance().fileMaps.get(id) != null) {
                            mList = GsDataManager.getInstance().fileMaps.get(id).fileList;
                            if (mList != null && mList.size() > 0) {
                                mPicList.clear();
                                for (int i = 0; i < mList.size(); i++) {
                                    if (FileUtils.isPhoto(mList.get(i).FileName)) {
                                        mList.get(i).picIndex = mPicList.size();
                                        mPicList.add(mList.get(i));
                                    }
                                }
                            }
                        }
                    } else {
                        mCurrentPath = new StringBuilder(pathString);
                        mCurrentPathId=id;
                        GsLog.d("向下目录 ： " + mCurrentPath.toString());
                        if (GsDataManager.getInstance().fileMaps.get(id) != null) {
                            mList = GsDataManager.getInstance().fileMaps.get(id).fileList;
                            if (mList != null && mList.size() > 0) {
                                mPicList.clear();
                                for (int i = 0; i < mList.size(); i++) {
                                    if (FileUtils.isPhoto(mList.get(i).FileName)) {
                                        mList.get(i).picIndex = mPicList.size();
                                        mPicList.add(mList.get(i));
                                    }
                                }
                            }
                        } else {
                            mList = new ArrayList<>();
                        }
                    }
                    // Runs for both outcomes, so the tab bar and empty view always follow the new
                    // path once the request returns.
                    notifyDataSetChanged();

                    if (mFlushDirTabListener != null) {
                        mFlushDirTabListener.flushDirTab(mCurrentPath.toString(), mCurrentPathId);
                    }
                    mHandler.sendEmptyMessage(1000);
                }
            });
        }
    }


    /**
     * Told the path and id of the folder now shown, after each folder change.
     */
    public interface FlushDirTabListener {
        void flushDirTab(String dirPath, String id);
    }


    /**
     * Receives the adapter's live selection list; isBackGoing is true when the change comes from
     * moving between folders.
     */
    public interface OnSelectChangeListener {
        void onSelectChange(List<GsFileModule.FileEntity> selectFiles, Boolean isBackGoing);
    }

    /**
     * Creates download tasks for the selected files on a worker thread while a progress dialog
     * shows, then either opens the transfer screen or, when every selected file was already
     * downloaded, shows a notice and clears the selection.
     */
    public void downloadSelectedFiles() {
        MyProgressDialog.getDialogInstance(context, context.getString(R.string.creating_download_tasks), false);
        GsThreadPool.getInstance().execute(new Runnable() {


            @Override
            public void run() {
                Log.d("GsDownFileAdapter", "mSelectList.size " + mSelectList.size());
                boolean bneedDownloadNewFile = false;
                for (int i = 0; i < mSelectList.size(); i++) {

                    final GsFileModule.FileEntity fileEntity = mSelectList.get(i);
                    // Files GsFile reports as already downloaded are skipped and keep their
                    // selection.
                    boolean isFinished = GsFile.isFileDownload(fileEntity.Id);
                    if (!isFinished) {
                        downLoadFile(fileEntity, false);
                        fileEntity.isSelect = false;
                        // Progress text is refreshed on every tenth index and on the last one, and
                        // only when that index started a download. With 25 files: i=0 gives
                        // 1*100/25 = 4%, i=10 gives 44%, i=20 gives 84%, i=24 gives 100%.
                        if (i % 10 == 0 || i == mSelectList.size() - 1) {
                            // Computed before posting and held in a final local, because the
                            // posted runnable runs later on the handler thread.
                            final int progress = ((i + 1) * 100) / mSelectList.size();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    MyProgressDialog.setDialogText(context.getString(R.string.creating_download_tasks) + progress + "%");
                                }
                            });
                        }
                        bneedDownloadNewFile = true;
                    }
                }

                // When new downloads were started, the clear happens here on the worker thread.
                // Otherwise the posted runnable below unchecks the rows and clears the list.
                if (bneedDownloadNewFile) {
                    mSelectList.clear();
                }
                // Redraws the rows after the loop so cleared flags and new task states show.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
                if (bneedDownloadNewFile) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MyProgressDialog.stopDialog();
                            Intent intent = new Intent(context, TransManageActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MyProgressDialog.stopDialog();
                            new CustomConfirmDialog(context)
                                    .build()
                                    .setTitle(context.getResources().getString(R.string.file_has_downloaded))
                                    .setOnConfirmListener(new CustomConfirmDialog.OnDialogConfirmListener() {

                                        @Override
                                        public void onConfirm() {

                                        }
                                    })
                                    .show();
                            if (mSelectList.size() > 0) {
                                for (int i = 0; i < mSelectList.size(); i++) {
                                    mSelectList.get(i).isSelect = false;
                                }
                                mSelectList.clear();
                                notifyDataSetChanged();
                                if (mOnSelectChangeListener != null) {
                                    mOnSelectChangeListener.onSelectChange(mSelectList, false);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Works as a toggle. With nothing selected, every non-folder entry is selected; with some
     * selected, a full selection is cleared, and a partial one is rebuilt as all non-folder
     * entries. Folders are never selected.
     */
    public void selectAll() {
        if (mSelectList.size() > 0) {
            if (isSelectedAll()) {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).isSelect = false;
                }
                mSelectList.clear();
            } else {
                mSelectList.clear();
                for (int i = 0; i < mList.size(); i++) {
                    int type = mList.get(i).FileType;
                    String name = mList.get(i).FileName;
                    if (!isDir(name, type)) {
                        mList.get(i).isSelect = true;
                        mSelectList.add(mList.get(i));
                    }
                }
            }
        } else {
            for (int i = 0; i < mList.size(); i++) {
                int type = mList.get(i).FileType;
                String name = mList.get(i).FileName;
                if (!isDir(name, type)) {
                    mList.get(i).isSelect = true;
                    mSelectList.add(mList.get(i));
                }
            }
        }

        notifyDataSetChanged();
        if (mOnSelectChangeListener != null) {
            mOnSelectChangeListener.onSelectChange(mSelectList, false);
        }
    }

    /**
     * Only non-folder entries count; an empty folder or one holding only folders gives true.
     */
    public boolean isSelectedAll() {
        for (int i = 0; i < mList.size(); i++) {
            int type = mList.get(i).FileType;
            String name = mList.get(i).FileName;
            if (!isDir(name, type)) {
                if (!mList.get(i).isSelect) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns false at the root so the caller can handle the back press itself; otherwise the path
     * is trimmed and true is returned.
     */
    public boolean onBackPressed() {
        if (mCurrentPath.toString().equals("/")) {
            return false;
        }

        // Trims the last segment: "/a/b" has its last slash at 2 and becomes "/a"; "/a" has it at
        // 0, so the slash is kept and it becomes "/".
        int index = mCurrentPath.lastIndexOf("/");
        if (index == -1) {
            return false;
        }

        if(index==0){
            mCurrentPath.delete(index+1, mCurrentPath.length());
        }else{
            mCurrentPath.delete(index, mCurrentPath.length());
        }


        // The parent's id is looked up in App.mAcache under the trimmed path. When none is stored,
        // the listing and mCurrentPathId stay as they were while mCurrentPath already names the
        // parent.
        if (!TextUtils.isEmpty(App.mAcache.getAsString(mCurrentPath.toString()))) {

            updateData(mCurrentPath.toString(),App.mAcache.getAsString(mCurrentPath.toString()) , true);
        }

        // Runs after updateData, which has already called flushDirTab for the same path, so the
        // tab listener can hear it twice.
        if (mFlushDirTabListener != null&&!TextUtils.isEmpty(App.mAcache.getAsString(mCurrentPath.toString()))) {
            mFlushDirTabListener.flushDirTab(mCurrentPath.toString(),App.mAcache.getAsString(mCurrentPath.toString()));
        }

        // updateData has already cleared mSelectList on a cache hit, so this clears only when no
        // id was found, telling the listener with isBackGoing true.
        if (mSelectList.size() > 0) {
            for (int i = 0; i < mSelectList.size(); i++) {
                GsFileModule.FileEntity fileInfo = mSelectList.get(i);
                fileInfo.isSelect = false;
            }
            mSelectList.clear();
            notifyDataSetChanged();
            if (mOnSelectChangeListener != null) {
                mOnSelectChangeListener.onSelectChange(mSelectList, true);
            }
        }
        return true;
    }

    /**
     * Looks up each child view of the row once so binding does not search the layout again.
     */
    private class GsViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView tvTitle;
        ImageView ivType;
        ImageView ivflag;
        TextView tvName, tvTime, tvSize;
        ImageView mHasDownIv;

        public GsViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvTitle = (TextView) itemView.findViewById(R.id.title_name);
            ivType = (ImageView) itemView.findViewById(R.id.iv_type_icon);
            ivflag = (ImageView) itemView.findViewById(R.id.iv_flag);
            tvName = (TextView) itemView.findViewById(R.id.tv_file_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_file_time);
            tvSize = (TextView) itemView.findViewById(R.id.tv_file_size);
            mHasDownIv = (ImageView) itemView.findViewById(R.id.iv_has_down);

        }
    }

}
