/*
 * Shows a list of file entities as rows with a type icon, name, modified time, readable size, a
 * backed-up marker and a selection flag. onCreateViewHolder inflates each row, and
 * onBindViewHolder hands the entity at that position to MViewHolder.update. The holder registers
 * the row body and the flag for child clicks through BaseRecyclerAdapter. The list is held by
 * reference, so the caller owns its changes.
 */
package com.welvario.com.ui.local;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvario.com.R;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.adapter.BaseRecyclerAdapter;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.LongToDate;
import com.welvario.com.utils.Util;

import java.text.DecimalFormat;
import java.util.List;

public class UploadDocumentListAdapter extends BaseRecyclerAdapter {
    public static final String TAG = "UploadDocumentListAdapter";


    /**
     * Held by reference and read directly by getItemCount, so it must not be null.
     */
    private List<GsFileModule.FileEntity> historys;

    private LayoutInflater from;
    private Context mContext;


    public UploadDocumentListAdapter(Context mContext, List<GsFileModule.FileEntity> historys) {
        this.mContext=mContext;
        this.historys = historys;
        from = LayoutInflater.from(mContext);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the right layout params without attaching
        // it; RecyclerView attaches it itself.
        return new MViewHolder(from.inflate(R.layout.layout_upload_document_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof MViewHolder) {
            ((MViewHolder) holder).update(historys.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return historys.size();
    }

    public class MViewHolder extends ViewHolder {
        ImageView ivTypeIcon;
        FrameLayout iconLayout;
        TextView tvFileName;
        ImageView ivState;
        TextView tvFileTime;
        TextView tvFileSize;
        ImageView ivFlag;

        RelativeLayout rlContent;

        public MViewHolder(View itemView) {
            super(itemView);
            ivTypeIcon = (ImageView) itemView.findViewById(R.id.iv_type_icon);
            iconLayout = (FrameLayout) itemView.findViewById(R.id.icon_layout);
            tvFileName = (TextView) itemView.findViewById(R.id.tv_file_name);
            ivState = (ImageView) itemView.findViewById(R.id.iv_has_down);
            tvFileTime = (TextView) itemView.findViewById(R.id.tv_file_time);
            tvFileSize = (TextView) itemView.findViewById(R.id.tv_file_size);

            ivFlag = (ImageView) itemView.findViewById(R.id.iv_flag);
            rlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);

            // Clicks on the row body and on the flag are registered with the base adapter, which
            // is where they are handled.
            bindChildClick(R.id.rl_content);
            bindChildClick(R.id.iv_flag);
        }

        public void update(GsFileModule.FileEntity entity) {
            // The icon is chosen from both the file name and the reported file type.
            int imgRid = Util.getFileIconIdSearch(entity.FileName, entity.FileType);
            ivTypeIcon.setImageResource(imgRid);

            tvFileName.setText(entity.FileName);
            tvFileTime.setText(LongToDate.longToDate(entity.LastModifyTime));
            tvFileSize.setText(getStringSize(entity.FileSize));

            // The backed-up marker is checked again on every bind, so a reused row reflects the
            // current entity.
            updateDownLoadState(entity);
            // Both branches set the icon, because a reused row would otherwise keep the last
            // entity's flag.
            if (entity.isSelect) {
                ivFlag.setImageResource(R.mipmap.icon_select);
            } else {
                ivFlag.setImageResource(R.mipmap.icon_unselect);
            }
        }

        public void updateDownLoadState(GsFileModule.FileEntity entity) {
            if (FileUtils.isFileAutoBackUped(entity.localPath, 0)) {
                ivState.setVisibility(View.VISIBLE);
            } else {
                ivState.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Picks the unit from integer-division thresholds, and "##.##" shows at most two decimals
         * with trailing zeros dropped. For example, 512 gives "512B", 1536 gives 1536/1024 = 1.5
         * and "1.5KB", and 5,242,880 gives "5MB".
         */
        private String getStringSize(long size) {
            DecimalFormat df = new DecimalFormat("##.##");
            // For a non-negative size this is true exactly when size is below 1024.
            if (size / 1024 < 1) {
                return size + "B";
            } else if (size / (1024 * 1024) < 1) {
                float floatSize = (float) size / (float) 1024;
                return df.format(floatSize) + "KB";
            } else if (size / (1024 * 1024 * 1024) < 1) {
                float floatSize = (float) size
                        / (float) (1024 * 1024);
                return df.format(floatSize) + "MB";
            } else {
                float floatSize = (float) size
                        / (float) (1024 * 1024 * 1024);
                return df.format(floatSize) + "GB";
            }
        }
    }


}
