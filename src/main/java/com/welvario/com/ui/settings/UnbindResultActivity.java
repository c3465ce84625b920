/*
 * Result page shown after unbinding. It displays the new account passed under TAG_NEWACCOUNT,
 * hides the share button and offers to save a screenshot. ButterKnife binds the fields and routes
 * the three clicks to onClick. Every exit goes through the overridden finish, which sets result
 * 101 first.
 */
package com.welvario.com.ui.settings;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.utils.image.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;

public class UnbindResultActivity extends BaseActivity {
    /**
     * Intent extra key under which the caller passes the new account string shown in tvAccount.
     */
    public static final String TAG_NEWACCOUNT = "TAG_newAccount";

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ibShare)
    ImageButton ibShare;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvNewPassword)
    TextView tvNewPassword;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.btnSure)
    Button btnSure;


    @Override
    public int getLayoutId() {
        return R.layout.activity_unbind_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which uses the bound views at once.
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    @Override
    public void initView() {
        super.initView();
        ibShare.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.unbind_success));
        String newAccount = getIntent().getStringExtra(TAG_NEWACCOUNT);
        tvAccount.setText(newAccount);
    }

    @Override
    public void setListener() {
        super.setListener();
    }

    @OnClick({R.id.ivBack, R.id.btnSave, R.id.btnSure})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnSave:
                saveToPhone();
                // Saving finishes the page right afterwards, so the success toast appears as the
                // page closes.
                finish();
                break;
            case R.id.btnSure:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Overriding finish rather than each exit path means the back key, the back icon and both
        // buttons all report 101.
        setResult(101);
        super.finish();
    }

    /** 将当前窗口截图保存为 png 并加入系统相册 */
    public void saveToPhone() {
        // The whole window, title bar included, is captured through the decor view's drawing
        // cache.
        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        if (bitmap != null) {
            try {
                String sdcardPath = Environment.getExternalStorageDirectory().getPath();

                // The file name is the current time in milliseconds, so repeated saves get
                // distinct names unless two land in the same millisecond.
                String fileName = System.currentTimeMillis() + ".png";
                String filePath = sdcardPath + File.separator + fileName;

                File file = new File(filePath);
                FileOutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                // The toast appears only when adding to the gallery returns true; the PNG file is
                // already written either way.
                if (ImageUtils.saveToGallry(this, filePath, fileName)) {
                    showToast(getString(R.string.alread_restore_system_photo));
                }
            } catch (Exception e) {
                // Failures are only printed, and the user sees no message.
                e.printStackTrace();
            }
        }
    }
}
