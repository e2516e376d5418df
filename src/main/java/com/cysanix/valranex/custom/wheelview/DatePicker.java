/*
 * Inflates a date-picking panel of year, month and day wheels, shaped by a type code. Type 1 gives
 * year-month-day from 1980, 2 gives year-month from 1900, 3 gives year only from 2010, and
 * anything else gives year-month-day from 1900. getDataPick builds the wheels and the confirm and
 * cancel handlers. showPopwindow then creates the popup those handlers dismiss, so both must run
 * before a button is pressed. Each wheel index is its value minus the range start, and the scroll
 * listener rebuilds the day wheel when a scroll ends.
 */
package com.cysanix.valranex.custom.wheelview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysanix.valranex.R;

import java.util.Calendar;

/**
 * 日期选择器控件
 * 
 */
public class DatePicker {
	WheelView year;
	WheelView month;
	WheelView day;
	private TextView monthtV, daytv;

	private LayoutInflater inflater = null;

	PopupWindow menuWindow;

	/**
	 * Kept in a field so the confirm handler formats with the same type that was given to
	 * getDataPick.
	 */
	int timetypes = -1;

	/**
	 * 点选时间选择控件
	 * 
	 * @param tView
	 */
	public View getDataPick(Context context, final TextView tView,
			int timetypes) {
		this.timetypes = timetypes;
		inflater = LayoutInflater.from(context);
		Calendar c = Calendar.getInstance();
		int norYear = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so January becomes 1.
		int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
		int curDate = c.get(Calendar.DATE);
		final View view = inflater.inflate(2130903172, null);

		year = (WheelView) view.findViewById(R.id.year);

		switch (timetypes) {
		case 1:// 年-月-日
			year.setAdapter(new NumericWheelAdapter(1980, norYear));// 设置"年"的显示数据
			break;
		case 2:// 年-月
			year.setAdapter(new NumericWheelAdapter(1900, norYear));
			break;
		case 3:// 年
			year.setAdapter(new NumericWheelAdapter(2010, norYear));
			break;

		default:
			year.setAdapter(new NumericWheelAdapter(1900, norYear));
			break;
		}

		year.setCyclic(true);// 可循环滚动
		if (timetypes == 1) {
			// Only type 1 rebuilds the day range when the year wheel stops; the default type does
			// so only through the month wheel.
			year.addScrollingListener(scrollListener);
		}

		month = (WheelView) view.findViewById(R.id.month);
		monthtV = (TextView) view.findViewById(R.id.monthTV);
		// Type 3 leaves the month wheel without an adapter and hides it below.
		if (timetypes != 3) {// 年-月-日 ； 年-月
			month.setAdapter(new NumericWheelAdapter(1, 12));
			month.setCyclic(true);
			month.addScrollingListener(scrollListener);
		}

		day = (WheelView) view.findViewById(R.id.day);
		daytv = (TextView) view.findViewById(R.id.dayTV);
		// The day wheel is filled only for type 1 and the default type, starting from the current
		// month's length.
		if (timetypes != 2 && timetypes != 3) {// 年-月-日
			initDay(norYear, curMonth);
			day.setCyclic(true);
		}

		switch (timetypes) {
		// 在初始的时候设置现在的年，月，日
		case 1:// 年-月-日
			// Selects the current date: year y sits at index y - 1980, and the month and day
			// indexes are each one less than their values.
			year.setCurrentItem(norYear - 1980);
			month.setCurrentItem(curMonth - 1);
			day.setCurrentItem(curDate - 1);
			break;
		case 2: // 年-月
			year.setCurrentItem(norYear - 1900);
			month.setCurrentItem(curMonth - 1);

			day.setVisibility(View.GONE);
			daytv.setVisibility(View.GONE);
			break;
		case 3: // 年
			year.setCurrentItem(norYear - 2010);

			month.setVisibility(View.GONE);
			monthtV.setVisibility(View.GONE);

			day.setVisibility(View.GONE);
			daytv.setVisibility(View.GONE);
			break;
		default:
			year.setCurrentItem(norYear - 1900);
			month.setCurrentItem(curMonth - 1);
			day.setCurrentItem(curDate - 1);
			break;
		}

		Button btn_sure = (Button) view.findViewById(R.id.Button1);
		Button btn_cancel = (Button) view.findViewById(R.id.Button2);
		btn_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String returndate = "";
				switch (DatePicker.this.timetypes) {
				case 1:
					// Values are joined with hyphens and no zero padding, so month index 0 gives
					// "1", even though the day wheel shows two-digit labels.
					returndate = (year.getCurrentItem() + 1980) + "-"
							+ (month.getCurrentItem() + 1) + "-"
							+ (day.getCurrentItem() + 1);
					break;
				case 2:
					returndate = (year.getCurrentItem() + 1900) + "-"
							+ (month.getCurrentItem() + 1);
					break;
				case 3:
					returndate = (year.getCurrentItem() + 2010) + "";
					break;
				default:
					// 月份和日期需要加1(wheelview从0开始)
					returndate = (year.getCurrentItem() + 1900) + "-"
							+ (month.getCurrentItem() + 1) + "-"
							+ (day.getCurrentItem() + 1);
					break;
				}
				tView.setText(returndate);
				// Dismissing fires the listener set in showPopwindow, which clears menuWindow.
				menuWindow.dismiss();
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				menuWindow.dismiss();
			}
		});
		return view;

	}

	// 日期滚动控件 滚动后立即执行
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {

		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			int n_year = year.getCurrentItem() + 1900;// 年
			int n_month = month.getCurrentItem() + 1;// 月从0开始的，所以要加1
			initDay(n_year, n_month);
		}
	};

	// 根据年，月来计算天数
	private int getDay(int year, int month) {
		// Years divisible by 4 get a 29-day February. Months 1, 3, 5, 7, 8, 10 and 12 get 31 days
		// and the rest get 30; for example, month 2 with year % 4 == 1 gives 28.
		int day = 30;
		boolean flag = false;
		switch (year % 4) {
		case 0:
			flag = true;
			break;
		default:
			flag = false;
			break;
		}
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			day = flag ? 29 : 28;
			break;
		default:
			day = 30;
			break;
		}
		return day;
	}

	/**
	 * 设置当前需要显示的天数到WheelView
	 * 
	 * @param n_year
	 * @param n_month
	 */
	final void initDay(int n_year, int n_month) {
		// Day labels run from 1 to the month length, printed as two digits, for example "01" to
		// "30" for month 4.
		NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1,
				getDay(n_year, n_month), "%02d");
		day.setAdapter(numericWheelAdapter);
	}

	public void showPopwindow(View parent) {
		// The given view becomes the popup content, full width and wrapped height, and is also the
		// anchor for showing it at the bottom of the screen.
		menuWindow = new PopupWindow(parent, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		menuWindow.setFocusable(true);
		menuWindow.setBackgroundDrawable(new BitmapDrawable());

		menuWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

		menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				// Cleared on dismiss, so the buttons need a fresh showPopwindow before they are
				// pressed again.
				menuWindow = null;

			}
		});

	}

}
