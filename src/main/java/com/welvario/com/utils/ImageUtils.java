/*
 * Makes the app's bitmaps: it scales images and video frames down, converts dp and sp sizes to
 * pixels, and draws a shareable post card that it saves to a file. Image thumbnails take two
 * steps. getThumbImgAtMinWidth(String, int) first decodes with a coarse integer inSampleSize, then
 * passes the result to a Matrix rescale so that the short side is at most maxWidth. createPostCard
 * builds on that thumbnail, lays text and a drawable around it on a white canvas, and writes the
 * result as JPEG. Video thumbnails open the entity's localhost URL through an
 * HttpProxyCacheServer, grab a frame with FFmpegMediaMetadataRetriever and shrink it with the same
 * Bitmap rescale.
 */
package com.welvario.com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.opengl.GLES10;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;

import com.danikula.videocache.HttpProxyCacheServer;
import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.model.GsFileModule;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class ImageUtils {

    private static final String TAG = "ImageUtils";
    /**
     * Floor for maxHeight, used when the GL query reports a smaller texture size.
     */
    private static final int DEFAULT_MAX_BITMAP_DIMENSION = 2048;;
    /**
     * Set once in the static initializer and only read through getMaxHeight.
     */
    private static int maxHeight;

    static {
        int[] maxTextureSize = new int[1];
        // Asks OpenGL ES for the largest texture edge the GPU accepts; the single-element array
        // receives the result.
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        // If the query leaves the array at 0 or returns less than 2048, the value becomes 2048, so
        // maxHeight is never below DEFAULT_MAX_BITMAP_DIMENSION.
        maxHeight = Math.max(maxTextureSize[0], DEFAULT_MAX_BITMAP_DIMENSION);
    }

    public static int getMaxHeight()
    {
        return maxHeight;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     *
     * @param dpValue 虚拟像素
     * @return 物理像素
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: at density 2.0, 20dp gives 40.5, which
        // becomes 40, and 20.3dp gives 41.1, which becomes 41.
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getDate() {
        // 创建一个SimpleDateFormat, 用来定义日期的显示格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        // Today's date in the default time zone, zero-padded as year.month.day with dots, used as
        // the date line on the post card.
        String date = sdf.format(new Date(System.currentTimeMillis()));
        return date;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Reads the default display's metrics; the two screen-size helpers differ only in which
        // field they return.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }


    /**
     * 缩小bitmap，确保图的短边小于等于 maxWidth
     * @param sourcePath 源图
     * @param maxWidth 最大valid宽度
     * @return 缩小后的bitmap
     */
    public static Bitmap getThumbImgAtMinWidth(Bitmap sourcePath, int maxWidth) {
        // Returns the same instance when the short side is already at most maxWidth, otherwise a
        // new scaled bitmap; the source is not recycled here.
        Bitmap bitmap = sourcePath;

        if (bitmap == null) {
            Log.e(TAG, "sourcePath is null");
            return null;
        }

        int realWidth = bitmap.getWidth();
        int realHeight = bitmap.getHeight();
        Log.d(TAG, "采样率压缩后大小：width:" + realWidth + ",height:" + realHeight);
        // 对原图做处理
        int minSrc = Math.min(realWidth, realHeight);
        if (minSrc > maxWidth) {
            // Example: a 2000x1500 bitmap with maxWidth 1024 has minSrc 1500, so scale is about
            // 0.683 and the result is roughly 1365x1024, keeping the aspect ratio.
            float scale = maxWidth / (float) minSrc;
            Matrix m = new Matrix();
            m.postScale(scale, scale); //长和宽放大缩小的比例
            // filter=true smooths the downscale with bilinear filtering.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, realWidth, realHeight, m, true);
        } else {
            Log.d(TAG, "原图宽度比预期小");
        }
        Log.d(TAG, "处理后图片大小, width=" + bitmap.getWidth() + ",height=" + bitmap.getHeight());

        return bitmap;
    }

    /**
     * 根据sourceFile的路径获取采样率缩小后的bitmap，确保图的短边小于等于 maxWidth
     * @param sourcePath 源文件路径
     * @param maxWidth 最大valid宽度
     * @return 采样率缩小后的bitmap
     */
    public static Bitmap getThumbImgAtMinWidth(String sourcePath, int maxWidth) {
        // Returns null when the path is blank, the file is missing, it cannot be decoded, or
        // decoding runs out of memory.
        Bitmap bitmap = null;

        if(sourcePath == null || sourcePath.trim().equals("")) {
            Log.e(TAG, "sourcePath is null");
            return null;
        }

        File file = new File(sourcePath);
        if(!file.exists()) {
            Log.e(TAG, "缩略图原图不存在，path=" + sourcePath);
            return null;
        }

        // 创建并配置解码参数
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 若为true,在解码bitmap时只读取尺寸信息而不读取像素，需要压缩图片则首先通过这个参数读取原图尺寸信息
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds the call returns no bitmap, only outWidth/outHeight; values that
        // are not positive mean the file is not an image BitmapFactory can read.
        BitmapFactory.decodeFile(sourcePath, options);
        if(options.outWidth > 0 && options.outHeight > 0) {
            Log.d(TAG,       "原图大小：width:" + options.outWidth + ",height:" + options.outHeight + ",path=" + sourcePath);
        }else {
            Log.e(TAG,        "解析图片失败");
            return null;
        }

        int outHeight = options.outHeight;
        //根据采样率压缩
        int sampleSize = Math.min(options.outWidth, options.outHeight) / maxWidth;
        // The max with 1 covers sources whose short side is below maxWidth, where the division
        // yields 0.
        options.inSampleSize = Math.max(1, sampleSize);

        // RGB_565 uses 2 bytes per pixel instead of 4 and drops the alpha channel, halving the
        // decode memory.
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        options.inDither = false;              /* 不进行图片抖动处理 */
        // inPurgeable and inInputShareable are ignored from Android 5.0 on; they only affect older
        // releases.
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inJustDecodeBounds = false;    /* 若为false，则按照options的配置解码原图到内存 */

        /*
         * decodeFile、decodeStream、decodeByteArray、decodeFileDescriptor
         * 这四个方法都可以从各自的源头解析、创建Bitmap对象，而且可以接受一个BitmapFactory.Options 的参数，
         * 传入该参数后完成Bitmap的创建后会把原始图的宽高存入到options的outWidth、outHeight中去。
         */

        try{
            // OutOfMemoryError is caught so an oversized image yields null instead of crashing the
            // caller.
            bitmap = BitmapFactory.decodeFile(sourcePath,options);
        }catch (OutOfMemoryError error){
            Log.e(TAG, "采样率压缩：OutOfMemoryError, decodeFile失败   ");
            return null;
        }

        if (null == bitmap) {
            Log.e(TAG, "采样率压缩：null == thumImage ");
            return null;
        }

        int realWidth = bitmap.getWidth();
        int realHeight = bitmap.getHeight();
        Log.d(TAG, "采样率压缩后大小：width:" + realWidth + ",height:" + realHeight + ",path=" + sourcePath);
        // 对原图做处理
        int minSrc = Math.min(realWidth, realHeight);
        // Because inSampleSize only divides by whole numbers, the decoded short side can still
        // exceed maxWidth (1500 in the example above); this Matrix pass brings it down to exactly
        // maxWidth.
        if (minSrc > maxWidth) {
            float scale = maxWidth / (float) minSrc;
            Matrix m = new Matrix();
            m.postScale(scale, scale); //长和宽放大缩小的比例
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, realWidth, realHeight, m, true);
        } else {
            Log.d(TAG, "原图宽度比预期小");
        }
        Log.d(TAG, "处理后图片大小, width=" + bitmap.getWidth() + ",height=" + bitmap.getHeight());

        return bitmap;
    }

    /**
     * Unlike dip2px this truncates without rounding, so 13sp at scaled density 2.75 (35.75)
     * becomes 35.
     */
    public static int sp2px(Context context, float spValue) {
        //TypedValue.COMPLEX_UNIT_SP: scaled pixels
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    /**
     *
     * @param imgPath 原图文件路径
     * @param content 发表的内容
     * @param tittle location
     *               @param saveImgPath 成品图保存路径
     * @return 返回成品图保存路径
     */
    public static String createPostCard(Context context, String imgPath, String content, String tittle
        , String saveImgPath)
    {
        // Draws a white card: the thumbnail at the top, the title right-aligned under it, the
        // content wrapped and centered, the R.mipmap.erwei_code drawable at lower left, and the
        // date with an underline plus conpany_name at lower right. Returns the saved file's path,
        // or null.
        if(TextUtils.isEmpty(imgPath) || null == context)
            return null;

        // Limits the photo's short side to 1024 px before the card is laid out around it.
        Bitmap thumbBitmap = getThumbImgAtMinWidth(imgPath, 1024);
        if(null == thumbBitmap)
            return null;

        //白边宽度
        int border = dip2px(context, 20);
        int imgHeight = thumbBitmap.getHeight();
        int imgWidth = thumbBitmap.getWidth();
        int contentTextSize = sp2px(context,17);
        int subContentTextSize = sp2px(context,13);
        Paint paint = new Paint();
        String date = getDate();
        String conpanyName = context.getString(R.string.conpany_name);
        paint.setTextSize(subContentTextSize);
        int dateWidth = (int) paint.measureText(date);
        int connameWidth = (int) paint.measureText(conpanyName);
        // effectWidth always equals imgWidth, because it is computed before picWidth is possibly
        // widened below, so text wraps to the photo width and not the card width.
        int picWidth = imgWidth + 2 * border;
        int effectWidth = picWidth - 2 * border;
        int picWidthTmp = dip2px(context, 70);
        // Minimum card width of 70dp plus the company name's measured width plus 150 px, so the
        // footer fits even under a narrow photo.
        picWidthTmp = picWidthTmp + connameWidth + 150;
        if(picWidth <= picWidthTmp)
        {
            picWidth = picWidthTmp;
        }
        // Estimates characters per line by assuming each glyph is as wide as the text size: 1024
        // px at 51 px per glyph gives 20 characters per line.
        int eachLineTextCount = effectWidth / contentTextSize;
        int addressLine = 0;
        int addressHeight = 0;
        int addressMargin = 0;
        int contentMargin = 0;
        int contentLine = 0;
        //头部高度 白边 + 图片
        int headHeight = border + imgHeight;

        if(!TextUtils.isEmpty(content))
        {
            // Rounds up, so a 45-character content at 20 per line gives 3 lines.
            contentLine = (int)Math.ceil((Double.valueOf(content.length())/Double.valueOf(eachLineTextCount)));
            contentMargin = dip2px(context,25);
        }

        Log.d(TAG, "createPostCard: contentLine " + contentLine);

        int addressBottom = dip2px(context, 19);
        if(!TextUtils.isEmpty(tittle))
        {
            paint.setTextSize(subContentTextSize);
            int eachLineAddressTextCount = effectWidth / subContentTextSize;
            addressLine = (int)Math.ceil((Double.valueOf(tittle.length())/Double.valueOf(eachLineAddressTextCount)));
            //地址总高度
            addressHeight = addressLine * subContentTextSize;
            addressMargin = dip2px(context,25);
            Log.d(TAG, "createPostCard: addrLine " + addressLine);
        }

        // 文字高度
        int fontHeight = subContentTextSize * 2 ;
        // 图片距离文字的垂直间距
        int picMarginTextHeight = dip2px(context, 19);

        int headNoteHeight = headHeight + picMarginTextHeight + addressLine * addressHeight + addressMargin;

        int newWidth = picWidth;
        // Total height stacks the photo block, the title block, the content lines, the content
        // margin, the footer lines, the bottom border and addressBottom.
        int newHeight = headNoteHeight + contentLine * contentTextSize + contentMargin + fontHeight + border + addressBottom;

        // 创建新图片
        Bitmap newBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);

        // 在新纸上绘画图片
        // 首先用白色绘画背景
        Rect baseRect = new Rect(0, 0, newBitmap.getWidth(), newBitmap.getHeight());
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawRect(baseRect, paint);

        // 再绘画图片，考虑到时可能需要切边等操作，这里先不动
        canvas.drawBitmap(thumbBitmap, newWidth/2 - imgWidth/2 , border, paint);
        // 切完边的图片不回收，让jvm自己回收 ！！

        ////////////////////////////////////////// 地理位置 ////////////////////////////////////////////////////
        paint.setTextSize(subContentTextSize);
        int addressWidth = 0;
        if(tittle != null)
            addressWidth = (int)paint.measureText(tittle);
        paint.setColor(Color.parseColor("#4E5F70"));
        if(tittle != null)
            canvas.drawText(tittle, (picWidth - border - addressWidth), headHeight + dip2px(context, 29), paint);

        Rect bounds = new Rect();

        // 内容显示换行
        int contentTempY = 0;
        // Extra gap added per content line on top of the text size.
        int contentTippleHeight = dip2px(context,4);
        //文字大小设为正文字号
        paint.setTextSize(contentTextSize);
        int contentTop = headHeight + picMarginTextHeight + addressHeight + addressMargin;
        // Cuts content into fixed-size character slices with the last slice taking the remainder,
        // then centers each slice by its measured bounds within the photo width.
        for(int i=0; i<contentLine;i++)
        {
            contentTempY = contentTextSize * i;
            String tempString;
            if(i == contentLine-1){
                tempString = content.substring(i * eachLineTextCount, content.length());
            }else{
                tempString = content.substring(i * eachLineTextCount, (i + 1) * eachLineTextCount);
            }
            paint.getTextBounds(tempString, 0, tempString.length(), bounds);
            canvas.drawText(tempString, effectWidth / 2 + border - bounds.width() / 2
                    , contentTop + contentTempY + i * contentTippleHeight + bounds.height() / 2 , paint );
        }

        // Top of the footer, placed below the photo, the title block and all content lines.
        int positionTop = border + imgHeight + addressBottom + addressHeight + addressMargin + contentLine * contentTextSize + contentMargin;

        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.erwei_code), border,
                positionTop, paint);

        int codeMarginTop = dip2px(context,17);
        int datePositionY = positionTop + codeMarginTop;
        // Right-aligns the date 20dp inside the right border, and the underline below spans the
        // same width.
        canvas.drawText(date, picWidth - border - dateWidth - dip2px(context,20),datePositionY, paint);

        canvas.drawLine((picWidth - border - (dateWidth + dip2px(context,20))),datePositionY + dip2px(context,3),
                picWidth - border,datePositionY + dip2px(context,3),paint);

        // The company name goes one footer line below the date, 18dp inside the right border.
        canvas.drawText(conpanyName, picWidth - border - connameWidth -dip2px(context,18),datePositionY +subContentTextSize+dip2px(context,3)*2, paint);

        canvas.save();

        canvas.restore();

        FileOutputStream fos;
        //生成成品图文件
        try {
            String path;
            // With no save path given, the card is written to postcard.png in the external storage
            // root.
            if(TextUtils.isEmpty(saveImgPath))
            {
                //默认保存路径
                path = Environment.getExternalStorageDirectory() + "/postcard.png";
            }else {
                path = saveImgPath;
            }
            fos = new FileOutputStream(new File(path));

            // Encodes as JPEG at quality 80 whatever the path's extension; the path is returned
            // once the output stream opens.
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            return path;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     *
     * @param imgPath 原图文件路径
     * @param content 发表的内容
     * @param address location
     * @return 返回成品图保存路径
     */
    public static String createPostCard(Context context, String imgPath, String content, String address)
    {
        // Uses the default external-storage path by passing a null save path.
        return createPostCard(context, imgPath, content, address, null);
    }

    public static Bitmap getVideoThumb(GsFileModule.FileEntity fileEntity)
    {
        // Needs an entity with a non-empty Id, since the proxy URL is built from it.
        if(fileEntity == null || TextUtils.isEmpty(fileEntity.Id))
            return null;

        HttpProxyCacheServer server;
        try {
            // A new proxy server is created for each call and shut down in the finally block,
            // whether or not a frame was read.
            server = new HttpProxyCacheServer(App.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        try {
            // Wraps the entity's localhost URL from MediaUtils in the cache proxy, so FFmpeg reads
            // through it.
            String tempPath = server.getProxyUrl(MediaUtils.getProxyUrlFromFileEntity(fileEntity));
            Log.d(TAG, "getVideoThumb: proxyUrl " + tempPath);
            return getVideoThumbFromFFmpeg(tempPath, 512, 512);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            server.shutdown();
        }

        return null;
    }

    /**
     * 调用前需确保url不为空
     */
    private static Bitmap getVideoThumbnail(final String url,int width,int height) {
        Log.d(TAG, "getVideoThumbnail: url " + url);
        return ThumbnailUtils.createVideoThumbnail(url, MediaStore.Video.Thumbnails.MICRO_KIND);
    }

    public static Bitmap getVideoThumbFromFFmpeg(String videoPath, int maxWidth, int maxHeight)
    {
        if(TextUtils.isEmpty(videoPath))
            return null;

        FFmpegMediaMetadataRetriever media_metadata_retriever = new FFmpegMediaMetadataRetriever();

        Bitmap b;

        try {
            //Explicitly set data source to prepare for media meta data extraction.
            media_metadata_retriever.setDataSource(videoPath);
            Log.d(TAG,"getVideoThumbFromFFmpeg start");
            //Get the frame as a bitmap. This is a
            //blocking function and hence may take awhile to return.

            b = media_metadata_retriever.getFrameAtTime(-1, FFmpegMediaMetadataRetriever.OPTION_CLOSEST);
            // Shrinks the frame so its short side is at most maxWidth; a null frame stays null
            // through this call.
            b = getThumbImgAtMinWidth(b, maxWidth);
            Log.d(TAG,"getVideoThumbFromFFmpeg finish");
        } catch (final IllegalArgumentException exp) {
            //No protocal/protocol not suppored
            Log.d(TAG, "getVideoThumbnail: " + exp.toString());
            b = null;
        } catch (final RuntimeException exp) {
            Log.d(TAG, "getVideoThumbnail: " + exp.toString());
            b = null;
        }
        finally {
            // Release all the native c contexts stored in memory object. Can call
            // setDataSource again to reuse same object.
            try {
                media_metadata_retriever.release();
            } catch (final RuntimeException exp) {
                Log.d(TAG, "getVideoThumbnail: " + exp.toString());
                // If release throws, null is returned even when a frame was already obtained.
                return null;
            }
        }

        return b;
    }

}
