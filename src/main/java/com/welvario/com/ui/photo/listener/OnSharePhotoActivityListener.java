/*
 * Callback for the back action on the share-photo screen.
 */
package com.welvario.com.ui.photo.listener;

import android.view.View;

public interface OnSharePhotoActivityListener {
    void onBack(View holderView);
}
