/*
 * Static image helpers for the file browser: fetching a thumbnail or original for a file entry,
 * making scaled or cropped bitmaps, building the round avatar, and showing download-state badges.
 * A thumbnail request goes through downLoadThumbIamge. It serves a local original (size type 2) or
 * a cached thumbnail, or else asks GsDownUploadManager for the thumbnail and, on any failure,
 * falls through to downLoadImage for the original. downLoadImage reports through DownLoadCallBack
 * with 0 and the path on success, or 3 on failure, and re-uploads thumbnails from the original
 * when the thumbnail result was -66. Both paths set fileEntity.isThumb so the caller knows which
 * kind of file the path points to, while the bitmap helpers hold no shared state.
 */
package com.welvario.com.utils.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.WorkerThread;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.controler.CallBack.HeadIconCallBack;
import com.welvario.com.controler.GsFileHelper;
import com.welvario.com.controler.SearchLogic;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.downupload1.UpLoadThumbManager;
import com.welvario.com.interfaces.GsDownLoadCallbak;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.GsSp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Holds only static methods and a log tag, and caches nothing between calls, so every lookup goes
 * back to GsDownUploadManager, GsFile or the disk.
 */
public class ImageUtils {

    private static final String TAG = "ImageUtils";

    /**
     * 点击原片下载所有图片  提供localPath
     */
    public static void downLoadImage(int thumbType, GsFileModule.FileEntity fileEntity, int thumbResult, String srcPath, String fileId, String localPath, DownLoadCallBack callBack) {
        // There are three routes. A finished task whose file has content is served straight from
        // disk. A finished task whose file is empty or missing has its task deleted and is
        // downloaded again. Any other state downloads directly. Each route reports once through
        // callBack.
        Log.d(TAG, "downLoad-image-path:" + localPath);
        // 任务状态3：已下载完成
        if (GsDownUploadManager.getInstance().getTaskState(fileId) == 3) {
            File file = new File(localPath);
            if (file.isFile() && file.exists()) {
                // A zero-length file is treated as a placeholder left by a failed download, not as
                // a finished image.
                if (file.length() > 0) {
                    // isThumb false tells the caller the path is the original, not a thumbnail; it
                    // is set before callBack so the callback already sees it.
                    fileEntity.isThumb = false;
                    callBack.callBack(0, localPath, fileEntity.Id);
                    if (thumbResult == -66) {
                        //缩略图还没有，上传原片=
                        reUploadThumb(fileId, localPath, srcPath);
                    }
                } else {
                    GsDownUploadManager.getInstance().deleteTask(fileEntity.Id);
                    //下载失败，从服务器获取
                    GsDownUploadManager.getInstance().downloadFile(srcPath, 1, localPath, fileId, new GsDownLoadCallbak<GsSimpleResponse>() {
                        @Override
                        public void onStartDownLoad() {
                            fileEntity.isThumb = false;
                        }

                        @Override
                        public void onResult(GsSimpleResponse response) {
                            fileEntity.isThumb = false;
                            // The size check is repeated after a successful result because the
                            // download can report success yet leave an empty or missing file at
                            // localPath; both cases are reported as 3.
                            if (response.bresult) {
                                //加载占位文件状态。
                                File file = new File(localPath);
                                if (file.isFile() && file.exists()) {
                                    if (file.length() > 0) {
                                        callBack.callBack(0, localPath, fileEntity.Id);
                                        if (thumbResult == -66) {
                                            //缩略图还没有，上传原片=
                                            reUploadThumb(fileId, localPath, srcPath);
                                        }
                                    } else {
                                        callBack.callBack(3, localPath, fileEntity.Id);
                                    }
                                } else {
                                    callBack.callBack(3, localPath, fileEntity.Id);
                                }
                            } else {
                                //占位文件。下载失败
                                callBack.callBack(3, localPath, fileEntity.Id);
                            }
                        }
                    });
                }
            } else {
                // Same recovery as the empty-file branch, taken when localPath is missing or is
                // not a regular file.
                GsDownUploadManager.getInstance().deleteTask(fileEntity.Id);
                //本地不存在，从服务器获取
                GsDownUploadManager.getInstance().downloadFile(srcPath, 1, localPath, fileId, new GsDownLoadCallbak<GsSimpleResponse>() {
                    @Override
                    public void onStartDownLoad() {
                        fileEntity.isThumb = false;
                    }

                    @Override
                    public void onResult(GsSimpleResponse response) {
                        fileEntity.isThumb = false;
                        if (response.bresult) {
                            //加载占位文件状态。
                            File file = new File(localPath);
                            if (file.isFile() && file.exists()) {
                                if (file.length() > 0) {
                                    callBack.callBack(0, localPath, fileEntity.Id);
                                    if (thumbResult == -66) {
                                        //缩略图还没有，上传原片=
                                        reUploadThumb(fileId, localPath, srcPath);
                                    }
                                } else {
                                    //占位文件。下载失败
                                    callBack.callBack(3, localPath, fileEntity.Id);
                                }
                            } else {
                                callBack.callBack(3, localPath, fileEntity.Id);
                            }
                        } else {
                            //占位文件。下载失败
                            callBack.callBack(3, localPath, fileEntity.Id);
                        }
                    }
                });
            }
        } else {
            //其他状态 从服务器获取
            GsDownUploadManager.getInstance().downloadFile(srcPath, 1, localPath, fileId, new GsDownLoadCallbak<GsSimpleResponse>() {
                @Override
                public void onStartDownLoad() {
                    fileEntity.isThumb = false;
                }

                @Override
                public void onResult(GsSimpleResponse response) {
                    // No task is deleted on this route: any state other than finished is handed to
                    // downloadFile as it stands.
                    fileEntity.isThumb = false;
                    if (response.bresult) {
                        //加载占位文件状态。
                        File file = new File(localPath);
                        if (file.isFile() && file.exists()) {
                            if (file.length() > 0) {
                                callBack.callBack(0, localPath, fileEntity.Id);
                                if (thumbResult == -66) {
                                    //缩略图还没有，上传原片=
                                    reUploadThumb(fileId, localPath, srcPath);
                                }
                            } else {
                                //占位文件。下载失败
                                callBack.callBack(3, localPath, fileEntity.Id);
                            }
                        } else {
                            callBack.callBack(3, localPath, fileEntity.Id);
                        }
                    } else {
                        callBack.callBack(3, localPath, fileEntity.Id);
                    }
                }
            });
        }

    }

