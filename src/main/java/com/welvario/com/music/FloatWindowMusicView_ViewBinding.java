/*
 * Binds FloatWindowMusicView's widget fields to views found under a source view, and sends clicks
 * on seven of them to the target's onViewClicked. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the target. For each clickable view it also
 * keeps the view in a private field so its listener can be removed later. unbind can run once
 * after construction: it nulls every bound field on the target, then clears and releases each
 * stored listener view.
 */
package com.welvario.com.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvario.com.R;
import com.welvario.com.video.SampleVideo;

public class FloatWindowMusicView_ViewBinding implements Unbinder {
  /**
   * The object being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private FloatWindowMusicView target;

  /**
   * Back view, kept so unbind can clear its click listener; the six view fields below do the same
   * for the quit, loop-mode, previous, play, next and play-list views.
   */
  private View view2131230928;

  private View view2131231692;

  private View view2131230896;

  private View view2131230870;

  private View view2131230868;

  private View view2131230869;

  private View view2131230867;

  /**
   * Uses the target itself as the root to search, so the target must already contain every
   * required id.
   */
  @UiThread
  public FloatWindowMusicView_ViewBinding(FloatWindowMusicView target) {
    this(target, target);
  }

  /**
   * Must run on the UI thread. findRequiredView throws if an id is missing under source, and
   * castView throws if the found view is not the expected class, so a layout that drops or retypes
   * any of these ids fails here at bind time.
   */
  @UiThread
  public FloatWindowMusicView_ViewBinding(final FloatWindowMusicView target, View source) {
    this.target = target;

    // Reused for each clickable widget: it is found, cast into the target field, saved for unbind,
    // then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230928 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks; all seven listeners pass the
    // clicked view to the same onViewClicked method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler are only found and type-checked; the target field is their
    // only reference.
    target.tvMusicCount = Utils.findRequiredViewAsType(source, R.id.tv_music_count, "field 'tvMusicCount'", TextView.class);
    target.lvMusicList = Utils.findRequiredViewAsType(source, R.id.lv_music_list, "field 'lvMusicList'", ListView.class);
    target.layoutMusicList = Utils.findRequiredViewAsType(source, R.id.layout_music_list, "field 'layoutMusicList'", LinearLayout.class);
    target.tvSingerSong = Utils.findRequiredViewAsType(source, R.id.tv_singer_song, "field 'tvSingerSong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
    target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
    view2131231692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutExpand = Utils.findRequiredViewAsType(source, R.id.layout_expand, "field 'layoutExpand'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_loop_mode, "field 'ivLoopMode' and method 'onViewClicked'");
    target.ivLoopMode = Utils.castView(view, R.id.iv_loop_mode, "field 'ivLoopMode'", ImageView.class);
    view2131230896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music_previous, "field 'ivPrevious' and method 'onViewClicked'");
    target.ivPrevious = Utils.castView(view, R.id.iv_music_previous, "field 'ivPrevious'", ImageView.class);
    view2131230870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    view2131230868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_music_next, "field 'ivNext'", ImageView.class);
    view2131230869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_list, "field 'ivPlayList' and method 'onViewClicked'");
    target.ivPlayList = Utils.castView(view, R.id.iv_play_list, "field 'ivPlayList'", ImageView.class);
    view2131230867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // mBottomControlLayout and mViewMusicBg are bound as plain View, so any view class with these
    // ids is accepted.
    target.mBottomControlLayout = Utils.findRequiredView(source, R.id.layout_bottom_control, "field 'mBottomControlLayout'");
    target.progressThumb = Utils.findRequiredViewAsType(source, R.id.progressThumb, "field 'progressThumb'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bg, "field 'mProgressBar'", ProgressBar.class);
    target.mViewMusicBg = Utils.findRequiredView(source, R.id.view_music_bg, "field 'mViewMusicBg'");
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mSeekBar'", SeekBar.class);
    target.mLoadingProgress = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'mLoadingProgress'", TextView.class);
    // The video_player view must be a SampleVideo instance or castView fails.
    target.mSampleVideo = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mSampleVideo'", SampleVideo.class);
    target.mUploadIv = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'mUploadIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and then clearing this.target first means a second call throws IllegalStateException
    // instead of touching the views again.
    FloatWindowMusicView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the target's references to the bound views so they are not reachable through it after
    // unbinding.
    target.ivBack = null;
    target.tvMusicCount = null;
    target.lvMusicList = null;
    target.layoutMusicList = null;
    target.tvSingerSong = null;
    target.tvQuit = null;
    target.layoutExpand = null;
    target.ivLoopMode = null;
    target.ivPrevious = null;
    target.ivPlay = null;
    target.ivNext = null;
    target.ivPlayList = null;
    target.mBottomControlLayout = null;
    target.progressThumb = null;
    target.mProgressBar = null;
    target.mViewMusicBg = null;
    target.mSeekBar = null;
    target.mLoadingProgress = null;
    target.mSampleVideo = null;
    target.mUploadIv = null;

    // The saved view fields are set only after the constructor finishes all seven lookups, so none
    // of them is null here on the first unbind.
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
    view2131231692.setOnClickListener(null);
    view2131231692 = null;
    view2131230896.setOnClickListener(null);
    view2131230896 = null;
    view2131230870.setOnClickListener(null);
    view2131230870 = null;
    view2131230868.setOnClickListener(null);
    view2131230868 = null;
    view2131230869.setOnClickListener(null);
    view2131230869 = null;
    view2131230867.setOnClickListener(null);
    view2131230867 = null;
  }
}
