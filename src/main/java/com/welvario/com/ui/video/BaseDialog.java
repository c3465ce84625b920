package com.welvario.com.ui.video;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * Base of the app's small dialogs: helpers to place the window and to show a toast.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** Places the window at gravity, as wide as the screen. Call after setContentView. */
    public void windowDeploy(int gravity) {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Full screen width in pixels. Height stays as the layout sets it.
        wl.width = getContext().getResources().getDisplayMetrics().widthPixels;
        wl.gravity = gravity;
        window.setAttributes(wl);
    }

    /** Places the window at gravity, keeping the layout's own size. */
    public void windowDeployGravity(int gravity) {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Unlike windowDeploy, this leaves the width as the layout sets it.
        wl.gravity = gravity;
        window.setAttributes(wl);
    }

    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
