/*
 * Displays a swipeable gallery of FileEntity images passed in through the launching Intent,
 * starting at a chosen position, and lets the user share, save to the gallery or upload the
 * current image. onCreate reads the list and start index, then setView wires the pager and
 * buttons. The adapter inflates each page and records it in mWeakRefs, and the page-change
 * listener looks pages up there to load their pictures. mCurrentPageIndex is the shared cursor
 * that the share, save and upload handlers all read. Images without a usable local file are
 * downloaded first.
 */
package com.welvario.com.viewimages;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.model.GsFileModule.FileEntity;
import com.welvario.com.ui.local.PhotoVideoActivity;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.ScreenSwitch;
import com.welvario.com.utils.ToastUtil;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.utils.image.ImageUtils;
import com.welvario.com.utils.share.ShareUtils;
import com.welvario.com.utils.zToast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewImagesActivity extends Activity {

	/**
	 * Intent extra key for an entity Id; when it matches an entry, it overrides the numeric
	 * "index" extra.
	 */
	public static final String FILE_ID = "FILEID";
	private String TAG = "ViewImagesActivity";

	/**
	 * Intent extra key under which the serializable ArrayList of FileEntity is passed.
	 */
	public static final String SHOW_IMAGES = "msgOPicUrls";
	private Context context;
	private ViewPager pager;
	private ViewPagerAdapter adapter;
	private ImageView img;
	private ArrayList<FileEntity> oiriginalList;
	private TextView mTextView;
	private LayoutInflater inflater;
	private View view;
	private ImageLoader mImageLoader;
	private DisplayImageOptions options;
	private int index;// 当前需要显示图片的位置
	/**
	 * Position of the page now on screen, kept in step by onPageSelected and read by every button
	 * handler.
	 */
	private int mCurrentPageIndex;
	private ImageButton btn_right;
	private ImageView btn_upload;
	private ImageView ivDown;
	private RelativeLayout mRelativeLayout;
	private MyHandler mHandler;
	/**
	 * Page views keyed by pager position and held weakly, so pages the pager has removed can still
	 * be collected.
	 */
	private Map<Integer, WeakReference<View>> mWeakRefs = new HashMap<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_look_pics);
		context = this;
		mImageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnLoading(R.mipmap.icon_default_load)
				// 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.mipmap.icon_default_load)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.mipmap.icon_default_load)
				// 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true)
				// 设置下载的图片是否缓存在SD卡中
				.build();
		inflater = LayoutInflater.from(context);
		// The list must be put in the extras as a Serializable ArrayList<FileEntity>, or this cast
		// fails.
		oiriginalList = (ArrayList<FileEntity>) getIntent().getExtras()
				.getSerializable(ViewImagesActivity.SHOW_IMAGES);
		index = getIntent().getIntExtra("index", 0);
		String fileID = getIntent().getStringExtra(FILE_ID);
		// The first entry whose Id equals fileID sets the start page. For example, with Ids [a, b,
		// c] and fileID b, index becomes 1. With no match, the "index" extra stays.
		if (fileID != null) {
			for (int i = 0; i < oiriginalList.size(); i++) {
				if (fileID.equals(oiriginalList.get(i).Id)) {
					index = i;
					break;
				}
			}
		}
		mCurrentPageIndex = index;

		setView();
		// The handler is bound to the main looper, so handleMessage can touch views.
		if (mHandler==null){
			mHandler = new MyHandler(Looper.getMainLooper());
		}
		App.getInstance().addActivity(this);

	}

	private void setView() {
		mTextView = (TextView) findViewById(R.id.screen_title);
		btn_right = (ImageButton) findViewById(R.id.btn_right);
		btn_upload =  findViewById(R.id.btn_upload);
		ivDown = findViewById(R.id.ivDown);

		btn_right.setVisibility(View.VISIBLE);
		btn_right.setImageResource(R.mipmap.ic_share);

		// Uploads only the current entity, wrapped in a one-element list under the "upload" extra.
		// The bounds check guards against a cursor past the end of the list.
		btn_upload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCurrentPageIndex < oiriginalList.size()) {
					FileEntity entity = oiriginalList.get(mCurrentPageIndex);
					Log.d(TAG, "onClick: entity "+entity);
					if (entity!=null){
						Intent intent= new Intent(getApplicationContext(),  PhotoVideoActivity.class);
						// Starting an activity from the application context rather than an
						// Activity needs FLAG_ACTIVITY_NEW_TASK.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						//准备好传递的数据
						ArrayList<FileEntity> fileEntityList=new ArrayList<>();
						fileEntityList.add(entity);
						intent.putExtra("upload", fileEntityList);
						getApplicationContext().startActivity(intent);
					}
				}
			}
		});

		// The pager is only set up for a non-empty list. The title is 1-based, so index 2 in a
		// list of 10 shows "3/10".
		if (oiriginalList != null && oiriginalList.size() > 0) {
			mTextView.setText((index + 1) + "/" + oiriginalList.size());
			pager = (HackyViewPager) findViewById(R.id.img_pager);
			adapter = new ViewPagerAdapter(context, oiriginalList);
			pager.setAdapter(adapter);
			// With a limit of 1, the neighbours on each side of the current page are also
			// instantiated and so appear in mWeakRefs.
			pager.setOffscreenPageLimit(1);
			pager.setCurrentItem(index);
			// The listener is attached after setCurrentItem, so the first page is loaded by the
			// adapter's position == index branch rather than here.
			pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}

				@Override
				public void onPageSelected(final int arg0) {
					// Updating the cursor first makes later share, save and upload clicks act on
					// this page.
					mCurrentPageIndex = arg0;
					mTextView.setText((arg0 + 1) + "/" + oiriginalList.size());

					WeakReference<View> weakRef = mWeakRefs.get(arg0);
					final View view = weakRef.get();
					Log.d(TAG, "onPageSelected: arg0 "+arg0);
					final SubsamplingScaleImageView originalImageView = (SubsamplingScaleImageView) view
							.findViewById(R.id.originalimg_view);
					final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.cpb);
					FileEntity entity = oiriginalList.get(arg0);

					// File.length() returns 0 for a file that does not exist, so this covers a
					// missing path, a missing file and an empty file. Upload stays hidden until a
					// real local copy exists.
					if (entity.localPath == null || new File(entity.localPath).length() == 0){
						btn_upload.setVisibility(View.INVISIBLE);
						// Fetches a thumbnail (type 2) and then shows it. The image is set only if
						// the returned path exists, and the spinner is hidden either way.
						ImageUtils.downLoadThumbIamge(entity, entity.FileName, entity.Id,
								2, new ImageUtils.DownLoadCallBack() {
							@Override
							public void callBack(int responseHead, String localPath, String fileId) {
								progressBar.setVisibility(View.INVISIBLE);
								if (new File(localPath).exists()){
									originalImageView.setImage(ImageSource.uri(localPath));
								}
								}
						});
					} else {
						progressBar.setVisibility(View.INVISIBLE);
						btn_upload.setVisibility(View.VISIBLE);
						if (new File(entity.localPath).exists()){
							originalImageView.setImage(ImageSource.uri(entity.localPath));
						}
					}
				}
			});

		}

		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Entities with an Id are shared from their data path, downloaded first if needed.
				// Entities without one can only be shared from localPath.
				if (oiriginalList != null && oiriginalList.size() != 0) {
					final FileEntity fileEntity = oiriginalList.get(mCurrentPageIndex);
					if (fileEntity.Id != null) {
						final String filePath = GsFile.getAllDataPath(oiriginalList.get(mCurrentPageIndex));
						if (FileUtils.isExists(filePath)) {
							ShareUtils.shareOneImage(fileEntity, context, "", filePath);
						} else {
							// The dialog stays up until the download callback stops it on the UI
							// thread.
							MyProgressDialog.getDialogInstance(ViewImagesActivity.this);
							ImageUtils.downLoadImage(2, fileEntity, -33, fileEntity.FileName, fileEntity.Id, filePath,
									new ImageUtils.DownLoadCallBack() {
										@Override
										public void callBack(final int result, final String path, final String fileId) {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													MyProgressDialog.stopDialog();
													// A result of 0 means the download succeeded and the
													// path can be shared. Any other value shows a
													// failure toast instead.
													if (result == 0) {
														ShareUtils.shareOneImage(fileEntity, ViewImagesActivity.this, "", path);
													} else {
														zToast.showShort(context,
																getString(R.string.download_fial_no_share));
													}
												}
											});

										}
									});
						}

					}else{ //本地有的就直接分享
						if (FileUtils.isExists(fileEntity.localPath)) {
							ShareUtils.shareOriginFile(fileEntity, context);
						}else zToast.showShort(context,getString(R.string.file_not_exist_share_fail));
					}

				}
			}
		});

		ivDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// An empty or missing list makes the save button do nothing.
				if (oiriginalList == null || oiriginalList.size() == 0) {
				}else{
					final FileEntity entity = oiriginalList.get(mCurrentPageIndex);
					String localPath = GsFile.getAllDataPath(entity);
					// If the full-size file is already on disk it is copied to the gallery at
					// once. Otherwise it is downloaded to localPath and then saved.
					if (FileUtil.isFileExist(localPath)) {
						if (ImageUtils.saveToGallry(ViewImagesActivity.this, localPath, entity.FileName)) {
							ToastUtil.showShort(ViewImagesActivity.this, getString(R.string.alread_restore_system_photo));
						}
					} else {
						MyProgressDialog.getDialogInstance(ViewImagesActivity.this,getString(R.string.loading_source_img_now));

						ImageUtils.downLoadImage(2,entity, -33, entity.FileName, entity.Id, localPath,
								new ImageUtils.DownLoadCallBack() {

									@Override
									public void callBack(final int responseHead, final String localPath, String fileId) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												MyProgressDialog.stopDialog();
												// A responseHead of 0 is success. The callback's own
												// localPath parameter, not the outer variable, names
												// the file to save.
												if (responseHead == 0) {
													if (ImageUtils.saveToGallry(ViewImagesActivity.this, localPath, entity.FileName)) {
														ToastUtil.showShort(ViewImagesActivity.this, getString(R.string.alread_restore_system_photo));
													}
												} else {
													ToastUtil.showShort(ViewImagesActivity.this, getString(R.string.Original_img_download_fail));
												}
											}
										});

									}
								});
					}
				}
			}
		});

		backClick();
	}


	@Override
	protected void onDestroy() {
		// Collects every entity Id so that thumbnail downloads still queued for this gallery are
		// cancelled before the fields are cleared.
		List<String> stringList = new ArrayList<>();
		if (oiriginalList != null) {
			for (FileEntity entity : oiriginalList) {
				stringList.add(entity.Id);
			}
			GsJniManager.getInstance().cancelThumbImageTask(stringList);
		}

		if (oiriginalList != null) {
			oiriginalList = null;
		}
		if (pager != null) {
			pager = null;
		}
		if (adapter != null) {
			adapter = null;
		}
		if (img != null) {
			img = null;
		}
		if (view != null) {
			view = null;
		}
		super.onDestroy();
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);

	}

	/**
	 * Back finishes through ScreenSwitch. Every key returns false without calling super, so no key
	 * is reported as handled here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ScreenSwitch.finish(this);
		}
		return false;
	}

	// 返回点击
	private void backClick() {
		final RelativeLayout mRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
		mRelativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ViewImagesActivity.this.onBackPressed();
				finish();

			}
		});
	}

	/**
	 * Builds one page per entity from the view_images layout. It loads only the start page itself
	 * and leaves the rest to onPageSelected.
	 */
	class ViewPagerAdapter extends PagerAdapter {
		private ArrayList<FileEntity> orignalList;
		/**
		 * Overwritten on every instantiateItem, so it only ever holds the most recently inflated
		 * page.
		 */
		private View imageLayout;
		public ViewPagerAdapter(Context context, ArrayList<FileEntity> oiriginalList) {
			this.orignalList = oiriginalList;
		}

		@Override
		public int getCount() {
			return orignalList.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The object is the page view itself, as returned by instantiateItem, so it can be
			// removed directly.
			container.removeView((View) object);
		}
		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			final FileEntity entity = orignalList.get(position);
			// Inflated without attaching, because the view is added to the container explicitly
			// below.
			imageLayout = (View) inflater.inflate(R.layout.view_images, view, false);
			final SubsamplingScaleImageView originalImageView = (SubsamplingScaleImageView) imageLayout
					.findViewById(R.id.originalimg_view);
			final ProgressBar progressBar = (ProgressBar) imageLayout.findViewById(R.id.cpb);
			// Pages start with the spinner showing. It is hidden only once a picture is set for
			// that page.
			progressBar.setVisibility(View.VISIBLE);
			originalImageView.setVisibility(View.VISIBLE);

			// The view is registered before any loading, so onPageSelected can find it later by
			// position.
			mWeakRefs.put(position, new WeakReference<View>(imageLayout));
			Log.d(TAG, "instantiateItem: index " + index + ",pos " + position + ",localPath " + oiriginalList.get(position).localPath);
			// Only the start page is loaded here. For other positions the spinner keeps running
			// until the user swipes to them.
			if (position == index) {
				if (oiriginalList.get(position).localPath == null || new File(oiriginalList.get(position).localPath).length() == 0) {
					btn_upload.setVisibility(View.INVISIBLE);
					ImageUtils.downLoadThumbIamge(entity, entity.FileName, entity.Id, 2, new ImageUtils.DownLoadCallBack() {
						@Override
						public void callBack(int responseHead, String localPath, String fileId) {
							progressBar.setVisibility(View.INVISIBLE);
							originalImageView.setImage(ImageSource.uri(localPath));
						}
					});

				}else {
					btn_upload.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.INVISIBLE);
					originalImageView.setImage(ImageSource.uri(oiriginalList.get(position).localPath));
				}
			}
			view.addView(imageLayout);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Matches by identity, which holds because instantiateItem returns the same view it
			// added.
			return view == object;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}


	/**
	 * Both listeners ignore every animation event and exist only to be attached in MyHandler.
	 */
	private Animation.AnimationListener startAnimationListener =  new Animation.AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation arg0) {
		}
		
		@Override
		public void onAnimationRepeat(Animation arg0) {
			
		}
		
		@Override
		public void onAnimationEnd(Animation arg0) {
		}
	};
	private Animation.AnimationListener endAnimationListener =  new Animation.AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation arg0) {
		}
		
		@Override
		public void onAnimationRepeat(Animation arg0) {
			
		}
		
		@Override
		public void onAnimationEnd(Animation arg0) {
		}
	};

	@SuppressLint("HandlerLeak")
	public class MyHandler extends Handler {
		public MyHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Visibility is changed before the animation starts, so hiding does not wait for the
			// exit animation to end.
			if (mRelativeLayout.isShown()) {
				mRelativeLayout.setVisibility(View.GONE);
				Animation anim = AnimationUtils.loadAnimation(
						context, R.anim.photo_exit_01);
				anim.setAnimationListener(endAnimationListener);
				mRelativeLayout.startAnimation(anim);

			} else {
				mRelativeLayout.setVisibility(View.VISIBLE);
				final Animation anim = AnimationUtils.loadAnimation(
						context, R.anim.photo_enter_01);
				anim.setAnimationListener(startAnimationListener);
				mRelativeLayout.startAnimation(anim);

			}
		}
	}

}
