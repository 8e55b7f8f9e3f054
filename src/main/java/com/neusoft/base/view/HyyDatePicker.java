package com.neusoft.base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 年月日选择器（查询起止日期用），与 YMDDatePicker 相同，监听器收到的是本控件。
 */
public class HyyDatePicker extends YMDDatePicker {

	public HyyDatePicker(Context context) {
		super(context);
	}

	public HyyDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HyyDatePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * month is 0-based as in Calendar.MONTH; day is clipped to the month's length. Does not call
	 * the listener; the last argument is unused (every caller passes false).
	 */
	public void init(int year, int month, int day, final OnDateChangedListener lis, boolean unused) {
		init(year, month, day, new YMDDatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(YMDDatePicker view, int year, int monthOfYear, int dayOfMonth) {
				lis.onDateChanged(HyyDatePicker.this, year, monthOfYear, dayOfMonth);
			}
		});
	}

	public interface OnDateChangedListener {

		void onDateChanged(HyyDatePicker view, int year, int monthOfYear, int dayOfMonth);
	}
}
