/*
 * Wraps an Android Dialog as a one-button confirmation prompt that also controls the Back key. The
 * constructor installs a key listener: the first Back event finishes the host Activity, and every
 * other key event is consumed. build() or buildCentenr() must run before setTitle or
 * setOnConfirmListener, because only they inflate the layout and assign the title and button
 * fields. Clicking the button runs the callback and then dismisses the dialog.
 */
package com.welvario.com.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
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

public class MCustomConfirmDialog {
    private final Context context;

    private Dialog dialog;

    private Button bt_confirm;
    private TextView tv_title;
    private LayoutInflater inflater;

    public interface OnDialogConfirmListener {
        void onConfirm();
    }

    public MCustomConfirmDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.CustomdialogStyle);
        inflater = LayoutInflater.from(context);
        // Field initializers run before the constructor body, so keylistener is already set when
        // it is attached here.
        dialog.setOnKeyListener(keylistener);
    }
    /**
     * The context must be an Activity, because this listener casts it in order to finish it.
     */
    private DialogInterface.OnKeyListener keylistener=new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

            // Both the down and the up event of a single Back press have repeat count 0, so both
            // reach this branch.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                ((Activity) context).finish();
                // Returning false lets the dialog's own Back handling run as well. It cancels the
                // dialog only if the dialog is cancelable.
                return false;
            }
            // Returning true consumes all other keys, including auto-repeated Back events, so the
            // dialog ignores them.
            return true;

        }
    };

    public MCustomConfirmDialog build() {
        View view = inflater.inflate(R.layout.confirm_dialog_custom, null);
        view.bringToFront();
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        bt_confirm = (Button) view.findViewById(R.id.bt_confirm);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // With BOTTOM gravity, y sets the window 100 pixels above the bottom edge.
        lp.y = 100;
        window.setAttributes(lp);

        // A 3-pixel vertical shake: 100 ms per pass, 4 reverse repeats, 5 passes in all.
        TranslateAnimation shakeAnimation = new TranslateAnimation(0, 0, 3, -3);
        shakeAnimation.setInterpolator(new OvershootInterpolator());
        shakeAnimation.setDuration(100);   //时间
        shakeAnimation.setRepeatCount(4);   //次数
        shakeAnimation.setRepeatMode(Animation.REVERSE);//动画反向执行
        view.startAnimation(shakeAnimation);
        return this;
    }

    public MCustomConfirmDialog buildCentenr() {
        View view = inflater.inflate(R.layout.confirm_dialog_custom_center, null);
        view.bringToFront();
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        bt_confirm = (Button) view.findViewById(R.id.bt_confirm);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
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
     * A null or empty title keeps the layout's default text. tv_title must already be assigned by
     * a build method.
     */
    public MCustomConfirmDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        return this;
    }

    public MCustomConfirmDialog setOnConfirmListener(final OnDialogConfirmListener onConfirmListener) {
        // Without a prior build call the button is null and the listener is skipped.
        if (bt_confirm != null) {
            bt_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onConfirmListener.onConfirm();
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
