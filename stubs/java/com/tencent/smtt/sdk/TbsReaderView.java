// Plain stand-in for the X5 engine's file reader view: the served X5 SDK (44286) refuses to build
// TbsReaderView ("Current SDK not support TbsReaderView"). Text files are shown as text; PDFs and
// Office files are not accepted by preOpen, as when the reader plug-in is absent.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class TbsReaderView extends FrameLayout {
    private static final String TAG = "TbsReaderView";

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    /**
     * This stub never calls the callback; the X5 reader reports its actions through it.
     */
    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    /** True for the kinds this view can show: txt/text. */
    public boolean preOpen(String fileExt, boolean downloadPlugin) {
        String ext = fileExt == null ? "" : fileExt.toLowerCase();
        return ext.equals("txt") || ext.equals("text");
    }

    /** Shows the file named by the bundle's "filePath" in a scrolling view. */
    public void openFile(Bundle bundle) {
        File file = new File(bundle.getString("filePath", ""));
        ScrollView scroll = new ScrollView(getContext());
        TextView tv = new TextView(getContext());
        try {
            tv.setText(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.e(TAG, "openFile " + file + ": " + e);
            return;
        }
        scroll.addView(tv);
        removeAllViews();
        addView(scroll);
    }

    public void onStop() {
        removeAllViews();
    }
}
