/*
 * Lists ZoneBean rows in a RecyclerView built on BaseRecyclerAdapter, each row showing the bean's
 * content and date text from layout_zone_item. Row views are inflated with a LayoutInflater taken
 * once from the constructor context.
 */
package com.welvario.com.ui.adapter.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvario.com.R;
import com.welvario.com.greendaobean.ZoneBean;
import com.welvario.com.ui.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ZoneAdapter extends BaseRecyclerAdapter{

    private Context context;
    private List<ZoneBean> beans;
    private LayoutInflater from;

    public ZoneAdapter(Context context, List<ZoneBean> zoneBeans) {
        this.context=context;
        this.beans=zoneBeans;
        from= LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZoneHolder(from.inflate(R.layout.layout_zone_item,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only ZoneHolder instances are bound, and every holder this adapter creates is one.
        if (holder instanceof ZoneHolder){
            ((ZoneHolder) holder).update(beans.get(position));
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the bean list passed in and is read on each call.
        return beans.size();
    }

    private class ZoneHolder extends ViewHolder {
        TextView tvContent;
        TextView date;
        TextView tvDeleteZone;

        public ZoneHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            date = (TextView) itemView.findViewById(R.id.tvDate);
            tvDeleteZone = (TextView) itemView.findViewById(R.id.tvDeleteZone);
            // Registers the delete button's id through the base adapter's bindChildClick; the text
            // views are looked up once here and reused on every update.
            bindChildClick(R.id.tvDeleteZone);
        }

        public void update(ZoneBean zoneBean) {
            tvContent.setText(zoneBean.getContent());
            date.setText(zoneBean.getDate());
        }
    }
}
