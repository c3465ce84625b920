/*
 * Shows a balance from the user info passed in and a wallet history list loaded from the server.
 * initView must run before setListener and processLogic, because both use mAdapter. mHistory is
 * the single list shared by the adapter and the click handler. The server callback refills it on
 * the UI thread and then notifies the adapter. A click passes the tapped HistoryBean to
 * InComeDetailsActivity under its HistoryData key.
 */
package com.welvario.com.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.bean.usercenter.GetUserInfoResp;
import com.welvario.com.bean.usercenter.GetWalletHisotryResp;
import com.welvario.com.bean.usercenter.HistoryBean;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.ui.adapter.BaseRecyclerAdapter;
import com.welvario.com.ui.wallet.adapter.WalletHistoryAdapter;
import com.welvario.com.ui.wallet.logic.UserCenterLogic;
import com.welvario.com.ui.wallet.logic.callback.GetWalletHistoryCallBack;
import com.welvario.com.utils.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * My wallet: the balance from the "userinfo" extra (absent when the user centre had no answer
 * yet) and the wallet history from the server; a record opens InComeDetailsActivity.
 */
public class MyIncomeInfoActivity extends BaseActivity {

    /**
     * Handed to the adapter once, then cleared and refilled in place rather than replaced. A
     * click's position is an index into this list.
     */
    private final List<HistoryBean> mHistory = new ArrayList<>();
    private WalletHistoryAdapter mAdapter;
    private TextView tvBalance;
    private View rlNoData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_income_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setListener();
        processLogic();
    }

    @Override
    public void initView() {
        super.initView();
        updateTitle(getString(R.string.label_my_wallet));
        setBack();
        tvBalance = findViewById(R.id.tv_balance);
        rlNoData = findViewById(R.id.rl_no_data);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WalletHistoryAdapter(this, mHistory);
        recyclerView.setAdapter(mAdapter);
        showBalance((GetUserInfoResp) getIntent().getSerializableExtra("userinfo"));
    }

    /** The balance is the sum of the first four wallet entries, as the user centre shows it. */
    private void showBalance(GetUserInfoResp resp) {
        int total = 0;
        // The list must hold at least five entries even though only four are summed. With four or
        // fewer entries, or no extra, the balance is 0. For example, wallet [10, 20, 30, 40, 99]
        // gives a total of 100.
        if (resp != null && resp.getWallet() != null && resp.getWallet().size() >= 5) {
            List<Integer> wallet = resp.getWallet();
            total = wallet.get(0) + wallet.get(1) + wallet.get(2) + wallet.get(3);
        }
        tvBalance.setText(DoubleUtils.userString(total));
    }

    @Override
    public void setListener() {
        super.setListener();
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder vh, View v, int position) {
                Intent intent = new Intent(MyIncomeInfoActivity.this, InComeDetailsActivity.class);
                // position matches mHistory because the list only changes just before
                // notifyDataSetChanged, on the UI thread.
                intent.putExtra(InComeDetailsActivity.HistoryData, mHistory.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // The dialog stays up until the callback stops it, whatever the outcome.
        MyProgressDialog.getDialogInstance(this, getString(R.string.msg_load_ing));
        new UserCenterLogic().getWalletHistoryReq(new GetWalletHistoryCallBack() {
            @Override
            public void getWalletHistoryCallBack(final GetWalletHisotryResp resp) {
                // The callback may arrive on another thread, so all list and view work is posted
                // to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyProgressDialog.stopDialog();
                        // Clearing first means a failed reload shows an empty list instead of
                        // stale records.
                        mHistory.clear();
                        // A success with a null list falls through to the else branch, where its
                        // error code decides whether the toast shows.
                        if (resp != null && resp.getSuccess() && resp.getHistoryBeans() != null) {
                            mHistory.addAll(resp.getHistoryBeans());
                        } else if (resp == null || resp.getErrcode() != -71) {
                            // -71 only means the user has no wallet yet, so the list stays empty.
                            showToast(getString(R.string.req_data_fail));
                        }
                        mAdapter.notifyDataSetChanged();
                        // The empty view also appears after a failed load, because the list was
                        // cleared first.
                        rlNoData.setVisibility(mHistory.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }
        });
    }
}
