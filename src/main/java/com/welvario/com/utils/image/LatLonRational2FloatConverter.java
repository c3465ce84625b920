/*
 * Converts between decimal degrees and EXIF-style rational strings of degrees, minutes and
 * seconds, each written as "numerator/denominator" and joined by commas.
 */
package com.welvario.com.utils.image;

public class LatLonRational2FloatConverter {

    /**
     * Returns 0 when either argument is empty or the string lacks three parts; "S" or "W" negates
     * the result, so "30/1,15/1,0/1" with "N" gives 30.25.
     */
    public static float convertRationalLatLonToFloat(String s, String ref) {
        if(StringUtils.isEmpty(s) || StringUtils.isEmpty(ref)) {
            return 0f;
        }
        float f = 0f;
        try {
            String[] split = s.split(",");
            String[] var = split[0].split("/");

            // An unparsable numerator counts as 0 and an unparsable denominator as 1.
            double d1 = parseDouble(var[0].trim(), 0d) / parseDouble(var[1].trim(), 1d);
            var = split[1].split("/");
            double min = parseDouble(var[0].trim(), 0d) / parseDouble(var[1].trim(), 1d);
            var = split[2].split("/");
            double secs = parseDouble(var[0].trim(), 0d) / parseDouble(var[1].trim(), 1d);
            double f1 = secs / 3600;
            d1 = d1 + min / 60 + f1;
            if ("S".equals(ref) || "W".equals(ref)) {
                f = (float) (-d1);
            } else {
                f = (float) d1;
            }
        } catch (Throwable t) {
            // 格式错误时返回0
        }
        return f;
    }

    private static double parseDouble(String s, double defaultValue) {
        try {
            return Double.parseDouble(s);
        }
        catch (Throwable t) {
            return defaultValue;
        }
    }

    //坐标转换为分子形式
    public static String degressToString(double latLon) {
        int degress = (int) latLon;
        int min = (int) ((double) (latLon - degress) * 60);
        // Seconds are scaled by 10000 to match the "/10000" denominator, so 30.25 gives
        // "30/1,15/1,0/10000".
        int sec = (int) ((((double) (latLon - degress) * 60) - min) * 10000 * 60);
        String str = degress + "/1," + min + "/1," + sec + "/10000";
        return str;
    }
}
