/*
 * Backs a playlist of SwitchVideoModel rows and acts on the video at the shared current index.
 * Each row shows a name. The row whose position equals VideoPicInPicMgr's current index is tinted
 * and hides its remove icon. Any other row can be removed, which also drops the same index from
 * the manager's cached videos and tells the SampleVideo listener. downVideo fetches the current
 * video into the local video folder and points its model at the saved file, while uploadVideo
 * hands the current video's local path to PhotoVideoActivity for upload.
 */
package com.welvario.com.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvario.com.R;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.interfaces.GsDownLoadCallbak;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.ui.local.PhotoVideoActivity;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.UriUtils;
import com.welvario.com.video.model.SwitchVideoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoListAdatper extends BaseAdapter {

    /**
     * Written only by setCurrentPlayPos; getView highlights by the manager's index, not by this
     * field.
     */
    private int mCurrentPlayPos;
    private Context mContext;
    private List<SwitchVideoModel> mList;
    private static final String TAG = "VideoListAdatper";
    private SampleVideo.OnVideoChangeListener mListener;

    /**
     * currentPos is ignored; mCurrentPlayPos stays 0 until setCurrentPlayPos is called. The
     * listener hears of each removed row.
     */
    public VideoListAdatper(Context context, List<SwitchVideoModel> list, int currentPos, SampleVideo.OnVideoChangeListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    public void setCurrentPlayPos(int currentPos) {
        this.mCurrentPlayPos = currentPos;
    }

    private void setData(List<SwitchVideoModel> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_video_list_item, null);
            holder = new ViewHolder();

            holder.nameTv = (TextView) convertView.findViewById(R.id.tv_name);
            holder.removeIv = (ImageView) convertView.findViewById(R.id.iv_remove);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameTv.setText(mList.get(position).getName());
        // position is fixed when the row is bound; the notifyDataSetChanged after a removal
        // rebinds the rows so each listener gets its new position.
        holder.removeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing shifts later entries up by one; the cached videos drop the same entry
                // and the listener moves the current index, so the playing row stays current.
                mList.remove(position);
                // The cache can hold fewer entries than mList; this check skips the cache removal
                // instead of throwing IndexOutOfBoundsException.
                if (position < VideoPicInPicMgr.getInstance().getCacheVideos().size()) {
                    VideoPicInPicMgr.getInstance().getCacheVideos().remove(position);
                }
                if (mListener != null) {
                    mListener.onRemove(position);
                }

                notifyDataSetChanged();
            }
        });
        // Both branches set visibility and background because rows are recycled. The current row
        // cannot be removed from here because its icon is gone, and #00000000 is fully
        // transparent.
        if (VideoPicInPicMgr.getInstance().getCurrentVideoIndex() == position) {
            holder.removeIv.setVisibility(View.GONE);
            convertView.setBackgroundColor(Color.parseColor("#f5fdff"));
        } else {
            holder.removeIv.setVisibility(View.VISIBLE);
            convertView.setBackgroundColor(Color.parseColor("#00000000"));
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView nameTv;
        private ImageView removeIv;

    }


    //下载视频到本地
    public void downVideo() {
        // The entry is captured, so the callback updates that video even if rows were removed by
        // then.
        int downIndex = VideoPicInPicMgr.getInstance().getCurrentVideoIndex();
        final SwitchVideoModel downModel = mList.get(downIndex);
        String fileName = mList.get(downIndex).getName();
        // The server file id is taken from the model's url; an empty id shows the
        // download_url_invalid toast instead of starting a download.
        String fileId = UriUtils.getFileIdFromUri(mList.get(downIndex).getUrl());
        Log.d(TAG, "downVideo: fielId " + fileId);
        if (!TextUtils.isEmpty(fileId)) {
            GsDownUploadManager.getInstance().downloadFile(fileName, 0,
                    GsFile.getVideoDir() + File.separator + fileName, fileId, new GsDownLoadCallbak<GsSimpleResponse>() {
                        @Override
                        public void onStartDownLoad() {

                        }

                        @Override
                        public void onResult(GsSimpleResponse response) {
                            // Only result 0 repoints the model at the saved file, so a video named
                            // clip.mp4 gets the url of clip.mp4 inside the video directory.
                            if (response.result == 0) {

                                downModel.setUrl(GsFile.getVideoDir() + File.separator + fileName);
                                notifyDataSetChanged();
                            }
                        }
                    });

        } else {

            Toast.makeText(mContext, mContext.getString(R.string.download_url_invalid), Toast.LENGTH_SHORT).show();

        }


    }


    //上传视频到云盘
    public void uploadVideo() {
        int upIndex = VideoPicInPicMgr.getInstance().getCurrentVideoIndex();
        if (mList.get(upIndex) == null) {
            Toast.makeText(mContext, mContext.getString(R.string.upload_url_invalid), Toast.LENGTH_SHORT).show();
            return;

        }


        String name = mList.get(upIndex).getName();

        String url = mList.get(upIndex).getUrl();
        Log.d(TAG, "uploadVideo: url " + url);
        // The url is used as a local file path. Its length gives FileSize, which File.length
        // reports as 0 for a missing file, and the one-entry list goes to PhotoVideoActivity under
        // the extra upload.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(mContext, PhotoVideoActivity.class);
            GsFileModule.FileEntity uploadFile = new GsFileModule.FileEntity();
            uploadFile.FileName = name;
            uploadFile.FileSize = new File(url).length();
            uploadFile.localPath = url;
            ArrayList<GsFileModule.FileEntity> uploadList = new ArrayList<>();
            uploadList.add(uploadFile);
            intent.putExtra("upload", uploadList);
            mContext.startActivity(intent);
        } else {

            Toast.makeText(mContext, mContext.getString(R.string.upload_url_invalid), Toast.LENGTH_SHORT).show();

        }

    }
}
