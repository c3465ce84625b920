/*
 * Each call to initList builds a plain list view of the entries' names and makes it the dialog's
 * content. Positions match the passed list, so the callback's position indexes that list directly.
 * A tap dismisses the dialog first, then reports the position if a listener was given.
 */
package com.welvario.com.video.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welvario.com.video.model.SwitchVideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器里切换播放源的对话框：列出各项名称，点击一项后关闭并回调其位置。
 */
public class SwitchVideoTypeDialog extends Dialog {

    public interface OnListItemClickListener {
        void onItemClick(int position);
    }

    private Context mContext;

    public SwitchVideoTypeDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The list and each of its entries must be non-null, since getName is read from every one.
     */
    public void initList(List<SwitchVideoModel> list, final OnListItemClickListener onItemClickListener) {
        List<String> names = new ArrayList<>();
        for (SwitchVideoModel model : list) {
            names.add(model.getName());
        }
        ListView listView = new ListView(mContext);
        listView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        // Each call replaces the dialog's content with a new list view.
        setContentView(listView);
    }
}
