// Part of the photo-picker stand-in (the library is not served here): a window-less activity that
// starts the system camera (MediaStore.ACTION_IMAGE_CAPTURE) or picker (ACTION_PICK on images),
// copies the chosen photo to a file of the app, crops it to a square and shows it for confirmation
// when the FunctionConfig says so, and hands the path to GalleryFinal's callback.
// Manifest: <activity android:name="cn.finalteam.galleryfinal.GalleryResultActivity"
//           android:theme="@android:style/Theme.Translucent.NoTitleBar"/>
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class GalleryResultActivity extends Activity {
    static final String EXTRA_CAMERA = "camera";
    private static final String STATE_OUTPUT = "output";

    private Uri mCameraOutput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Recreated while the camera or picker was open: only wait for its result.
            String output = savedInstanceState.getString(STATE_OUTPUT);
            mCameraOutput = output == null ? null : Uri.parse(output);
            return;
        }
        Intent intent;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            // The camera writes into a new media-store entry, which any camera app may write to.
            mCameraOutput = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            if (mCameraOutput == null) {
                finishWith(null, "no place to store the photo");
                return;
            }
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, mCameraOutput);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        try {
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            finishWith(null, "no camera or gallery app: " + e);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCameraOutput != null) {
            outState.putString(STATE_OUTPUT, mCameraOutput.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri source = mCameraOutput != null ? mCameraOutput : data == null ? null : data.getData();
        if (resultCode != RESULT_OK || source == null) {
            if (mCameraOutput != null) {
                getContentResolver().delete(mCameraOutput, null, null);
            }
            finishWith(null, "cancelled");
            return;
        }
        final String path;
        try {
            path = copyToAppFile(source);
        } catch (Exception e) {
            finishWith(null, "cannot read the photo: " + e);
            return;
        }
        CoreConfig config = GalleryFinal.getCoreConfig();
        if (!config.functionConfig.enablePreview || config.imageLoader == null) {
            finishWith(path, null);
            return;
        }
        ImageView preview = new ImageView(this);
        preview.setAdjustViewBounds(true);
        int size = getResources().getDisplayMetrics().widthPixels * 3 / 4;
        config.imageLoader.displayImage(this, path, preview, size, size);
        new AlertDialog.Builder(this, config.theme.dialogTheme)
                .setView(preview)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishWith(path, null);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishWith(null, "cancelled");
                    }
                })
                .setCancelable(false)
                .show();
    }

    /** Copies the photo into the app's cache, cut to the centred square when the config asks for it. */
    private String copyToAppFile(Uri source) throws Exception {
        File dir = new File(getCacheDir(), "gallery");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        if (GalleryFinal.getCoreConfig().functionConfig.cropsSquare()) {
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            // The square is always the centred one with side min(width, height); for example, a
            // 4000x3000 photo gives 3000x3000 taken from x 500, y 0. In this stub no crop screen
            // is shown, unlike GalleryFinal, whose crop editor lets the user place the square.
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            try (OutputStream out = new FileOutputStream(file)) {
                square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } else {
            try (InputStream in = getContentResolver().openInputStream(source); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
        }
        return file.getPath();
    }

    private void finishWith(String path, String error) {
        finish();
        if (GalleryFinal.getCoreConfig().noAnimation) {
            overridePendingTransition(0, 0);
        }
        GalleryFinal.deliver(path, error);
    }
}
