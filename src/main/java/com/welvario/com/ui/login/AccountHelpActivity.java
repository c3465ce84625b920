/*
 * Shows a help screen whose underlined "more" text opens WebActivity on a product detail page.
 * onCreate binds the views, then init sets the title bar and makes that text clickable, with this
 * activity handling the click.
 */
package com.welvario.com.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.ui.web.WebActivity;

public class AccountHelpActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "AccountHelpActivity";

    private Context mContext;

    @BindView(R.id.tv_more)
    TextView tv_more;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Binding must come before init, which uses tv_more.
        ButterKnife.bind(this);
        init();
    }

    void init() {
        updateTitle("登录");
        manageTitleBar(true, 0, this);
        tv_more.setOnClickListener(this);
        //添加下划线
        tv_more.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more:
                // The page title and address reach WebActivity as the "title" and "url" extras.
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("title", getResources().getString(R.string.tv_goods_detail));
                intent.putExtra("url", "http://store.example/detail.htm");//咨询购买地址
                startActivity(intent);
                break;
        }
    }
}
