/*
 * On creation, queries the phone's videos on a pool thread. Back on the UI thread it replaces the
 * adapter's list with them and shows the empty view when there are none. Selection changes
 * reported by the adapter enable the upload button only while something is checked. The button
 * asks the adapter to upload the checked entries. initView must run before setListener, because
 * setListener uses the adapter and button that initView finds.
 */
package com.welvario.com.video;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's videos (MediaStore): a tap plays one full screen, the checked ones can be uploaded
 * to the device (VideoListAdapter).
 */
public class VideoListActivity extends BaseActivity {

    /**
     * Shared with the adapter, which reads it. It is changed only on the UI thread, followed by
     * notifyDataSetChanged.
     */
    private final List<GsFileModule.FileEntity> mVideos = new ArrayList<>();
    private VideoListAdapter mAdapter;
    private View rlNoData;
    private View btnUpload;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setListener();
        processLogic();
    }

    @Override
    public void initView() {
        super.initView();
        updateTitle(getString(R.string.video_list_title));
        setBack();
        rlNoData = findViewById(R.id.rl_no_data);
        btnUpload = findViewById(R.id.btn_upload);
        ListView listView = findViewById(R.id.lv_video);
        mAdapter = new VideoListAdapter(this, mVideos, "local");
        listView.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        super.setListener();
        mAdapter.setmOnSelectChangeListener(new VideoListAdapter.OnSelectChangeListener() {
            @Override
            public void onSelectChange(List<GsFileModule.FileEntity> selectList) {
                btnUpload.setEnabled(!selectList.isEmpty());
            }
        });
        // Starts disabled because nothing is selected yet; the selection listener turns it on.
        btnUpload.setEnabled(false);
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.uploadSelectedFiles();
            }
        });
    }

    @Override
    public void processLogic() {
        super.processLogic();
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The content query and the file existence checks run here, off the main thread.
                final List<GsFileModule.FileEntity> videos = queryVideos();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clear followed by addAll keeps the same list object the adapter holds.
                        mVideos.clear();
                        mVideos.addAll(videos);
                        mAdapter.notifyDataSetChanged();
                        rlNoData.setVisibility(mVideos.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }
        });
    }

    private List<GsFileModule.FileEntity> queryVideos() {
        List<GsFileModule.FileEntity> videos = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The projection's order fixes the column indices read below: 0 is the path, 1 the
            // display name, 2 the size and 3 the date taken. Rows come back sorted by title.
            cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                            MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_TAKEN},
                    null, null, MediaStore.Video.Media.TITLE);
            // A null cursor ends the loop at once and yields an empty list.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose file no longer exists on disk, are skipped.
                if (path == null || !FileUtils.isExists(path)) {
                    continue;
                }
                GsFileModule.FileEntity entity = new GsFileModule.FileEntity();
                entity.localPath = path;
                entity.FileName = cursor.getString(1);
                entity.FileSize = cursor.getLong(2);
                // The date taken is stored in LastModifyTime.
                entity.LastModifyTime = cursor.getLong(3);
                videos.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally, so the cursor is released even after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return videos;
    }
}
