/*
 * Bottom action bar with download, share, delete, detail and more buttons, which a screen wires up
 * through the setters. Each CanClick setter turns a button's clickability on or off and switches
 * its text between two colours. showMorePopupwindow inflates a two-item menu, applies the same
 * enable rule to both items and shows the menu just above the more button. Either item forwards
 * its click to one shared listener and then dismisses the popup held in mPopWindow.
 */
package com.welvario.com.ui.view.navgview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhouwei.library.CustomPopWindow;
import com.welvario.com.R;
import com.welvario.com.utils.DensityUtils;

public class IncludeBottomToolsView extends LinearLayout {
    private Context mContext;
    /**
     * Holds the most recently shown more-menu popup. Each showMorePopupwindow call replaces it,
     * and the menu items read it to dismiss the menu.
     */
    private CustomPopWindow mPopWindow;
    public IncludeBottomToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context, attrs);
    }

    public IncludeBottomToolsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context, attrs);
    }

    private TextView tvDown;
    private TextView tvShare;
    private TextView tvDelete;
    private TextView tvDetail;
    private TextView tvMore;
    public void initView(Context context, AttributeSet attributeSet){
        // Inflating with this as root attaches the layout's children to this view and returns
        // this, so the lookups below search this view's own tree.
        View view = View.inflate(mContext, R.layout.include_bottom_tools_layout, this);

        tvDown = view.findViewById(R.id.tvDown);
        tvShare = view.findViewById(R.id.tvShare);
        tvDelete = view.findViewById(R.id.tvDelete);
        tvDetail = view.findViewById(R.id.tvDetail);
        tvMore = view.findViewById(R.id.tvMore);

        // swallow clicks so they don't reach views below the bar
        view.findViewById(R.id.llParent).setOnClickListener(new OnClickListener() {
            // The empty handler still marks llParent as clickable, which is what lets it consume
            // the touch.
            @Override
            public void onClick(View view) {

            }
        });
    }

    public TextView getTvDown() {
        return tvDown;
    }

    public TextView getTvShare() {
        return tvShare;
    }

    public TextView getTvDelete() {
        return tvDelete;
    }

    public TextView getTvDetail() {
        return tvDetail;
    }

    public TextView getTvMore() {
        return tvMore;
    }

    public void setDownLoadListner(OnClickListener listner){
        tvDown.setOnClickListener(listner);
    }
    /**
     * Android's setOnClickListener makes a view clickable again, so call this after
     * setDownLoadListner or the disabled state is lost; the same holds for the other CanClick
     * setters. A null flag throws on unboxing.
     */
    public void setDownLoadCanClick(Boolean flag){
        tvDown.setClickable(flag);
        if (flag) {
            tvDown.setTextColor(mContext.getResources().getColor(R.color.home_main_text_category_color));
        } else
            tvDown.setTextColor(mContext.getResources().getColor(R.color.text_color_9b));
    }
    public void setShareListner(OnClickListener listner){
        tvShare.setOnClickListener(listner);
    }
    public void setShareCanClick(Boolean flag){
        tvShare.setClickable(flag);
        if (flag) {
            tvShare.setTextColor(mContext.getResources().getColor(R.color.home_main_text_category_color));
        } else
            tvShare.setTextColor(mContext.getResources().getColor(R.color.text_color_9b));
    }
    public void setDeleteListner(OnClickListener listner){
        tvDelete.setOnClickListener(listner);
    }
    public void setDeleteCanClick(Boolean flag){
        tvDelete.setClickable(flag);
        if (flag) {
            tvDelete.setTextColor(mContext.getResources().getColor(R.color.home_main_text_category_color));
        } else
            tvDelete.setTextColor(mContext.getResources().getColor(R.color.text_color_9b));
    }
    public void setDetailListner(OnClickListener listner){
        tvDetail.setOnClickListener(listner);
    }
    public void setDetailCanClick(Boolean flag){
        tvDetail.setClickable(flag);
        if (flag) {
            tvDetail.setTextColor(mContext.getResources().getColor(R.color.home_main_text_category_color));
        } else
            tvDetail.setTextColor(mContext.getResources().getColor(R.color.text_color_9b));
    }
    public void setMoreListner(OnClickListener listner){
        tvMore.setOnClickListener(listner);
    }

    /**
     * Both menu items pass the clicked view to listner, so the caller must tell them apart by the
     * view's id.
     */
    public void showMorePopupwindow(Boolean reNameCanClick, Boolean moveCanClick, OnClickListener listner){
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_more_menu, null);

        TextView tvReName = (TextView) view.findViewById(R.id.tvMove);
        TextView tvMove = (TextView) view.findViewById(R.id.tvReName);

        tvReName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listner.onClick(view);
                if (mPopWindow != null) {
                    mPopWindow.dissmiss();
                }
            }
        });
        tvMove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listner.onClick(view);
                if (mPopWindow != null) {
                    mPopWindow.dissmiss();
                }
            }
        });

        // This must come after the listeners above, because setOnClickListener marks a view
        // clickable and would undo a false set here. A non-clickable item neither forwards its
        // click nor closes the menu.
        tvReName.setClickable(reNameCanClick);
        if (reNameCanClick) {
            tvReName.setTextColor(mContext.getResources().getColor(R.color.home_main_text_category_color));
        } else
            tvReName.setTextColor(mContext.getResources().getColor(R.color.text_color_9b));
        tvMove.setClickable(moveCanClick);
        if (moveCanClick) {
            tvMove.setTextColor(mContext.getResources().getColor(R.color.home_main_text_category_color));
        } else
            tvMove.setTextColor(mContext.getResources().getColor(R.color.text_color_9b));

        // A zero measure spec is UNSPECIFIED, so the menu measures at its natural size, which the
        // placement below uses.
        view.measure(0, 0);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();

        // x = button left + half the button's width − half the menu width, and y = button top −
        // menu height. For example, a button at (600, 1800) that is 120 wide, with a 200×150 menu,
        // gives (560, 1650).
        int[] position = new int[2];
        tvMore.getLocationOnScreen(position);

        // show the popup centred horizontally above the "more" button
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(view)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.e("TAG", "onDismiss");
                    }
                })
                .size(DensityUtils.dip2px(mContext,120), DensityUtils.dip2px(mContext,89))
                .create()
                .showAtLocation(tvMore, Gravity.NO_GRAVITY,
                        position[0] + tvMore.getWidth()/2 - width/2,
                        position[1]-height);
    }
}
