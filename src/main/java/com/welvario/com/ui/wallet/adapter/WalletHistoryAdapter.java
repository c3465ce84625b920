/*
 * Lists wallet history entries, one row each. A row shows the formatted amount with a yuan suffix,
 * the entry's time, and a description string resource chosen by comparing its status with the five
 * WalletStatusType codes. Rows are created from one layout, and the adapter reads the list it was
 * given without copying it.
 */
package com.welvario.com.ui.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvario.com.R;
import com.welvario.com.bean.usercenter.HistoryBean;
import com.welvario.com.ui.adapter.BaseRecyclerAdapter;
import com.welvario.com.utils.DoubleUtils;

import java.util.List;

public class WalletHistoryAdapter extends BaseRecyclerAdapter{
	private LayoutInflater from;
	private Context context;
	private List<HistoryBean> beans;
	public WalletHistoryAdapter(Context context, List<HistoryBean> beans){
		this.context = context;
		this.beans = beans;
		from = LayoutInflater.from(context);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new WHistoryHolder(from.inflate(R.layout.layout_w_history_item, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		if(holder instanceof WHistoryHolder){
			((WHistoryHolder)holder).update(beans.get(position));
		}
	}

	@Override
	public int getItemCount() {
		return beans.size();
	}

	private class WHistoryHolder extends ViewHolder{
		TextView tvMoney;
		TextView tvDate;
		TextView tvDes;
		public WHistoryHolder(View itemView) {
			super(itemView);
			tvMoney = (TextView)itemView.findViewById(R.id.tvMoney);
			// The date field is bound to the view with id tvTime.
			tvDate = (TextView)itemView.findViewById(R.id.tvTime);
			tvDes = (TextView)itemView.findViewById(R.id.tvDes);
		}

		public void update(HistoryBean bean){
			// DoubleUtils.userString turns the numeric amount into text before the currency suffix
			// is added.
			String money = DoubleUtils.userString(bean.getMoney());
			tvMoney.setText(money+"元");
			tvDate.setText(bean.getTime());
			// The code is checked against the five WalletStatusType values in turn; a status
			// matching none of them sets no text, so tvDes keeps whatever it already showed.
			int status = bean.getStatus();
			if(status ==WalletStatusType.type_freeze){
				tvDes.setText(R.string.type_freeze_des);
			}else if(status == WalletStatusType.type_pick_finish){
				tvDes.setText(R.string.type_pick_finish_des);
			}else if(status == WalletStatusType.type_submit_verify){
				tvDes.setText(R.string.type_submit_verify_des);
			}else if(status == WalletStatusType.type_verify_fail){
				tvDes.setText(R.string.type_verify_fail_des);
			}else if(status == WalletStatusType.type_verify_success){
				tvDes.setText(R.string.type_verify_success_des);
			}
		}
	}

}
