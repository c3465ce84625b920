package com.welvario.com.utils;

import java.util.Locale;

public class DoubleUtils {

    /**
     * Wallet amounts come in cents; shown as yuan with two decimals, e.g. 190 gives "1.90".
     */
    public static String userString(int cents) {
        // Locale.US forces a dot separator. Negative cents keep their sign, e.g. -190 gives
        // "-1.90".
        return String.format(Locale.US, "%.2f", cents / 100.0);
    }
}
