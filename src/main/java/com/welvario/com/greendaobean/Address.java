/*
 * Contact record with public fields, readable directly or, for the display fields only, through
 * getters; the full constructor takes values in declaration order.
 */
package com.welvario.com.greendaobean;

/**
 * 通讯录联系人（自动备份时存入本地数据库的 ADDRESS 表，整个数据库文件作为备份上传）
 */
public class Address {

    public Long id;

    public String contactId;

    public String name;

    /**
     * 多个号码以 "/:/" 分隔
     */
    public String tel;

    public String email;

    public String address;

    /**
     * 头像数组
     */
    public byte[] photo;

    public Address() {
    }

    public Address(Long id, String contactId, String name, String tel, String email, String address, byte[] photo) {
        this.id = id;
        this.contactId = contactId;
        this.name = name;
        this.tel = tel;
        this.email = email;
        this.address = address;
        // Keeps the given photo array itself rather than a copy, so later changes to it show here;
        // getPhoto hands out the same array.
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public byte[] getPhoto() {
        return photo;
    }
}
