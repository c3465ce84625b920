// Stand-in for the X5 file reader view: the served X5 SDK (44286) refuses to build TbsReaderView
// ("Current SDK not support TbsReaderView"). Text files are shown as text, PDFs page by page through
// the platform's PdfRenderer; other kinds are not accepted by preOpen, as when the reader plug-in is absent.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

    private String ext;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    /** True for the kinds this view can show: txt/text and pdf. */
    public boolean preOpen(String fileExt, boolean downloadPlugin) {
        ext = fileExt == null ? "" : fileExt.toLowerCase();
        return ext.equals("txt") || ext.equals("text") || ext.equals("pdf");
    }

    /** Shows the file named by the bundle's "filePath" in a scrolling view. */
    public void openFile(Bundle bundle) {
        File file = new File(bundle.getString("filePath", ""));
        ScrollView scroll = new ScrollView(getContext());
        LinearLayout pages = new LinearLayout(getContext());
        pages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(pages);
        try {
            if ("pdf".equals(ext)) {
                try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
                    for (int i = 0; i < renderer.getPageCount(); i++) {
                        try (PdfRenderer.Page page = renderer.openPage(i)) {
                            Bitmap bm = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                            bm.eraseColor(Color.WHITE);
                            page.render(bm, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                            ImageView iv = new ImageView(getContext());
                            iv.setAdjustViewBounds(true);
                            iv.setImageBitmap(bm);
                            pages.addView(iv);
                        }
                    }
                }
            } else {
                TextView tv = new TextView(getContext());
                tv.setText(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                pages.addView(tv);
            }
        } catch (Exception e) {
            Log.e(TAG, "openFile " + file + ": " + e);
            return;
        }
        removeAllViews();
        addView(scroll);
    }

    public void onStop() {
        removeAllViews();
    }
}
