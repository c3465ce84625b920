/*
 * An empty class; it declares no fields, constructors or methods.
 */
package com.welvario.com.video.model;

public class VideoModel {
}
