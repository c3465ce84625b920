/*
 * Tag strings that name the three fragments in the fragment manager and select the title-bar
 * layout.
 */
package com.welvario.com.ui.multiaccount;

public class MultiAccountFragmentTags {
    public static final String TAG_MAIN = "main_page";
    public static final String TAG_MANAGE_GROUP_PAGE = "manage_group_page";
    public static final String TAG_MANAGE_CHILD_PAGE = "manage_child_page";
}
