/*
 * Decodes a drawable resource or an image file at reduced size in two passes. A bounds-only decode
 * reads the original dimensions, and a sample factor is picked from them and the target box. A
 * second decode then loads the pixels with that factor. The resource path also turns off density
 * scaling and logs the resulting size.
 */
package com.dorralor.kittygirl.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import fast.library.util.AppUtil;

public class BitmapUtils {

	public static Bitmap decodeResourceScaled(int id, int width, int height) {
		int sampleFactor = 1;
		BitmapFactory.Options options = new BitmapFactory.Options();
		{
			// 查询分辨率
			options.inJustDecodeBounds = true; // 不加载到内存,只查询
			// RGB_565 uses two bytes per pixel instead of the four of ARGB_8888. This first pass
			// returns no bitmap, only outWidth and outHeight.
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			BitmapFactory.decodeResource(AppUtil.getResources(), id, options);
			Log.e("BitmapUtil", "----原图 options.outHeight=" + options.outHeight + " ，w=" + options.outWidth);
		}

		// Example: a 640x480 image with a 160x160 box gives round(480/160)=3 and round(640/160)=4,
		// so the factor is 4. The larger factor is at least 1, because a side over its bound
		// rounds to 1 or more. Images within the box keep factor 1.
		if (options.outHeight > height || options.outWidth > width) {
			int heightFactor = Math.round((float) options.outHeight / (float) height);
			int widthFactor = Math.round((float) options.outWidth / (float) width);
			sampleFactor = heightFactor > widthFactor ? heightFactor : widthFactor;
		}
		options.inSampleSize = sampleFactor;
		Log.e("BitmapUtil", "--- 缩放倍数 =" + sampleFactor);
		// outHeight and outWidth still hold the original size here; the sampled size is only known
		// after the second decode.
		Log.e("BitmapUtil", "----缩放图 options.outHeight=" + options.outHeight + " ，w=" + options.outWidth);
		{
			// 查询缩放图的分辨率
			options.inJustDecodeBounds = false;
			options.inScaled = false;// 不启动缩放功能，不然前面的缩放了，此处还会缩小

			Bitmap bitmap = BitmapFactory.decodeResource(AppUtil.getResources(), id, options);
			Log.e("BitmapUtil", "----缩放图111 options.outHeight=" + bitmap.getHeight() + " ，w=" + bitmap.getWidth());
			return bitmap;
		}

	}

	public static Bitmap decodeFileScaled(String imagePath, int width, int height) {
		int sampleFactor = 1;
		BitmapFactory.Options options = new BitmapFactory.Options();
		{
			// 查询分辨率
			options.inJustDecodeBounds = true; // 不加载到内存,只查询
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			BitmapFactory.decodeFile(imagePath, options);
			Log.e("BitmapUtil", "----原图 options.outHeight=" + options.outHeight + " ，w=" + options.outWidth);
		}

		// Same factor rule as the resource path, e.g. 1000x300 into 160x160 gives max(round(6.25),
		// round(1.875)) = 6.
		if (options.outHeight > height || options.outWidth > width) {
			int heightFactor = Math.round((float) options.outHeight / (float) height);
			int widthFactor = Math.round((float) options.outWidth / (float) width);
			sampleFactor = heightFactor > widthFactor ? heightFactor : widthFactor;
		}
		options.inSampleSize = sampleFactor;

		Log.e("BitmapUtil", "--- 缩放倍数 =" + sampleFactor);
		{
			// 按缩放倍数加载图片
			options.inJustDecodeBounds = false;

			return BitmapFactory.decodeFile(imagePath, options);
		}

	}

}
