package com.welvario.com.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapZoom {

    private static final int MAX_KB = 100;

    /**
     * Re-encodes the bitmap as JPEG, lowering the quality by 10 until it fits in 100 KB (or the
     * quality reaches 10), and returns the decoded result. Null stays null.
     */
    public static Bitmap compressImage(Bitmap image) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Sizes are compared in whole KB, so up to 100 KB plus 1023 bytes passes. There are at
        // most 9 rounds, ending at quality 10.
        while (baos.toByteArray().length / 1024 > MAX_KB && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        Bitmap result = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
        // Falls back to the original bitmap when decoding the bytes fails.
        return result != null ? result : image;
    }
}
