/*
 * Loads the promotion list once on creation and shows it as banners, and a tap on a banner that
 * has a mobile link opens that link in WebActivity. onCreate runs initView, setListener and
 * processLogic in that order, because the click listener is attached to the adapter that initView
 * creates. The adapter, the click handler and the response callback all share mPromotions. The
 * callback clears and refills that list on the UI thread, then refreshes the adapter and the
 * empty-state view.
 */
package com.welvario.com.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.bean.promotions.GetPromotionInfoResp;
import com.welvario.com.bean.promotions.PromotionsInfo;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.ui.adapter.BaseRecyclerAdapter;
import com.welvario.com.ui.wallet.adapter.PromotionsAdapter;
import com.welvario.com.ui.wallet.logic.PromotionLogic;
import com.welvario.com.ui.wallet.logic.callback.GetPromotionInfoCallBack;
import com.welvario.com.ui.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The current promotions as a list of banners (PromotionLogic, PromotionsAdapter); a banner with
 * a link opens it in WebActivity.
 */
public class PromotionsActivity extends BaseActivity {

    /**
     * The adapter and the click handler share this list, and the field is final, so reloads clear
     * and refill it in place instead of replacing it.
     */
    private final List<PromotionsInfo> mPromotions = new ArrayList<>();
    private PromotionsAdapter mAdapter;
    private View rlNoData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_promotions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setListener dereferences mAdapter, so it must run after initView has built the adapter.
        initView();
        setListener();
        processLogic();
    }

    @Override
    public void initView() {
        super.initView();
        updateTitle(getString(R.string.promotions_title));
        setBack();
        rlNoData = findViewById(R.id.rl_no_data);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PromotionsAdapter(this, mPromotions);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        super.setListener();
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder vh, View v, int position) {
                // position indexes the same list the adapter displays, so the tapped row maps
                // straight to its PromotionsInfo.
                PromotionsInfo info = mPromotions.get(position);
                // A banner with an empty or null mobile link ignores the tap.
                if (TextUtils.isEmpty(info.getMobile_url())) {
                    return;
                }
                Intent intent = new Intent(PromotionsActivity.this, WebActivity.class);
                intent.putExtra(WebActivity.EXTRA_TITLE, info.getTitle());
                intent.putExtra(WebActivity.EXTRA_URL, info.getMobile_url());
                startActivity(intent);
            }
        });
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // The dialog stays up until the callback calls stopDialog, on success and on failure
        // alike.
        MyProgressDialog.getDialogInstance(this, getString(R.string.msg_load_ing));
        new PromotionLogic().getPromotionInfoReq(new GetPromotionInfoCallBack() {
            @Override
            public void onPromotionInfoCall(final GetPromotionInfoResp resp) {
                // The callback may arrive on another thread, so the list and the views are only
                // touched inside runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyProgressDialog.stopDialog();
                        // The list is cleared before the result is checked, so a failed request
                        // leaves it empty and shows the empty state.
                        mPromotions.clear();
                        // Success needs a non-null response, a code equal to result_ok and
                        // non-null data; anything else only shows the failure toast.
                        if (resp != null && resp.getCode() == PromotionLogic.result_ok && resp.getData() != null) {
                            mPromotions.addAll(resp.getData());
                        } else {
                            showToast(getString(R.string.req_data_fail));
                        }
                        mAdapter.notifyDataSetChanged();
                        // The empty-state view shows whenever nothing is listed, whether the
                        // request failed or returned no promotions.
                        rlNoData.setVisibility(mPromotions.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }
        });
    }
}
