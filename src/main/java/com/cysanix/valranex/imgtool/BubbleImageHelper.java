/*
 * Builds chat-bubble images by masking a photo with a bubble drawable resource. The bubble is
 * decoded, enlarged to CommonUtil's minimum size when the photo is small, and drawn onto a fresh
 * canvas. The photo is then drawn over it with SRC_ATOP, so it shows only where the bubble is
 * opaque. One shared instance holds the Context used to read resources and sizes.
 */
package com.cysanix.valranex.imgtool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

public class BubbleImageHelper {

	/**
	 * Created on the first getInstance call; the Context passed then is kept for all later calls,
	 * and later arguments are ignored.
	 */
	private static BubbleImageHelper instance = null;
	private Context context = null;

	private BubbleImageHelper(Context context) {
		this.context = context;
	}

	public static synchronized BubbleImageHelper getInstance(Context context) {
		if (instance == null) {

			instance = new BubbleImageHelper(context);

		}
		return instance;
	}

	/**
	 * 图片缩放操作
	 */
	private Bitmap getScaleImage(Bitmap bitmap, float newWidth, float newHeight) {

		if (bitmap == null || newWidth < 0 || newHeight < 0) {

			return null;
		}

		// 变量，存储缩放比例
		Matrix matrix = new Matrix();

		// Each scale factor is target size over current size, e.g. going from 100 px to 200 px
		// gives 2.0.
		matrix.postScale(newWidth / bitmap.getWidth(), newHeight
				/ bitmap.getHeight());

		Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);

		return newBitmap;
	}

	public Bitmap getBubbleImageBitmap(Bitmap bitmap, int bubbleBitmapId) {

		// 验证数据。
		if (bitmap == null) {

			return null;
		}

		Bitmap bubbleBitmap = null;

		bubbleBitmap = BitmapFactory.decodeResource(context.getResources(),
				bubbleBitmapId);

		if (bubbleBitmap == null) {

			return null;
		}

		float originalWidth = bitmap.getWidth();
		float originalHeight = bitmap.getHeight();

		// 需要缩放气泡了。
		if (originalWidth < CommonUtil.getImageMessageItemMinWidth(context)
				&& originalHeight < CommonUtil
						.getImageMessageItemMinHeight(context)) {

			Bitmap newBubbleBitmap = getScaleImage(bubbleBitmap, CommonUtil
					.getImageMessageItemMinWidth(context), CommonUtil
					.getImageMessageItemMinHeight(context));

			if (newBubbleBitmap == null) {
				// 缩放不成功，需要缩放图像。
				Bitmap newOriginalBitmap = getScaleImage(
						bitmap,
						CommonUtil.getImageMessageItemDefaultWidth(context),
						CommonUtil.getImageMessageItemDefaultHeight(context));

				if (newOriginalBitmap != null) {

					bitmap = newOriginalBitmap;

				}

			} else {

				bubbleBitmap = newBubbleBitmap;
			}
		}

		// 开始绘制图形。
		Bitmap.Config config = bubbleBitmap.getConfig();

		if (config == null) {
			config = Bitmap.Config.ARGB_8888;
		}

		Bitmap resultBitmap = Bitmap.createBitmap(bubbleBitmap.getWidth(),
				bubbleBitmap.getHeight(), config);

		Canvas canvas = new Canvas(resultBitmap);

		// 根据缩放后气泡绘制大小绘制资源气泡。
		canvas.drawBitmap(bubbleBitmap, 0, 0, null);

		Paint xferPaint = new Paint();

		// SRC_ATOP keeps the bubble's alpha, so photo pixels land only inside the bubble shape and
		// its transparent surround stays transparent.
		xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

		int left = 0;
		int top = 0;
		int right = bitmap.getWidth();
		int bottom = bitmap.getHeight();

		// 原图宽超过气泡宽，裁剪原图。
		if (bitmap.getWidth() > bubbleBitmap.getWidth()) {

			left = (bitmap.getWidth() - bubbleBitmap.getWidth()) / 2;
			right = bitmap.getWidth() - left;

		}

		if (bitmap.getHeight() > bubbleBitmap.getHeight()) {

			top = (bitmap.getHeight() - bubbleBitmap.getHeight()) / 2;
			bottom = bitmap.getHeight() - top;
		}

		Rect src = new Rect(left, top, right, bottom);
		Rect dst = new Rect(0, 0, bubbleBitmap.getWidth(),
				bubbleBitmap.getHeight());

		canvas.drawBitmap(bitmap, src, dst, xferPaint);

		return resultBitmap;
	}
}
