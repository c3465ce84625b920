/*
 * Reads contact rows from a SQLite database file, turns each row into an Address and passes the
 * resulting list to a GetLocalAddressCallBack. The file path comes from GsFile.getOtherPath,
 * applied to the entity's FileName. All of the work, including the final callback, runs inside a
 * Runnable submitted to GsThreadPool. The callback is made once per call, whether or not the read
 * succeeded.
 */
package com.welvario.com.ui.contacts.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.greendaobean.Address;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.contacts.utils.callback.GetLocalAddressCallBack;
import com.welvario.com.utils.GsFile;

import java.util.ArrayList;

public class AddressListUtils {
    public static final String TAG = AddressListUtils.class.getSimpleName();

    /**
     * 获取本地数据库通讯录列表
     *
     * @param fileEntity   文件信息
     * @param callBack     回调
     */
    public static void getLocalAddressList(final GsFileModule.FileEntity fileEntity, final GetLocalAddressCallBack callBack) {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The list is created outside the try block so the callback always receives a
                // non-null list, even when opening or querying fails.
                ArrayList<Address> addresses = new ArrayList<Address>();
                try {
                    // 获取数据库地址
                    String sqlFileName = GsFile.getOtherPath(fileEntity.FileName);
                    // openOrCreateDatabase creates an empty file when none exists at the path. The
                    // query below then fails because there is no ADDRESS table, and the caller
                    // gets an empty list.
                    SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(sqlFileName, null);
                    // Passing null for selection, grouping and order reads every row of ADDRESS,
                    // in whatever order SQLite returns them.
                    Cursor cursor = db.query("ADDRESS", new String[]{"NAME", "TEL", "EMAIL", "ADDRESS", "PHOTO"}, null, null, null, null, null);
                    cursor.getCount();

                    addresses.clear();
                    // 遍历所有联系人
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(cursor.getColumnIndex("NAME"));          // 名字
                        String tel = cursor.getString(cursor.getColumnIndex("TEL"));            // 号码
                        String email = cursor.getString(cursor.getColumnIndex("EMAIL"));        // 邮箱
                        String address = cursor.getString(cursor.getColumnIndex("ADDRESS"));    // 地址
                        // getBlob returns null for a SQL NULL, so an Address may carry a null
                        // photo.
                        byte[] photo = cursor.getBlob(cursor.getColumnIndex("PHOTO"));          // 头像数组

                        // 设置
                        Address address1 = new Address();
                        address1.name = name;
                        address1.tel = tel;
                        address1.email = email;
                        address1.address = address;
                        address1.photo = photo;
                        addresses.add(address1);
                    }

                    // 释放数据库
                    db.close();
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "获取本地联系人异常");
                }

                // 回调
                callBack.onCallBack(addresses);
            }
        });
    }
}
