/*
 * A TextWatcher for one EditText that caps its length (default 32) and can toggle a clear button
 * and report each change. onTextChanged stores the current text. afterTextChanged then uses that
 * text and the field's selection to delete any overflow. Next it shows the button only while the
 * trimmed text is non-empty and passes the full text to OnChangeText. Finally it requests focus on
 * the field. Each constructor sets at most one of the button and the callback.
 */
package com.welvario.com.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

/**
 * 限制输入字数超过最大字数；
 * <p>
 * 2、输入框不为空则显示删除按钮
 */
public class MTextWatch implements TextWatcher {

    private static final String TAG = "MTextWatch";
    EditText etNoteContent;
    ImageButton imageButton;
    Context context;
    private Integer maxLength = 32;


    public MTextWatch(Context context, EditText etNoteContent) {
        this.etNoteContent = etNoteContent;
        this.context = context;
    }

    private CharSequence wordNum;
    private int selectionStart;
    private int selectionEnd;

    public MTextWatch(Context context, EditText etNoteContent, ImageButton imageButton) {
        this.etNoteContent = etNoteContent;
        this.context = context;
        this.imageButton = imageButton;
    }

    public MTextWatch(Context context, EditText etNoteContent, OnChangeText onChange) {
        this.etNoteContent = etNoteContent;
        this.context = context;
        this.onChange = onChange;
    }

    /**
     * Null, zero and negative values are ignored and the previous limit stays.
     */
    public void setMaxLength(Integer maxLength) {
        if (maxLength != null && maxLength > 0)
            this.maxLength = maxLength;
    }

    /**
     * 字符输入前调用
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * 字符输入中调用
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextWatcher calls this before afterTextChanged, which reads this text to compare its
        // length with maxLength.
        wordNum = s;
    }

    /**
     * 输入后调用
     */
    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = etNoteContent.getSelectionStart();
        selectionEnd = etNoteContent.getSelectionEnd();
        // Example with maxLength 32: typing a 33rd character at the end leaves the cursor at 33,
        // so delete(32, 33) removes the character just before the cursor. With the cursor at 0,
        // everything from maxLength onward is cut instead.
        if (wordNum.length() > maxLength) {
            //  这种是直接编辑的方式：
            if (selectionStart > 0) {
                s.delete(selectionStart - 1, selectionEnd);
            } else {
                s.delete(maxLength, s.length());
            }
            // setText runs this watcher again. The nested call stores the shortened text in
            // wordNum, so the setSelection below moves the cursor to its end. The button and
            // callback steps run in both the nested and the outer call.
            etNoteContent.setText(s);
            etNoteContent.setSelection(wordNum.length());
        }
        if (imageButton != null) {
            if (s != null && s.toString().trim().length() > 0) {
                imageButton.setVisibility(View.VISIBLE);
            } else {
                imageButton.setVisibility(View.GONE);
            }
        }
        if (onChange != null)
            onChange.onChange(s.toString());
        etNoteContent.requestFocus();
    }

    OnChangeText onChange = null;

    public interface OnChangeText {
        void onChange(String text);
    }


}
