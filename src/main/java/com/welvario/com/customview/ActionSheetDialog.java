/*
 * Builds a bottom-anchored Dialog entirely in code. builder() creates the padded root column, a
 * white item column and a separate cancel row below it. addSheetItem then appends clickable rows
 * to the item column, with a thin divider before every row except the first. Each row dismisses
 * the dialog before calling its listener. setCancelable, setCanceledOnTouchOutside, addSheetItem
 * and show all use the dialog and item column that builder() assigns.
 */
package com.welvario.com.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvario.com.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of choices with a cancel row, e.g. "take photo" / "choose from album". Items are
 * numbered from 1 in the order added; a tap closes the sheet and reports the item's number.
 * Call builder() first.
 */
public class ActionSheetDialog {

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * Pink is the only color here, and addSheetItem also uses it when no color is given.
     */
    public enum SheetItemColor {
        Pink("#FF4081");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout itemsLayout;
    /**
     * The rows added so far. Its size gives the next item number and decides whether a divider is
     * needed first.
     */
    private final List<View> items = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 8 dp of padding around the sheet, also reused as the gap above the cancel row.
        int pad = (int) (8 * density);
        root.setPadding(pad, pad, pad, pad);

        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setBackgroundColor(Color.WHITE);
        root.addView(itemsLayout);

        TextView cancel = newRow(context.getString(R.string.cancel), Color.parseColor("#333333"));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        cancel.setLayoutParams(lp);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog and calls no item listener.
                dialog.dismiss();
            }
        });
        root.addView(cancel);

        dialog = new Dialog(context, R.style.base_dialog);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attrs = window.getAttributes();
        // Uses the full screen width so the sheet spans edge to edge.
        attrs.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(attrs);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The number is taken before the row is added, so the first item is 1 and the third is 3.
        final int which = items.size() + 1;
        TextView row = newRow(text, Color.parseColor((color == null ? SheetItemColor.Pink : color).getColor()));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        // The divider is 1 pixel tall and goes only between rows, never above the first one.
        if (!items.isEmpty()) {
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#E5E5E5"));
            itemsLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        items.add(row);
        itemsLayout.addView(row);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView newRow(String text, int color) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(17);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        // Each row is at least 48 dp tall, converted to pixels with the screen density.
        int h = (int) (48 * context.getResources().getDisplayMetrics().density);
        row.setMinHeight(h);
        return row;
    }
}
