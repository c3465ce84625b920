/*
 * Fills a ListView of music file entries and turns taps into playback. getView reuses row views
 * through a ViewHolder kept in each row's tag. It sets the title, size and date, shows an icon for
 * the entry's task state from GsDownUploadManager, and posts a CheckEvent on the default EventBus
 * for every row bound. Tapping the flag icon posts the row position. Tapping the row builds a
 * playlist from the selected entries, or from all entries if none are selected, records the tapped
 * entry as recent, and passes the playlist to MediaUtils.playMusics.
 */
package com.welvario.com.music;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvario.com.R;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.music.event.CheckEvent;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.MediaUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicListAdapter extends BaseAdapter {
    private static final String TAG = "MusicListAdapter";

    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Pattern gives year, month and day separated by dots, with the month and day zero-padded to
     * two digits.
     */
    private SimpleDateFormat sdf;

    private Context context;
    /**
     * The list is held by reference, not copied, and the row click handler below rewrites the
     * isClickItem flag on its entries.
     */
    private List<GsFileModule.FileEntity> list;

    private String from;

    public MusicListAdapter(Context context, List<GsFileModule.FileEntity> list, String from) {
        this.context = context;
        this.list = list;
        this.from = from;
        sdf = new SimpleDateFormat("yyyy.MM.dd");
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * Only the reference is swapped; callers still need notifyDataSetChanged for the ListView to
     * redraw with the new data.
     */
    public void updateData(List<GsFileModule.FileEntity> list) {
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
        // The id is just the position, so ids do not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GsFileModule.FileEntity item = list.get(position);

        View rowView = convertView;
        //改善listview性能（view复用）
        ViewHolder viewHolder = null;
        // New row: the child views are looked up once and cached in the tag, so later recycled
        // rows skip findViewById.
        if (convertView == null) {
            rowView = LayoutInflater.from(context).inflate(R.layout.list_item_music, null);
            viewHolder = new ViewHolder();

            viewHolder.rl_new = rowView.findViewById(R.id.rl_new);
            viewHolder.tv_title = rowView.findViewById(R.id.tv_title);
            viewHolder.tv_time = rowView.findViewById(R.id.tv_time);
            viewHolder.tv_file_size = rowView.findViewById(R.id.tv_file_size);
            viewHolder.iv_thumb = rowView.findViewById(R.id.iv_thumb);
            viewHolder.iv_download_status = rowView.findViewById(R.id.iv_download_status);
            viewHolder.devider = rowView.findViewById(R.id.devider);
            viewHolder.iv_flag = rowView.findViewById(R.id.iv_flag);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The event is posted on every bind, not only on a change, so subscribers get one event
        // per drawn row and the last row drawn arrives last.
        if (item.isSelect) {
            viewHolder.iv_flag.setImageResource(R.mipmap.icon_select);
            EventBus.getDefault().post(new CheckEvent(true));
        } else {
            viewHolder.iv_flag.setImageResource(R.mipmap.icon_unselect);
            EventBus.getDefault().post(new CheckEvent(false));
        }

        viewHolder.tv_title.setText(item.FileName + "");
        viewHolder.tv_file_size.setText(FileUtils.formatSize(item.FileSize));
        // LastModifyTime is in seconds and Date needs milliseconds; the L suffix makes the product
        // a long, so a count above about 2.147 million seconds does not overflow as int arithmetic
        // would.
        viewHolder.tv_time.setText(sdf.format(new Date(item.LastModifyTime * 1000L)));

        // 更新文件状态
        int itemStatus = GsDownUploadManager.getInstance().getTaskState(item.Id);
        // The state is written back to the entity, so other code reading item.state sees the value
        // from the last time the row was drawn.
        item.state = itemStatus;
        // Every branch sets the visibility, so a recycled row never keeps the icon of the entry it
        // showed before. States 1 to 3 show an icon, while 4 and any other value hide it.
        if (itemStatus == 1) {
            viewHolder.iv_download_status.setVisibility(View.VISIBLE);
            viewHolder.iv_download_status.setImageResource(R.mipmap.ic_d_waiting);
        } else if (itemStatus == 2) {
            viewHolder.iv_download_status.setVisibility(View.VISIBLE);
            viewHolder.iv_download_status.setImageResource(R.drawable.dialog_loading);
        } else if (itemStatus == 3) {
            viewHolder.iv_download_status.setVisibility(View.VISIBLE);
            viewHolder.iv_download_status.setImageResource(R.mipmap.ic_d_finish);
        } else if (itemStatus == 4) {
            viewHolder.iv_download_status.setVisibility(View.GONE);
            viewHolder.iv_download_status.setImageResource(R.mipmap.ic_d_waiting);
        } else {
            viewHolder.iv_download_status.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind, so a recycled row captures its current position
        // and item, not the ones it was first built for.
        viewHolder.iv_flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ClickItemEvent(position));
            }
        });

        viewHolder.rl_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<GsFileModule.FileEntity> selectedList = new ArrayList<>();

                for (int i = 0; i < list.size(); i++) {
                    GsFileModule.FileEntity entity = list.get(i);
                    // Clearing every entry's flag before setting it on the tapped item at the end
                    // leaves exactly one entry marked as clicked.
                    entity.isClickItem = false;
                    if (entity.isSelect) {
                        Log.d(TAG, "onClick: localPath " + entity.localPath + ",remotePath " + entity.remotePath);
                        selectedList.add(entity);
                    }
                }

                // For example, with five entries where the second and fourth are selected, the
                // playlist is those two. With none selected, it is all five in list order.
                if (selectedList.size() == 0) {
                    Log.d(TAG, "onClick: localPath " + item.localPath + ",remotePath " + item.remotePath);
                    selectedList.addAll(list);
                }
                item.isClickItem = true;

                // 加入最近访问
                FileUtils.addRecentFiles(item);

                MediaUtils.playMusics(context, selectedList);
            }
        });


        if (position < 0 || list == null || position >= list.size()) {
            return convertView;
        } else {
            return rowView;
        }
    }

    /**
     * Asks MediaStore for the micro-size thumbnail of the video with this row id, decoded as
     * 32-bit ARGB without dithering.
     */
    private Bitmap getVideoThumbnail(int id) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmap = MediaStore.Video.Thumbnails.getThumbnail(
                context.getContentResolver(), id, MediaStore.Images.Thumbnails.MICRO_KIND, options);

        return bitmap;
    }

    private Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        Bitmap bitmap = null;
        //获取视频第一帧图像
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        System.out.println("w" + bitmap.getWidth());
        System.out.println("h" + bitmap.getHeight());

        //按指定大小缩放
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * Caches one row's child views; an instance lives in each inflated row's tag.
     */
    class ViewHolder {
        RelativeLayout rl_new;
        TextView tv_title;
        TextView tv_time;
        TextView tv_file_size;
        ImageView iv_thumb;
        ImageView iv_download_status;
        View devider;
        ImageView iv_flag;
    }

}
