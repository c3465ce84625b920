/*
 * Shows a preview of files handed in for sharing and passes them on to the upload screen. onCreate
 * reads the list of file entries from the intent, then initView binds the views, sets up the title
 * bar and chooses how to present the list: a count line for several files, or an image or type
 * icon plus size for one file. The save button forwards the same list to PhotoVideoActivity, so
 * that list is the only state the two steps share.
 */
package com.welvario.com.ui.localshare;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.glide.GlideUtil;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.local.PhotoVideoActivity;
import com.welvario.com.ui.view.IncludeTitleView;
import com.welvario.com.utils.FileUtils;

import java.util.ArrayList;

/**
 * 文件的分享相关
 */
public class LocalShareActivity extends BaseActivity {


    /**
     * Extra key under which callers must put a serializable ArrayList of file entries, the type
     * the cast in onCreate expects.
     */
    public static final String KEY_LOCAL_SHARE = "local_share";
    @BindView(R.id.iv_share_icon)
    ImageView ivShareIcon;
    @BindView(R.id.tv_file_name)
    TextView tvFileName;
    @BindView(R.id.tv_file_size)
    TextView tvFileSize;
    @BindView(R.id.tv_save)
    Button tvSave;
    @BindView(R.id.iv_file_icon)
    ImageView ivFileIcon;
    @BindView(R.id.includeTitleView)
    IncludeTitleView includeTitleView;
    /**
     * Null when the intent carried no list; initView then leaves every preview view as the layout
     * defines it.
     */
    private ArrayList<GsFileModule.FileEntity> mShareList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取传递的参数 进行分享
        mShareList = (ArrayList<GsFileModule.FileEntity>) getIntent().getSerializableExtra(KEY_LOCAL_SHARE);
        initView();
    }


    @Override
    public void initView() {
        super.initView();
        // Fills the @BindView fields, which stay null until this call, so every view access below
        // must follow it.
        ButterKnife.bind(this);

        ImageButton ibShare = includeTitleView.getIbShare();
        TextView tvTitle = includeTitleView.getTvTitle();
        includeTitleView.getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ibShare.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.app_name));
        if (mShareList != null) {
            // With several files only the first entry's name is shown, followed by the count text;
            // three files give the first name plus file_count_tip filled with 3.
            GsFileModule.FileEntity mFileEntity = mShareList.get(0);
            if (mShareList.size() != 1) {
                ivShareIcon.setVisibility(View.GONE);
                ivFileIcon.setVisibility(View.VISIBLE);
                String fileCount = String.format(getString(R.string.file_count_tip), mShareList.size());
                //显示多个选择
                tvFileName.setText(mFileEntity.FileName + fileCount);
            } else if (mFileEntity.localPath == null) {
                // A single entry without a local path cannot be previewed, so both images are
                // hidden and name and size stay unset.
                Log.d(TAG, "localPath is null");
                ivShareIcon.setVisibility(View.GONE);
                ivFileIcon.setVisibility(View.GONE);
            } else {
                //显示文件分享..
                if (FileUtils.isPhoto(mFileEntity.localPath)) {
                    //显示图片
                    ivShareIcon.setVisibility(View.VISIBLE);
                    ivFileIcon.setVisibility(View.GONE);
                    //获取数据
                    GlideUtil.displayDefaultImg(this, mFileEntity.localPath, ivShareIcon);
                } else {
                    // Files that are not images get the generic icon view, whose drawable is
                    // picked by type: video, then music, then a fallback.
                    ivShareIcon.setVisibility(View.GONE);
                    ivFileIcon.setVisibility(View.VISIBLE);
                    if (FileUtils.isVideo(mFileEntity.localPath)) {
                        //显示视频
                        ivFileIcon.setImageResource(R.mipmap.ic_default_video_bg);
                    } else if (FileUtils.isMusic(mFileEntity.localPath)) {
                        //音乐
                        ivFileIcon.setImageResource(R.mipmap.default_music_btn);
                    } else {
                        ivFileIcon.setImageResource(R.mipmap.ic_file_no_open);
                    }
                }
                //文件大小和文件名字
                tvFileSize.setText(FileUtils.formatSize(mFileEntity.FileSize));
                // Size is set only in this single-file branch.
                tvFileName.setText(mFileEntity.FileName);
            }
        }
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用上传的操作
                //开启
                Intent intentVideoUpload = new Intent(getApplicationContext(), PhotoVideoActivity.class);
                // Starting from the application context rather than the activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                intentVideoUpload.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The whole list is sent, so every selected file reaches the upload screen, not
                // just the one previewed.
                intentVideoUpload.putExtra("upload", mShareList);
                getApplicationContext().startActivity(intentVideoUpload);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_local_share;
    }
}
