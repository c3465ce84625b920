/*
 * Backs a ViewPager of shared photos. The constructor inflates one bound page per photo up front
 * and starts loading its image there. The pager itself only attaches and detaches these prebuilt
 * views by position.
 */
package com.welvario.com.ui.adapter.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.welvario.com.databinding.ItemPhotoShareBinding;
import com.welvario.com.databinding.ViewBindingAdapter;
import com.welvario.com.model.GsFileModule;

import java.util.ArrayList;
import java.util.List;

public class SharePhotoAdapter extends PagerAdapter{

    ArrayList<GsFileModule.FileEntity> photos = new ArrayList<>();
    private List<ItemPhotoShareBinding> mViewList;

    public SharePhotoAdapter(Context context, ArrayList<GsFileModule.FileEntity> photos) {
      setPhotos(photos);
        mViewList = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            ItemPhotoShareBinding  binding=ItemPhotoShareBinding.inflate(LayoutInflater.from(context),null,false);
            binding.setPhoto(photos.get(i));
            ViewBindingAdapter.setGsCacheImage(binding.ivImgBg,photos.get(i));
            mViewList.add(binding);
        }

    }


    public void setPhotos(ArrayList<GsFileModule.FileEntity> photos) {
        // Keeps the adapter's own list: it is cleared first, then the given entries are copied in.
        this.photos.clear();
        this.photos.addAll(photos);
    }

    @Override
    public int getCount() {
        return photos==null?0:photos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

            // The page root is both added to the container and returned as the page key, which is
            // why isViewFromObject compares by identity.
            container.addView(mViewList.get(position).getRoot());

        return mViewList.get(position).getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)//removing the view
    {
        container.removeView(mViewList.get(position).getRoot());
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
