/*
 * Shows image thumbnails in a GridView, each cell with a selection flag that toggles on tap and a
 * marker that shows when the file counts as backed up. The constructor fixes one square cell size
 * from the screen width and the grid's column count. getView reuses cells, loads the image with
 * Glide and binds a click handler that flips the item's isSelect flag. That handler keeps
 * mSelectList in step with the flag and reports the list to the listener. Selection therefore
 * lives both on each ImageItem and in mSelectList, and only flag clicks change mSelectList.
 */
package com.welvario.com.ui.local;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.ipeer.imageselect.bean.ImageItem;
import com.welvario.com.R;
import com.welvario.com.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageGrideAdapter extends BaseAdapter {
    Context mContext;
    int itemWidth;
    List<ImageItem> images = new ArrayList<>();
    /**
     * Only the flag click handler adds to or removes from this list, and it passes the same
     * instance to the listener every time.
     */
    private List<ImageItem> mSelectList = new ArrayList<ImageItem>();

    public interface OnSelectChangeListener{
        void onSelectPhotoChange(List<ImageItem> selectPhotos);
    }
    public OnSelectChangeListener mOnSelectChangeListener;
    public void setmOnSelectChangeListener(OnSelectChangeListener l) {
        mOnSelectChangeListener = l;
    }

    public ImageGrideAdapter(Context context, GridView gridView) {
        mContext = context;
        DisplayMetrics dMetrics = context.getResources()
                .getDisplayMetrics();
        int screenW = dMetrics.widthPixels;
        // The grid is measured before its column count is read, so GridView has worked out its
        // columns by the time getNumColumns runs.
        gridView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Integer division drops the remainder: a 1080px screen with 4 columns gives 270px cells,
        // and with 7 columns gives 154px cells.
        itemWidth = screenW / gridView.getNumColumns();
    }

    public void setImages(List<ImageItem> images) {
        // Keeps the caller's list by reference, so later changes to that list show up here without
        // a copy.
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public ImageItem getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates a new cell only when there is none to reuse, and sizes the image square just
        // once, because reused cells keep their layout params.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item_camera, null);
            holder = new ViewHolder();
            holder.ivPic = (ImageView) convertView.findViewById(R.id.ivItemGrid);
            holder.iv_flag = (ImageView)convertView.findViewById(R.id.iv_flag);
            holder.iv_uploaded = (ImageView)convertView.findViewById(R.id.iv_uploaded);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.ivPic.getLayoutParams();
            lp.height = lp.width = itemWidth;
            holder.ivPic.setLayoutParams(lp);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ImageItem item = getItem(position);

        Glide.with(mContext).load(item.path).into(holder.ivPic);

        // The icon is set on every bind because a reused cell still shows the flag of whatever
        // item it held before.
        if(item.isSelect){
            holder.iv_flag.setImageResource(R.drawable.icon_select);
        }else{
            holder.iv_flag.setImageResource(R.drawable.icon_unselect);
        }
        final ViewHolder finalHolder = holder;
        // A new listener replaces the old one on each bind, so a click always acts on the item
        // captured for this position.
        holder.iv_flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(item.isSelect){
                    item.isSelect=false;
                    finalHolder.iv_flag.setImageResource(R.drawable.icon_unselect);
                    mSelectList.remove(item);
                }else{
                    item.isSelect=true;
                    finalHolder.iv_flag.setImageResource(R.drawable.icon_select);
                    mSelectList.add(item);
                }

                if (mOnSelectChangeListener != null) {
                    mOnSelectChangeListener
                            .onSelectPhotoChange(mSelectList);
                }
            }
        });

        // Checked on every bind so a reused cell does not keep the previous item's uploaded
        // marker.
        if(FileUtils.isFileAutoBackUped(item.path,0)) {
            holder.iv_uploaded.setVisibility(View.VISIBLE);
        }else{
            holder.iv_uploaded.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView ivPic;
        ImageView iv_flag;
        ImageView iv_uploaded;
    }


    /**
     * Returns the live backing list, not a copy.
     */
    public List<ImageItem> getList() {
        return images;
    }

}
