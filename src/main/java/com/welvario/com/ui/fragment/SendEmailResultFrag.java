/*
 * Shows whether sending the invite email succeeded, and offers two links that both return to the
 * "send_email" screen. The outcome is read from the KEY_SEND_EMAIL_RES argument in onAttach. Only
 * after that does onCreateView bind the views and initView set the text.
 */
package com.welvario.com.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvario.com.R;
import com.welvario.com.base.BaseFragment;
import com.welvario.com.ui.wallet.InviteFriendActivity;

public class SendEmailResultFrag extends BaseFragment {
    public static final String KEY_SEND_EMAIL_RES = "key_send_email_res";
    @BindView(R.id.tv_send_res)
    TextView tvSendRes;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_underline1)
    View tvUnderline1;
    @BindView(R.id.tv_continue_invite)
    TextView tvContinueInvite;
    @BindView(R.id.tv_divider2)
    View tvDivider2;
    Unbinder unbinder;
    /**
     * Defaults to false, so a missing argument or key shows the failure message.
     */
    private boolean mSendEmailRes;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read in onAttach, which runs before onCreateView, so the value is ready when initView
        // runs.
        Bundle argument = getArguments();
        if (argument != null) {
            mSendEmailRes = argument.getBoolean(KEY_SEND_EMAIL_RES);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_send_email_result, null);
        unbinder = ButterKnife.bind(this, view);
        // Must follow ButterKnife.bind, since initView writes to tvSendRes.
        initView();
        return view;
    }

    public void initView() {
    if (mSendEmailRes) {
            tvSendRes.setText(getString(R.string.send_email_success));
        } else {
            tvSendRes.setText(getString(R.string.send_email_fail));
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void updateTitle(String currentTitle) {

    }

    @Override
    public void releaseMemory() {

    }

    @OnClick({R.id.tv_back, R.id.tv_continue_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back and continue share one action: both ask the activity to show the "send_email"
            // fragment.
            case R.id.tv_back:
            case R.id.tv_continue_invite:
                // A detached fragment has no activity and ignores the click; a host other than
                // InviteFriendActivity makes the cast throw.
                InviteFriendActivity activity = (InviteFriendActivity) getActivity();
                if (activity != null) {
                    activity.changeFrag("send_email");
                }
                break;
        }
    }
}
