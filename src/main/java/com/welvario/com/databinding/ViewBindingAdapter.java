/*
 * Maps two XML attributes to static setters. android:adapter on a ViewPager goes straight to
 * setAdapter. android:setGsImage on an ImageView loads a file entity's picture: it tries the
 * thumbnail path first, then the full data path, and falls back to an error resource when neither
 * file exists with content.
 */
package com.welvario.com.databinding;

import android.net.Uri;
import android.widget.ImageView;

import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welvario.com.R;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.image.FileUtil;

import java.io.File;

@BindingMethods({
        @BindingMethod(type = ViewPager.class, attribute = "android:adapter", method =
                "setViewPagerAdapter"),
        @BindingMethod(type = ImageView.class, attribute = "android:setGsImage", method = "setGsCacheImage"),
})
public class ViewBindingAdapter {
    public static void setViewPagerAdapter(ViewPager view, PagerAdapter pagerAdapter) {
        view.setAdapter(pagerAdapter);
    }

    // Does nothing when either argument is null, leaving whatever image the view already shows.
    public static void setGsCacheImage(ImageView imageView, GsFileModule.FileEntity fileEntity) {
        if (imageView != null && fileEntity != null) {
            String filePath = GsFile.getThumbPath(fileEntity.Id, fileEntity.FileName, 1);
            String allDataPath = GsFile.getAllDataPath(fileEntity);
            try {
                // A path is used only if the file both exists and has content, so an empty
                // thumbnail falls through to the full data file.
                if (FileUtil.isFileExist(filePath) && FileUtil.isFileExistContent(filePath)) {
                    imageView.setImageURI(Uri.fromFile(new File(filePath)));
                } else if (FileUtil.isFileExist(allDataPath) && FileUtil.isFileExistContent(allDataPath)) {
                    imageView.setImageURI(Uri.fromFile(new File(allDataPath)));
                } else {
                    imageView.setImageResource(R.mipmap.ic_img_error);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
