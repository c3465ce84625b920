package com.welvario.com.ui.adapter.photo.model;

//传输按钮显示
public class BtnDownEvent {
}
