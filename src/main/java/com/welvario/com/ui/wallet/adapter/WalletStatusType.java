/*
 * Withdrawal status codes 0 to 4, each with a Chinese label. WalletHistoryAdapter compares against
 * these codes but shows R.string resources of the same names instead of these strings.
 */
package com.welvario.com.ui.wallet.adapter;

public class WalletStatusType {

    public static final int type_freeze = 0;
    public static final String type_freeze_des = "冻结中";

    public static final int type_submit_verify = 1;
    public static final String type_submit_verify_des = "审核中";

    public static final int type_verify_fail = 2;
    public static final String type_verify_fail_des = "审核失败";

    public static final int type_verify_success = 3;
    public static final String type_verify_success_des = "审核成功";

    public static final int type_pick_finish = 4;
    public static final String type_pick_finish_des = "提现成功";
}
