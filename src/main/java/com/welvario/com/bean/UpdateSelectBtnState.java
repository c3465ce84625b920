/*
 * Empty class whose instances carry no data, only their type.
 */
package com.welvario.com.bean;

public class UpdateSelectBtnState {
}
