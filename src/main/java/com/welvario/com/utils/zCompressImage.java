/*
 * Turns an image file or a Bitmap into a JPEG byte stream that fits within a size limit in KB. The
 * public methods first read only the image bounds, pick an inSampleSize from the longer side
 * against its target, and decode a smaller bitmap. compressQuality then lowers JPEG quality in
 * steps until the output fits. Any exception is printed and the result is null.
 */
package com.welvario.com.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class zCompressImage {
    // 通过文件路径获取到一个压缩后的图片对象
    public static InputStream compressImage(String filePath, int targetWidth, int targetHeight, int imageMaxSizeKB) {
        InputStream is = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode fills only outWidth and outHeight in options and allocates no
            // pixels.
            options.inJustDecodeBounds = true;
            Bitmap bm = BitmapFactory.decodeFile(filePath, options);

            int actualHeight = options.outHeight;
            int actualWidth = options.outWidth;

            options.inJustDecodeBounds = false;

            int scale = 1;
            // The scale comes from the longer side, and only when that side exceeds its target,
            // using integer division. A 4000x3000 file with targetWidth 1080 gives 4000/1080 = 3,
            // and the decoder rounds inSampleSize down to a power of two, so it decodes at half
            // size. A square image matches neither branch and keeps scale 1.
            if (actualWidth > actualHeight && actualWidth > targetWidth) {
                scale = actualWidth / targetWidth;
            } else if (actualWidth < actualHeight && actualHeight > targetHeight) {
                scale = actualHeight / targetHeight;
            }
            // Keeps inSampleSize at 1 or more.
            if (scale <= 0) {
                scale = 1;
            }
            options.inSampleSize = scale;
            bm = BitmapFactory.decodeFile(filePath, options);

            return  compressQuality(bm, imageMaxSizeKB);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return is;
    }

    // 通过传入一个Bitmap,返回一个压缩后的字节数组流byteArrayInputStream
    public static InputStream compressImage(android.graphics.Bitmap bitmap, int targetWidth, int targetHeight, int imageMaxSizeKB) {
        Bitmap bm = null;
        try {
            // 将bitmap放至数组中，意在获得字节数组流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The bitmap is encoded at quality 100 so its bounds can be read and it can be decoded
            // again from bytes with a sample size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
                    baos.toByteArray());

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // A bounds-only decode returns null, so the bitmap parameter becomes null here. It is
            // not used again.
            bitmap = BitmapFactory.decodeStream(byteArrayInputStream, null, options);

            int actualHeight = options.outHeight;
            int actualWidth = options.outWidth;

            options.inJustDecodeBounds = false;
            int scale = 1;
            if (actualWidth > actualHeight && actualWidth > targetWidth) {
                scale = actualWidth / targetWidth;
            } else if (actualWidth < actualHeight && actualHeight > targetHeight) {
                scale = actualHeight / targetHeight;
            }
            if (scale <= 0) {
                scale = 1;
            }
            options.inSampleSize = scale;
            // A fresh stream over the same bytes is needed because the bounds pass consumed the
            // first one.
            bm = BitmapFactory.decodeStream(
                    new ByteArrayInputStream(baos.toByteArray()), null, options);

            return compressQuality(bm, imageMaxSizeKB);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 通过压缩图片的质量，达到降低图片大小的目的
    private static InputStream compressQuality(Bitmap image, int imageMaxSizeKB) {
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int options = 100;
            // The size is compared in whole KB after integer division, so output up to 1023 bytes
            // over the limit still passes. For example, with a 200 KB limit, a 350 KB result at
            // quality 100 is retried at 90, then 80, and so on until it measures 200 KB or less.
            while ((baos.toByteArray().length / 1024) > imageMaxSizeKB) { // 循环判断如果压缩后图片是否大于imageMaxSizeKB,大于继续压缩
                options -= 10;// 每次都减少10
                baos.reset();// 重置baos即让下一次的写入覆盖之前的内容
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            }
            byteArrayInputStream = new ByteArrayInputStream(baos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return byteArrayInputStream;
    }
}
