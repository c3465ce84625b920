/*
 * Shows only the folder entries of one cloud directory in a RecyclerView side list, and lets the
 * user step down into a folder and back up. updateData is the single way to load a folder. It
 * filters the cached listing in GsDataManager.fileMaps for the given id, or asks GsJniManager for
 * it and filters when the callback runs. The current path, its id and a path-to-id map are shared
 * state: a folder click appends "/name" and records the id, and onBackPressed trims the last
 * segment and looks its id up again. After each load the listener gets the path and id, and a
 * handler message shows or hides the empty view.
 */
package com.welvario.com.ui.cloud;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvario.com.R;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsFileModule.FileEntity;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.store.GsDataManager;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.GsLog;
import com.welvario.com.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudFileLeftMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows and to show the progress dialog on a cache miss.
     */
    private Context context;
    /**
     * Holds directory entries only; updateData clears and refills this same list, while setmList
     * swaps in another one.
     */
    private List<FileEntity> mList = new ArrayList<>();
    public FlushLeftMenuDirTabListener mFlushLeftMenuDirTabListener;
    private String rootPath;  //默认的默认路径
    /**
     * All-zero id of the starting folder; onBackPressed sets it to the id recorded for the parent
     * path before reloading.
     */
    public String mCurrentPathId = "00000000-0000-0000-0000-000000000000";
    /**
     * Each path loaded by updateData maps to its id, so onBackPressed can get the parent's id from
     * the trimmed path string. Entries are never removed, and loading the same path again
     * overwrites its id.
     */
    private final Map<String, String> mPathIds = new HashMap<>();
    /**
     * A StringBuilder so onBackPressed can cut it in place; updateData replaces it with a new one.
     */
    public StringBuilder mCurrentPath ;
    private RelativeLayout rl_no_data_left;
    /**
     * Message 1000 is posted after each load. It shows rl_no_data_left when mList is empty and
     * hides it otherwise, with INVISIBLE keeping its layout space.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    if(mList.size() <= 0){
                        rl_no_data_left.setVisibility(View.VISIBLE);
                    }else{
                        rl_no_data_left.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Starts at rootPath with the all-zero id and records that pair, so onBackPressed can restore
     * the id when it trims back to rootPath.
     */
    public CloudFileLeftMenuAdapter(Context context, String rootPath ,RelativeLayout rl_no_data_left) {
        updateData(rootPath, "00000000-0000-0000-0000-000000000000");
        this.context = context;
        this.rootPath = rootPath;
         mCurrentPath = new StringBuilder(rootPath);
        mPathIds.put(rootPath, "00000000-0000-0000-0000-000000000000");
        this.rl_no_data_left = rl_no_data_left;
    }

    public void setmFlushDirTabListener(FlushLeftMenuDirTabListener listener) {
        this.mFlushLeftMenuDirTabListener = listener;
    }

    public List<FileEntity> getmList() {
        return mList;
    }

    public void setmList(List<FileEntity> mList) {
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.list_item_left_menu_dir, parent, false);
        GsViewHolder holder = new GsViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mList == null) return;
        final FileEntity fileItem = mList.get(position);
        GsViewHolder gsViewHolder = (GsViewHolder) holder;
        final String fileName = mList.get(position).FileName;
        int FileType = mList.get(position).FileType;
        gsViewHolder.tvName.setText(fileName);
        gsViewHolder.ivType.setImageResource(Util.getFileIconId1(fileName, FileType));
        final boolean isDir = isDir(fileName, FileType);
        // Only folder rows get a click handler; a click loads the current path plus "/" plus the
        // name with the row's Id, so "/root" and "docs" give "/root/docs".
        if (isDir) {
            gsViewHolder.rl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateData(mCurrentPath + "/" + fileName,fileItem.Id);
                }
            });
        }


    }

    /**
     * Decided from FileType alone through GsFile; fileName is not read.
     */
    private boolean isDir(String fileName, int FileType) {
        return GsFile.isDir(FileType);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        if(mList != null) return mList.size();
        else return 0;
    }

    private class GsViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView tvTitle;
        ImageView ivType;
        TextView tvName;
        RelativeLayout rl_content;
        public GsViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            rl_content = itemView.findViewById(R.id.rl_content);
            tvTitle = itemView.findViewById(R.id.title_name);
            ivType = itemView.findViewById(R.id.iv_type_icon);
            tvName = itemView.findViewById(R.id.tv_file_name);
        }
    }

    /**
     * 返回 false -> 表示不能下一层了
     */
    public boolean onBackPressed() {
        // At rootPath there is no parent, so false tells the caller to handle back itself.
        if (mCurrentPath.toString().equals(rootPath)) {//表示是默认的rootPath
            return false;
        }
        int lastIndex = mCurrentPath.lastIndexOf("/");
        // A path with no slash has no segment to drop.
        if (lastIndex == -1) {
            return false;
        }
        // Drops the last segment, e.g. "/root/docs/a" becomes "/root/docs"; the id is walked
        // back to the one recorded for that path.
        mCurrentPath.delete(lastIndex, mCurrentPath.length());
        String parentId = mPathIds.get(mCurrentPath.toString());
        // If the parent path was never recorded, mCurrentPathId stays as it is and the reload
        // below uses that id.
        if (parentId != null) {
            mCurrentPathId = parentId;
        }
        if (mCurrentPath.toString().equals(rootPath)) {
            updateData(mCurrentPath.toString(), mCurrentPathId);
            if (mFlushLeftMenuDirTabListener != null) {
                mFlushLeftMenuDirTabListener.flushLeftMenuDirTab(mCurrentPath.toString(),mCurrentPathId);
            }
        } else {
            updateData(mCurrentPath.toString(), mCurrentPathId);
            if (mFlushLeftMenuDirTabListener != null) {
                mFlushLeftMenuDirTabListener.flushLeftMenuDirTab(mCurrentPath.toString(),mCurrentPathId);
            }
        }
        return true;
    }

    /**
     * On a cache hit the list, path and id change synchronously. On a miss a progress dialog is
     * shown, the data is fetched, and path and id change only inside the callback, and only on
     * success.
     */
    public void updateData(final String path, final String Id){
        if(GsDataManager.getInstance().fileMaps.get(Id) != null) {
            List<FileEntity> data = GsDataManager.getInstance().fileMaps.get(Id).fileList;
            // Cleared first so the list holds only this folder's subfolders, even when data is
            // null.
            mList.clear();
            if(data != null) {
                for(int i = 0;i < data.size();i ++) {
                    if(isDir(data.get(i).FileName, data.get(i).FileType)) {
                        mList.add(data.get(i));
                    }
                }
            }
            mCurrentPath = new StringBuilder(path);
            mCurrentPathId = Id;
            mPathIds.put(path, Id);
            notifyDataSetChanged();
            if (mFlushLeftMenuDirTabListener != null) {
                mFlushLeftMenuDirTabListener.flushLeftMenuDirTab(mCurrentPath.toString(),mCurrentPathId);
            }
            // The empty-view toggle runs as a handler message after notifyDataSetChanged.
            mHandler.sendEmptyMessage(1000);
        }else{
            MyProgressDialog.getDialogInstance(context);
            // On return the cache is checked again for Id; if it is still absent after a success,
            // path and id move but mList keeps the old folder's entries.
            GsJniManager.getInstance().getPathFileId(4, Id, 0, 0, 0, new GsCallBack<GsSimpleResponse>() {
                @Override
                public void onResult(GsSimpleResponse response) {
                    // Closed first so the dialog goes away on both success and failure.
                    MyProgressDialog.stopDialog();
                    List<FileEntity> data = null;
                    // Only on success does the path move to the new folder, with the list
                    // rebuilt if the cache now holds Id; on failure path, id and entries stay.
                    if(response.bresult) {
                        mCurrentPath = new StringBuilder(path);
                        mCurrentPathId = Id;
                        mPathIds.put(path, Id);
                        GsLog.d("向下目录 ： " + mCurrentPath.toString());
                        if(GsDataManager.getInstance().fileMaps.get(Id) != null) {
                            data = GsDataManager.getInstance().fileMaps.get(Id).fileList;
                            mList.clear();
                            if(data != null) {
                                for(int i = 0;i < data.size();i ++) {
                                    if(isDir(data.get(i).FileName, data.get(i).FileType)) {
                                        mList.add(data.get(i));
                                    }
                                }
                            }
                        }
                    }else{
                        GsLog.d("向下目录 load failed: " + path);
                    }
                    // Runs on both outcomes; after a failure the listener gets the unchanged path
                    // and id.
                    notifyDataSetChanged();
                    if (mFlushLeftMenuDirTabListener != null) {
                        mFlushLeftMenuDirTabListener.flushLeftMenuDirTab(mCurrentPath.toString(),mCurrentPathId);
                    }
                    mHandler.sendEmptyMessage(1000);
                }
            });

        }
    }

    /**
     * Gets the current path and id after each load and back step.
     */
    public interface FlushLeftMenuDirTabListener {
        void flushLeftMenuDirTab(String currentPath,String currentId);
    }
}
