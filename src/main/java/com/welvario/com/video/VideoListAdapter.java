/*
 * Lists video file entities in a ListView with a select toggle and a tap-to-play area on each row,
 * and uploads the selected entries. getView binds each row and keeps mSelectList in step with each
 * entity's isSelect flag, reporting each toggle to the optional listener. A row tap hands a
 * one-item list to the VideoPicInPicMgr singleton for full-screen playback. uploadSelectedFiles
 * starts an upload for each selected entity through GsJniManager, clears the selection and opens
 * TransManageActivity.
 */
package com.welvario.com.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvario.com.R;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.customview.GsProgressDialog;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.ui.transmanage.TransManageActivity;
import com.welvario.com.utils.GsLog;
import com.welvario.com.utils.LongToDate;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends BaseAdapter {
    private static final String TAG = "VideoListAdapter";
    /** Times a failed upload is started again before it is given up. */
    private static final int MAX_UPLOAD_RETRIES = 3;
    /**
     * Held by reference, not copied, so the isSelect flags set here are written into the caller's
     * entity objects.
     */
    private List<GsFileModule.FileEntity> list;
    private StringBuilder mCurrentPath;
    private GsProgressDialog mProgressDialog;
    private String mCurrentCachePath;
    private String from;

    private Context context;
    /**
     * The listener receives mSelectList itself, not a copy, so its contents also change when the
     * selection is cleared later.
     */
    public OnSelectChangeListener mOnSelectChangeListener;
    public interface OnSelectChangeListener {
        void onSelectChange(List<GsFileModule.FileEntity> selectList);
    }

    public void setmOnSelectChangeListener(OnSelectChangeListener listener) {
        mOnSelectChangeListener = listener;
    }
    /**
     * Holds the same entity objects as list, so remove() on deselect finds them by reference
     * unless equals is overridden; updateData and uploadSelectedFiles clear it.
     */
    private List<GsFileModule.FileEntity> mSelectList=new ArrayList<>();

    /**
     * Resets each entity's isSelect before emptying the list, so rows redraw with the unselected
     * icon on the next notifyDataSetChanged; the listener is not told of this change.
     */
    private void clearSelection() {
        for (GsFileModule.FileEntity entity : mSelectList) {
            entity.isSelect = false;
        }
        mSelectList.clear();
    }

    public VideoListAdapter(Context context, List<GsFileModule.FileEntity> list, String from) {
        this.context = context;
        this.list = list;
        this.from = from;
    }

    /**
     * Swaps the reference and clears the selection; callers must call notifyDataSetChanged
     * themselves.
     */
    public void updateData(List<GsFileModule.FileEntity> list) {
        clearSelection();
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final GsFileModule.FileEntity item = list.get(position);
        // View lookups are made only for newly inflated rows; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_video, null);
            holder = new ViewHolder();

            holder.rl_new = convertView.findViewById(R.id.rl_new);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.iv_news = convertView.findViewById(R.id.iv_news);
            holder.iv_flag = convertView.findViewById(R.id.iv_flag);
            holder.devider = convertView.findViewById(R.id.devider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_title.setText("" + item.FileName);


        if (TextUtils.isEmpty("" + item.LastModifyTime)) {
            holder.tv_time.setText("--");
        } else {
            // LastModifyTime is parsed as a long and formatted as year-month-day by LongToDate.
            holder.tv_time.setText(LongToDate.longToDateYMD(Long.valueOf(item.LastModifyTime)));
        }

        // Both branches set the icon because a recycled row still shows the previous row's image.
        if (item.isSelect){
            holder.iv_flag.setImageResource(R.mipmap.icon_select);
        }else {
            holder.iv_flag.setImageResource(R.mipmap.icon_unselect);
        }

        // A fresh listener is set on every bind so it acts on this row's position; after a toggle,
        // notifyDataSetChanged redraws the icon through the branch above.
        holder.iv_flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).isSelect){
                    list.get(position).isSelect=false;
                    mSelectList.remove(list.get(position));
                    notifyDataSetChanged();
                }else {
                    list.get(position).isSelect=true;
                    mSelectList.add(list.get(position));
                    notifyDataSetChanged();
                }
                if (null!=mOnSelectChangeListener){
                    mOnSelectChangeListener.onSelectChange(mSelectList);
                }
            }
        });



        holder.rl_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays only this entity: playVideoFullWindow replaces the manager's cached list
                // and resets its index to 0, so the full-screen player opens on this video.
                List<GsFileModule.FileEntity> mCacheVideos = new ArrayList<>();
                mCacheVideos.add(item);
                VideoPicInPicMgr.getInstance().playVideoFullWindow(context, mCacheVideos);
            }
        });
        // The divider is hidden only under the last row; the else branch restores it on recycled
        // views.
        if (position == list.size() - 1) {
            holder.devider.setVisibility(View.INVISIBLE);
        } else {
            holder.devider.setVisibility(View.VISIBLE);
        }
        if (position < 0 || list == null || position >= list.size()) {
            return convertView;
        }
        return convertView;
    }

    /**
     * 获取视频的缩略图
     * 先通过ThumbnailUtils来创建一个视频的缩略图，然后再利用ThumbnailUtils来生成指定大小的缩略图。
     *
     * @param videoPath 视频的路径
     * @param width     指定输出视频缩略图的宽度
     * @param height    指定输出视频缩略图的高度度
     * @param kind      参照MediaStore.Images.Thumbnails类中的常量MINI_KIND和MICRO_KIND。
     *                  其中，MINI_KIND: 512 x 384，MICRO_KIND: 96 x 96
     * @return 指定大小的视频缩略图
     */
    private Bitmap getVideoThumbnail(String videoPath, int width, int height,
                                     int kind) {
        Bitmap bitmap = null;
        // 获取视频的缩略图
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        System.out.println("w" + bitmap.getWidth());
        System.out.println("h" + bitmap.getHeight());
        // OPTIONS_RECYCLE_INPUT recycles the bitmap from createVideoThumbnail once it has been
        // scaled to width by height, so only the returned bitmap stays usable.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * 获取视频文件截图
     *
     * @param id
     * @return Bitmap
     */
    private Bitmap getVideoThumbnail(int id) {
        Bitmap bitmap = null;
        // Asks MediaStore for the micro-size thumbnail of the video with this id, decoded at full
        // 32-bit colour without dithering.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmap = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(),
                id, MediaStore.Images.Thumbnails.MICRO_KIND, options);
        return bitmap;
    }

    /**
     * Caches the row's child views in the view tag so that recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_time;
        ImageView iv_news;
        RelativeLayout rl_new;
        ImageView iv_flag;
        View devider;
    }


    /**
     * Uploads start before clearSelection because the loop reads mSelectList. Each remote path is
     * /Medias/ plus the file name, so clip.mp4 becomes /Medias/clip.mp4. The method does not wait
     * on the upload callbacks before opening the transfer screen.
     */
    public void uploadSelectedFiles() {
        if (null!=mSelectList&&mSelectList.size()>0){
            for (int i=0;i<mSelectList.size();i++){
                GsFileModule.FileEntity video=mSelectList.get(i);
                String filePath="/Medias/"+video.FileName;
                startUpLoad(video,filePath,0);
            }
        }
        clearSelection();
        notifyDataSetChanged();
        // Opens the transfer screen with the extra CommonType set to 1; CLEAR_TOP finishes the
        // activities above an existing instance in the task.
        Intent intent = new Intent(context, TransManageActivity.class);
        intent.putExtra("CommonType", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Uploads localPath to the remote path under the all-zero device id; retries counts the
     * failed attempts so far.
     */
    private void startUpLoad(GsFileModule.FileEntity video,String filePath,int retries) {
        final GsJniManager controler = GsJniManager.getInstance();
        controler.uploadFile(0,
                "00000000-0000-0000-0000-000000000000", video.localPath,
                filePath, new GsCallBack<GsSimpleResponse>() {
                    @Override
                    public void onResult(GsSimpleResponse gsSimpleResponse) {
                        GsLog.d("上传的结果  " + gsSimpleResponse.result);
                        // A non-zero result retries at once, at most MAX_UPLOAD_RETRIES times.
                        if (gsSimpleResponse.result != 0 && retries < MAX_UPLOAD_RETRIES) {
                            // Worked count: the first call passes 0, and failures call again with
                            // 1, 2 and 3. A failure at 3 stops, so a file gets at most four
                            // attempts, each with the same video and remote path.
                            startUpLoad(video,filePath,retries + 1);
                        }
                    }
                });
    }
}
