/*
 * Help hub. Tapping one of seven entries opens its help screen through mStartActivity, and the
 * tvUnicorn entry opens the Unicorn customer-service chat. onCreate binds views first, then sets
 * the title, shows tvUnicorn, and registers the user with Unicorn so the chat knows who is asking.
 * The Unicorn user id and the single real_name item both come from the "email" value stored in
 * GsSp.
 */
package com.welvario.com.ui.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.ui.help.transport.MainTransportActivity;
import com.welvario.com.utils.GsSp;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

public class MainHelpActivity extends BaseActivity {

    @BindView(R.id.tvUnicorn)
    public TextView tvUnicorn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must come before initView, which sets the visibility of the bound tvUnicorn.
        ButterKnife.bind(this);
        initView();
        setListener();
        // User info is pushed to Unicorn each time this screen is created, before any tap can open
        // the chat.
        setUserInfo();
    }

    @Override
    public void initView() {
        super.initView();
        updateTitle(getString(R.string.main_help_title));
        tvUnicorn.setVisibility(View.VISIBLE);
        setBack();
    }

    @Override
    public void setListener() {
        super.setListener();
    }

    @OnClick({R.id.tvDxys
            , R.id.tvGsjd
            , R.id.tvLjyj
            , R.id.tvJsrm
            , R.id.tvCsrj
            , R.id.tvCsgl
            , R.id.tvYccl
            , R.id.tvUnicorn
    })
    public void mOnClick(View view) {
        // Each id listed in @OnClick has its own case; an id without a case would be silently
        // ignored.
        switch (view.getId()) {
            case R.id.tvUnicorn:
                // No source url, title or product is passed, so the chat opens without any page or
                // product context.
                consultService(this, null, null, null);
                break;
            case R.id.tvCsgl:
                mStartActivity(MainTransportActivity.class);
                break;
            case R.id.tvLjyj:
                mStartActivity(ConnectIpeerActivity.class);
                break;
            case R.id.tvYccl:
                mStartActivity(DealExceptionActivity.class);
                break;
            case R.id.tvGsjd:
                mStartActivity(MasterStateActivity.class);
                break;
            case R.id.tvDxys:
                mStartActivity(HandyActivity.class);
                break;
            case R.id.tvJsrm:
                mStartActivity(EasyInDoorActivity.class);
                break;
            case R.id.tvCsrj:
                mStartActivity(RgSoftwareActivity.class);
                break;
        }
    }

    @Override
    public void mStartActivity(final Class c) {
        // Opens the screen with a plain explicit intent that carries no extras.
        startActivity(new Intent(this, c));
    }


    public void consultService(Context context, String sourceUrl, String sourceTitle, ProductDetail productDetail) {
        // The url and title are passed as given, with null as the third argument, and the product
        // detail is attached to the source afterwards.
        ConsultSource source = new ConsultSource(sourceUrl, sourceTitle, null);
        source.productDetail = productDetail;
        Unicorn.openServiceActivity(context, MainHelpActivity.staffName(), source);
    }

    public void setUserInfo() {
        YSFUserInfo userInfo = new YSFUserInfo();
        // If no email is stored, the id passed on is whatever GsSp returns for a missing key.
        String userId = GsSp.getInstance().getString("email");
        userInfo.userId = userId;
        userInfo.data = userInfoData(userId).toJSONString();
        Unicorn.setUserInfo(userInfo);
    }

    private JSONArray userInfoData(String realName) {
        JSONArray array = new JSONArray();
        array.add(userInfoDataItem("real_name", realName, false, -1, null, null));
        return array;
    }

    /**
     * Builds one Unicorn user-info entry. key and value are always written. hidden is written only
     * when true, index only when it is zero or more, and label and href only when non-empty, so
     * options left unset add no keys at all.
     */
    private JSONObject userInfoDataItem(String key, Object value, boolean hidden, int index, String label, String href) {
        JSONObject data = new JSONObject();
        data.put("key", key);
        data.put("value", value);
        if (hidden) {
            data.put("hidden", true);
        }
        if (index >= 0) {
            data.put("index", index);
        }
        if (!TextUtils.isEmpty(label)) {
            data.put("label", label);
        }
        if (!TextUtils.isEmpty(href)) {
            data.put("href", href);
        }
        return data;
    }
    private static String staffName() {
        return "Northwind客服";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_help;
    }
}
