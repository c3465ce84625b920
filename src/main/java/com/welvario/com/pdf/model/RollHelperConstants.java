package com.welvario.com.pdf.model;

import android.graphics.Bitmap;

/**
 * Constants Roll bitmap
 */

public interface RollHelperConstants extends Constants {
	/**
	 * The TILE_SIZE is the size of every tile
	 */
	int TILE_SIZE = 1024;


	/**
	 * False favours faster tile decoding over output quality.
	 */
	boolean QUALITY_OVER_SPEED = false;

	/**
	 * This is the Sub-Sample value. Using the sub-sampling provided by BitmapFactory.Options
	 *
	 */
	int SUBSAMPLING_VALUE = 2;

	/**
	 * Dithering stays off to match the 16-bit colour config below.
	 */
	boolean IN_DITHER = false;

	/**
	 * RGB_565 uses 2 bytes per pixel, so a 1024x1024 tile takes 2 MiB instead of 4 MiB with
	 * ARGB_8888.
	 */
	Bitmap.Config COLOR_CONFIG = Bitmap.Config.RGB_565;

}
