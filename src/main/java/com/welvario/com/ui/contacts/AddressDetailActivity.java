/*
 * Shows one backed-up contact, using the name, phone, email, address, photo bytes and backup time
 * passed in as Intent extras. onCreate reads the extras and calls init. init strips "/::/"
 * markers, splits multi-value fields on "/:/" and inflates one row per value into the bound
 * LinearLayouts. Tapping a phone row opens a confirmation dialog. Confirming runs callLogic, which
 * either dials at once or first asks for CALL_PHONE. In that case the number is kept in mNum so
 * onRequestPermissionsResult can dial it once the permission is granted.
 */
package com.welvario.com.ui.contacts;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.customview.CustomDeleteDialog;
import com.welvario.com.utils.Util;
import com.welvario.com.utils.ViewUtils;

public class AddressDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the CALL_PHONE request; onRequestPermissionsResult only acts on results
     * carrying this value.
     */
    private static final int PERMS_REQUEST_CODE = 1;
    public static final String TAG = "AddressDetailActivity";
    private byte[] mPhotoBytes;
    private String email, phone, name, address, backUpTime;
    private Context mContext;
    /**
     * Number waiting for the permission result. It stays null until callLogic runs.
     */
    private String mNum = null;
    @BindView(R.id.ll_emails)
    LinearLayout llEmails;
    @BindView(R.id.ll_locations)
    LinearLayout llLocations;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.ll_numbers)
    LinearLayout ll_numbers;
    @BindView(R.id.tv_name)
    TextView tv_name;
    private LayoutInflater mLayoutInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Binding must come before init(), which writes into the @BindView fields; without it
        // those fields are still null.
        ButterKnife.bind(this);
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        email = getIntent().getStringExtra("email");
        address = getIntent().getStringExtra("address");
        backUpTime = getIntent().getStringExtra("backUpTime");
        mPhotoBytes = getIntent().getByteArrayExtra("photo");
        init();
    }


    void init() {
        mLayoutInflater = getLayoutInflater();
        // String concatenation turns a missing backUpTime extra into the text "null" in the title.
        updateTitle(getResources().getString(R.string.backup_time) + " " + backUpTime);
        manageTitleBar(true, 0, this);
        // Every "/::/" occurrence is removed, so a stored name "Ann/::/" is shown as "Ann".
        if (name != null && name.contains("/::/")) {
            String substring = name.replace("/::/", "");
            tv_name.setText(substring);
        } else {
            tv_name.setText(name);
        }
        // Email and address are cleaned in place so the "/:/" splits below see values without
        // markers.
        if (email != null && email.contains("/::/")) {
            email = email.replace("/::/", "");
        }
        if (address != null && address.contains("/::/")) {
            address = address.replace("/::/", "");
        }
        Log.d(TAG, "init: email " + email + ",address " + address);
        // phone must be non-null here because contains is called without a check. A value such as
        // "123/:/456" becomes two rows, "123" and "456".
        if (phone.contains("/:/")) {
            final String[] strings = phone.split("/:/");
            for (int i = 0; i < strings.length; i++) {
                View view1 = mLayoutInflater.inflate(R.layout.list_item_phonenum, null);
                TextView tv_phone = view1.findViewById(R.id.tv_phone);
                tv_phone.setText(strings[i]);
                // Each row's listener captures its own final copy, so tapping a row confirms that
                // row's number and not the last one in the loop.
                final String number = strings[i];
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callConfirm(number);
                    }
                });
                ll_numbers.addView(view1);
            }
        } else {
            View view = mLayoutInflater.inflate(R.layout.list_item_phonenum, null);
            TextView tv_phone = view.findViewById(R.id.tv_phone);
            tv_phone.setText(phone);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callConfirm(phone);
                }
            });
            ll_numbers.addView(view);
        }



        // email must be non-null at this point. Each row is added at full width with a height of
        // ViewUtils.dip2px(this, 70).
        if (email.contains("/:/")) {
            String[] strings = email.split("/:/");
            for (int i = 0; i < strings.length; i++) {
                View emailView = mLayoutInflater.inflate(R.layout.list_item_email, null);
                TextView emailText = emailView.findViewById(R.id.tv_email);
                emailText.setText(strings[i]);
                llEmails.addView(emailView, LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(this, 70));
            }
        } else {
            Log.d(TAG, "init: addView emailView");
            View emailView = mLayoutInflater.inflate(R.layout.list_item_email, null);
            TextView emailText = emailView.findViewById(R.id.tv_email);
            emailText.setText(email);
            llEmails.addView(emailView, LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(this, 70));
        }

        // Same splitting as for emails: one location row per "/:/"-separated piece, and address
        // must be non-null.
        if (address.contains("/:/")) {
            Log.d(TAG, "init: address.contains");
            String[] strings = address.split("/:/");
            for (int i = 0; i < strings.length; i++) {
                View addrView = mLayoutInflater.inflate(R.layout.list_item_location, null);
                TextView addTv = addrView.findViewById(R.id.tv_address);
                addTv.setText(strings[i]);
                llLocations.addView(addrView, LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(this, 70));
            }

        } else {
            Log.d(TAG, "init: addView addrView");

            View addrView = mLayoutInflater.inflate(R.layout.list_item_location, null);
            TextView addTv = addrView.findViewById(R.id.tv_address);
            addTv.setText(address);
            llLocations.addView(addrView, LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(this, 70));
        }


        // With no photo bytes the layout's own image stays. BitmapFactory returns null for bytes
        // it cannot decode, and the ImageView then shows no bitmap.
        if (mPhotoBytes != null && mPhotoBytes.length > 0) {
            try {
                Bitmap bitmap = BitmapFactory.decodeByteArray(mPhotoBytes, 0, mPhotoBytes.length);
                ivPhoto.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


    @Override
    public void onClick(View v) {
        // Only clicks on rl_current_version that Util.isFastDoubleClick does not reject reach this
        // branch.
        if (v.getId() == R.id.rl_current_version && !Util.isFastDoubleClick()) {


        }
    }


    private void callConfirm(final String num) {
        // The confirm listener ignores both selection flags and just calls callLogic. Cancelling
        // does nothing.
        new CustomDeleteDialog(mContext).build().setHasLocal(false)
                .setTitle(getResources().getString(R.string.confirm_call_num))
                .setOnConfirmListener(new CustomDeleteDialog.OnDialogConfirmListener() {
                    @Override
                    public void onConfirm(boolean isSelectLocal, boolean isSelectRemote) {
                        callLogic(num);
                    }
                }).setOnCancleListener(new CustomDeleteDialog.OnDialogCancleListener() {
            @Override
            public void onCancle() {

            }
        }).show();
    }


    public void callLogic(String num) {
        // Stored before the check because the permission request is asynchronous; the result
        // callback dials from mNum.
        mNum = num;
        // API 23 and later grant CALL_PHONE at runtime, so it must be checked there. Older
        // versions grant it at install time and dial directly.
        if (android.os.Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, PERMS_REQUEST_CODE);
            } else {
                Util.callNumber(mContext, num);
            }
        } else {
            Util.callNumber(mContext, num);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMS_REQUEST_CODE:
                // An empty grantResults array, from an interrupted request, counts as a denial.
                boolean phoneAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

                // On denial the number is not dialled. A log line is written and a toast asks the
                // user to enable the phone-call permission.
                if (phoneAccepted) {
                    Util.callNumber(mContext, mNum);
                } else {
                    Log.i("MainActivity", "没有权限操作这个请求");
                    showToast("请开启拨打电话权限!");
                }
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_address_detail;
    }
}
