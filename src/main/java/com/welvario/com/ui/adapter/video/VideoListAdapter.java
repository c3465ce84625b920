/*
 * Shows video file entities in a RecyclerView using two row layouts chosen by each entity's show
 * type: 1 gives the portrait layout with delete and rename buttons, and any other value gives the
 * landscape layout. Both holders share their view lookups through BaseViewHolder. On bind, each
 * holder sets the name, size, date, selection mark, download badge, a thumbnail from the local
 * video thumb directory and a head icon. The width computed in the constructor resizes the frame
 * of rows whose show type is 2, and the context must be an Activity because binding casts it for
 * the head icon.
 */
package com.welvario.com.ui.adapter.video;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvario.com.R;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.glide.GlideUtil;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.adapter.BaseRecyclerAdapter;
import com.welvario.com.utils.DensityUtils;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.LongToDate;
import com.welvario.com.utils.image.ImageUtils;

import java.io.File;
import java.util.List;

public class VideoListAdapter extends BaseRecyclerAdapter {

    private Context context;
    private List<GsFileModule.FileEntity> data;
    /**
     * Half the screen width after subtracting 20dp. For example, a 1080px screen at density 3
     * gives (1080 - 60) / 2 = 510, and a resized frame is then 510 / 1.1 = 463px tall.
     */
    private int width;


