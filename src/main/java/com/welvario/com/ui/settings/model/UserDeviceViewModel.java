/*
 * Copies a GsDevice's fields into this subclass. It adds the Context for resource lookups and a
 * used-capacity percentage computed once, when the object is built. The display getters follow
 * AccountDetailsViewModel, but they choose the offline texts from isconnect.
 */
package com.welvario.com.ui.settings.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.welvario.com.R;
import com.welvario.com.greendaobean.GsDevice;
import com.welvario.com.utils.image.StringUtils;

import java.io.File;

public class UserDeviceViewModel extends GsDevice {

    private Context mContext;

    public int progressCapacity;


    /**
     * The device must be non-null. It is read field by field, so later reassignments on it are not
     * reflected here.
     */
    public UserDeviceViewModel(Context context, GsDevice device) {
        mContext = context;
        this.id = device.id;
        this.deviceId = device.deviceId;
        this.nickname = device.nickname;
        this.totalCapacity = device.totalCapacity;
        this.residueCapacity = device.residueCapacity;
        this.email = device.email;
        this.account = device.account;
        this.pwd = device.pwd;
        this.iconPath = device.iconPath;
        this.isOnLine = device.isOnLine;
        // Worked example: residue 30 of total 120 gives 100 - 25 = 75. A total of 0 yields 0 or an
        // extreme int after the cast, and the value is not recomputed if the capacities change.
        progressCapacity = (int) (100 - (this.residueCapacity / this.totalCapacity) * 100);
        this.isconnect=device.isconnect;
        this.isdefalut=device.isdefalut;
    }

    public Drawable getDisplayDeviceDrawable() {
        Drawable drawable = null;
        if (!StringUtils.isEmpty(iconPath)) {
            File file = new File(iconPath);
            if (file.isFile() && file.exists()) {
                drawable = Drawable.createFromPath(iconPath);

            }
        }
        if (drawable == null) {
            drawable = mContext.getResources().getDrawable(R.mipmap.account_portrait_a_1);
        }
        return drawable;
    }

    public String getDisplayNickName() {
        if (StringUtils.isEmpty(nickname)) {
            return mContext.getString(R.string.my_private_space);
        }
        return nickname;
    }

    public String getDisplayUId() {
        return mContext.getString(R.string.account_id, deviceId + "");
    }

    public String getDisplayTotalCapacity() {
        // This tests isconnect, not isOnLine, so a device marked online but not connected still
        // shows the offline text.
        if (!isconnect) {
            return mContext.getString(R.string.account_capacity_off_line);
        }
        return mContext.getString(R.string.account_capacity_on_line, String.format("%.2fG", totalCapacity));
    }

    public String getDisplayProgressCapacity() {
        if (!isconnect) {
            return mContext.getString(R.string.account_progress_off_line);
        }
        return mContext.getString(R.string.account_progress_on_line, String.format("%.2fG", residueCapacity));
    }



    public boolean isCanUnBind() {
        return false;
    }
}
