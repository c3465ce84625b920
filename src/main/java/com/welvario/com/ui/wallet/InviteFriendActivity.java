/*
 * Hosts three fragments in layout_content (invite, send email and send-email result), each found
 * by its tag constant, with one shown and the others hidden. initView adds the invite fragment
 * with the "invidecode" extra, unless the fragment manager already holds one. changeFrag shows an
 * existing fragment or adds a new one, hides the other two and records the tag in mCurrentFragTag,
 * which is saved across recreation. The back arrow steps from result to send email to invite, and
 * finishes from invite.
 */
package com.welvario.com.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.ui.fragment.InviteFriendFrag;
import com.welvario.com.ui.fragment.SendEmailFrag;
import com.welvario.com.ui.fragment.SendEmailResultFrag;

public class InviteFriendActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rl_search_table)
    RelativeLayout rlSearchTable;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.ibShare)
    ImageButton ibShare;
    @BindView(R.id.rl_search_title)
    LinearLayout rlSearchTitle;
    @BindView(R.id.layout_content)
    FrameLayout layoutContent;
    /**
     * These tags are both the FragmentManager tags and the values stored in mCurrentFragTag, so
     * they must stay distinct.
     */
    public static final String TAG_INVITE_FRIEND = "invite_friend";
    public static final String TAG_SEND_EMAIL = "send_email";
    public static final String TAG_SEND_EMAIL_RES = "send_email_res";

    /**
     * Bundle key that keeps mCurrentFragTag across recreation.
     */
    private static final String KEY_CURRENT_FRAG_TAG = "current_frag_tag";

    /**
     * Starts on the invite tag. Only changeFrag and the restore in onCreate change it, and
     * onViewClicked reads it to decide where back goes.
     */
    private String mCurrentFragTag = TAG_INVITE_FRIEND;
    private String mInviteCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to the invite tag when the bundle lacks the key.
            mCurrentFragTag = savedInstanceState.getString(KEY_CURRENT_FRAG_TAG, TAG_INVITE_FRIEND);
        }
        initView();
    }

    @Override
    public void initView() {
        // onCreate does not bind, so this bind must run before any field access below.
        ButterKnife.bind(this);
        ibShare.setVisibility(View.GONE);
        tvTitle.setText(R.string.label_invite_friend);
        Intent intent = getIntent();
        mInviteCode = intent.getStringExtra("invidecode");
        //default
        FragmentManager fm =getSupportFragmentManager();
        // After recreation the FragmentManager restores its fragments itself. Finding the invite
        // tag skips adding a second copy on top.
        if (fm.findFragmentByTag(TAG_INVITE_FRIEND) != null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        // Only this path passes the invite code. An invite fragment created later inside
        // changeFrag receives just the args bundle.
        InviteFriendFrag inviteFriendFrag = InviteFriendFrag.newInstance(mInviteCode);
        ft.add(R.id.layout_content, inviteFriendFrag, InviteFriendActivity.TAG_INVITE_FRIEND);
        ft.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the visible tag so back navigation still follows the right step after recreation.
        outState.putString(KEY_CURRENT_FRAG_TAG, mCurrentFragTag);
    }

    /**
     * 用于邀请好友页面跳转不同的fragment
     * @param fragTag
     */
    public void changeFrag(String fragTag) {
        // Same as switching with no arguments: an existing fragment keeps its current ones.
        changeFrag(fragTag, null);
    }

    /**
     * 跳转Frag
     * 接收数据，初始化处理
     *
     * @param fragTag
     * @param args
     */
    public void changeFrag(String fragTag, Bundle args) {
        // A null or empty tag does nothing and leaves mCurrentFragTag unchanged.
        if (TextUtils.isEmpty(fragTag)) {
            return;
        }

        Fragment frag = getSupportFragmentManager().findFragmentByTag(fragTag);
        // Each cast assumes its tag only ever holds that fragment class.
        InviteFriendFrag inviteFriendFrag=(InviteFriendFrag)getSupportFragmentManager().findFragmentByTag(TAG_INVITE_FRIEND);
        SendEmailFrag sendEmailFrag=(SendEmailFrag) getSupportFragmentManager().findFragmentByTag(TAG_SEND_EMAIL);
        SendEmailResultFrag sendEmailResultFrag=(SendEmailResultFrag) getSupportFragmentManager().findFragmentByTag(TAG_SEND_EMAIL_RES);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        //已经添加到Activity中
        if (frag != null && frag.isAdded()) {

            // Arguments on an already-added fragment are replaced in place. The fragment is not
            // recreated, so it sees them only if it reads its arguments again.
            if (args != null) {
                frag.setArguments(args);
            }

            if (frag != null) {
                transaction.show(frag);
            }
        }
        else {
            //改变内容
            if (fragTag.equals(TAG_INVITE_FRIEND)) {
                frag = new InviteFriendFrag();
                if (args != null) {
                    frag.setArguments(args);
                }
                transaction.add(R.id.layout_content, frag, InviteFriendActivity.TAG_INVITE_FRIEND);//改变内容
            } else if (fragTag.equals(TAG_SEND_EMAIL)) {
                frag = new SendEmailFrag();
                if (args != null) {
                    frag.setArguments(args);
                }
                transaction.add(R.id.layout_content, frag, InviteFriendActivity.TAG_SEND_EMAIL);//改变内容
            } else if (fragTag.equals(TAG_SEND_EMAIL_RES)) {
                frag = new SendEmailResultFrag();
                if (args != null) {
                    frag.setArguments(args);
                }
                transaction.add(R.id.layout_content, frag, InviteFriendActivity.TAG_SEND_EMAIL_RES);//改变内容
            }
        }

        //隐藏显示界面
        if(fragTag.equals(TAG_INVITE_FRIEND)){
            if(sendEmailFrag !=null){
                transaction.hide(sendEmailFrag);
            }

            if(sendEmailResultFrag !=null){
                transaction.hide(sendEmailResultFrag);
            }

        }else if(fragTag.equals(TAG_SEND_EMAIL)){
            if(inviteFriendFrag !=null){
                transaction.hide(inviteFriendFrag);
            }

            if(sendEmailResultFrag !=null){
                transaction.hide(sendEmailResultFrag);
            }
        }else if(fragTag.equals(TAG_SEND_EMAIL_RES)){
            if(inviteFriendFrag !=null){
                transaction.hide(inviteFriendFrag);
            }

            if(sendEmailFrag !=null){
                transaction.hide(sendEmailFrag);
            }
        }

        // commit schedules the transaction instead of running it now, while mCurrentFragTag
        // updates immediately.
        transaction.commit();
        mCurrentFragTag = fragTag;
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        // Back walks the flow in reverse: result goes to send email, send email goes to invite,
        // and invite closes the activity. Any other tag does nothing.
        String cureentTag = mCurrentFragTag;
        if(cureentTag.equals(TAG_INVITE_FRIEND)){
            finish();
        }else if(cureentTag.equals(TAG_SEND_EMAIL)){
            changeFrag(TAG_INVITE_FRIEND);
        }else if(cureentTag.equals(TAG_SEND_EMAIL_RES)){
            changeFrag(TAG_SEND_EMAIL);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friend;
    }
}
