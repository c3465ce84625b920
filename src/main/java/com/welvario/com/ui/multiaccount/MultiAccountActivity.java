/*
 * Hosts three multi-account fragments in one content frame and keeps the title bar in step with
 * whichever one is visible. changeFrag finds or creates the fragment for a tag, adds or shows it,
 * hides the other two, commits, and then calls updateTitleLayoutOnFragChanged. That method rewires
 * the back icon, left label, right label and share button, so that their clicks call changeFrag
 * again. Pages can call updateTitleLayoutOnItemSelect to switch the right label between select all
 * and cancel select all. The view fields are filled by ButterKnife in initView, so nothing may
 * touch them before that call.
 */
package com.welvario.com.ui.multiaccount;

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
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;

public class MultiAccountActivity extends BaseActivity {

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
     * Dual-purpose label: on the main page it opens the child page, and
     * updateTitleLayoutOnItemSelect can turn it into a select-all toggle.
     */
    @BindView(R.id.tv_right)
    TextView right_tv;
    /**
     * Shows cancel on both manage pages and is empty on the main page.
     */
    @BindView(R.id.tv_left)
    TextView left_tv;

    /**
     * ButterKnife.bind in initView finds views through the window's decor view, so the layout must
     * already be in place when initView runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_multi_acccount;
    }

    @Override
    public void initView() {
        // Must come first: until bind runs, every view field below is null.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.multi_account_manager);
        ibShare.setVisibility(View.GONE);
        // This sets the main-page look as text only; the click listener that opens the child page
        // is attached when changeFrag shows TAG_MAIN.
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText(R.string.label_manage);
    }

    /**
     * Returns early on a null or empty tag, and an unknown tag leaves the views unchanged. Each
     * branch attaches new listeners, which replace the earlier ones on the same view. For example,
     * on the main page, tapping the right label calls changeFrag(TAG_MANAGE_CHILD_PAGE, bundle),
     * and the bundle holds priority 0.
     */
    private void updateTitleLayoutOnFragChanged(String tag) {
        if (TextUtils.isEmpty(tag)) return;
        if (tag.equals(MultiAccountFragmentTags.TAG_MAIN)) {
            ibShare.setVisibility(View.GONE);
            ivBack.setVisibility(View.VISIBLE);
            // Clears the cancel text that the manage pages put here.
            left_tv.setText("");
            right_tv.setVisibility(View.VISIBLE);
            right_tv.setText(R.string.label_manage);
            right_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The child page receives PRIORITY_NONE (0) as its argument.
                    bundle.putInt(MultiAccoutChildPageFrag.KEY_PRIORITY_LELVEL, PriorityLevel.PRIORITY_NONE);
                    changeFrag(MultiAccountFragmentTags.TAG_MANAGE_CHILD_PAGE, bundle);
                }
            });
        } else if (tag.equals(MultiAccountFragmentTags.TAG_MANAGE_GROUP_PAGE)) {
            // On the group page, the right label is hidden and the share button leads to the child
            // page with the same priority-0 bundle.
            ibShare.setVisibility(View.VISIBLE);
            right_tv.setVisibility(View.GONE);
            ibShare.setImageResource(R.mipmap.sub_group);
            ibShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(MultiAccoutChildPageFrag.KEY_PRIORITY_LELVEL, PriorityLevel.PRIORITY_NONE);
                    changeFrag(MultiAccountFragmentTags.TAG_MANAGE_CHILD_PAGE, bundle);
                }
            });

            // The back icon is hidden, so the left cancel label is the way back to the main page.
            // The null bundle leaves the main page's arguments as they were.
            ivBack.setVisibility(View.GONE);
            left_tv.setText(R.string.cancel);
            left_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeFrag(MultiAccountFragmentTags.TAG_MAIN, null);
                }
            });
        } else if (tag.equals(MultiAccountFragmentTags.TAG_MANAGE_CHILD_PAGE)) {
            // On the child page, the share button leads to the group page, so the same button
            // moves between the two manage pages.
            ibShare.setVisibility(View.VISIBLE);
            right_tv.setVisibility(View.GONE);
            ibShare.setImageResource(R.mipmap.sub_group);
            ibShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeFrag(MultiAccountFragmentTags.TAG_MANAGE_GROUP_PAGE, null);
                }
            });
            ivBack.setVisibility(View.GONE);
            left_tv.setText(R.string.cancel);
            left_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeFrag(MultiAccountFragmentTags.TAG_MAIN, null);
                }
            });
        }
    }

    /**
     * Changes only the right label's text and listener, not its visibility. When selCnt equals
     * totalCnt, the label offers cancel select all; otherwise it offers select all. For example, 3
     * of 5 gives select all, 5 of 5 gives cancel select all, and 0 of 0 also counts as all
     * selected. A null listener makes the click do nothing.
     */
    public void updateTitleLayoutOnItemSelect(int selCnt, int totalCnt, final OnItemSelectListener listener) {
        if (selCnt == totalCnt) {
            right_tv.setText(R.string.cancel_all_sel);
            right_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.onCancelSelAll();
                }
            });
        } else {
            right_tv.setText(R.string.select_all);
            right_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.onSelAll();
                }
            });
        }
    }

    /**
     * bundle传递给子页面
     */
    public void changeFrag(String tag, Bundle bundle) {
        Fragment fragment = null;
        if (TextUtils.isEmpty(tag)) return;
        // An existing fragment is reused by tag, so its state survives switching between pages.
        fragment = getSupportFragmentManager().findFragmentByTag(tag);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // These lookups run before this transaction adds anything, so a fragment created in this
        // call is not among them.
        Fragment mangerGroupPage = getSupportFragmentManager().findFragmentByTag(MultiAccountFragmentTags.TAG_MANAGE_GROUP_PAGE);
        Fragment managerChildPage = getSupportFragmentManager().findFragmentByTag(MultiAccountFragmentTags.TAG_MANAGE_CHILD_PAGE);
        Fragment mainPage = getSupportFragmentManager().findFragmentByTag(MultiAccountFragmentTags.TAG_MAIN);

        if (fragment == null) {
            if (tag.equals(MultiAccountFragmentTags.TAG_MAIN)) {
                fragment = new MultiAccountMainFrag();
            } else if (tag.equals(MultiAccountFragmentTags.TAG_MANAGE_GROUP_PAGE)) {
                fragment = new MultiAccountGroupPageFrag();
            } else if (tag.equals(MultiAccountFragmentTags.TAG_MANAGE_CHILD_PAGE)) {
                fragment = new MultiAccoutChildPageFrag();
            }
        }
        // A null bundle keeps whatever arguments the fragment already had.
        if (bundle != null) fragment.setArguments(bundle);
        if (!fragment.isAdded()) {
            // The fragment is added to the content layout with its tag, so later findFragmentByTag
            // calls can locate it.
            transaction.add(R.id.layout_content, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        // Only the other two pages are hidden. Pages not yet created are null and are skipped.
        if (tag.equals(MultiAccountFragmentTags.TAG_MAIN)) {
            if (mangerGroupPage != null) transaction.hide(mangerGroupPage);
            if (managerChildPage != null) transaction.hide(managerChildPage);
        } else if (tag.equals(MultiAccountFragmentTags.TAG_MANAGE_GROUP_PAGE)) {
            if (mainPage != null) transaction.hide(mainPage);
            if (managerChildPage != null) transaction.hide(managerChildPage);
        } else if (tag.equals(MultiAccountFragmentTags.TAG_MANAGE_CHILD_PAGE)) {
            if (mangerGroupPage != null) transaction.hide(mangerGroupPage);
            if (mainPage != null) transaction.hide(mainPage);
        }
        // commit only schedules the transaction, so the title bar below is updated before the
        // fragments actually switch.
        transaction.commit();
        updateTitleLayoutOnFragChanged(tag);
    }


    /**
     * Only ivBack is routed here, and it closes the whole activity whatever page is showing.
     */
    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
