/*
 * Shows an advert as a centered dialog that outside taps cannot cancel. When the bean has a
 * non-empty image, the image is loaded and an automatic dismiss is scheduled from the bean's time.
 * The close icon only dismisses the dialog. A tap on the body dismisses it and hands the bean to
 * AdvertLogic.goWeb to open its link.
 */
package com.welvario.com.advet;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.welvario.com.R;
import com.welvario.com.glide.GlideUtil;
import com.welvario.com.ui.video.BaseDialog;
import com.welvario.com.utils.image.StringUtils;

public class AdvertDialog extends BaseDialog implements View.OnClickListener{
    /**
     * Created with the dialog, so the auto-dismiss runnable is posted to that thread's looper.
     */
    private Handler mHandler=new Handler();
    View ll;
    ImageView ivAdBg;
    AdvertBean bean;
    Context context;
    public AdvertDialog(@NonNull Context context,AdvertBean bean) {
        super(context, R.style.base_dialog);
        // With outside taps ignored, only the close icon, a body tap or the timer can end the
        // dialog.
        setCanceledOnTouchOutside(false);
        this.context=context;
        this.bean=bean;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advet_dailog);
        windowDeployGravity(Gravity.CENTER);
        initView();
    }

    private void initView(){
        ll=(LinearLayout) findViewById(R.id.llParent);
        ivAdBg= findViewById(R.id.ivAdvetBg);
        findViewById(R.id.ivCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // With no bean or an empty image, no image is loaded and no timer is set, so the dialog
        // stays until tapped.
        if (bean!=null&&bean.getImage()!=null && StringUtils.isNotEmpty(bean.getImage())) {
            GlideUtil.displayDefaultImg(getContext(), bean.getImage(), ivAdBg);
            // The bean's time is taken as seconds and multiplied by 1000 below, so a time of 3
            // gives a 3000 ms delay. Zero is first replaced by 5000 and goes through the same
            // multiplication.
            long time=bean.getTime();
            if (time==0){
                time=5000;
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                   dismiss();
                }
            },time*1000);
        }
        // The body listener is set whether or not an image was shown. goWeb ignores a null bean or
        // an empty URL.
        ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.llParent:
                // The dialog is dismissed before the web screen is opened, so it does not stay on
                // top of that screen.
                dismiss();
                AdvertLogic.goWeb(context,bean);
                break;
        }
    }
}
