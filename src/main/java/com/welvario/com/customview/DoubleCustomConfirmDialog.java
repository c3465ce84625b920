/*
 * Wraps an Android Dialog as a confirmation prompt with a title and two buttons, set up through
 * chained calls. Call build() or buildCentenr() first: they inflate the layout and fill the title
 * and button fields that setTitle and both listener setters use. Call show() after that. The build
 * methods choose a bottom-anchored or centered window and start a short vertical shake on the
 * content. Each button click runs its callback and then dismisses the dialog.
 */
package com.welvario.com.customview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.welvario.com.R;

public class DoubleCustomConfirmDialog {
    private final Context context;

    /**
     * Created once in the constructor and shared by the build methods, the click handlers, show()
     * and dismiss(), so a second build call replaces the content of the same dialog.
     */
    private Dialog dialog;

    private Button bt_confirm;
    private Button bt_cancle;
    private TextView tv_title;
    private LayoutInflater inflater;

    public interface OnDialogCancelListener {
        void onCancel();
    }

    public interface OnDialogConfirmListener {
        void onConfirm();
    }


    public DoubleCustomConfirmDialog(Context context) {
        this.context = context;
        // The dialog's window look comes from the CustomdialogStyle theme, not from the layout.
        dialog = new Dialog(context, R.style.CustomdialogStyle);
        inflater = LayoutInflater.from(context);
    }

    public void setCancelable(boolean flag) {
        dialog.setCancelable(flag);
    }

    public DoubleCustomConfirmDialog build() {
        // The null parent means the layout is not attached to any parent here; setContentView
        // below attaches it to the dialog window.
        View view = inflater.inflate(R.layout.confirm_dialog_double_custom, null);
        view.bringToFront();
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        bt_confirm = (Button) view.findViewById(R.id.bt_confirm);
        bt_cancle = (Button) view.findViewById(R.id.bt_cancle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Anchors the window to the bottom edge, centered horizontally.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // With BOTTOM gravity, y is an offset from the bottom edge, so the window sits 100 pixels
        // above it.
        lp.y = 100;
        window.setAttributes(lp);

        // Moves the view vertically between +3 and -3 pixels. With 100 ms per pass, 4 repeats and
        // REVERSE mode, it makes 5 passes, about 500 ms of shaking.
        TranslateAnimation shakeAnimation = new TranslateAnimation(0, 0, 3, -3);
        shakeAnimation.setInterpolator(new OvershootInterpolator());
        shakeAnimation.setDuration(100);   //时间
        shakeAnimation.setRepeatCount(4);   //次数
        shakeAnimation.setRepeatMode(Animation.REVERSE);//动画反向执行
        view.startAnimation(shakeAnimation);
        return this;
    }

    public DoubleCustomConfirmDialog buildCentenr() {
        View view = inflater.inflate(R.layout.confirm_dialog_double_custom_center, null);
        view.bringToFront();
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        bt_confirm = (Button) view.findViewById(R.id.bt_confirm);
        bt_cancle = (Button) view.findViewById(R.id.bt_cancle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Centered both ways; lp.y below then offsets the window 100 pixels from that centered
        // position.
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 100;
        window.setAttributes(lp);

        TranslateAnimation shakeAnimation = new TranslateAnimation(0, 0, 3, -3);
        shakeAnimation.setInterpolator(new OvershootInterpolator());
        shakeAnimation.setDuration(100);   //时间
        shakeAnimation.setRepeatCount(4);   //次数
        shakeAnimation.setRepeatMode(Animation.REVERSE);//动画反向执行
        view.startAnimation(shakeAnimation);
        return this;
    }

    /**
     * A null or empty argument leaves the text from the layout in place. The views are assigned
     * only by a build method, so call one before this.
     */
    public DoubleCustomConfirmDialog setTitle(String title, String cancleText, String confirText) {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(cancleText)) {
            bt_cancle.setText(cancleText);
        }
        if (!TextUtils.isEmpty(confirText)) {
            bt_confirm.setText(confirText);
        }
        return this;
    }

    public DoubleCustomConfirmDialog setOnConfirmListener(final OnDialogConfirmListener onConfirmListener) {
        // Before a build method runs, the button is null and no listener is attached, so register
        // listeners after building.
        if (bt_confirm != null) {
            bt_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback runs before the dismiss, so it sees the dialog still open.
                    onConfirmListener.onConfirm();
                    dialog.dismiss();
                }
            });
        }
        return this;
    }

    public DoubleCustomConfirmDialog setOnCancelListener(final OnDialogCancelListener onCancelListener) {
        if (bt_cancle != null) {
            bt_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCancelListener.onCancel();
                    dialog.dismiss();
                }
            });
        }
        return this;
    }


    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
