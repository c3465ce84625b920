/*
 * Holds one device record that can be built empty, rebuilt from a Parcel, or parsed from a JSON
 * string with fastjson. writeToParcel and the Parcel constructor must handle fields in the same
 * order, and each boolean travels as one byte. The JSON constructor also reads shared app state:
 * the connected device id from App and the saved "defalutid" from GsSp.
 */
package com.welvario.com.greendaobean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvario.com.app.App;
import com.welvario.com.utils.GsSp;
import com.welvario.com.utils.image.StringUtils;

public class GsDevice implements Parcelable {

    public String id;

    /**
     * 设备id
     */
    public String deviceId;

    /**
     *设备uuid
     */
    public String pwd;

    /**
     * 设备昵称
     */
    public String nickname;

    /**
     * 设备在线状态
     */
    public boolean isOnLine;

    public String account;

    /**
     * 绑定用户邮箱
     */
    public String email;

    /**
     * 是否默认连接设备
     */
    public boolean isdefalut;

    /**
     * 总容量
     */
    public double totalCapacity;

    /**
     * 空闲容量
     */
    public double residueCapacity;

    public String iconPath;

    public boolean isconnect;


    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes six strings, two doubles, iconPath, then three flag bytes. GsDevice(Parcel) reads
        // them back in exactly this order, and reordering only one side would put values into the
        // wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.deviceId);
        dest.writeString(this.account);
        dest.writeString(this.pwd);
        dest.writeString(this.email);
        dest.writeString(this.nickname);
        dest.writeDouble(this.totalCapacity);
        dest.writeDouble(this.residueCapacity);
        dest.writeString(this.iconPath);
        dest.writeByte(this.isOnLine ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isconnect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isdefalut ? (byte) 1 : (byte) 0);
    }

    public GsDevice() {
    }

    protected GsDevice(Parcel in) {
        this.id = in.readString();
        this.deviceId = in.readString();
        this.account = in.readString();
        this.pwd = in.readString();
        this.email = in.readString();
        this.nickname = in.readString();
        this.totalCapacity = in.readDouble();
        this.residueCapacity = in.readDouble();
        this.iconPath = in.readString();
        // Any nonzero byte reads back as true, matching the 1/0 bytes written above.
        this.isOnLine = in.readByte() != 0;
        this.isconnect = in.readByte() != 0;
        this.isdefalut = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild GsDevice objects from a Parcel and to allocate typed arrays.
     */
    public static final Creator<GsDevice> CREATOR = new Creator<GsDevice>() {
        @Override
        public GsDevice createFromParcel(Parcel source) {
            return new GsDevice(source);
        }

        @Override
        public GsDevice[] newArray(int size) {
            return new GsDevice[size];
        }
    };
    public GsDevice(String result) {
        // Empty input leaves every field at its default: null, false or 0.0.
        if (StringUtils.isEmpty(result)) {
            return;
        }

        JSONObject deviceEntity = JSON.parseObject(result);
        // Both id and account come from "UserId", and pwd receives "DeviceUUID". The capacities
        // and iconPath are not set from JSON.
        this.id            = deviceEntity.getString("UserId");
        this.deviceId      = deviceEntity.getString("DeviceId");
        // Any positive "Online" value counts as online; for example, 1 gives true and 0 gives
        // false.
        this.isOnLine      = deviceEntity.getInteger("Online") > 0;
        this.nickname      = deviceEntity.getString("Name");
        this.account       = deviceEntity.getString("UserId");
        this.pwd = deviceEntity.getString("DeviceUUID");
        System.out.println("============" + App.getInstance().getconnectdeviceid());
        // Parses deviceId as a long and compares it with the app's connected device id; for
        // example, "42" and 42 give true.
        this.isconnect = (Long.parseLong(deviceId) == App.getInstance().getconnectdeviceid()) ? true : false;
        // True only when the stored "defalutid" string equals deviceId.
        this.isdefalut = GsSp.getInstance().getString("defalutid").equals(deviceId) ? true : false;
    }
}
