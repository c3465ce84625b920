/*
 * Plain pair of an int type and a num string, both public.
 */
package com.welvario.com.bean;

public class NumberPwd {
    public int type;
    public String num;
}
