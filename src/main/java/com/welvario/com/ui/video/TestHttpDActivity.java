/*
 * A test screen whose button sends an HTTP GET with two query parameters to a server on the
 * device's loopback address, port 55668, and logs either the reply or the error. onCreate binds
 * the button with ButterKnife and then runs the set-up hooks in order.
 */
package com.welvario.com.ui.video;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;

public class TestHttpDActivity extends BaseActivity {

    @BindView(R.id.btn1)
    Button btn1;
    private ProgressBar mProgressBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_http_d;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind fills btn1, so it must run before setListener, which dereferences it.
        ButterKnife.bind(this);
        initView();
        setListener();
        processLogic();
    }

    @Override
    public void setListener() {
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trailing '?' lets the query string be appended directly, giving a URL that
                // ends in ?add=1&two=2.
                String addUrl = "http://localhost:55668?";
                try {
                    // Only the parameter values are URL-encoded, so '&' and '=' stay as separators.
                    // The server receives two parameters, "add" and "two".
                    String params = "add=" + URLEncoder.encode("1", "utf-8")
                            + "&two=" + URLEncoder.encode("2", "utf-8");
                    addUrl = addUrl + params;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // execute returns before the reply arrives, and the outcome reaches one of the two
                // callbacks below.
                OkHttpUtils.get()
                        .url(addUrl)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.d(TAG, "返回参数：" + e.getMessage());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.d(TAG, "返回参数：" + response.getBytes().toString());
                            }
                        });
            }
        });
    }

    @Override
    public void initView() {
    }

    @Override
    public void processLogic() {

    }

}
