/*
 * Help screen whose tvOther text is a string resource in which one character is drawn as the
 * search icon. Views are bound before initView, so tvOther is already set when the span is
 * applied.
 */
package com.welvario.com.ui.help;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;

public class RgSoftwareActivity extends BaseActivity {

    @BindView(R.id.tvOther)
    TextView tvOther;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    @Override
    public void initView() {
        super.initView();
        setBack();
        updateTitle(getString(R.string.zsrj));
        String otherDes = getString(R.string.help_rgsoftware_other_des);
        SpannableString spannableString = new SpannableString(otherDes);
        // show the search icon in place of the 7th character
        ImageSpan imgSpan = new ImageSpan(this, R.mipmap.home_btn_search, ImageSpan.ALIGN_BOTTOM);
        // The range 6 to 7 covers exactly one character, so the resource string must hold at least
        // seven characters or setSpan throws. ALIGN_BOTTOM aligns the icon with the bottom of the
        // line rather than the text baseline.
        spannableString.setSpan(imgSpan, 6, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOther.setText(spannableString);
    }


    @Override
    public void setListener() {
        super.setListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rg_software;
    }
}
