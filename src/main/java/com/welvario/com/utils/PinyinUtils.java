package com.welvario.com.utils;

import android.icu.text.Transliterator;
import android.os.Build;

import java.util.Locale;

/**
 * Sort keys for contact names: Chinese characters become their pinyin in Latin letters, so
 * Chinese and Latin names sort together alphabetically.
 */
public class PinyinUtils {

    private static Transliterator sTransliterator;

    /**
     * Synchronized because the shared transliterator is built lazily on first use.
     */
    public static synchronized String toPinyinChars(String text) {
        if (text == null) {
            return "";
        }
        // android.icu Transliterator needs API 29. Older devices, or a failure here, get only
        // lowercased text with the Chinese characters left as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                if (sTransliterator == null) {
                    sTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
                }
                return sTransliterator.transliterate(text).toLowerCase(Locale.US);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return text.toLowerCase(Locale.US);
    }
}
