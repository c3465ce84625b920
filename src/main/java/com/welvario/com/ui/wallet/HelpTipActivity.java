/*
 * Shows a fixed help screen from activity_help_tip with the wallet title, a hidden share button
 * and a back arrow that finishes the activity.
 */
package com.welvario.com.ui.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;

public class HelpTipActivity  extends BaseActivity {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rl_search_table)
    RelativeLayout rlSearchTable;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.ibShare)
    ImageButton ibShare;
    @BindView(R.id.rl_search_title)
    LinearLayout rlSearchTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are null until this bind, so it must come before the view calls below.
        ButterKnife.bind(this);

        ibShare.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.label_my_wallet));
        // The back arrow only closes this activity. No result is returned to the caller.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_tip;
    }
}
