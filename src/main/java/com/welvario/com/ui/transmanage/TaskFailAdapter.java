/*
 * Binds a list of FileEntity items to rows inflated from list_item_task_fail for
 * BaseRecyclerAdapter. Each bind sets the file name, colours it according to isDownload, and shows
 * a selected or unselected flag from isSelect.
 */
package com.welvario.com.ui.transmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvario.com.R;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.adapter.BaseRecyclerAdapter;
import com.welvario.com.utils.GsLog;

import java.util.List;

public class TaskFailAdapter extends  BaseRecyclerAdapter {
    public static final String TAG = "TaskFailAdapter";
    private List<GsFileModule.FileEntity> tasks;
    private LayoutInflater from;
    private Context mContext;

    /**
     * Keeps the caller's list, not a copy, so later changes to that list appear after the adapter
     * is told the data changed.
     */
    public TaskFailAdapter(Context context, List<GsFileModule.FileEntity> tasks){

        this.mContext = context;
        this.tasks = tasks;
        from = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot set to false, so the parent's layout
        // params apply but the view is not added to the parent here.
        return new MViewHolder(from.inflate(R.layout.list_item_task_fail,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only MViewHolder rows are bound; any other holder is left as it was.
        if(holder instanceof MViewHolder){
            ((MViewHolder) holder).update(tasks.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    public class MViewHolder extends  ViewHolder{
        TextView tv_name;
        ImageView iv_flag;
        RelativeLayout rl_item;

        public MViewHolder(View itemView) {
            super(itemView);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            iv_flag = (ImageView) itemView.findViewById(R.id.iv_flag);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }

        public void update(GsFileModule.FileEntity file) {
            GsLog.d("entity.FileName:" + file.FileName);
            tv_name.setText(file.FileName);

            // Only isDownload == 1 gets download_name_color; any other value, including 0, gets
            // text_color_9b.
            if (file.isDownload == 1) {
                tv_name.setTextColor(mContext.getResources().getColor(R.color.download_name_color));
            } else {
                tv_name.setTextColor(mContext.getResources().getColor(R.color.text_color_9b));
            }

            // Both branches set an icon, so a recycled holder never keeps the previous row's flag.
            if (file.isSelect) {
                iv_flag.setImageResource(R.mipmap.icon_select);
            } else {
                iv_flag.setImageResource(R.mipmap.icon_unselect);
            }
        }
    }
}
