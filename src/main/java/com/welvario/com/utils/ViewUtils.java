/*
 * Static UI helpers for activities, dialogs and popups: measuring the status bar, switching
 * full-screen window flags, converting between dp and px, and showing an OK/Cancel alert, a
 * centered toast, a full-width bottom dialog and the soft keyboard. The largest helper builds the
 * video playlist popup. The shared VideoPicInPicMgr singleton's current index decides whether the
 * popup's action icon offers download or upload. Item clicks update that index and call the
 * listener. The clear-all icon and the download/upload icon each ask for confirmation through
 * DeleteDialogTip before they change the list or call the adapter.
 */
package com.welvario.com.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.customview.CustomBottomDialog;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.video.DeleteDialogTip;
import com.welvario.com.video.SampleVideo;
import com.welvario.com.video.VideoListAdatper;
import com.welvario.com.video.VideoPicInPicMgr;
import com.welvario.com.video.model.SwitchVideoModel;

import java.util.List;

public class ViewUtils {

    /**
     * Holds the last value computed by initStatusBarHeight and stays 0 until that method has run.
     */
    public static int sStatusBarHeight;

    /**
     * 初始化状态栏高度
     *
     * @param activity
     * @return 状态栏高度
     */
    public static int initStatusBarHeight(Activity activity) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        Rect outRect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        // The height is the full display height minus the visible frame height, so a 1920 px
        // display with a 1857 px visible frame gives 63. Any other space outside the visible frame
        // is counted in the result as well.
        int statusHeight = outMetrics.heightPixels - outRect.height();
        Log.e("WangJ", "状态栏-方法4:" + statusHeight);
        // The value is cached in the static field so later code can read it without an Activity.
        sStatusBarHeight = statusHeight;
        return statusHeight;
    }

    /**
     * 全屏
     *
     * @param activity
     * @param isFullScreen
     */
    public static void changeScreenSize(Activity activity, boolean isFullScreen) {
        // A null activity is ignored without any error.
        if (activity == null) {
            return;
        }
        if (!isFullScreen) {
            WindowManager.LayoutParams attr = activity.getWindow()
                    .getAttributes();
            // Leaving full screen clears FLAG_FULLSCREEN on the attributes object and then clears
            // FLAG_LAYOUT_NO_LIMITS, so content is again laid out within the screen decorations.
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Changing the attributes object alone does nothing; setAttributes applies it to the
            // window.
            activity.getWindow().setAttributes(attr);
            activity.getWindow()
                    .clearFlags(
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = activity.getWindow()
                    .getAttributes();
            // Entering full screen sets both flags. FLAG_LAYOUT_NO_LIMITS lets the window extend
            // past the screen decorations.
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attr);
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Builds the playlist popup, shows it anchored to view and returns it. Returns null if
     * context, list or view is null. The clear-all action changes list in place, and the adapter
     * shares that list, so the caller sees the change. currentIndex picks the row scrolled to,
     * while the download/upload icon follows the manager's index.
     */
    public static PopupWindow showVideoListPopWindow(final Context context, View view, final List<SwitchVideoModel> list, int currentIndex, final SampleVideo.OnVideoChangeListener listener) {

        if (context == null || list == null || view == null) {
            return null;
        }
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popwindow_video_list, null);

        ListView listView = contentView.findViewById(R.id.lv_video);
        final ImageView downIv = contentView.findViewById(R.id.iv_download);

        // The icon is chosen from the manager's index, not from currentIndex. A URL containing
        // "http:" offers download; anything else, such as a local path, offers upload. The string
        // tag records the mode for the click handler. If the index is at or past the list size,
        // the layout's default icon is kept with no tag, and a click then takes the upload path.
        int currentVideoIndex = VideoPicInPicMgr.getInstance().getCurrentVideoIndex();
        if (currentVideoIndex < list.size() && list.get(currentVideoIndex) != null) {
            String videoUrl = list.get(currentVideoIndex).getUrl();
            if (videoUrl != null && videoUrl.indexOf("http:") != -1) {
                downIv.setImageResource(R.mipmap.video_download);
                downIv.setTag("download");
            } else {
                downIv.setImageResource(R.mipmap.video_upload);
                downIv.setTag("upload");
            }
        }

        ImageView iv_del_all = contentView.findViewById(R.id.iv_del_all);
        final VideoListAdatper adapter = new VideoListAdatper(context,list,currentIndex,listener);
        listView.setAdapter(adapter);
        // Scrolls the list so the current row is visible when the popup opens.
        listView.setSelection(currentIndex);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // The new index is stored in the shared manager before the listener is told, so
                // the listener sees the updated index. The adapter is then asked to redraw, and
                // the icon is re-evaluated for the chosen entry's URL.
                VideoPicInPicMgr.getInstance().setCurrentVideoIndex(i);
                if (listener != null) {
                    listener.onVideoChange(i);
                }
                adapter.notifyDataSetChanged();
                if (list.get(i) != null && list.get(i).getUrl() != null) {
                    if (list.get(i).getUrl().indexOf("http:") != -1) {
                        downIv.setImageResource(R.mipmap.video_download);
                        downIv.setTag("download");
                    } else {
                        downIv.setImageResource(R.mipmap.video_upload);
                        downIv.setTag("upload");
                    }
                }
            }
        });
        iv_del_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String text = context.getString(R.string.confirm_to_del_all_play_list);
                String cancelStr = context.getString(R.string.cancle);
                String yseStr = context.getString(R.string.confirm);
                DeleteDialogTip.OnDoubleButtonClickListener listeners = new DeleteDialogTip.OnDoubleButtonClickListener() {
                    @Override
                    public void onDoubleButtonClick(boolean isLeftButton, Dialog dialog, boolean isSingleMode, boolean isEncryMode, boolean isDirectory) {
                        // The left button confirms the clear. The list is cut down to only the
                        // current entry, and the manager's cached file list is cut the same way so
                        // the two stay aligned by index.
                        if (isLeftButton) {

                            if (list != null) {
                                // The current entry and its cached file are read first because
                                // both collections are emptied next.
                                int currentVideoIndex = VideoPicInPicMgr.getInstance().getCurrentVideoIndex();
                                SwitchVideoModel switchVideoModel = null;
                                if (currentVideoIndex < list.size()) {
                                    switchVideoModel = list.get(currentVideoIndex);
                                }

                                list.clear();
                                GsFileModule.FileEntity fileEntity= VideoPicInPicMgr.getInstance().getCacheVideos().get(currentVideoIndex);
                                VideoPicInPicMgr.getInstance().clearCacheVideos();
                                // If the index was past the end of the list, nothing is kept and
                                // both collections end up empty. onClearList receives the index
                                // the entry had before clearing, although the kept entry now sits
                                // at position 0.
                                if (switchVideoModel != null) {
                                    list.add(switchVideoModel);
                                    VideoPicInPicMgr.getInstance().getCacheVideos().add(fileEntity);
                                }
                                if (listener != null) {
                                    listener.onClearList(currentVideoIndex);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // The dialog is dismissed whichever button was pressed.
                        dialog.dismiss();
                    }
                };
                DeleteDialogTip deleteDialogTip = new DeleteDialogTip(context, text, cancelStr, yseStr, listeners);
                deleteDialogTip.show();
            }
        });
        int width = 0, height = 0;
        // Popup size in dp depends on orientation: a tall 229x526 panel in portrait and a wide
        // 402x267 panel in landscape. At density 3.0 the portrait panel becomes 687x1578 px.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = ViewUtils.dip2px(context, 229);
            height = ViewUtils.dip2px(context, 526);
        } else {
            width = ViewUtils.dip2px(context, 402);
            height = ViewUtils.dip2px(context, 267);
        }
        final PopupWindow popupWindow = new PopupWindow(contentView,
                width, height);
        // Touches outside the popup dismiss it. The empty BitmapDrawable background is set because
        // platform releases that require a background ignore outside touches without one.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        downIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the confirmation dialog appears. The tag set earlier
                // picks the download or the upload prompt, and a null tag goes to upload.
                popupWindow.dismiss();

                if ("download".equals((String) downIv.getTag())) {
                    String text = context.getString(R.string.confirm_down_this_video);
                    String cancelStr = context.getString(R.string.cancle);
                    String yseStr = context.getString(R.string.confirm);
                    DeleteDialogTip.OnDoubleButtonClickListener listeners = new DeleteDialogTip.OnDoubleButtonClickListener() {
                        @Override
                        public void onDoubleButtonClick(boolean isLeftButton, Dialog dialog, boolean isSingleMode, boolean isEncryMode, boolean isDirectory) {
                            if (isLeftButton) {
                                adapter.downVideo();
                            }
                            dialog.dismiss();
                        }
                    };
                    DeleteDialogTip deleteDialogTip = new DeleteDialogTip(context, text, cancelStr, yseStr, listeners);
                    deleteDialogTip.show();
                }else{
                    String text = context.getString(R.string.confirm_upload_this_video);
                    String cancelStr = context.getString(R.string.cancle);
                    String yseStr = context.getString(R.string.confirm);
                    DeleteDialogTip.OnDoubleButtonClickListener listeners = new DeleteDialogTip.OnDoubleButtonClickListener() {
                        @Override
                        public void onDoubleButtonClick(boolean isLeftButton, Dialog dialog, boolean isSingleMode, boolean isEncryMode, boolean isDirectory) {
                            if (isLeftButton) {
                                adapter.uploadVideo();
                            }
                            dialog.dismiss();
                        }
                    };
                    DeleteDialogTip deleteDialogTip = new DeleteDialogTip(context, text, cancelStr, yseStr, listeners);
                    deleteDialogTip.show();
                }
            }
        });
        // showAsDropDown places the popup's left edge at the anchor's left edge plus the x offset.
        // Using minus the popup width plus the common_measure_36dp dimension therefore puts the
        // popup's right edge that dimension to the right of the anchor's left edge. The y offset
        // moves it further down by the 40dp dimension.
        popupWindow.showAsDropDown(view, -width + context.getResources().getDimensionPixelSize(R.dimen.common_measure_36dp), context.getResources().getDimensionPixelSize(R.dimen.common_measure_40dp));
        return popupWindow;
    }


    /**
     * Divides by density and adds 0.5 before the int cast to round to the nearest value. For
     * example, 100 px at density 2.75 gives 36.36 + 0.5, which becomes 36.
     */
    public static int px2dip(Context ctx, float pxValue) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Does the inverse of px2dip. For example, 229 dp at density 2.75 gives 629.75 + 0.5 = 630.25,
     * which is truncated to 630 px.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    /**
     * OK runs okListener. Cancel has no listener, so it only closes the dialog. The button labels
     * are fixed English strings, not resources. The dialog is shown before it is returned.
     */
    public static AlertDialog showMessageOKCancel(Context context, String message, DialogInterface.OnClickListener okListener) {
        AlertDialog adb = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create();
        adb.show();
        return adb;
    }

    public static void showCustomToast() {

        // Inflating with the App instance lets this run without an Activity. The layout is shown
        // as-is in a short toast centered on screen.
        LayoutInflater inflater = LayoutInflater.from(App.getInstance());
        View root = inflater.inflate(R.layout.layout_custom_toast, null);

        root.findViewById(R.id.layout_toast_content);

        Toast toast = new Toast(App.getInstance());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(root);
        toast.show();
    }

    /*
     * 验证加密文件夹密码的底部对话框
     */
    public static CustomBottomDialog showVerifyEncryptFolderPwdDialog(Context context, int contentView) {
        // Inflates the given layout resource as the content of a bottom dialog and stretches the
        // dialog to the full screen width. The caller receives the dialog already showing.
        CustomBottomDialog dialog = new CustomBottomDialog(context);
        // 此处可以自定义布局
        LayoutInflater inflater = LayoutInflater.from(context);
        final View root = inflater.inflate(contentView, null);
        dialog.setContentView(root);
        // The window attributes are changed only after show(), and setAttributes then applies the
        // new width.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        dialogWindow.setAttributes(p);

        return dialog;
    }

    public static void showKeyboard(Context context, EditText editText) {

        // toggleSoftInputFromWindow toggles the keyboard. SHOW_FORCED opens it when hidden, and a
        // call made while it is showing hides it instead.
        InputMethodManager m = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        m.toggleSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
