/*
 * Lists GsFileModule.FileEntity records as rows of layout_document_list_item. Each row's
 * MViewHolder finds its views once and binds the rename, delete, content and flag views, so their
 * clicks reach the base adapter's child click listener along with the row position. On each bind
 * it fills in the icon, name, modified time, readable size, download state and selection mark from
 * the entity. The download state is read from GsDownUploadManager at bind time and written back
 * onto the entity.
 */
package com.welvario.com.ui.adapter.doc;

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

import com.welvario.com.R;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.adapter.BaseRecyclerAdapter;
import com.welvario.com.utils.LongToDate;
import com.welvario.com.utils.Util;

import java.text.DecimalFormat;
import java.util.List;

public class DocumentListAdapter extends BaseRecyclerAdapter {

    public static final String TAG = DocumentListAdapter.class.getSimpleName();
    private Context mContext;
    private List<GsFileModule.FileEntity> historys;
    /**
     * Built once from the constructor's context and reused for every row.
     */
    private LayoutInflater from;

    public DocumentListAdapter(Context context, List<GsFileModule.FileEntity> historys) {
        this.mContext = context;
        this.historys = historys;
        this.from = LayoutInflater.from(mContext);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(from.inflate(R.layout.layout_document_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerAdapter.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates MViewHolder, so this check passes here; a holder of
        // any other type would be left unbound.
        if (holder instanceof MViewHolder) {
            MViewHolder mViewHolder = (MViewHolder) holder;
            mViewHolder.update(historys.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return historys.size();
    }

    public class MViewHolder extends BaseRecyclerAdapter.ViewHolder {
        ImageView ivTypeIcon;
        FrameLayout iconLayout;
        TextView tvFileName;
        ImageView ivState;
        TextView tvFileTime;
        TextView tvFileSize;
        ImageView ivFlag;
        RelativeLayout rlContent;
        Button btRename;
        Button btDelete;

        public MViewHolder(View view) {
            super(view);

            ivTypeIcon = (ImageView) view.findViewById(R.id.iv_type_icon);
            iconLayout = (FrameLayout) view.findViewById(R.id.icon_layout);
            tvFileName = (TextView) view.findViewById(R.id.tv_file_name);
            ivState = (ImageView) view.findViewById(R.id.iv_has_down);
            tvFileTime = (TextView) view.findViewById(R.id.tv_file_time);
            tvFileSize = (TextView) view.findViewById(R.id.tv_file_size);
            ivFlag = (ImageView) view.findViewById(R.id.iv_flag);
            rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
            btRename = (Button) view.findViewById(R.id.bt_rename);
            btDelete = (Button) view.findViewById(R.id.bt_delete);

            // The return values are ignored, so an id missing from the layout just leaves that
            // view without a click listener.
            bindChildClick(R.id.bt_rename);
            bindChildClick(R.id.bt_delete);
            bindChildClick(R.id.rl_content);
            bindChildClick(R.id.iv_flag);
        }

        public void update(GsFileModule.FileEntity fileEntity) {
            int iconId = Util.getFileIconIdSearch(fileEntity.FileName, fileEntity.FileType);
            ivTypeIcon.setImageResource(iconId);
            tvFileName.setText(fileEntity.FileName);

            tvFileTime.setText(LongToDate.longToDate(fileEntity.LastModifyTime));

            tvFileSize.setText(getStringSize(fileEntity.FileSize));
            updateDownLoadState(fileEntity);
            // Both branches set the image because a recycled row still shows the previous entity's
            // flag.
            if (fileEntity.isSelect) {
                ivFlag.setImageResource(R.mipmap.icon_select);
            } else {
                ivFlag.setImageResource(R.mipmap.icon_unselect);
            }
        }

        public void updateDownLoadState(GsFileModule.FileEntity fileEntity) {
            // Writing the state into the entity keeps the model in step with the manager each time
            // the row is bound.
            int state = GsDownUploadManager.getInstance().getTaskState(fileEntity.Id);
            fileEntity.state = state;
            // States 1 to 3 each show their own image, while 4 and any other value hide the view.
            // Every branch sets the visibility, because a recycled row may still be hidden or
            // visible from its last entity.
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
            Log.d(TAG, "state:" + state + " ,fileName:" + fileEntity.FileName + " ,uuid:" + fileEntity.Id);
        }


        /**
         * Picks the largest unit whose integer quotient is at least 1 and formats the value with
         * up to two decimals. For example, 1536 gives 1536/1024 = 1 and 1536/1024/1024 = 0, so the
         * result is 1536/1024f = 1.5, shown as 1.5KB. A size of 500 stays 500B, and a negative
         * size also lands in the byte branch.
         */
        private String getStringSize(long size) {
            String strSize = "##.##";
            DecimalFormat decimalFormat = new DecimalFormat(strSize);
            if (size / 1024 < 1) {
                return size + "B";
            } else if (size / 1024 / 1024 < 1) {
                return decimalFormat.format(((float) size) / 1024) + "KB";
            } else if (size / 1024 / 1024 / 1024 < 1) {
                return decimalFormat.format(((float) size) / (1024 * 1024)) + "MB";
            } else {
                // 1024 * 1024 * 1024 is 1073741824, which still fits in an int.
                return decimalFormat.format(((float) size) / (1024 * 1024 * 1024)) + "GB";
            }
        }

    }

}
