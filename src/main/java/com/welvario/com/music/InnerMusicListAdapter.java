/*
 * Supplies rows for a ListView of SwitchVideoModel songs, showing each one's name and formatted
 * size. A row click asks MusicPicInPicMgr to switch to that position. When the manager's cache is
 * long enough, the click also records the cached entry in recent files. The row whose position
 * equals VideoPicInPicMgr's current index gets the playing icon and a white background. Other rows
 * are grey, and their flag removes the song from the adapter list, the cache and the music window.
 */
package com.welvario.com.music;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvario.com.R;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.video.VideoPicInPicMgr;
import com.welvario.com.video.model.SwitchVideoModel;

import java.util.List;

public class InnerMusicListAdapter extends BaseAdapter {

    private static final String TAG = "InnerMusicListAdapter";

    private Context mContext;
    /**
     * Held by reference: removals in getView change the same list that was passed to the
     * constructor or setData.
     */
    private List<SwitchVideoModel> mModels;

    public InnerMusicListAdapter(Context context, List<SwitchVideoModel> models) {
        mContext = context;
        this.mModels = models;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws; a null list would make
     * getCount throw.
     */
    public void setData(List<SwitchVideoModel> models) {
        this.mModels = models;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mModels.size();
    }

    @Override
    public Object getItem(int i) {
        return mModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when a row is removed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        SwitchVideoModel theModel = mModels.get(position);
        ViewHolder h;
        // A recycled row reuses the holder stored in its tag and skips findViewById. The inflated
        // row gets no parent, so root layout params from the XML are not applied.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_inner_music, null);
            h = new ViewHolder();
            h.rl_new = (RelativeLayout) convertView.findViewById(R.id.rl_new);
            h.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            h.tv_file_size = (TextView) convertView.findViewById(R.id.tv_file_size);
            h.iv_thumb = (ImageView) convertView.findViewById(R.id.iv_thumb);
            h.iv_flag = (ImageView) convertView.findViewById(R.id.iv_flag);
            h.devider = convertView.findViewById(R.id.devider);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }

        // Appending "" turns a null name into the text null.
        h.tv_title.setText(theModel.getName() + "");
        h.tv_file_size.setText(FileUtils.formatSize(theModel.getSize()) + "");

        // Listeners are reassigned on every getView call so a recycled row always captures its
        // current position.
        h.rl_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MusicPicInPicMgr.getInstance().changeMusic(position);
                // The cache list may be shorter than the adapter's list. The bounds check keeps
                // the recent-files call from throwing.
                if (position < MusicPicInPicMgr.getInstance().getCacheMusics().size()) {
                    FileUtils.addRecentFiles((GsFileModule.FileEntity) MusicPicInPicMgr.getInstance().getCacheMusics().get(position));
                }
                // Redraws all rows so the highlight is recomputed from the current index.
                notifyDataSetChanged();
            }
        });

        // The highlight and the removal check below both come from VideoPicInPicMgr's current
        // index, where the music window records the playing song.
        if (VideoPicInPicMgr.getInstance().getCurrentVideoIndex() == position) {
            h.iv_flag.setImageResource(R.mipmap.music_playing);
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            h.iv_flag.setImageResource(R.mipmap.music_close);
            convertView.setBackgroundColor(Color.parseColor("#ebebeb"));
        }

        // The flag icon removes the row, but only when the row is not the one currently playing.
        // After a removal, every later row moves up one position; the cache and the window drop
        // the same song, so the playing one stays current.
        h.iv_flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentMusicIndex = VideoPicInPicMgr.getInstance().getCurrentVideoIndex();
                if (currentMusicIndex != position) {
                    // Example: with five rows and row 1 playing, tapping the flag on row 3 removes
                    // index 3 from the list. The old row 4 then becomes row 3, and row 1 keeps its
                    // highlight.
                    mModels.remove(position);
                    if (position < MusicPicInPicMgr.getInstance().getCacheMusics().size()) {
                        MusicPicInPicMgr.getInstance().getCacheMusics().remove(position);
                    }
                    // The window is told the removed position even when the cache was too short to
                    // contain it.
                    MusicPicInPicMgr.getInstance().getMusicWindow().onMusicRemoved(position);
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        RelativeLayout rl_new;
        ImageView iv_thumb;
        ImageView iv_flag;
        TextView tv_title;
        TextView tv_file_size;
        View devider;
    }
}
