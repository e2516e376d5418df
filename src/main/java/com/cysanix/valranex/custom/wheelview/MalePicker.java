/*
 * Inflates a gender picker with a single wheel of two string options. A confirm text writes the
 * chosen option into the caller's TextView and closes the popup. getMalePick builds the view, and
 * showPopwindow must then create the popup before confirm is pressed, since confirm dismisses
 * menuWindow. The dismiss listener clears that field again.
 */
package com.cysanix.valranex.custom.wheelview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysanix.valranex.R;

/**
 * 性别选择器
 * 
 */
public class MalePicker {
	WheelView male;

	private LayoutInflater inflater = null;

	PopupWindow menuWindow;

	/**
	 * 性别选择
	 * 
	 * @param tView
	 */
	public View getMalePick(Context context, final TextView tView) {
		inflater = LayoutInflater.from(context);
		final View view = inflater.inflate(2130903228, null);

		male = (WheelView) view.findViewById(R.id.sex);
		String[] s = { "男", "女" };
		male.setAdapter(new ArrayWheelAdapter<String>(s));
		// Three rows are visible although only two items exist.
		male.setVisibleItems(3);
		male.addScrollingListener(scrollListener);

		TextView btn_sure = (TextView) view.findViewById(R.id.tv_topright);
		btn_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Reads the label at the wheel's current index from its adapter, so the text
				// written is exactly the option string.
				String returndate = male.getAdapter().getItem(male.getCurrentItem());

				tView.setText(returndate);
				menuWindow.dismiss();
			}
		});
		return view;

	}

	// 滚动监听
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {

		// Both callbacks are empty; the listener is registered but nothing reacts to scrolling.
		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
		}
	};

	public void showPopwindow(View parent) {
		menuWindow = new PopupWindow(parent, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		menuWindow.setFocusable(true);
		menuWindow.setBackgroundDrawable(new BitmapDrawable());

		menuWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

		menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				menuWindow = null;

			}
		});

	}

}
