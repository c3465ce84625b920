/*
 * Reads a text asset or a raw resource into one String.
 */
package com.welvario.com.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class zAssetsResourceUtils {
    public static String geFileFromAssets(Context context, String assetFile) {
        // Returns null for a null context or an empty asset name. If opening or reading fails, the
        // error is printed and the text read so far is returned.
        if (context == null || zStringUtils.isEmpty(assetFile))
            return null;
        StringBuilder s = new StringBuilder();
        try {
            InputStreamReader in = new InputStreamReader(context.getResources().getAssets().open(assetFile));
            BufferedReader br = new BufferedReader(in);
            String line;
            // readLine strips line terminators, so the lines are joined with no separator: "a\nb"
            // becomes "ab".
            while ((line = br.readLine()) != null)
                s.append(line);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s.toString();
    }

    /**
     * Reads a raw resource id the same way as geFileFromAssets.
     */
    public static String geFileFromRaw(Context context, int rawFile) {
        if (context == null)
            return null;
        StringBuilder s = new StringBuilder();
        try {
            InputStreamReader in = new InputStreamReader(context.getResources().openRawResource(rawFile));
            BufferedReader br = new BufferedReader(in);
            String line;
            while ((line = br.readLine()) != null)
                s.append(line);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s.toString();
    }
}
