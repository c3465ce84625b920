/*
 * Static helpers that share local files by wrapping them in content Uris from
 * GsFileHelper.getContentUri and starting a chooser intent. getFileType maps a file's suffix to
 * one of the type constants, and shareAllType(entity) uses that type to choose a MIME type. Files
 * ending in "thumb" are copied to a .jpg before sharing. The two generateMxp methods build a
 * postcard image on GsThreadPool, start the share from that worker thread, and stop
 * MyProgressDialog on the UI thread, which needs an Activity context.
 */
package com.welvario.com.utils.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.welvario.com.R;
import com.welvario.com.controler.GsFileHelper;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.ImageUtils;
import com.welvario.com.utils.ToastUtil;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.utils.image.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ShareUtils {


    /**
     * getFileType returns these values and shareAllType switches on them; TYPE_NULL is the literal
     * string "null", not a null reference.
     */
    public static final String TYPE_MUSIC = "music";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_DOC = "doc";
    public static final String TYPE_NULL = "null";


    /**
     * The path is wrapped as a content Uri without checking that the file exists.
     */
    public static void shareOneImage1(Context context, String path) {
        File file = new File(path);
        Uri uri = GsFileHelper.getContentUri(context, file);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        context.startActivity(Intent.createChooser(shareIntent, "分享到"));
    }


    public static void shareOneImage(GsFileModule.FileEntity entity, Context context, final String localPath, String path) {
        // The path is split into a full name, a base name and an extension; only an extension that
        // is exactly "thumb" (case-sensitive) takes the copy branch.
        String name = FileUtils.getFileName(path);
        String fileName = FileUtils.getNoExtFromFilename(name);
        String exName = FileUtils.getExtFromFilename(name);
        if (StringUtils.isNotEmpty(exName) && exName.equals("thumb")) {
            // share thumbnails as a .jpg copy
            if (StringUtils.isNotEmpty(fileName)) {
                String destPath = GsFile.getOtherPath(fileName + ".jpg");
                // Any earlier copy is deleted first, so the share never picks up stale content
                // under the same name; the path computed again below is identical.
                if (FileUtil.isFileExistContent(destPath)) {
                    File delete = new File(destPath);
                    delete.delete();
                }
                destPath = GsFile.getOtherPath(fileName + ".jpg");
                FileUtil.copyFile(path, destPath);
                // Nothing is shared if the base name is empty or the copy produced no content, and
                // the caller gets no signal in either case.
                if (FileUtil.isFileExistContent(destPath)) {
                    ShareUtils.shareOneImage1(context, destPath);
                }
            }
        } else {
            ShareUtils.shareOneImage1(context, path);
        }
    }

    public static void generateMxp(final String savePath, final Context context, final Bitmap bm, final String comment, final String address) {
        // All three arguments must be non-null; if any is null the method returns without starting
        // work and without stopping the progress dialog.
        if (bm != null && context != null && savePath != null) {
            GsThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        FileOutputStream fos = new FileOutputStream(savePath);
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        // The postcard is built from the bitmap just written to savePath; a null
                        // result skips sharing.
                        String bitPath = ImageUtils.createPostCard(context, savePath, comment, address);
                        if (bitPath != null) {
                            File file = new File(bitPath);
                            Uri uri = GsFileHelper.getContentUri(context, file);
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            shareIntent.setType("image/*");
                            context.startActivity(Intent.createChooser(shareIntent, "分享到"));
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();

                    }
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyProgressDialog.stopDialog();
                        }
                    });

                }

            });
        }
    }


    public static void generateMxp(final GsFileModule.FileEntity entity, final Context context, final String savePath, final String comment, final String address) {
        // Unlike the bitmap overload, this one does no null checks and expects an image to exist
        // already at savePath.
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String bitPath = ImageUtils.createPostCard(context, savePath, comment, address);
                if (bitPath == null) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyProgressDialog.stopDialog();
                            ToastUtil.showShort(context, context.getString(R.string.create_postcard_fail));

                        }
                    });
                    // The early return skips the share entirely; the failure toast is shown on the
                    // UI thread together with stopping the dialog.
                    return;
                }
                File file = new File(bitPath);
                Uri uri = GsFileHelper.getContentUri(context, file);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("image/*");
                // The chooser is started from the pool thread, and only stopping the dialog is
                // moved to the UI thread.
                context.startActivity(Intent.createChooser(shareIntent, "分享到"));
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyProgressDialog.stopDialog();
                    }
                });
            }
        });
    }


    public static void shareOriginFile(GsFileModule.FileEntity entity, Context context) {
        File file = new File(entity.localPath);
        Uri uri = GsFileHelper.getContentUri(context, file);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        context.startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    public static void shareAllType(Context context, ArrayList<String> paths) {
        ArrayList<Uri> uris = new ArrayList<Uri>();
        // Each path becomes one Uri, in the same order; an empty list still opens a chooser, but
        // with an empty stream list.
        for (String path : paths) {
            File file = new File(path);
            Uri uri = GsFileHelper.getContentUri(context, file);
            uris.add(uri);
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        // The list goes in as the EXTRA_STREAM extra of an ACTION_SEND_MULTIPLE intent.
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // A wildcard type is used because the list may mix kinds of file.
        shareIntent.setType("*/*");
        context.startActivity(Intent.createChooser(shareIntent, "分享到"));
    }


    /**
     * This overload behaves the same as shareText and labels every file text/plain.
     */
    public static void shareAllType(Context context, String path) {
        File file = new File(path);
        Uri uri = GsFileHelper.getContentUri(context, file);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    public static void shareAllType(Context context, GsFileModule.FileEntity entity) {
        String fileTye = getFileType(entity);
        // getFileType returns one of the constants on every path, so this check never fails for a
        // result that comes from it.
        if(fileTye != null){
            switch (fileTye) {
                case TYPE_IMAGE:
                    shareOneImage1(context, entity.localPath);
                    break;
                case TYPE_VIDEO:
                case TYPE_MUSIC:
                    shareVideo(context, entity.localPath);
                    break;
                case TYPE_DOC:
                    shareText(context, entity.localPath);
                    break;
                // Unrecognised suffixes are shared as text/plain, in the same way as documents.
                case TYPE_NULL:
                    shareText(context, entity.localPath);
                    break;
            }
        }

    }

    public static void shareText(Context context, String path) {
        File file = new File(path);
        Uri uri = GsFileHelper.getContentUri(context, file);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(shareIntent, "分享到"));
    }


    public static void shareVideo(Context context, String path) {
        File file = new File(path);
        Uri uri = GsFileHelper.getContentUri(context, file);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("video/*");
        context.startActivity(Intent.createChooser(shareIntent, "分享到"));
    }


    public static String getFileType(GsFileModule.FileEntity entity) {
        // If the suffix were null, this String switch would throw NullPointerException.
        String suffix = GsFileHelper.getFileNameType(entity.FileName, entity.FileType);
        // Matching is case-sensitive and covers only the variants listed, so for example "Mp3" or
        // "JPEG" falls through to TYPE_NULL.
        switch (suffix) {
            case "MP3":
            case "mp3":
            case "wma":
                return TYPE_MUSIC;
            case "mp4":
            case "3gp":
            case "avi":
            case "rm":
            case "rmvb":
                return TYPE_VIDEO;
            case "jpg":
            case "jpeg":
            case "png":
            case "bmp":
            case "JPG":
            case "PNG":
            case "BMP":
            // The "thumb" suffix counts as an image, which matches the thumbnail handling in
            // shareOneImage.
            case "thumb":
                return TYPE_IMAGE;
            case "doc":
            case "docx":
            case "xls":
            case "xlsx":
            case "ppt":
            case "pptx":
            case "PPT":
            case "pdf":
            case "txt":
            case "text":
                return TYPE_DOC;
            default:
                return TYPE_NULL;
        }
    }

}
