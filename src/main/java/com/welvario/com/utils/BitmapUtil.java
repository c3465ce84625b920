package com.welvario.com.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    public static final String DIR_NAME = "goonzs";

    /**
     * Saves the bitmap as a JPEG in the goonzs folder of external storage and returns only the
     * file name (the time in ms plus ".jpg"); callers join it to that folder. A null bitmap writes
     * nothing.
     */
    public static String saveBitmap2file(Bitmap bmp) {
        // The name is chosen before the null check, so a null bitmap still returns a name whose
        // file was never written.
        String fileName = System.currentTimeMillis() + ".jpg";
        if (bmp == null) {
            return fileName;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, fileName));
            // Quality 100 means no extra JPEG loss. A failed compress is not reported to the
            // caller.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return fileName;
    }
}
