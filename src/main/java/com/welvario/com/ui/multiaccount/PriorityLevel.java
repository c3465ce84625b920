/*
 * Integer priority levels 0 to 7, one constant for each level. The activity passes PRIORITY_NONE
 * to the child page under KEY_PRIORITY_LELVEL.
 */
package com.welvario.com.ui.multiaccount;

public class PriorityLevel {

    public static final int PRIORITY_NONE = 0; //普通成员
    public static final int PRIORITY_SUPER = 1; //超级成员
    public static final int PRIORITY_LEVEL_ONE = 2; //第一等级
    public static final int PRIORITY_LEVEL_TWO = 3; //第二等级
    public static final int PRIORITY_LEVEL_THREE = 4; //第三等级
    public static final int PRIORITY_LEVEL_FOUR = 5; //第四等级
    public static final int PRIORITY_SELF_DEFINE_ONE = 6; //自定义等级一
    public static final int PRIORITY_SELF_DEFINE_TWO = 7; //自定义等级二
}