    public VideoListAdapter(Context context, List<GsFileModule.FileEntity> data) {
        this.context = context;
        this.data = data;
        width = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 20)) / 2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Show type 1 inflates the portrait row, and every other value, including 2, inflates the
        // landscape row.
        if (viewType == 1) {
            return new PortViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_video_p_list, parent, false));
        } else {
            //landscape
            return new LandscapeViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_video_landscape_list, parent, false));
        }


    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the entity's own show type, so the layout follows each row's data.
        return data.get(position).getShowType();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder instanceof PortViewHolder) {
            ((PortViewHolder) holder).initData(data.get(position));

        } else if (holder instanceof LandscapeViewHolder) {
            ((LandscapeViewHolder) holder).initData(data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Common lookups for both row layouts; flParent and llParent are cast to FrameLayout and
     * LinearLayout, so both layouts must declare those ids with those types.
     */
    private class BaseViewHolder extends ViewHolder {
        ImageView ivHead;
        ImageView ivVideoBg;
        View flParent;

        View llParent;
        ImageView ivState;

        ImageView ivCheck;
        TextView tvName;
        TextView tvDate;
        TextView tvSize;

        public BaseViewHolder(View itemView) {
            super(itemView);
            ivHead = (ImageView) itemView.findViewById(R.id.ivHead);
            ivVideoBg = (ImageView) itemView.findViewById(R.id.ivVideoBg);
            flParent = (FrameLayout) itemView.findViewById(R.id.flParent);

            llParent = (LinearLayout) itemView.findViewById(R.id.llParent);
            ivState = (ImageView) itemView.findViewById(R.id.ivState);

            ivCheck = (ImageView) itemView.findViewById(R.id.ivCheck);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvSize = (TextView) itemView.findViewById(R.id.tvSize);
        }

    }

    public class PortViewHolder extends BaseViewHolder {
        Button btnDel;
        Button btnRename;

        public PortViewHolder(View itemView) {
            super(itemView);
            btnDel = (Button) itemView.findViewById(R.id.btnDel);
            btnRename = (Button) itemView.findViewById(R.id.btnRename);
        }

        public void initData(GsFileModule.FileEntity entity) {
            // Show type 2 resizes the frame to the precomputed width with a 1.1 aspect ratio and
            // skips the delete and rename bindings.
            if (entity.getShowType() == 2) {
                ViewGroup.LayoutParams layoutParams = flParent.getLayoutParams();
                layoutParams.height = (int) (width / 1.1);
                layoutParams.width = width;
                flParent.setLayoutParams(layoutParams);

            } else {
                bindChildClick(R.id.btnDel);
                bindChildClick(R.id.btnRename);
            }

            // These bindings run on every bind, unlike the once-only registration in the search
            // adapter.
            bindChildClick(R.id.llParent);
            bindChildClick(R.id.llCheck);

            tvName.setText(entity.FileName + "");
            tvSize.setText(FileUtils.formatSize(entity.FileSize));

            if (entity.isSelect) {
                ivCheck.setImageResource(R.mipmap.ic_sel);
            } else {
                ivCheck.setImageResource(R.mipmap.ic_usel);
            }

            // Treats LastModifyTime as seconds and converts it to milliseconds, as the landscape
            // row does.
            tvDate.setText(LongToDate.dateTymd(entity.LastModifyTime * 1000L));

            // The manager's task state for this id is written back to the entity and mapped to the
            // badge: 1 waiting, 2 loading, 3 finished; 4 hides the badge while still setting the
            // waiting image, and other values only hide it.
            int state = GsDownUploadManager.getInstance().getTaskState(entity.Id);
            entity.state = state;

            if (state == 1) {
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.mipmap.ic_d_waiting);
            } else if (state == 2) {
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.drawable.dialog_loading);
            } else if (state == 3) {
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.mipmap.ic_d_finish);
            } else if (state == 4) {
                ivState.setVisibility(View.GONE);
                ivState.setImageResource(R.mipmap.ic_d_waiting);
            } else {
                ivState.setVisibility(View.GONE);
            }

            loadVideoThumb(entity, ivVideoBg);

            // The cast throws ClassCastException if the adapter was built with a non-Activity
            // context.
            ImageUtils.showHeadIcon((Activity) context, ivHead);
        }
    }


    private class LandscapeViewHolder extends BaseViewHolder {
        public LandscapeViewHolder(View itemView) {
            super(itemView);
        }

        public void initData(GsFileModule.FileEntity entity) {


            // Landscape rows keep their layout size unless the show type is 2, which applies the
            // same half-width sizing as the portrait holder.
            if (entity.getShowType() == 2) {
                ViewGroup.LayoutParams layoutParams = flParent.getLayoutParams();
                layoutParams.height = (int) (width / 1.1);
                layoutParams.width = width;
                flParent.setLayoutParams(layoutParams);
            }


            bindChildClick(R.id.llParent);
            bindChildClick(R.id.llCheck);

            tvName.setText(entity.FileName + "");
            tvSize.setText(FileUtils.formatSize(entity.FileSize));

            if (entity.isSelect) {
                ivCheck.setImageResource(R.mipmap.ic_sel);
            } else {
                ivCheck.setImageResource(R.mipmap.ic_usel);
            }

            // LastModifyTime is taken as seconds and scaled to milliseconds before formatting.
            tvDate.setText(LongToDate.dateTymd(entity.LastModifyTime * 1000L));

            int state = GsDownUploadManager.getInstance().getTaskState(entity.Id);
            entity.state = state;

            if (state == 1) {
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.mipmap.ic_d_waiting);
            } else if (state == 2) {
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.drawable.dialog_loading);
            } else if (state == 3) {
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.mipmap.ic_d_finish);
            } else if (state == 4) {
                ivState.setVisibility(View.GONE);
                ivState.setImageResource(R.mipmap.ic_d_waiting);
            } else {
                ivState.setVisibility(View.GONE);
            }

            loadVideoThumb(entity, ivVideoBg);
            ImageUtils.showHeadIcon((Activity) context, ivHead);
        }
    }

    /**
     * Looks for "<Id>_thumb.png" in the video thumb directory; a null entity returns without
     * touching the view.
     */
    private void loadVideoThumb(GsFileModule.FileEntity info, ImageView imageView) {
        if (info == null) {
            return;
        }

        String fileThumbName = info.Id + "_thumb.png";
        String filePath = GsFile.getVideoThumbDir() + File.separator + fileThumbName;
        File file = new File(filePath);
        // A zero-length file counts as missing. An existing thumbnail is loaded through Glide with
        // center crop; otherwise the small default video image is shown centered inside.
        if (file.exists() && file.length() != 0) {
            GlideUtil.displayDefaultImg(context, filePath, imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView.setImageResource(R.mipmap.ic_default_video_bgsmall);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
    }

}
