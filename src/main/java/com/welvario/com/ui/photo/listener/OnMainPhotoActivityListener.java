/*
 * Callbacks for the main photo screen's action controls. Each one receives the view that was
 * tapped.
 */
package com.welvario.com.ui.photo.listener;

import android.view.View;

public interface OnMainPhotoActivityListener {

    void onSelectAllClick(View holderView);

    void onClearClick(View holderView);

    void onShareClick(View holderView);

    void onDeleteClick(View holderView);

    void onDownloadClick(View holderView);

    void onDetailsClick(View holderView);

    void onSwitchClick(View holderView);

    void onBackClick(View holderView);
}
