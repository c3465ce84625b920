// Stands in for the chat SDK's user info (not served here).
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    /** JSON array of the user's fields. */
    public String data;
}
