/*
 * Pairs income status codes 0, 1 and 2 with labels for own spending and first- and second-level
 * income.
 */
package com.welvario.com.ui.wallet.adapter;

public class IncomeStatusType {

    public static final int type_mine = 0;
    public static final String type_mine_des = "自己消费";

    public static final int type_one = 1;
    public static final String type_one_des = "一级收益";

    public static final int type_two = 2;
    public static final String type_two_des = "二级收益";

}
