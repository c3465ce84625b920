/*
 * Shows one income record passed in the intent as a Serializable HistoryBean under the key
 * HistoryData. initView reads the extra and processLogic renders it only when it is present.
 * Without the extra, every text keeps its layout default. update fills the amount with a 元 suffix,
 * the time, a status description from string resources and an income-source label.
 */
package com.welvario.com.ui.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.bean.usercenter.HistoryBean;
import com.welvario.com.utils.DoubleUtils;

public class InComeDetailsActivity extends BaseActivity {
    /**
     * Callers must store the record under this key, and the stored value must be a HistoryBean
     * because initView casts it.
     */
    public static final String HistoryData ="historyData";
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.ibShare)
    ImageButton ibShare;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvIncomeStatus)
    TextView tvIncomeStatus;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    private HistoryBean historyBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        setListener();
        processLogic();
    }

    @Override
    public void initView() {
        super.initView();
        // Yields null when the extra is absent. A different Serializable under the same key fails
        // with ClassCastException.
        historyBean= (HistoryBean) getIntent().getSerializableExtra(HistoryData);
        setBack();
        ibShare.setVisibility(View.GONE);
        tvTitle.setText(R.string.income_detail_title);
    }

    @Override
    public void setListener() {
        super.setListener();

    }

    @Override
    public void processLogic() {
        super.processLogic();
        // Guards the null case from initView, so opening the screen without data shows the empty
        // layout instead of crashing.
        if(historyBean != null){
            update(historyBean);
        }
    }

    public void update(HistoryBean historyBean){
        // The amount is formatted by DoubleUtils.userString and then given the 元 suffix. For
        // example, the formatted value "12.50" shows as "12.50元".
        String money= DoubleUtils.userString(historyBean.getMoney());
        tvMoney.setText(money+"元");
        tvTime.setText(historyBean.getTime());
        // Status codes 0 to 4 each map to a string resource (listed out of numeric order). Any
        // other code leaves tvStatus at whatever text it already had.
        switch(historyBean.getStatus()){
            //冻结
            case 0:
                tvStatus.setText(R.string.type_freeze_des);
                break;
            //提现完成
            case 4:
                tvStatus.setText(R.string.type_pick_finish_des);
                break;
            //正在提交审核
            case 1:
                tvStatus.setText(R.string.type_submit_verify_des);
                break;
            //验证失败
            case 2:
                tvStatus.setText(R.string.type_verify_fail_des);
                break;
            //验证成功
            case 3:
                tvStatus.setText(R.string.type_verify_success_des);
                break;
            default:
                break;
        }

        // 0 means own spending, 1 first-level income and 2 second-level income. These labels are
        // literal strings, not resources. Other values leave tvIncomeStatus unchanged.
        switch(historyBean.getInComeStatus()){
            case 0:
                tvIncomeStatus.setText("自己消费");
                break;
            case 1:
                tvIncomeStatus.setText("一级收益");
                break;
            case 2:
                tvIncomeStatus.setText("二级收益");
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_income_details;
    }
}
