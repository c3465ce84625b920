/*
 * Shows one promotion image per list row. Binding a row picks the mobile or the full image URL
 * from the bean, downloads that file through PromotionLogic.downloadImage into the shared
 * other-files directory, and, once the download succeeds, has GlideUtil draw it at screen width. A
 * failed download leaves the row's image view unchanged.
 */
package com.welvario.com.ui.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welvario.com.R;
import com.welvario.com.bean.promotions.PromotionsInfo;
import com.welvario.com.glide.GlideUtil;
import com.welvario.com.ui.adapter.BaseRecyclerAdapter;
import com.welvario.com.ui.wallet.logic.PromotionLogic;
import com.welvario.com.ui.wallet.logic.callback.DownloadFileCallBack;
import com.welvario.com.utils.DensityUtils;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsFile;

import java.io.File;
import java.util.List;

public class PromotionsAdapter extends BaseRecyclerAdapter {
	private LayoutInflater from;
	private Context context;
	private List<PromotionsInfo> beans;
	/**
	 * The list is kept by reference, not copied, and must be non-null because getItemCount reads
	 * its size.
	 */
	public PromotionsAdapter(Context context, List<PromotionsInfo> beans){
		this.context = context;
		this.beans = beans;
		from = LayoutInflater.from(context);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new PromotionsHolder(from.inflate(R.layout.layout_promotions_item, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Only PromotionsHolder rows are filled; onCreateViewHolder creates no other kind.
		if(holder instanceof PromotionsHolder){
			((PromotionsHolder)holder).update(beans.get(position));
		}
	}

	@Override
	public int getItemCount() {
		return beans.size();
	}

	private class PromotionsHolder extends ViewHolder{
		ImageView ivPromotionsBg;
		public PromotionsHolder(View itemView) {
			super(itemView);
			ivPromotionsBg = (ImageView)itemView.findViewById(R.id.ivPromotionsBg);
		}

		public void update(PromotionsInfo bean){
			String mobile_image = bean.getMobile_image();
			String full_img = bean.getFull_img();
			int mobile_image_position = bean.getMobile_image_position();
			// A position value of exactly 1 selects the mobile image; 0, 2 or any other value
			// falls back to the full image.
			if(mobile_image_position == 1){
				showImage(mobile_image);
			}else{
				showImage(full_img);
			}
		}

		public void showImage(String url){
			// The local file name comes from the URL, so two promotions whose URLs end in the same
			// name share one file in the directory.
			String fileName = FileUtils.getFileName(url);
			PromotionLogic.downloadImage(GsFile.getOtherDir().getPath(), fileName, url, new DownloadFileCallBack() {

				@Override
				public void onCallBack(int resultCode, File file) {
					// Code 0 is the only success value downloadImage reports, and only then is
					// file non-null.
					if(resultCode == 0){
						int width = DensityUtils.getScreenWidth(context);
						// Height is computed by GlideUtil from the downloaded file for the given
						// screen width, so each image is drawn at full width.
						int height = GlideUtil.getImgeHeight(file.getAbsolutePath(), width);
						GlideUtil.displayPopDefaultImg(context, file.getAbsolutePath(), ivPromotionsBg, width, height);
					}
				}
			});
		}
	}


}
