/*
 * Shows the list LocalDataSource last published, one pager page per image, with an "index/count"
 * label kept in step with the pager. The list is read once in onCreate, so the page count stays
 * fixed for the life of the screen. The start page comes from EXTRA_POSITION and is clamped to the
 * list.
 */
package com.ipeer.imageselect.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ipeer.imageselect.bean.ImageItem;
import com.ipeer.imageselect.data.impl.LocalDataSource;
import com.welvario.com.R;

import java.util.List;

/**
 * Full-screen pager over the phone images of the last LocalDataSource load, opened at the
 * position given in the "currentPositionPreviewActivity" extra. A tap on the image closes it.
 */
public class ImagePreviewActivity extends Activity {
    public static final String EXTRA_POSITION = "currentPositionPreviewActivity";

    private List<ImageItem> mImages;
    private TextView mTvIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        // May be empty when no load has finished yet; the pager then has no pages and the label
        // shows "0/0".
        mImages = LocalDataSource.getLastAllImages();
        mTvIndex = (TextView) findViewById(R.id.tv_preview_index);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_preview);
        viewPager.setAdapter(new PreviewAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // Any out-of-range position, including every value when the list is empty, falls back to
        // the first page.
        if (position < 0 || position >= mImages.size()) {
            position = 0;
        }
        viewPager.setCurrentItem(position, false);
        // Sets the label for the start page without relying on the page listener.
        showIndex(position);
    }

    private void showIndex(int position) {
        // Shows the 1-based page: position 2 of 10 images gives "3/10".
        mTvIndex.setText(mImages.isEmpty() ? "0/0" : (position + 1) + "/" + mImages.size());
    }

    private class PreviewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself, because instantiateItem returns the
            // view it added.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a new ImageView; destroyItem removes it from the container again, and
            // Glide loads the image path into it.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(ImagePreviewActivity.this).load(mImages.get(position).path).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
