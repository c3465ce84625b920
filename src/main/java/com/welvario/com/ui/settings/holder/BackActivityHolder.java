/*
 * Base holder for screens that have a title and a back control; onBackClick closes the activity
 * that owns the clicked view.
 */
package com.welvario.com.ui.settings.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class BackActivityHolder {

    public String titleName;

    public void onBackClick(View view){
        // The cast requires that the view's context is the Activity itself, not a wrapper around
        // it.
        Context context = view.getContext();
        ((Activity)context).finish();
    }
}
