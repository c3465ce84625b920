package com.welvario.com.ui.adapter.photo.model;

//删除按钮显示
public class BtnDeleteEvent {
}
