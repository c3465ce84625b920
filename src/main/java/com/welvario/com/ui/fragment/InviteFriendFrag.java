/*
 * Shows the user's invite code and copies it to the clipboard when the button is pressed. The code
 * comes from the fragment arguments when newInstance was given a non-empty one. Otherwise initView
 * requests a new one through UserCenterLogic and posts the reply to the UI thread, where
 * dealResult stores it in mInviteCode; the copy button needs that field to be non-empty. A failure
 * with error code -111 triggers exactly one further request, via reGetInvideCode.
 */
package com.welvario.com.ui.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvario.com.R;
import com.welvario.com.base.BaseFragment;
import com.welvario.com.bean.usercenter.GetInvideCodeResp;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.ui.wallet.logic.UserCenterLogic;
import com.welvario.com.ui.wallet.logic.callback.OnCreateInvideCodeCallBack;
import com.welvario.com.utils.ToastUtil;
import com.welvario.com.utils.image.StringUtils;

public class InviteFriendFrag extends BaseFragment {

    public static final String InviteCode = "invidecode";
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_used_num)
    TextView tvUsedNum;
    @BindView(R.id.btn_send_email)
    Button btnSendEmail;
    Unbinder unbinder;
    private String mInviteCode;
    /**
     * One instance per fragment, reused by both the first request and the retry.
     */
    UserCenterLogic mUserCenterLogic = new UserCenterLogic();
    public static InviteFriendFrag newInstance(String invideCode) {
        Bundle args = new Bundle();
        // An empty or null code is left out, so initView will fetch one.
        if (StringUtils.isNotEmpty(invideCode)) {
            args.putString(InviteCode, invideCode);
        }
        InviteFriendFrag fragment = new InviteFriendFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the root of the layout file are not
        // resolved against a container.
        View view = inflater.inflate(R.layout.frag_invite_friend, null);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView(View view) {
        if (view == null)
            return;

        // Guards against a fragment created without arguments.
        if (getArguments() != null) {
            mInviteCode = getArguments().getString(InviteCode);
        }
        if (StringUtils.isEmpty(mInviteCode)) {
            //调我要预拉取id的接口
            MyProgressDialog.getDialogInstance(getContext());
            mUserCenterLogic.createInviteCode(new OnCreateInvideCodeCallBack() {
                @Override
                public void onCreateInvideCodeCallBack(final GetInvideCodeResp resp) {
                    // The reply may arrive after the fragment is detached; without an activity
                    // there is no UI thread to post to.
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyProgressDialog.stopDialog();
                            // tvInviteCode is nulled by unbind in onDestroyView, so this check
                            // stops writes to a destroyed view.
                            if (tvInviteCode == null || getActivity() == null) {
                                return;
                            }
                            if (resp.getSuccess()) {
                                dealResult(resp);
                            } else {
                                // Only -111 retries; any other failure goes to dealResult, which
                                // changes nothing when getSuccess is false.
                                if(resp.getErrcode() == -111) {
                                    reGetInvideCode();
                                }else {
                                    dealResult(resp);
                                }
                            }
                        }
                    });
                }
            });
        } else {
            tvInviteCode.setText(mInviteCode);
        }
    }


    /**
     * Makes a second request after a -111 failure. It never retries again, so each initView makes
     * at most two requests.
     */
    private void reGetInvideCode() {
        MyProgressDialog.getDialogInstance(getContext());
        mUserCenterLogic.createInviteCode(new OnCreateInvideCodeCallBack() {
            @Override
            public void onCreateInvideCodeCallBack(final GetInvideCodeResp resp) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyProgressDialog.stopDialog();
                                if (tvInviteCode == null) {
                                    return;
                                }
                                dealResult(resp);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Only a successful response updates the text and mInviteCode; a failed one leaves both as
     * they were.
     */
    public void dealResult(GetInvideCodeResp resp) {
        if (resp.getSuccess()) {
            String inviteCode = resp.getUuid();
            tvInviteCode.setText(inviteCode);
            mInviteCode = inviteCode;
        }
    }
    @Override
    public void updateTitle(String currentTitle) {

    }

    @Override
    public void releaseMemory() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the binding throws if unbind is called twice.
        unbinder.unbind();
    }


    @OnClick(R.id.btn_send_email)
    public void onViewClicked() {
        // Without a code the click does nothing; getActivity is assumed non-null while the view is
        // shown.
        if (StringUtils.isNotEmpty(mInviteCode)) {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText(getString(R.string.cp_invite_code), mInviteCode));
            ToastUtil.showLong(getContext(), getString(R.string.cp_invite_code_des));
        }
    }
}
