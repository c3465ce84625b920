/*
 * Binds a list of file entities to RecyclerView rows that show an icon or thumbnail, the file
 * name, its modification time, a readable size, a download-state badge and a selection mark.
 * onCreateViewHolder inflates a single row layout, and onBindViewHolder hands the entity at each
 * position to MViewHolder.update, which fills the row and, for image-type files, requests a
 * thumbnail asynchronously. The adapter keeps the caller's list rather than a copy, so the
 * caller's changes to that list appear on the next bind. Binding also writes the current download
 * state back into each entity's state field.
 */
package com.welvario.com.ui.adapter.search;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welvario.com.R;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.adapter.BaseRecyclerAdapter;
import com.welvario.com.utils.LongToDate;
import com.welvario.com.utils.Util;
import com.welvario.com.utils.image.ImageUtils;

import java.text.DecimalFormat;
import java.util.List;

public class AllFileHistoryAdapter extends BaseRecyclerAdapter {
    private Context mContext;
    /**
     * Shared with the caller; getItemCount reads its size on every call, so it must be set before
     * the adapter is attached.
     */
    private List<GsFileModule.FileEntity> historys;
    private LayoutInflater from;
    public static final String TAG = AllFileHistoryAdapter.class.getSimpleName();

    public AllFileHistoryAdapter(Context context, List<GsFileModule.FileEntity> files) {
        this.mContext = context;
        this.historys = files;
        from = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(from.inflate(R.layout.layout_history_file_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder instanceof MViewHolder) {
            ((MViewHolder) holder).update(historys.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return historys.size();
    }

    public class MViewHolder extends ViewHolder {

        SubsamplingScaleImageView ivTypeIcon;
        FrameLayout iconLayout;
        TextView tvFileName;
        ImageView ivState;
        TextView tvFileTime;
        TextView tvFileSize;
        ImageView ivFlag;
        RelativeLayout rlContent;
        Button btRename;
        Button btDelete;

        public MViewHolder(View itemView) {
            super(itemView);

            ivTypeIcon = (SubsamplingScaleImageView) itemView.findViewById(R.id.iv_type_icon);
            iconLayout = (FrameLayout) itemView.findViewById(R.id.icon_layout);
            tvFileName = (TextView) itemView.findViewById(R.id.tv_file_name);
            ivState = (ImageView) itemView.findViewById(R.id.iv_has_down);
            tvFileTime = (TextView) itemView.findViewById(R.id.tv_file_time);
            tvFileSize = (TextView) itemView.findViewById(R.id.tv_file_size);
            ivFlag = (ImageView) itemView.findViewById(R.id.iv_flag);
            rlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            btRename = (Button) itemView.findViewById(R.id.bt_rename);
            btDelete = (Button) itemView.findViewById(R.id.bt_delete);

            // The four clickable children are registered once when the holder is created, not
            // again on every bind.
            bindChildClick(R.id.bt_rename);
            bindChildClick(R.id.bt_delete);
            bindChildClick(R.id.rl_content);
            bindChildClick(R.id.iv_flag);
        }

        /**
         * Sets the tag before anything asynchronous starts, so a callback that arrives after the
         * row was rebound to another file sees a different id and does nothing.
         */
        public void update(GsFileModule.FileEntity entity) {
            ivTypeIcon.setZoomEnabled(false);
            // Tag the view with the file id so late thumbnail callbacks for recycled rows are ignored
            ivTypeIcon.setTag(R.id.tag_imgae_id, entity.Id);
            // Files whose name and type map to the PNG icon show that icon as a placeholder first,
            // then ask ImageUtils for a thumbnail of the entity.
            if (Util.getFileIconId(entity.FileName, entity.FileType) == R.mipmap.icn_png) {
                ivTypeIcon.setImage(ImageSource.resource(R.mipmap.icn_png));
                ImageUtils.downLoadThumbIamge(entity, entity.FileName, entity.Id, 0,
                        new ImageUtils.DownLoadCallBack() {
                            @Override
                            public void callBack(int state, String fullPath, String uuid) {
                                // Runs only if the row still shows this entity; state 0 loads the
                                // image from fullPath, any other state falls back to the PNG icon,
                                // and the download badge is refreshed either way.
                                if (ivTypeIcon.getTag(R.id.tag_imgae_id).equals(entity.Id)) {
                                    updateDownLoadState(entity);
                                    if (state == 0)
                                        ivTypeIcon.setImage(ImageSource.uri(fullPath));
                                    else
                                        ivTypeIcon.setImage(ImageSource.resource(R.mipmap.icn_png));
                                }
                            }
                        });
            } else {
                // Non-image files show their static type icon straight away, with no thumbnail
                // request.
                if (ivTypeIcon.getTag(R.id.tag_imgae_id).equals(entity.Id))
                    ivTypeIcon.setImage(ImageSource.resource(Util
                            .getFileIconId(entity.FileName, entity.FileType)));
            }

            tvFileName.setText(entity.FileName);
            tvFileTime.setText(LongToDate.longToDate(entity.LastModifyTime));
            tvFileSize.setText(getStringSize(entity.FileSize));
            updateDownLoadState(entity);
            if (entity.isSelect) {
                ivFlag.setImageResource(R.mipmap.icon_select);
            } else {
                ivFlag.setImageResource(R.mipmap.icon_unselect);
            }
        }

        /**
         * Asks the download manager for the task state of this file id and stores it on the entity
         * for other code to read; 1 shows the waiting badge, 2 the loading drawable, 3 the
         * finished badge, and 4 or any other value hides the badge.
         */
        public void updateDownLoadState(GsFileModule.FileEntity entity) {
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
            } else {
                ivState.setVisibility(View.GONE);
            }
            Log.d(TAG, "state:" + state + " ,fileName:" + entity.FileName + " ,uuid:" + entity.Id);
        }

        /**
         * Integer division picks the unit and float division gives the fraction, which "##.##"
         * trims to at most two decimals. For example, 500 gives "500B"; 1536 is at least 1024 but
         * below 1048576, so it becomes 1536/1024f = 1.5 and gives "1.5KB".
         */
        private String getStringSize(long lsize) {
            DecimalFormat df = new DecimalFormat("##.##");
            if (lsize / 1024 < 1) {
                return lsize + "B";
            }
            if (lsize / (1024 * 1024) < 1) {
                return ((df.format(lsize / 1024f))) + "KB";
            }
            if (lsize / (1024 * 1024 * 1024) < 1) {
                return ((df.format(lsize / (1024 * 1024f)))) + "MB";
            }
            return ((df.format(lsize / (1024 * 1024 * 1024f)))) + "GB";
        }
    }
}
