/*
 * Edit field that shows a clear icon in its right-hand drawable slot only while it has focus and
 * holds text; releasing a touch over that icon empties the field. The constructor chooses the
 * icon, sizes it, hides it and adds a text watcher. The watcher and onFocusChanged both decide
 * visibility through setClearIconVisible, using the same rule of focus plus non-empty text.
 * onTouchEvent checks for the icon only while the right slot is filled, so a hidden icon cannot be
 * tapped.
 */
package com.welvario.com.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input field with a clear button at its right end. The button shows while the field has focus and
 * holds text; touching it empties the field.
 */
public class ClearEditTextTable extends AppCompatEditText {

    private Drawable mClearDrawable;

    public ClearEditTextTable(Context context) {
        this(context, null);
    }

    public ClearEditTextTable(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditTextTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the end drawable, so an icon given in the layout becomes the clear icon; the
        // platform icon is used only when none was given.
        mClearDrawable = getCompoundDrawablesRelative()[2];
        if (mClearDrawable == null) {
            mClearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, context.getTheme());
        }
        // 20 dp converted to pixels, for example 60 px at density 3. Bounds must be set because
        // setCompoundDrawables, unlike its WithIntrinsicBounds form, draws with the drawable's own
        // bounds.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        mClearDrawable.setBounds(0, 0, size, size);
        // The icon starts hidden, even one supplied by the layout, until the field is both focused
        // and non-empty.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon changes only while focused, so text set on an unfocused field does not
                // show it.
                if (hasFocus()) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && getText() != null && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release of a touch counts, and only while the icon is shown, which means the
        // right slot is not null.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // The hit strip is one icon wide and ends at the right padding edge; any y counts. For
            // example, width 400, right padding 20 and icon 60 accept x from 320 to 380. Clearing
            // fires the watcher, which hides the icon while focused.
            if (event.getX() >= right - mClearDrawable.getBounds().width() && event.getX() <= right) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged; only the right slot is
        // swapped.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }
}