    /**
     * 为原片 创建各尺寸缩略图并保存。
     *
     * @param fileId  原片Id
     * @param strPath 原片本地路径
     * @param srcPath 原片原始路径
     */
    @WorkerThread
    public static void createAndSaveAllTuhmbForOriginImage(String fileId, String strPath, String srcPath) {
        //创建128缩略图并保存
        SearchLogic.createThumbAndSave(128, 0, fileId, srcPath, strPath);
        //创建Size_512缩略图并保存
        SearchLogic.createThumbAndSave(512, 1, fileId, srcPath, strPath);
        //创建Size_1024缩略图并保存
        SearchLogic.createThumbAndSave(1024, 2, fileId, srcPath, strPath);
    }

    //重新传缩略图
    private static void reUploadThumb(String fileId, String strPath, String srcPath) {
        //重新传128缩略图
        UpLoadThumbManager.getInstance().uploadThumbImage(128, 0, fileId, strPath, srcPath, new GsCallBack<GsSimpleResponse>() {
            // The three uploads start one after another without waiting on each other, and their
            // results only reach the log, so the caller never learns whether they succeeded.
            @Override
            public void onResult(GsSimpleResponse response) {
                Log.d(TAG, "重新SIZE_128传缩略图返回-result" + response.result);
            }
        });
        //重新传512缩略图
        UpLoadThumbManager.getInstance().uploadThumbImage(512, 1, fileId, strPath, srcPath, new GsCallBack<GsSimpleResponse>() {
            // Sizes 128, 512 and 1024 go with index 0, 1 and 2, the same pairing
            // createAndSaveAllTuhmbForOriginImage uses.
            @Override
            public void onResult(GsSimpleResponse response) {
                Log.d(TAG, "重新SIZE_512传缩略图返回-result" + response.result);

            }
        });

        //重新传1024缩略图
        UpLoadThumbManager.getInstance().uploadThumbImage(1024, 2, fileId, strPath, srcPath, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse response) {
                Log.d(TAG, "重新SIZE_1024传缩略图返回-result" + response.result);

            }
        });
    }

    /**
     * 根据缩略图等级选择下载。
     *
     * @param fileEntity 文件实体
     * @param srcPath    下载原片调用
     * @param fileId     下载原片调用
     * @param sizeType   缩略图类型，为2时优先使用本地原片
     * @param callBack   回调
     */
    public static void downLoadThumbIamge(GsFileModule.FileEntity fileEntity, String srcPath, String fileId, int sizeType, ImageUtils.DownLoadCallBack callBack) {
        // Only size type 2 may be answered by the original. If the full file at
        // GsFile.getAllDataPath already has content, it is returned at once with isThumb set to
        // true, and the thumbnail cache is skipped.
        if (sizeType == 2) {
            String originPath = GsFile.getAllDataPath(fileEntity);
            if (FileUtil.isFileExist(originPath) && FileUtil.isFileExistContent(originPath)) {
                Log.d(TAG, "本地存在缩略图-：" + sizeType);
                fileEntity.isThumb = true;
                callBack.callBack(0, originPath, fileEntity.Id);
                return;
            }
        }
        // Cache check: a non-empty thumbnail at the path derived from fileId, srcPath and sizeType
        // is served without any network call.
        String thumbPath = GsFile.getThumbPath(fileId, srcPath, sizeType);
        Log.d(TAG, "downLoadThumbIamge: " + thumbPath);
        if (FileUtil.isFileExist(thumbPath) && FileUtil.isFileExistContent(thumbPath)) {
            Log.d(TAG, "本地存在缩略图-：" + sizeType);
            fileEntity.isThumb = true;
            callBack.callBack(0, thumbPath, fileEntity.Id);
            return;
        }
        // The thumbnail is downloaded straight to thumbPath, so the same existence and content
        // check decides success once the result arrives.
        GsDownUploadManager.getInstance().downThumb(srcPath, sizeType, 1, thumbPath, fileId, new GsDownLoadCallbak<GsSimpleResponse>() {
            @Override
            public void onStartDownLoad() {
                fileEntity.isThumb = true;
            }

            @Override
            public void onResult(GsSimpleResponse response) {
                // Result 0 alone is not trusted; the file must also exist with content. Either
                // failure falls back to the original through downLoadImage, passing
                // response.result as thumbResult, so a -66 result leads to a thumbnail re-upload
                // after the original arrives.
                if (response.result == 0) {
                    //判断本地是否存在
                    if (FileUtil.isFileExist(thumbPath) && FileUtil.isFileExistContent(thumbPath)) {
                        fileEntity.isThumb = true;
                        Log.d(TAG, "downLoadThumbIamge -成功" + GsDownUploadManager.getInstance().getThumbDbId(fileId, sizeType));
                        // response.result is 0 here, so the caller gets the same success code as
                        // on the local-file paths.
                        callBack.callBack(response.result, thumbPath, fileEntity.Id);
                    } else {
                        //缩略图下载成功,但是保存失败
                        Log.e(TAG, "downLoadThumbIamge -成功的失败." + GsDownUploadManager.getInstance().getThumbDbId(fileId, sizeType));
                        String originPath = GsFile.getAllDataPath(fileEntity);
                        // The fallback sets isThumb to false, and the callback then receives the
                        // original's path rather than thumbPath.
                        downLoadImage(sizeType, fileEntity, response.result, srcPath, fileId, originPath, callBack);
                    }

                } else {
                    Log.e(TAG, "downLoadThumbIamge -失败" + GsDownUploadManager.getInstance().getThumbDbId(fileId, sizeType));
                    //缩略图下载失败，使用原片
                    String originPath = GsFile.getAllDataPath(fileEntity);
                    downLoadImage(sizeType, fileEntity, response.result, srcPath, fileId, originPath, callBack);
                }
            }
        });


    }

    /**
     * 回调
     */
    public interface DownLoadCallBack {
        /**
         * callBackRequst is 0 with a file that has content at saveLocalPath, or 3 when the
         * download failed or left an empty or missing file; fileId carries fileEntity.Id so the
         * answer can be matched to its entry.
         */
        void callBack(int callBackRequst, String saveLocalPath, String fileId);
    }

    /**
     * Writes the bitmap to path as a JPEG of the given quality and closes the file. Returns what
     * compress returns.
     */
    public static boolean compressJpegToFile(Bitmap bitmap, int quality, String path) throws IOException {
        // Opening the stream creates or truncates the file, so earlier content is gone even if
        // compress returns false; try-with-resources closes the stream on both return and
        // exception.
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }

    /**
     * 位图转换为byte数组
     *
     * @param bitmap 位图
     * @return byte数组
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail. JPEG stores no alpha, so transparent pixels do not
        // survive the round trip.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 文件转字节数组
     *
     * @param filePath 文件路径
     * @return byte数组
     */
    public static byte[] File2byte(String filePath) {
        // Returns null, not an empty array, when the file cannot be opened or read; the errors are
        // only printed.
        byte[] buffer = null;
        FileInputStream fis = null;
        try {
            File file = new File(filePath);
            fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            // Copies in 1024-byte chunks until read returns -1, so the whole file ends up in one
            // array held in memory.
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            buffer = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * byte数组转bitmap
     *
     * @param bytes byte数组
     * @return bitmap位图
     */
    public static Bitmap bytes2Bimap(byte[] bytes) {
        // An empty array yields null without decoding, and a null array throws
        // NullPointerException on length. Bytes the decoder cannot read give null from
        // decodeByteArray.
        if (bytes.length != 0) {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } else {
            return null;
        }
    }


    /**
     * 以RGB_565读取本地图片，得到宽度不超过minwidth的图
     *
     * @param sourcePath 图片路径
     * @param minwidth   目标宽度
     * @return 缩略图，失败返回null
     */
    public static Bitmap getThumbImgAtMinWidth(String sourcePath, int minwidth) {
        // Path, file presence and file size are checked before any decoding; each failure logs and
        // returns null.
        if (null == sourcePath || sourcePath.trim().equals("")) {
            Log.e(TAG, "sourcePath is null");
            return null;
        }

        File imageFile = new File(sourcePath);
        if (!imageFile.exists() || imageFile.length() == 0) {
            Log.e(TAG, "缩略图原图不存在，path=" + sourcePath);
            return null;
        }

        // 从图片文件中解码出Bitmap对象
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 设置该属性为true后，decodeFile()只解析图片的边缘信息，而不是图片数据
        options.inJustDecodeBounds = true;

        // Bounds-only pass: no pixels are allocated, only outWidth and outHeight are filled.
        // Non-positive sizes mean the file could not be read as an image.
        BitmapFactory.decodeFile(sourcePath, options);
        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;
        if (srcWidth <= 0 || srcHeight <= 0) {
            Log.e(TAG, "解析图片失败");
            return null;
        }

        // The target width is capped at the source width, and the height keeps the aspect ratio.
        // Example: a 4000x3000 source with minwidth 512 gives scale 7.8125 and a 512x384 result. A
        // source 300 pixels wide keeps its own width and height.
        int scaleWidth = Math.min(minwidth, srcWidth);
        float scale = srcWidth / (float) scaleWidth;
        int scaleHeight = (int) (srcHeight / scale);



        // RGB_565 uses two bytes per pixel instead of four and drops alpha. No inSampleSize is
        // set, so this decode reads the image at full resolution.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = false;

        Bitmap bm = BitmapFactory.decodeFile(sourcePath, options);
        if (bm == null) {
            Log.d(TAG, "getThumbImgAtMinWidth: bm is null");
            return null;
        }
        Log.d(TAG, "getThumbImgAtMinWidth: needWidth "+scaleWidth+",needHeight "+scaleHeight);
        Bitmap thumImage;
        try {
            // The requested size already has the source's aspect ratio, so extractThumbnail's
            // centre crop trims at most a truncated pixel row and mostly scales. Only this step is
            // guarded against OutOfMemoryError.
            thumImage = ThumbnailUtils.extractThumbnail(bm, scaleWidth, scaleHeight);
        }
        catch(OutOfMemoryError e) {
            Log.e(TAG, "采样率压缩：OutOfMemoryError, decodeFile失败   ");
            return null;
        }

        if (null == thumImage) {
            Log.e(TAG, "采样率压缩：null == thumImage ");
            return null;
        }
        return thumImage;
    }

    /**
     * Downscale only. When dstWidth is at least the width, scale is 1 or more and the same Bitmap
     * instance is returned, not a copy. Example: 800x600 to 512 gives scale 0.64 and a filtered
     * 512x384 result.
     */
    public static Bitmap createScaledBitmap(Bitmap bitmap, int dstWidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float scale = dstWidth/(float)width;
        if(scale>=1){
            return bitmap;
        }

        int dstHeight = (int) (height*scale);
        Bitmap dstImage = Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, true);
        return dstImage;
    }

    /**
     * Cover and crop: both sides are scaled by the larger ratio so the result covers the target.
     * Then the top-left dstWidth x dstHeight region is taken, not the centre.
     */
    public static Bitmap createCropBitmap(Bitmap bitmap,int dstWidth,int dstHeight){
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float scale1 = dstWidth/(float)width;
        float scale2 = dstHeight/(float)height;

        // 取较大的缩放比例，使缩放后的图覆盖目标区域
        float scale;
        // Example: 400x300 into 200x200 gives ratios 0.5 and about 0.667. The larger one wins,
        // scaling to 266x200, and the crop keeps columns 0 to 199.
        if(scale1>scale2){
            scale = scale1;
        }else{
            scale = scale2;
        }
        int scaledWidth = (int) (width*scale);
        int scaledHeight = (int) (height*scale);

        // filter false gives nearest-neighbour scaling, which is cheaper but blockier than the
        // filtered scaling in createScaledBitmap.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight,false);

        // Taking the smaller of target and scaled size covers truncation leaving one side a pixel
        // short of the target; without it createBitmap would throw for a region past the bitmap
        // edge.
        Bitmap croppedBitmap = Bitmap.createBitmap(scaledBitmap, 0,0, dstWidth>scaledWidth?scaledWidth:dstWidth,
                dstHeight>scaledHeight?scaledHeight:dstHeight);
        return croppedBitmap;
    }

    /**
     * Decodes sourcePath at reduced size and scales it to minwidth. When ImageExifUtils.exitLngLat
     * reports location data, it also writes the scaled image to thumbPath as JPEG with that data
     * copied over. thumbPath is written only in that case.
     */
    public static Bitmap getThumbImgAtMinWidthAdress(String sourcePath, String thumbPath,int minwidth) {
        Log.d(TAG, "getThumbImgAtMinWidthAdress-sourcePath:"+sourcePath+",thumbPath:"+thumbPath);
        if (null == sourcePath || sourcePath.trim().equals("")) {
            Log.e(TAG, "sourcePath is null");
            return null;
        }
        File imageFile = new File(sourcePath);
        if (!imageFile.exists() || imageFile.length() == 0) {
            Log.e(TAG, "缩略图原图不存在，path=" + sourcePath);
            return null;
        }

        // 从图片文件中解码出Bitmap对象
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 设置该属性为true后，decodeFile()只解析图片的边缘信息，而不是图片数据
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(sourcePath, options);
        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;
        if (srcWidth <= 0 || srcHeight <= 0) {
            Log.e(TAG, "解析图片失败");
            return null;
        }

        int thumSize = minwidth;
        // Integer division picks a whole sample size no larger than the width ratio, so the
        // decoded width stays at or above minwidth. Example: 4000 wide with minwidth 1024 gives 3,
        // while a source narrower than minwidth gives 0, which is clamped to 1. A minwidth of 0
        // throws ArithmeticException here.
        int floatSample = srcWidth / thumSize;

        options.inSampleSize = Math.max(1, floatSample);
        options.inDither = false;

        // 这里一定要将其设置回false，因为之前我们将其设置成了true
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;

        Bitmap bm;
        try {
            bm = BitmapFactory.decodeFile(sourcePath, options);
        }catch(Exception e) {
            Log.e(TAG, "采样率压缩：OutOfMemoryError, decodeFile失败   ");
            return null;
        }

        if (null == bm) {
            Log.e(TAG, "采样率压缩：null == thumImage ");
            return null;
        }

        // Only sources wider than minwidth are rescaled and considered for the location copy;
        // narrower ones return the sampled decode unchanged.
        if(srcWidth > minwidth){
            bm = createScaledBitmap(bm,minwidth);
            if(null==bm){
                return null;
            }
            boolean ifExitAdress = ImageExifUtils.exitLngLat(sourcePath);
            if (ifExitAdress) {
                try {
                    Log.d(TAG, "image exit address");
                    // Quality 100 limits further loss, since the JPEG on disk becomes the returned
                    // image when the location copy succeeds.
                    if (compressJpegToFile(bm, 100, thumbPath)) {
                        Log.d(TAG, "compress store JPEG success");
                        boolean flag = ImageExifUtils.setExifLngLat(sourcePath, thumbPath);
                        if (flag) {
                            Log.d(TAG, "write in compress jpeg success");
                            // Re-decoding from thumbPath returns the image as saved. If the copy
                            // fails, the scaled bitmap in memory is returned, and thumbPath keeps
                            // the JPEG without location data.
                            bm = BitmapFactory.decodeFile(thumbPath);
                        }
                        else {
                            Log.v(TAG, sourcePath + "写入地理信息失败：" + thumbPath);
                        }
                    }
                    else {
                        Log.d(TAG, "store JPEG格式-失败");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.v(TAG, sourcePath + "转换JPEG异常");
                }
            }
            else {
                Log.v(TAG, sourcePath + "不否存在地理位置信息");
            }
        }
        else{
            Log.d(TAG,"原图宽度比预期小");
        }
        Log.d(TAG,"处理后图片大小, width="+bm.getWidth()+",height="+bm.getHeight());
        return bm;
    }

    // 任务状态：1 等待中，2 下载中，3 已完成，4 隐藏
    public static void updateDownLoadState(ImageView imageView, GsFileModule.FileEntity fileEntity, int position) {
        // The state is written to fileEntity as a side effect, so the entity's state matches the
        // badge after every bind.
        int state = GsDownUploadManager.getInstance().getTaskState(fileEntity.Id);
        fileEntity.state = state;
        if (state == 1) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.ic_d_waiting);
        } else if (state == 2) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.dialog_loading);
        } else if (state == 3) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.ic_d_finish);
        } else if (state == 4) {
            imageView.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.ic_d_waiting);
        } else {
            // Any state outside 1 to 4, such as no task at all, hides the badge but leaves its
            // previous image set.
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Same mapping as updateDownLoadState, except that the finished state shows ic_d_finish_w.
     */
    public static void updateDownLoadStateW(ImageView imageView, GsFileModule.FileEntity fileEntity, int position) {
        int state = GsDownUploadManager.getInstance().getTaskState(fileEntity.Id);
        fileEntity.state = state;
        if (state == 1) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.ic_d_waiting);
        } else if (state == 2) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.dialog_loading);
        } else if (state == 3) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.ic_d_finish_w);
        } else if (state == 4) {
            imageView.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.ic_d_waiting);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * The avatar file is the saved email plus .png in the photo directory, the same path
     * showHeadIcon reads. A download is requested only when that file is absent, so an existing
     * file is never refreshed here.
     */
    public static void downLoadHeadIcon(Context context) {
        String email = GsSp.getInstance().getString("email");
        //头像本地路径
        String headIconPath = GsFile.getPhotoDir() + email + ".png";
        if (!FileUtil.isFileExist(headIconPath)) {
            SearchLogic.getInstance().queryHeadIcon(GPFManager.getUpLoadGpf(1), headIconPath, new HeadIconCallBack() {
                @Override
                public void onCallBack(int result, String path) {

                }
            });
        }
    }

    /**
     * 显示头像
     */
    public static void showHeadIcon(Activity activity, final ImageView ivHead) {
        // Returns without touching ivHead when App reports no connection, even if the avatar is
        // already on disk.
        if(!App.getInstance().getConnect()){
            return;
        }
        String email = GsSp.getInstance().getString("email");
        //头像本地路径
        String headIconPath = GsFile.getPhotoDir() + email + ".png";
        // Decoding and drawing happen on the calling thread, and only setImageDrawable is posted
        // to the main handler, so this may run off the UI thread. If decoding fails the drawable
        // is null and the view is cleared.
        if (FileUtil.isFileExist(headIconPath)) {
            //创建圆形边框背景
            final Drawable drawable = createRoundImageWithBorder(activity, getThumbImgAtMinWidth(headIconPath, 512));
            GsDownUploadManager.getInstance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    ivHead.setImageDrawable(drawable);
                }
            });
        } else {
            // Without a local avatar, the bundled icon_pic gets the same round border.
            final Drawable dra = createRoundImageWithBorder(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_pic));
            GsDownUploadManager.getInstance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    ivHead.setImageDrawable(dra);
                }
            });
        }
    }

    /**
     * Builds a square canvas 12 pixels larger than the shorter side and centres the image on it,
     * so the longer side overflows and is clipped. It then strokes a circle and lets
     * RoundedBitmapDrawable clip the result to a circle. A null bitmap returns null.
     */
    private static Drawable createRoundImageWithBorder(Context context, Bitmap map) {
        if (map == null) {
            return null;
        }
        int width = map.getWidth();
        int height = map.getHeight();
        int removeLength = 12;
        int length = Math.min(width, height) + removeLength;
        Bitmap bitmap = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Example: a 500x400 image gives length 412 and is drawn at (-44, 6), so 44 columns are
        // cut on each side and 6-pixel margins appear at top and bottom.
        canvas.drawBitmap(map, (length - width) / 2, (length - height) / 2, null);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(removeLength);
        // -1 is opaque white as an ARGB int. The 12-pixel stroke is centred on radius length/2, so
        // half of it lies outside the canvas and a 6-pixel white ring remains at the edge.
        paint.setColor(-1);
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getWidth() / 2, length / 2, paint);
        //创建RoundedBitmapDrawable
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        roundedBitmapDrawable.setGravity(Gravity.CENTER);
        roundedBitmapDrawable.setCircular(true);
        return roundedBitmapDrawable;
    }

    /**
     * Matching is case-sensitive against exactly these spellings: jpeg matches but JPEG does not,
     * and thumb counts as an image. A null type from getFileNameType would throw in the switch.
     */
    public static boolean isImage(GsFileModule.FileEntity fileEntity) {
        String fileNameType = GsFileHelper.getFileNameType(fileEntity.FileName, fileEntity.FileType);
        switch (fileNameType) {
            case "bmp":
            case "BMP":
            case "jpg":
            case "JPG":
            case "PNG":
            case "png":
            case "jpeg":
            case "thumb":
                return true;
            default:
                return false;
        }

    }

    public static boolean saveToGallry(Context context,String destDirectory,String fullFileName){
        boolean temp = false;
        try{
            if(StringUtils.isEmpty(destDirectory)){
                return false;
            }
            MediaStore.Images.Media.insertImage(context.getContentResolver(), destDirectory, fullFileName, "image");
        }catch(Exception e){
            e.printStackTrace();
            return false;
        }

        // Returns false when destDirectory is empty or insertImage throws; otherwise the result is
        // true only if the broadcast is sent without an exception.
        try{
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://"+destDirectory)));
            temp = true;
        }catch(Exception e){
            e.printStackTrace();
        }
        return temp;
    }
}
