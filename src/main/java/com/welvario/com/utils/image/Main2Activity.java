/*
 * A test screen that shows the result of ImageExifUtils.exitLngLat for three photo files as toasts
 * and log lines, and toasts the path list returned from another activity. It also holds canvas
 * helpers. drawText(Canvas) centres one line of red text in a cyan box. drawNewBitmap copies a
 * resource bitmap into a new ARGB_8888 bitmap, draws wrapped text over it through myTextPaint and
 * drawText(Canvas, TextPaint, ...), and sets the result on an ImageView.
 */
package com.welvario.com.utils.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Main2Activity extends AppCompatActivity {


    private final static String TAG = "Main2Activity";
    @BindView(R.id.readLatLng1)
    Button readLatLng1;
    @BindView(R.id.saveLatLng)
    Button saveLatLng;
    @BindView(R.id.iv)
    ImageView iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // Binding must come after setContentView, because the required views are looked up in the
        // inflated layout and the lookup fails if they are not there yet.
        ButterKnife.bind(this);
        readLatLng1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three sizes (128, 512, 1024) is read once for the toast and again
                // for the log, so exitLngLat runs twice per file.
                ToastUtil.showShort(Main2Activity.this, "reuslt:" + ImageExifUtils.exitLngLat("/storage/emulated/0/welvaRio/photo/00000000-0000-5a9c-d7c3-0000001a0000_128.thumb"));
                ToastUtil.showShort(Main2Activity.this, "reuslt:" + ImageExifUtils.exitLngLat("/storage/emulated/0/welvaRio/photo/00000000-0000-5a9c-d7c3-0000001a0000_512.thumb"));
                ToastUtil.showShort(Main2Activity.this, "reuslt:" + ImageExifUtils.exitLngLat("/storage/emulated/0/welvaRio/photo/00000000-0000-5a9c-d7c3-0000001a0000_1024.thumb"));
                Log.e(TAG, "b1:" + ImageExifUtils.exitLngLat("/storage/emulated/0/welvaRio/photo/00000000-0000-5a9c-d7c3-0000001a0000_128.thumb"));
                Log.e(TAG, "b2:" + ImageExifUtils.exitLngLat("/storage/emulated/0/welvaRio/photo/00000000-0000-5a9c-d7c3-0000001a0000_512.thumb"));
                Log.e(TAG, "b3:" + ImageExifUtils.exitLngLat("/storage/emulated/0/welvaRio/photo/00000000-0000-5a9c-d7c3-0000001a0000_1024.thumb"));
            }
        });
        File cacheDir = GsFile.getCacheDir();
        File file = new File(cacheDir, "1_IMG_0006.jpeg");

        saveLatLng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    private void drawBitmap() {


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "requestCode: " + requestCode + "; resultCode: " + resultCode);
        // The paths are read only on RESULT_OK; if the extra is absent, paths is null and the
        // message reads "paths: null".
        if (resultCode == RESULT_OK) {
            ArrayList<String> paths = data.getStringArrayListExtra("selector_bundle_paths");
            Toast.makeText(this, "paths: " + paths, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param canvas
     */
    public void drawText(Canvas canvas) {
        // The box spans 950 by 150 pixels, from (50,50) to (1000,200), so its centre is (525,125).
        Rect mBound = new Rect(50, 50, 1000, 200);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStrokeWidth(3);
        p.setTextSize(80);
        p.setColor(Color.CYAN);
        // Paint's default style is fill, so the rectangle is painted solid cyan and the stroke
        // width has no visible effect.
        canvas.drawRect(mBound, p);


        p.setColor(Color.RED);
        Paint.FontMetricsInt fontMetrics = p.getFontMetricsInt();
        // top is negative and bottom positive, so this centres the font's full height in the box;
        // with top -84 and bottom 22, baseline = (200+50-22+84)/2 = 156, and the text spans 72 to
        // 178 around the centre 125.
        int baseLine = (mBound.bottom + mBound.top - fontMetrics.bottom - fontMetrics.top) / 2;
        // With centre alignment the x passed to drawText is the middle of the text, so centerX()
        // centres it horizontally.
        p.setTextAlign(Paint.Align.CENTER);


        canvas.drawText("测试：ijkJQKA:1234", mBound.centerX(), baseLine, p);


    }


    public void svae(Canvas canvas) {
        canvas.save();//保存

        canvas.restore();


        // The target is txt.png directly under the external storage root.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/txt.png");
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            // On failure the stack trace is printed and fileOutputStream stays null.
            e.printStackTrace();
        }
    }


    /**
     * 绘制文字
     *
     * @param imageView
     * @param des
     */
    private void drawNewBitmap(ImageView imageView, String des) {
        // With getRATIO() at 1, this becomes a 45-pixel left offset, and the wrap width loses 90
        // pixels for both sides.
        float leftPadding = 45;
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_img_error_big);
        int width = icon.getWidth();
        int height = icon.getHeight();
        Bitmap value = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(value);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setDither(true); //获取更清晰的图像采样
        paint.setFilterBitmap(true);//过滤一些
        // src and dst both cover the whole icon, so it is copied at 1:1 with no scaling.
        Rect src = new Rect(0, 0, icon.getWidth(), icon.getHeight());
        Rect dst = new Rect(0, 0, width, height);
        canvas.drawBitmap(icon, src, dst, paint);
        // The text starts one fifth of the way down; integer division means a 200-pixel icon gives
        // y = 40.
        drawText(canvas, myTextPaint(), des, (int) leftPadding, (int) (height / 5), width);


        // save runs after drawText's translate, so restore returns to the already-translated state
        // and the bitmap is unchanged.
        canvas.save();//保存
        canvas.restore();

        //设置图片
        imageView.setImageBitmap(value);
    }

    public TextPaint myTextPaint() {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        // The size is given in sp, so the text follows both screen density and the user's font
        // scale.
        textPaint.setTextSize(sp2px(this, 25));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(Color.argb(0xFF, 0x5E, 0x26, 0x12));
        return textPaint;
    }


    /**
     * x and y are scaled by getRATIO(), and the wrap width is tw minus twice the left offset so
     * the margins match; with tw 300 and x 45 the text wraps at 210. The translate stays on the
     * canvas after return, so callers that draw more must save and restore around it.
     */
    public void drawText(Canvas canvas, TextPaint textPaint, String title, int x, int y, int tw) {
        int left = Math.round(x * getRATIO());
        int top = Math.round(y * getRATIO());
        StaticLayout myStaticLayout = new StaticLayout(
                title, //string of text to be drawn
                textPaint, //details like typeface, colour, size, etc...
                (tw - left * 2), //wrapping width,
                Layout.Alignment.ALIGN_NORMAL, //alignment of the text e.g. centered
                1.5f, //spacing multiplier
                0, //spacing addition
                false //include padding?
        );
        canvas.translate(left, top); //position on the bitmap
        myStaticLayout.draw(canvas);
    }


    /**
     * The cast truncates toward zero; 25sp at density 3.0 and font scale 1.0 gives 75 pixels.
     */
    public static int sp2px(Context context, float spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, context.getResources().getDisplayMetrics());
    }


    /**
     * At 1, drawText uses the x and y it is given unchanged.
     */
    public int getRATIO() {
        return 1;
    }
}
