/*
 * Reads the GPS latitude and longitude tags from an image's EXIF data, turns them into floats,
 * copies them from one file to another, and turns them into a readable area name with Android's
 * Geocoder. getImageCityAddress is the entry point: it hands a task to GsThreadPool that checks
 * all four tags with exitLngLat, reads each coordinate with getExifLat and getExifLng, then calls
 * getImageAddress, which reports through AddressCallBack. No state is shared beyond TAG, since
 * each method opens its own ExifInterface on the path.
 */
package com.welvario.com.utils.image;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.util.Log;

import com.welvario.com.controler.GsThreadPool;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class ImageExifUtils {
    public static final String TAG="ImageExifUtils";

    public interface AddressCallBack{
        /**
         *
         * @param code, 0,成功，-1，图片不存在经纬度，-2，未解析出地址，-3，解析地址异常
         * @param address
         */
        void callBack(int code ,String path,String address);
    }

    /**
     * Returns 0 when the file cannot be opened, either tag is missing, or the converter throws, so
     * 0 means both "no value" and a real latitude on the equator. Catching Exception covers the
     * IOException the ExifInterface constructor can throw.
     */
    public static float getExifLat(String path){
        float lat=0;
        try {
            ExifInterface exif = new ExifInterface(path);
            String LATITUDE = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String LATITUDE_REF = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            if((LATITUDE != null) && (LATITUDE_REF != null)) {
                try{
                    lat = LatLonRational2FloatConverter.convertRationalLatLonToFloat(LATITUDE,
                            LATITUDE_REF);
                }catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lat;
    }
    /**
     * Works like getExifLat with the longitude tags, so 0 here also stands for both a failure and
     * the prime meridian.
     */
    public static float getExifLng(String path){
        float lng= 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            String LONGITUDE = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            String LONGITUDE_REF = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
            if((LONGITUDE != null) && (LONGITUDE_REF != null)) {
                try{
                    lng = LatLonRational2FloatConverter.convertRationalLatLonToFloat(LONGITUDE,
                            LONGITUDE_REF);
                }catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lng;
    }


    /**
     * True only when all four tag strings are non-null; their contents are not parsed. Only
     * IOException is caught, so any other exception from ExifInterface reaches the caller.
     */
    public static boolean exitLngLat(String path){
        boolean exit=false;
        try {
            ExifInterface exif = new ExifInterface(path);
            String LATITUDE = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String LATITUDE_REF = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            String LONGITUDE = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            String LONGITUDE_REF = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
            if((LATITUDE != null) && (LATITUDE_REF != null) && (LONGITUDE != null) && (LONGITUDE_REF != null)){
                exit=true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return exit;
        }
        return exit;
    }

    /**
     * Copies the four raw tag strings without converting them to floats, so the destination gets
     * exactly the source's text. The destination is opened and written only when the source has
     * all four tags. If saveAttributes throws, the method returns false even though the values
     * were already set in memory.
     */
    public static boolean setExifLngLat(String src,String des){
        boolean exit=false;
        try {
            ExifInterface sExif = new ExifInterface(src);
            String sLATITUDE = sExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String sLATITUDE_REF = sExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            String sLONGITUDE = sExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            String sLONGITUDE_REF = sExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
            Log.d(TAG,"setExifLngLat-latValue:" + sLATITUDE + ",latRef:" + sLATITUDE_REF + ", lngValue:" + sLONGITUDE + ", lngRef:" + sLONGITUDE_REF);

            if((sLATITUDE != null) && (sLATITUDE_REF != null) && (sLONGITUDE != null) && (sLONGITUDE_REF != null)){
                ExifInterface dExif =new ExifInterface(des);
                dExif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, sLATITUDE);
                dExif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, sLATITUDE_REF);
                dExif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, sLONGITUDE);
                dExif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, sLONGITUDE_REF);
                dExif.saveAttributes();
                Log.d(TAG,"setExifLngLat—: 设置经纬度成功.");
                exit=true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return exit;
        }
        return exit;
    }

    /**
     * Only logs the four raw tag values and returns nothing. Read failures are logged rather than
     * thrown.
     */
    public static void getLngLatAndref(String path){
        try {
            ExifInterface exif = new ExifInterface(path);
            String LATITUDE = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String LATITUDE_REF = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            String LONGITUDE = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            String LONGITUDE_REF = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
            Log.d(TAG,"getLngLatAndref-latValue:" + LATITUDE + ",latRef:" + LATITUDE_REF + ", lngValue:" + LONGITUDE + ", lngRef:" + LONGITUDE_REF);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG,"error:" + e.getMessage());
        }
    }

    /**
     * getFromLocation is a blocking call, with the float coordinates widened to double and at most
     * one result requested. The address string joins getAdminArea and getLocality with "•".
     * Because this is string concatenation, a null part appears as the text "null": an admin area
     * "X" with no locality gives "X•null".
     */
    private static void getImageAddress(final Context context, float lat, float lng, final String path, final AddressCallBack cb)
    {
        Log.d(TAG,"getImageAddress, lat:" + lat + ",lng:" + lng + ",path:" + path);

        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            // the geocoder may return null when nothing matches
            if (addresses != null && addresses.size() > 0) {
                android.location.Address address = addresses.get(0);
                // Code 0 carries the joined area text in the address argument.
                cb.callBack(0,path,address.getAdminArea() +"•"+ address.getLocality());
            }else{
                cb.callBack(-2,path,"该经纬度未解析出地址");
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Code -3 is reported only for an IOException from the geocoder. Other exceptions are
            // not caught here.
            cb.callBack(-3,path,"解析地址异常");
        }
    }

    /**
     * Returns right after submitting the task, so the result arrives only through cb, which is
     * called from inside the submitted Runnable. The file is opened three times in sequence: once
     * for the tag check and once for each coordinate.
     */
    public static void getImageCityAddress(final Context context,final String path, final AddressCallBack cb) {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                // Checks that all four tags exist first, so a missing tag reports -1 without any
                // conversion being attempted.
                if(exitLngLat(path)){
                    float exifLat = getExifLat(path);
                    float exifLng = getExifLng(path);
                    // Both values must be non-zero, in any hemisphere. The 0 returned on a
                    // conversion failure reports code -1 even when the tags exist.
                    if (exifLat != 0 && exifLng != 0) {
                        getImageAddress(context, exifLat, exifLng, path, cb);
                    } else {
                        Log.e(TAG,"图片不存在经纬度-exifLat == 0 || exifLng == 0");
                        cb.callBack(-1, path,"图片不存在经纬度");
                    }
                }else{
                    Log.e(TAG,"图片不存在经纬度-exitLngLat(path)");
                    cb.callBack(-1, path,"图片不存在经纬度");
                }

            }
        });

    }

}
