/*
 * Email-entry screen of the invite flow. A click on its button calls sendEmail and asks the
 * hosting InviteFriendActivity to switch to the "send_email_res" fragment.
 */
package com.welvario.com.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvario.com.R;
import com.welvario.com.base.BaseFragment;
import com.welvario.com.ui.wallet.InviteFriendActivity;

public class SendEmailFrag extends BaseFragment{
    @BindView(R.id.tv_input_email_tip)
    TextView tvInputEmailTip;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.btn_send_email)
    Button btnSendEmail;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so root layout params from the file are not applied against
        // the container.
        View view = inflater.inflate(R.layout.frag_send_email, null);
        unbinder = ButterKnife.bind(this, view);

        return view;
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

    @OnClick(R.id.btn_send_email)
    public void onViewClicked() {
        boolean sendRes = sendEmail();
        // The cast assumes the host is InviteFriendActivity, and any other host throws
        // ClassCastException. A detached fragment gets null here and does nothing.
        InviteFriendActivity activity = (InviteFriendActivity) getActivity();
        if (activity != null) {
            Bundle args = new Bundle();
            args.putBoolean(SendEmailResultFrag.KEY_SEND_EMAIL_RES, sendRes);
            // The fragment to show is chosen by the string key alone.
            activity.changeFrag("send_email_res");
        }

    }

    private boolean sendEmail() {
        return true;
    }
}
