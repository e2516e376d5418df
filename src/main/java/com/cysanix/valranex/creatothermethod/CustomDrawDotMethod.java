/*
 * Builds a row of indicator dots inside a caller's container, then switches which dot is
 * highlighted. DrawDot stores the container, both background resources and the dot array in static
 * fields. SelecteImgItem and ClearImageView read those fields, so DrawDot must run first, and only
 * one dot row exists at a time.
 */
package com.cysanix.valranex.creatothermethod;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysanix.valranex.common.DensityUtil;

/**
 * 
 * @Detail --------- 自定义绘制轮播小圆点及点击切换---------
 * 
 */
public class CustomDrawDotMethod {
	// 小圆点内容
	private static ImageView[] imageViews; // 小圆点数组
	private static ViewGroup mGroup; // 可容纳View的一个容器
	private static int mPointSelected, mPointed; // 选中与未选中的小圆点图片

	/**
	 * 释放资源,解绑View
	 * */
	static public void ClearImageView() {
		if (imageViews != null) {
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[i] = null;
			}
			// Removes every child of the stored container, not only the dots.
			if (mGroup != null)
				mGroup.removeAllViews();
			// 置空
			imageViews = null;
			System.gc(); // GC
		}
	}

	/**
	 * 动态添加绘制小圆点,先new好容纳View的容器,再在里面加入弄好的ImgView照片,就可以显示在屏幕上了
	 * */
	static public ImageView[] DrawDot(Context context, ViewGroup group,
			int Imgsize, int point_selected, int pointed) {
		mGroup = group;
		mPointSelected = point_selected;
		mPointed = pointed;
		// 有几张图片就有几个小圆点
		imageViews = new ImageView[Imgsize];
		// 对小圆点的个数,是否位于第一个位置来设计样式和大小
		for (int i = 0; i < imageViews.length; i++) {
			ImageView imageView = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					DensityUtil.dip2px(context, 10),
					DensityUtil.dip2px(context, 10));
			// Margins and padding are raw pixels, while width and height are converted from 10
			// dip.
			params.setMargins(10, 30, 10, 30);
			imageView.setLayoutParams(params);
			imageView.setPadding(10, 10, 10, 10);
			// 将小圆点装入数组中
			imageViews[i] = imageView;

			// With a single image, the lone dot is created but returned before it gets a
			// background or is added to the group, so nothing shows. With 0 images the loop never
			// runs.
			if (Imgsize == 1) // 不显示一个小圆圈
				return imageViews;
			// 默认初始化选择第一张图片为照片
			if (i == 0) {
				imageViews[i].setBackgroundResource(point_selected);
			}
			// 对其余的原点选择器加入除去一开始的默认值后剩下的图片选择器
			else {
				imageViews[i].setBackgroundResource(pointed);
			}
			// 将所有的的原点选择器加入容器
			group.addView(imageViews[i]);
		}

		return imageViews;
	}

	/**
	 * 选择照片事件
	 * */
	static public void SelecteImgItem(int totalnum, int position) {
		// Stops at whichever is smaller, totalnum or the array length. For example, totalnum 5
		// with 3 dots and position 1 highlights dot 1 and dims dots 0 and 2.
		for (int i = 0; i < totalnum; i++) {
			if (i >= imageViews.length)
				break;
			if (i == position) {// 选中位置
				imageViews[i].setBackgroundResource(mPointSelected);
			} else {// 其他选项
				imageViews[i].setBackgroundResource(mPointed);
			}
		}
	}
}
