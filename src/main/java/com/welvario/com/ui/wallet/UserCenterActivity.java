/*
 * Shows the user center screen. Each time it resumes, it asks UserCenterLogic for the user's info.
 * The callback moves to the UI thread, stops the progress dialog and passes the response to
 * dealResult, retrying once on error code -111. dealResult fills the shared fields
 * (mCurrentMobile, isReutn, mUserInfoResp) and the balance text, and the click handlers read those
 * fields to choose where to go. ButterKnife.bind must run before initView and setListener because
 * both touch the bound views.
 */
package com.welvario.com.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.bean.usercenter.GetUserInfoResp;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.greendaobean.GsDevice;
import com.welvario.com.ui.wallet.logic.UserCenterLogic;
import com.welvario.com.ui.wallet.logic.callback.GetUserInfoCallBack;
import com.welvario.com.utils.DoubleUtils;
import com.welvario.com.utils.image.StringUtils;

import java.util.List;

public class UserCenterActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.ibShare)
    ImageButton ibShare;
    @BindView(R.id.btnIdentify)
    Button btnIdentify;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tvInvite)
    TextView tvInvite;
    @BindView(R.id.tvPromotions)
    TextView tvPromotions;
    @BindView(R.id.llBalance)
    LinearLayout llBalance;



    /**
     * Read from the "EXTRA_GS_BEAN" extra in initView and passed on under the same key to
     * UserInfoActivity; it is null if the caller sent no such extra.
     */
    private GsDevice mGsDevice = null;
    /**
     * Set only by a successful response with a non-empty mobile number and cleared on error code
     * -71; other failures keep the previous value. Whether it is empty decides where the identify
     * button and invite text lead.
     */
    private String mCurrentMobile = null;
    /**
     * 进行过实名认证返回的结果标志位
     */
    private Boolean isReutn = false;
    /**
     * Holds the last successful response and stays null until one arrives; a later failure does
     * not clear it, so the balance and invite handlers may still use older data.
     */
    private GetUserInfoResp mUserInfoResp = null;
    /**
     * Shared by getData and reReqLogic, so the first request and the single retry go through the
     * same logic object.
     */
    UserCenterLogic userCenterLogic = new UserCenterLogic();
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_center;
    }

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
        mGsDevice = getIntent().getParcelableExtra("EXTRA_GS_BEAN");
        tvTitle.setText(R.string.user_center_title);
        setBack();
        ibShare.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {
        super.setListener();
        btnIdentify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any response has been handled, isReutn is false, so neither branch runs
                // and the tap does nothing. After one, no mobile leads to
                // AccountAuthorizedActivity, and a known mobile opens UserInfoActivity with that
                // number and the device.
                if(isReutn && StringUtils.isEmpty(mCurrentMobile)){
                    mStartActivity(AccountAuthorizedActivity.class);
                }else if(isReutn && StringUtils.isNotEmpty(mCurrentMobile)){
                    Intent intent = new Intent(UserCenterActivity.this,UserInfoActivity.class);
                    intent.putExtra(UserInfoActivity.MOBILE_NUM,mCurrentMobile);
                    intent.putExtra("EXTRA_GS_BEAN",mGsDevice);
                    startActivity(intent);
                }
            }
        });
        llBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserCenterActivity.this,MyIncomeInfoActivity.class);
                // With no successful response yet, MyIncomeInfoActivity starts without the
                // "userinfo" extra and must cope with its absence.
                if(mUserInfoResp != null){
                    intent.putExtra("userinfo",mUserInfoResp);
                }
                startActivity(intent);
            }
        });
        tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inviting needs both a handled response and a bound mobile; otherwise only the
                // please_vertify toast is shown.
                if(isReutn && StringUtils.isNotEmpty(mCurrentMobile)){
                    Intent intent = new Intent(UserCenterActivity.this,InviteFriendActivity.class);
                    if(mUserInfoResp != null){
                        List<String> uuidList = mUserInfoResp.getUuid();
                        // Only the first uuid is sent as the invite code; a null or empty list
                        // starts InviteFriendActivity without "invidecode".
                        if(uuidList != null && uuidList.size() > 0){
                            intent.putExtra("invidecode",uuidList.get(0));
                        }
                    }
                    startActivity(intent);
                }else {
                    showToast(getString(R.string.please_vertify));
                }
            }
        });
        tvPromotions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStartActivity(PromotionsActivity.class);
            }
        });
    }

    @Override
    public void processLogic() {
        super.processLogic();
    }

    /**
     * 请求用户信息
     */
    private void getData() {
        // The dialog opens before the request, and every path of the callback stops it before
        // handling the result.
        MyProgressDialog.getDialogInstance(UserCenterActivity.this);
        userCenterLogic.getUserInfoReq(new GetUserInfoCallBack() {
            @Override
            public void userInfoCallBack(GetUserInfoResp resp) {
                // The callback may arrive off the main thread, and dealResult changes views, so
                // the handling is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyProgressDialog.stopDialog();
                        if(resp.getSuccess()){
                            dealResult(resp);
                        }else {
                            // Error -111 triggers exactly one reReqLogic call. Any other failure
                            // goes to dealResult, which shows a zero balance.
                            if(resp.getErrcode() == -111){
                                //错误码 -111 时重新请求一次
                                reReqLogic();
                            }else {
                                dealResult(resp);
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than only in onCreate updates the button text and balance after
        // returning from screens such as AccountAuthorizedActivity.
        getData();
    }

    /**
     * 重新获取
     */
    public void reReqLogic() {
        // Unlike getData, it hands every response straight to dealResult, so a second -111 falls
        // into the failure branch instead of retrying again, and no retry loop can form.
        MyProgressDialog.getDialogInstance(UserCenterActivity.this);
        userCenterLogic.getUserInfoReq(new GetUserInfoCallBack() {
            @Override
            public void userInfoCallBack(GetUserInfoResp resp) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyProgressDialog.stopDialog();
                        dealResult(resp);
                    }
                });
            }
        });
    }

    /**
     * 用户信息返回结果处理
     * @param resp
     */
    private void dealResult (GetUserInfoResp resp) {
        if (resp.getSuccess()) {

            String mobile = resp.getMobilephone();
            if (StringUtils.isNotEmpty(mobile)) {
                    mCurrentMobile = mobile;
                    btnIdentify.setText(R.string.already_idendy);
            } else {
                    btnIdentify.setText(R.string.already_not_idendy);
            }
            // Set on both branches, so any handled response, even a failed one, unlocks the
            // identify button.
            isReutn = true;
            List<Integer> list = resp.getWallet();
            // If the wallet list is null or shorter than five entries, the balance text keeps
            // whatever it showed before.
            if (list != null && list.size() >= 5) {
                int bitData = list.get(0);
                int didData = list.get(1);
                int bttData = list.get(2);
                int glData = list.get(3);
                int uddData = list.get(4);
                // The shown total adds entries 0 to 3 of the wallet list. For example, [100, 20,
                // 30, 50, 7] gives 200, which DoubleUtils.userString formats for display.
                int totalData = bitData + bttData + glData + didData;
                String totalDataS = DoubleUtils.userString(totalData);
                tvBalance.setText(totalDataS);
            }
            mUserInfoResp = resp;
        } else {
            isReutn = true;
            // Error -71 also forgets the mobile number and resets the button text, so the next
            // identify tap goes to AccountAuthorizedActivity. Other error codes only zero the
            // balance.
            if(resp.getErrcode() == -71){
                mCurrentMobile = null;
                tvBalance.setText("0.00");
                btnIdentify.setText(R.string.already_not_idendy);
            }
            tvBalance.setText("0.00");
        }
    }
}
