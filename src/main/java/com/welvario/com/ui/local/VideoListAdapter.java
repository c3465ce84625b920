/*
 * Turns the entity list into rows that show a thumbnail, name, date, size, selection flag and
 * uploaded marker. It holds the caller's list object, not a copy, so in-place changes made by the
 * fragment appear after notifyDataSetChanged. A tap on a row's flag is posted to EventBus as
 * OnClickVideoEvent for the fragment to handle. A tap on the row body plays that one video in a
 * full window.
 */
package com.welvario.com.ui.local;

import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.welvario.com.R;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.LongToDate;
import com.welvario.com.video.VideoPicInPicMgr;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoListAdapter extends BaseAdapter {

    private static final String TAG = "PhotoListAdapter";

    /**
     * The same object the caller passed in.
     */
    private List<GsFileModule.FileEntity> list;
    private Context context;
    private String from;

    private List<GsFileModule.FileEntity> mSelectList = new ArrayList<>();

    public interface OnSelectChangeListener {
        void onSelectChange(List<GsFileModule.FileEntity> list);
    }

    public OnSelectChangeListener mOnSelectChangeListener;


    public void setmOnSelectChangeListener(OnSelectChangeListener mOnSelectChangeListener) {
        this.mOnSelectChangeListener = mOnSelectChangeListener;
    }


    public VideoListAdapter(Context context, List<GsFileModule.FileEntity> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the reference only. Call notifyDataSetChanged afterwards to redraw.
     */
    public void updateData(List<GsFileModule.FileEntity> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final GsFileModule.FileEntity f = this.list.get(position);

        View row = null;
        ViewHolder mViewHolder = null;

        // Rows are recycled. A new row is inflated and its child views are looked up once, then
        // kept in a ViewHolder set as the row's tag; a reused row gets the holder back from its
        // tag. Every view below is set on each call, so a recycled row does not keep an earlier
        // entry's state.
        if (convertView == null) {

            row = LayoutInflater.from(context).inflate(
                    R.layout.list_item_video, null);
            mViewHolder = new ViewHolder();

            mViewHolder.rl_new = (RelativeLayout) row.findViewById(R.id.rl_new);
            mViewHolder.tv_title = (TextView) row.findViewById(R.id.tv_title);
            mViewHolder.tv_time = (TextView) row.findViewById(R.id.tv_time);
            mViewHolder.iv_news = (ImageView) row.findViewById(R.id.iv_news);
            mViewHolder.iv_flag = (ImageView) row.findViewById(R.id.iv_flag);
            mViewHolder.iv_uploaded = (ImageView) row.findViewById(R.id.iv_uploaded);
            mViewHolder.devider = row.findViewById(R.id.devider);
            mViewHolder.tvSize = (TextView) row.findViewById(R.id.tvSize);

            row.setTag(mViewHolder);

        } else {
            row = convertView;
            mViewHolder = (ViewHolder) row.getTag();
        }

        // remotePath holds the media store DATA path, so Glide loads the thumbnail from the local
        // video file.
        Glide.with(context).load(f.remotePath).into(mViewHolder.iv_news);

        mViewHolder.tv_title.setText("" + f.FileName);

        if (!TextUtils.isEmpty("" + f.LastModifyTime)) {
            mViewHolder.tv_time.setText(LongToDate.longToDateYMD(Long.valueOf(f.LastModifyTime)));
        } else {
            mViewHolder.tv_time.setText("--");
        }

        if (f.isSelect) {
            mViewHolder.iv_flag.setImageResource(R.mipmap.icon_select);
        } else {
            mViewHolder.iv_flag.setImageResource(R.mipmap.icon_unselect);
        }

        mViewHolder.tvSize.setText(FileUtils.formatSize(f.FileSize));


        // A new listener is created on each bind and captures position. At tap time the event
        // carries list.get(position), the entry the fragment then toggles.
        mViewHolder.iv_flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new OnClickVideoEvent(list.get(position), position));
            }
        });

        boolean isUploaded = FileUtils.isFileAutoBackUped(f.localPath, 0);
        // The uploaded marker uses INVISIBLE rather than GONE, so every row keeps the same layout
        // either way.
        if (isUploaded) {
            mViewHolder.iv_uploaded.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.iv_uploaded.setVisibility(View.INVISIBLE);
        }

        // Plays only the tapped entry, by handing a one-item list to VideoPicInPicMgr.
        mViewHolder.rl_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<GsFileModule.FileEntity> array = new ArrayList<>();
                array.add(f);

                VideoPicInPicMgr.getInstance().playVideoFullWindow(context, array);


            }
        });

        // Hides the divider under the last row only.
        if (position == this.list.size() - 1) {
            mViewHolder.devider.setVisibility(View.INVISIBLE);
        } else {
            mViewHolder.devider.setVisibility(View.VISIBLE);
        }

        if(position < 0) return convertView;

        if(list == null || position >= list.size()) return convertView;

        return row;
    }


    /**
     * Fetches the media store's MICRO_KIND thumbnail for a video id, decoded as ARGB_8888.
     */
    private Bitmap getVideoThumbnail(int id) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmap = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), id, MediaStore.Images.Thumbnails.MICRO_KIND, options);
        return bitmap;
    }

    /**
     * Grabs a frame thumbnail of the given kind and scales it to width by height.
     * OPTIONS_RECYCLE_INPUT recycles the full-size frame after scaling.
     */
    private Bitmap getVideoThumbnail(String path, int width, int height, int kind) {
        Bitmap bitmap = null;
        // 获取视频的缩略图
        bitmap = ThumbnailUtils.createVideoThumbnail(path, kind);

        System.out.println("w" + bitmap.getWidth());

        System.out.println("h" + bitmap.getHeight());

        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, android.media.ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * Caches the child views of one row, so a recycled row skips findViewById.
     */
    class ViewHolder {
        RelativeLayout rl_new;
        TextView tv_title;
        TextView tvSize;
        TextView tv_time;
        ImageView iv_news;
        ImageView iv_flag;
        ImageView iv_uploaded;

        View devider;
    }
}
