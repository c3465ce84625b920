/*
 * Callbacks the title bar's right label calls to select or deselect all items.
 */
package com.welvario.com.ui.multiaccount;

public interface OnItemSelectListener {
    void onSelAll();
    void onCancelSelAll();
}
