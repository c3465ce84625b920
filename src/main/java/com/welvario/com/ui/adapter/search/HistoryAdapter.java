/*
 * Shows stored search-history entries as a RecyclerView list, one text row per SearchHistoryBean
 * with its content text. The adapter keeps the caller's list itself, so the item count and bound
 * text follow whatever that list holds when the view is refreshed.
 */
package com.welvario.com.ui.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvario.com.R;
import com.welvario.com.greendaobean.SearchHistoryBean;
import com.welvario.com.ui.adapter.BaseRecyclerAdapter;

import java.util.List;

public class HistoryAdapter extends BaseRecyclerAdapter {
    private Context mContext;
    private List<SearchHistoryBean> historys;
    private LayoutInflater from;

    public HistoryAdapter(Context context, List<SearchHistoryBean> historys) {
        this.mContext = context;
        this.historys = historys;
        from = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MViewHoldr(from.inflate(R.layout.adapter_search_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder instanceof MViewHoldr) {
            ((MViewHoldr) holder).update(historys.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return historys.size();
    }

    public class MViewHoldr extends ViewHolder
    {

        private TextView tvContent;
        public MViewHoldr(View itemView)
        {
            super(itemView);
            tvContent=(TextView) itemView.findViewById(R.id.tvContent);
        }
        /**
         * Only the entry's content is shown; these rows register no child clicks.
         */
        public void update(SearchHistoryBean bean)
        {
            tvContent.setText(bean.getContent());
        }
    }
}
