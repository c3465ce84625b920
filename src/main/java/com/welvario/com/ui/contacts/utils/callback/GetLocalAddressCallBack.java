/*
 * Receives the Address list read from a local contacts database, which may be empty after a
 * failure.
 */
package com.welvario.com.ui.contacts.utils.callback;

import com.welvario.com.greendaobean.Address;

import java.util.List;

/**
 * 获取本地联系人地址簿列表<br>
 */
public interface GetLocalAddressCallBack {

    void onCallBack(List<Address> adds);
}
