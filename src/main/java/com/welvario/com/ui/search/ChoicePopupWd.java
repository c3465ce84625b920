/*
 * A popup window with open and share actions that forwards each click to a callback supplied by
 * the caller. The constructor stores the callback, halves the requested width, inflates the layout
 * and attaches the two click listeners. showPopupWindow then works as a toggle: it places the
 * popup centred over a parent view and just above it, or dismisses it if it is already showing.
 */
package com.welvario.com.ui.search;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvario.com.R;

public class ChoicePopupWd extends PopupWindow {

    private View view;
    private MCallBack callback;
    private Context mContext;
    private int width;//此弹出框的宽度
    private int height;//此弹出框的高度
    TextView tvContent, tvOpen, tvShare;

    public ChoicePopupWd(Context context, int width, int height, MCallBack callBack) {
        super(context);
        this.callback = callBack;
        mContext = context;
        this.height = height;
        // The popup is half the width passed in, so passing 800 gives a 400-pixel popup.
        // showPopupWindow centres using this halved value.
        this.width = width / 2;
        init(context, this.width, this.height);
        initView();
    }

    private void init(Context context, int width, int height) {
        view = View.inflate(context, R.layout.layout_choice_popup_window, null);
        setContentView(view);
        //设置弹出层的背景
        setOutsideTouchable(true);
        // The background is a fully transparent ColorDrawable with color 0, so the inflated
        // layout's own background is what shows.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setWidth(width);
        setHeight(height);
    }


    private void initView() {
        view.findViewById(R.id.tvOpen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onOpen();
            }
        });

        view.findViewById(R.id.tvShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onShare();
            }
        });
    }

    /**
     * 显示popWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Worked example: a parent at screen x=100 that is 200 wide, with a popup 400 wide, gives
        // x = 100 + 100 - 200 = 0. With y = parent top - height, the popup's bottom edge meets the
        // parent's top edge.
        if (!this.isShowing()) {
            // 获取parent在屏幕中的位置
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            this.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + parent.getWidth() / 2 - width / 2,
                    //设置popuwindow显示位置
                    location[1] - height);//获取x/y坐标
        } else {
            this.dismiss();
        }
    }

    public interface MCallBack {
        void onOpen();

        void onShare();
    }
}
