/*
 * Settings screen where the user turns automatic backup on or off for photos, contacts and videos,
 * plus a switch for uploading over cellular data. Each switch saves its on state as the string
 * "true" in App.mAcache under its own key, and turning it off removes the key. init first restores
 * every checkbox from the cache and only then attaches its listener. Turning a switch on saves the
 * flag, calls startAutoBackUpIntentService and logs an analytics event through StatService. The
 * select-all box changes the three content switches through selectAll and removeAllState, and each
 * of those setChecked calls runs that switch's own listener.
 */
package com.welvario.com.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.ui.photo.backup.BackupQueue;
import com.welvario.com.ui.photo.backup.PhotoBackUpService;
import com.tencent.stat.StatService;

public class AutoBackUpActivity extends BaseActivity {
    public static final String TAG = "AccountHelpActivity";

    @BindView(R.id.cb_photo)
    CheckBox cb_photo;
    @BindView(R.id.cb_address_book)
    CheckBox cb_address_book;
    @BindView(R.id.cb_video)
    CheckBox cb_video;

    @BindView(R.id.cbAll)
    CheckBox cbAll;

    @BindView(R.id.cb_enable_cellular_networks)
    CheckBox cbMbNetWork;

    private Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auto_backup;
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);

        mContext = this;

        // Binding has to happen before init, because init calls methods on the checkbox fields
        // that this step fills in.
        ButterKnife.bind(this);

        init();
    }

    void init() {
        updateTitle(getResources().getString(R.string.tv_auto_backup));
        manageTitleBar(true, 0, this);

        // Only the exact value "true" counts as on. A missing key leaves the box in its layout
        // default state, and the null test runs first so equals is never called on null.
        if (App.mAcache.getAsString("isEnableAutoBackUpPhoto") != null
                && App.mAcache.getAsString("isEnableAutoBackUpPhoto").equals("true")) {
            cb_photo.setChecked(true);
        }
        // The listener is attached after the restoring setChecked call, so loading saved state
        // does not save the flag again, start a backup or log an event.
        cb_photo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    App.mAcache.put("isEnableAutoBackUpPhoto", "true");
                    startAutoBackUpIntentService();
                    StatService.trackCustomKVEvent(App.getInstance(), "settings_backup_photo", null);
                } else {
                    // Turning a switch off removes the key instead of saving "false", so hasTasdk,
                    // which only tests for a non-empty value, sees the switch as off.
                    App.mAcache.remove("isEnableAutoBackUpPhoto");
                }
            }
        });

        if (App.mAcache.getAsString("isEnableAutoBackUpAddressBook") != null
                && App.mAcache.getAsString("isEnableAutoBackUpAddressBook").equals("true")) {
            cb_address_book.setChecked(true);
        }
        cb_address_book.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    App.mAcache.put("isEnableAutoBackUpAddressBook", "true");
                    startAutoBackUpIntentService();
                    StatService.trackCustomKVEvent(App.getInstance(), "settings_backup_contacts", null);
                } else {
                    App.mAcache.remove("isEnableAutoBackUpAddressBook");
                }
            }
        });

        if (App.mAcache.getAsString("isEnableAutoBackUpVideo") != null
                && App.mAcache.getAsString("isEnableAutoBackUpVideo").equals("true")) {
            cb_video.setChecked(true);
        }
        cb_video.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    App.mAcache.put("isEnableAutoBackUpVideo", "true");
                    startAutoBackUpIntentService();
                    StatService.trackCustomKVEvent(App.getInstance(), "settings_backup_video", null);
                } else {
                    App.mAcache.remove("isEnableAutoBackUpVideo");
                }
            }
        });

        // 允许使用流量上传
        if (App.mAcache.getAsString("AutoBackUpMbNetWork")!=null
                && App.mAcache.getAsString("AutoBackUpMbNetWork").equals("true")) {
            cbMbNetWork.setChecked(true);
        }
        // The cellular switch also starts backup work when it is turned on, but selectAll and
        // removeAllState never change it.
        cbMbNetWork.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    App.mAcache.put("AutoBackUpMbNetWork", "true");
                    startAutoBackUpIntentService();
                    StatService.trackCustomKVEvent(App.getInstance(), "settings_backup_allow_wwan", null);
                } else {
                    App.mAcache.remove("AutoBackUpMbNetWork");
                }
            }
        });

        // The initial state of the select-all box comes only from the three content flags and
        // ignores the cellular flag. It is set before its listener is attached, so setup does not
        // run selectAll or removeAllState.
        if (isAllSelect()) {
            cbAll.setChecked(true);
        } else {
            cbAll.setChecked(false);
        }
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    selectAll();
                } else {
                    removeAllState();
                }
            }
        });
    }

    // 当取消全选时，下面开关都同步，当取消全选时，下面开全都取消
    public void removeAllState() {
        // setChecked runs a listener only when the state actually changes. Unchecking select-all
        // therefore removes the photo, contacts and video keys, skips switches that are already
        // off, and leaves the cellular flag as it is.
        cb_photo.setChecked(false);
        cb_address_book.setChecked(false);
        cb_video.setChecked(false);
    }

    // 全选时，下面开关全部选中
    public void selectAll() {
        // Each switch that goes from off to on runs its own listener. With all three off, this
        // makes three calls to startAutoBackUpIntentService and logs three events.
        cb_photo.setChecked(true);
        cb_address_book.setChecked(true);
        cb_video.setChecked(true);
    }

    /**
     * 判断是否都是全选
     */
    public boolean isAllSelect()
    {
        // The result is true only when all three content keys hold "true". For example, photo and
        // video set to "true" with the contacts key absent returns false.
        boolean isAllSelect = false;
        // 首先判断照片
        boolean isPhotoChecked = false;
        if (App.mAcache.getAsString("isEnableAutoBackUpPhoto") != null)
        {
            if (App.mAcache.getAsString("isEnableAutoBackUpPhoto").equals("true"))
            {
                isPhotoChecked = true;
            }
        }
        boolean isAddressBookChecked = false;
        if (App.mAcache.getAsString("isEnableAutoBackUpAddressBook") != null) {
            if (App.mAcache.getAsString("isEnableAutoBackUpAddressBook").equals("true")) {
                isAddressBookChecked = true;
            }
        }

        boolean isVideoChecked = false;
        if (App.mAcache.getAsString("isEnableAutoBackUpVideo") != null) {
            if (App.mAcache.getAsString("isEnableAutoBackUpVideo").equals("true")) {
                isVideoChecked = true;
            }
        }

        if (isPhotoChecked && isAddressBookChecked && isVideoChecked) {
            isAllSelect = true;
        }
        return isAllSelect;
    }

    /**
     * 当开关改变的时候，启用备份任务
     */
    public void startAutoBackUpIntentService() {
        // When PhotoBackUpService.mPhotoBackUpFinish is false, a backup run is still in progress,
        // so BackupQueue is only marked as having a task. When it is true, App starts the backup
        // service.
        if (!PhotoBackUpService.mPhotoBackUpFinish) {
            if (hasTasdk()) {
                BackupQueue.getInsance().setHasTask(true);
            } else {
                BackupQueue.getInsance().setHasTask(true);
            }
        } else {
            App.getInstance().startAutoBackUpIntentService();
        }
    }

    /**
     * 判断是否开启了备份的任务
     */
    public boolean hasTasdk() {
        // Returns true as soon as any one of the four keys (contacts, photo, video, cellular)
        // holds a non-empty value, and false only when all four are missing or empty.
        if (!TextUtils.isEmpty(App.mAcache.getAsString("isEnableAutoBackUpAddressBook"))) {
            return true;
        }
        if (!TextUtils.isEmpty(App.mAcache.getAsString("isEnableAutoBackUpPhoto"))) {
            return true;
        }
        if (!TextUtils.isEmpty(App.mAcache.getAsString("isEnableAutoBackUpVideo"))) {
            return true;
        }
        if (!TextUtils.isEmpty(App.mAcache.getAsString("AutoBackUpMbNetWork"))) {
            return true;
        }
        return false;
    }
}
