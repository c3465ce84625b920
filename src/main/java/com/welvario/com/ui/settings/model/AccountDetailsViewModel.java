/*
 * Wraps one GsDevice and turns its fields into display strings, a drawable and a percentage for an
 * account details view, using the Context to look up resources. A null device is replaced by a new
 * empty GsDevice, so the getters never read a null bean. Offline devices get fixed offline
 * capacity texts instead of numbers.
 */
package com.welvario.com.ui.settings.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.welvario.com.R;
import com.welvario.com.greendaobean.GsDevice;
import com.welvario.com.utils.image.StringUtils;

import java.io.File;

public class AccountDetailsViewModel {
    private GsDevice mGsBean;
    private Context mContext;

    public AccountDetailsViewModel(GsDevice mGsBean, Context context) {
        if (mGsBean == null) {
            mGsBean = new GsDevice();
        }
        this.mGsBean = mGsBean;
        this.mContext = context;
    }

    public GsDevice getGsDevice() {
        return mGsBean;
    }

    public String getDisplayUId() {
        return mContext.getString(R.string.account_id, mGsBean.deviceId + "");
    }

    public String getDisplayOnLineStatus() {
        if (mGsBean.isOnLine) {
            // Both the online and the offline text are formatted into the account_id string, the
            // same template that getDisplayUId uses.
            return mContext.getString(R.string.account_id, mContext.getString(R.string.account_on_line));
        } else {
            return mContext.getString(R.string.account_id, mContext.getString(R.string.account_off_line));
        }
    }

    public Drawable getDisplayDeviceDrawable() {
        Drawable drawable = null;
        if (mGsBean != null && !StringUtils.isEmpty(mGsBean.iconPath)) {
            File file = new File(mGsBean.iconPath);
            // A missing path or a directory falls back to the default portrait. createFromPath
            // returns null for an image it cannot decode, and the next check catches that case
            // too.
            if (file.isFile() && file.exists()) {
                drawable = Drawable.createFromPath(mGsBean.iconPath);
            }
        }
        if (drawable == null) {
            drawable = mContext.getResources().getDrawable(R.mipmap.account_portrait_a_1);
        }
        return drawable;
    }

    public String getDisplayNickName() {
        if (StringUtils.isEmpty(mGsBean.nickname)) {
            return mContext.getString(R.string.my_private_space);
        }
        return mGsBean.nickname;
    }

    public String getDisplayTotalCapacity() {

        if (!mGsBean.isOnLine){
            return mContext.getString(R.string.account_capacity_off_line);
        }
        // Capacity is formatted with two decimals and a G suffix in the default locale; for
        // example, 12.5 becomes 12.50G.
        return mContext.getString(R.string.account_capacity_on_line, String.format("%.2fG", mGsBean.totalCapacity));
    }

    public String getDisplayProgressCapacity() {

        if (!mGsBean.isOnLine){
            return mContext.getString(R.string.account_progress_off_line);
        }

        return mContext.getString(R.string.account_progress_on_line, String.format("%.2fG", mGsBean.residueCapacity));
    }

    public int getDisplayProgressValue() {

        // Gives the used percentage. For example, residue 2.5 of total 10 gives 100 - 25 = 75, and
        // the cast truncates 33.3 to 33. A total of 0 makes the division NaN or infinite, which
        // the cast turns into 0 or an extreme int. The online status is not checked here.
        return (int) (100 - (mGsBean.residueCapacity / mGsBean.totalCapacity) * 100);
    }
}
