/*
 * Starts at the external storage root and shows one folder at a time in a RecyclerView. Tapping a
 * folder descends into it, and Back climbs to the parent until the root is reached, then leaves.
 * In file mode both files and folders are listed: a tap on a file returns it at once in single
 * mode, or toggles it in the selection that the confirm button returns. In folder mode only
 * folders appear, and confirm returns the folder on screen. The adapter, the click handlers and
 * the back handling share mCurrentDir, mFiles and mSelected.
 */
package com.welvario.com.utils.filemanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.LongToDate;
import com.welvario.com.utils.Util;

import dr.android.fileselector.FileSelectConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Picks files (or, outside file mode, a folder) from the phone's storage. The caller passes the
 * mode under "selector_request_code_key" and "selector_is_multiple"; the chosen absolute paths go
 * back with RESULT_OK as the string list "selector_bundle_paths".
 */
public class FsActivity extends BaseActivity {

    public static final String KEY_MODE = "selector_request_code_key";
    public static final String KEY_MULTIPLE = "selector_is_multiple";
    public static final String KEY_PATHS = "selector_bundle_paths";

    /**
     * mRoot is where Back stops climbing. mCurrentDir is the folder on screen, and it is what
     * folder mode returns.
     */
    private File mRoot;
    private File mCurrentDir;
    private boolean mFileMode;
    private boolean mMultiple;
    /**
     * mFiles backs the adapter and is rebuilt on every folder change.
     */
    private final List<File> mFiles = new ArrayList<>();
    /**
     * mSelected holds absolute paths and survives folder changes, so files picked in different
     * folders are returned together.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    private TextView tvPath;
    private Button btnConfirm;
    private FileListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // The mode extra is read as a plain Object and compared with equals, so it must be the
        // same type as the constant. A missing extra, or no extras at all, means file mode.
        Object mode = extras != null ? extras.get(KEY_MODE) : null;
        mFileMode = mode == null || mode.equals(FileSelectConstant.SELECTOR_MODE_FILE);
        mMultiple = getIntent().getBooleanExtra(KEY_MULTIPLE, false);
        // initView must run before processLogic, because openDir writes to tvPath, the adapter and
        // the confirm button that initView looks up.
        initView();
        setListener();
        processLogic();
    }

    @Override
    public void initView() {
        super.initView();
        updateTitle(getString(mFileMode ? R.string.fs_title_file : R.string.fs_title_folder));
        setBack();
        tvPath = findViewById(R.id.tv_path);
        btnConfirm = findViewById(R.id.btn_confirm);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FileListAdapter();
        recyclerView.setAdapter(mAdapter);
        // A single file is returned on tap, so the button is needed only for several files or a
        // folder.
        btnConfirm.setVisibility(mFileMode && !mMultiple ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setListener() {
        super.setListener();
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFileMode) {
                    // In file mode with nothing chosen, a toast is shown and the picker stays
                    // open.
                    if (mSelected.isEmpty()) {
                        showToast(getString(R.string.no_file_selected));
                        return;
                    }
                    finishWith(mSelected);
                } else {
                    // Folder mode returns a one-element list, so the caller reads the same key in
                    // both modes.
                    ArrayList<String> paths = new ArrayList<>();
                    paths.add(mCurrentDir.getAbsolutePath());
                    finishWith(paths);
                }
            }
        });
    }

    @Override
    public void processLogic() {
        super.processLogic();
        mRoot = Environment.getExternalStorageDirectory();
        openDir(mRoot);
    }

    /**
     * Rebuilds the listing from the folder's direct children. Names starting with a dot are
     * hidden, and outside file mode every non-folder is dropped too.
     */
    private void openDir(File dir) {
        mCurrentDir = dir;
        mFiles.clear();
        File[] children = dir.listFiles();
        // listFiles gives null when the folder can't be read, which leaves an empty list instead
        // of failing.
        if (children != null) {
            for (File child : children) {
                if (child.getName().startsWith(".")) {
                    continue;
                }
                if (child.isDirectory() || mFileMode) {
                    mFiles.add(child);
                }
            }
        }
        // Folders come before files, and each group sorts by name ignoring case. For example,
        // "Music", "docs", "a.pdf", "B.txt" sort as the folders docs, Music, then the files a.pdf,
        // B.txt.
        Collections.sort(mFiles, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                if (a.isDirectory() != b.isDirectory()) {
                    return a.isDirectory() ? -1 : 1;
                }
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        tvPath.setText(dir.getAbsolutePath());
        // The whole list is refreshed, since every row may change on a folder switch.
        mAdapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void updateConfirm() {
        if (mFileMode) {
            // Shows the confirm label followed by the count in brackets, e.g. " (3)" for three
            // picked files.
            btnConfirm.setText(getString(R.string.confirm) + " (" + mSelected.size() + ")");
        } else {
            btnConfirm.setText(R.string.confirm);
        }
    }

    /**
     * Every exit that carries a choice goes through here. Backing out never calls setResult, so
     * the caller then sees RESULT_CANCELED.
     */
    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(KEY_PATHS, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    private void onItemClick(File file) {
        if (file.isDirectory()) {
            openDir(file);
            return;
        }
        String path = file.getAbsolutePath();
        // In single mode the tapped path is returned at once, and mSelected is left untouched.
        if (!mMultiple) {
            finishWith(new ArrayList<>(Arrays.asList(path)));
            return;
        }
        // Membership is by string equality on absolute paths, so a second tap removes the path and
        // it is never in the list twice.
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else {
            mSelected.add(path);
        }
        // A full refresh is needed to redraw the tick mark on the tapped row.
        mAdapter.notifyDataSetChanged();
        updateConfirm();
    }

    @Override
    public void onBackPressed() {
        // Back climbs one level while the folder is below the root. At the root, or at a folder
        // without a parent, the normal Back closes the picker.
        File parent = mCurrentDir == null ? null : mCurrentDir.getParentFile();
        if (mCurrentDir != null && !mCurrentDir.equals(mRoot) && parent != null) {
            openDir(parent);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reads mFiles and mSelected directly, so every change to them must be followed by a notify
     * call.
     */
    private class FileListAdapter extends RecyclerView.Adapter<FileHolder> {
        @Override
        public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FileHolder(LayoutInflater.from(FsActivity.this).inflate(R.layout.list_item_gs_file, parent, false));
        }

        @Override
        public void onBindViewHolder(FileHolder holder, int position) {
            final File file = mFiles.get(position);
            boolean isDir = file.isDirectory();
            holder.tvName.setText(file.getName());
            // Passes type 0 for folders and 1 for files into the icon lookup.
            holder.ivType.setImage(ImageSource.resource(Util.getFileIconId1(file.getName(), isDir ? 0 : 1)));
            // lastModified is in milliseconds, so it is divided by 1000 to give seconds before
            // formatting.
            holder.tvTime.setText(LongToDate.longToDate(file.lastModified() / 1000));
            holder.tvSize.setText(isDir ? "" : FileUtils.getStringSize(file.length()));
            boolean selectable = !isDir && mMultiple;
            // The tick shows only for files in multiple mode. INVISIBLE rather than GONE keeps the
            // same row layout for every item.
            holder.ivFlag.setVisibility(selectable ? View.VISIBLE : View.INVISIBLE);
            holder.ivFlag.setImageResource(mSelected.contains(file.getAbsolutePath()) ? R.mipmap.icon_select : R.mipmap.icon_unselect);
            // The listener is set again on each bind because holders are recycled and must act on
            // the file now at this position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(file);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mFiles.size();
        }
    }

    private static class FileHolder extends RecyclerView.ViewHolder {
        SubsamplingScaleImageView ivType;
        ImageView ivFlag;
        TextView tvName, tvTime, tvSize;

        FileHolder(View itemView) {
            super(itemView);
            ivType = itemView.findViewById(R.id.iv_type_icon);
            ivFlag = itemView.findViewById(R.id.iv_flag);
            tvName = itemView.findViewById(R.id.tv_file_name);
            tvTime = itemView.findViewById(R.id.tv_file_time);
            tvSize = itemView.findViewById(R.id.tv_file_size);
        }
    }
}
