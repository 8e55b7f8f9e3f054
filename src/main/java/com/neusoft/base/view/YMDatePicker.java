/*
 * Pairs a year wheel (1949 to 2299) with a month wheel (01 to 12) and reports year and month
 * together whenever either wheel changes. Months are held zero-based, as Calendar uses them: the
 * month wheel's index equals the stored month, and its text is one higher. init(year, month,
 * listener) takes a zero-based month, positions both wheels and sets the callback.
 */
package com.neusoft.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.gov.hrss.tj.R;

import java.util.ArrayList;
import java.util.List;

public class YMDatePicker extends RelativeLayout {
	PickerView year_pv;
	PickerView month_pv;
	OnYMDateChangedListener ymChangeLister;
	int selectedYear;
	int selectedMonth;
	private View view;
	private LayoutInflater inflater;
	private Context context;
	public YMDatePicker(Context context) {
		super(context);
		this.context = context;
		init(null, 0);
	}

	public YMDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(attrs, 0);
	}

	public YMDatePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init(attrs, defStyle);
	}

	private void init(AttributeSet attrs, int defStyle) {
		initView();
		initData();
		initEvent();
	}

	public void init(int year, int month, OnYMDateChangedListener lis) {
		this.ymChangeLister = lis;
		this.selectedYear = year;
		this.selectedMonth = month;
		// A year of 1960 selects index 11 on the year wheel, and month 0 selects the "01" entry.
		int yearGap = year - 1949;
		this.year_pv.setSelected(yearGap);
		this.month_pv.setSelected(month);
	}

	/**
	 * 是否是闰年
	 * 
	 * @param year
	 * @return
	 */
	private static boolean isLeapYear(int year) {
		return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
	}

	private void initEvent() {

		year_pv.setOnSelectListener(new PickerView.onSelectListener() {

			@Override
			public void onSelect(String text) {
				// Changing the year keeps the stored month, so the listener gets the new year with
				// the current month.
				selectedYear = Integer.valueOf(text);
				if (ymChangeLister != null) {
					ymChangeLister.onDateChanged(YMDatePicker.this, getYear(),
							getMonth());
				}
			}
		});

		month_pv.setOnSelectListener(new PickerView.onSelectListener() {

			@Override
			public void onSelect(String text) {
				// Wheel text is one-based: "03" parses to 3 and is stored as 2, matching
				// Calendar.MARCH.
				selectedMonth = Integer.valueOf(text) - 1;
				if (ymChangeLister != null) {
					ymChangeLister.onDateChanged(YMDatePicker.this, getYear(),
							getMonth());
				}
			}
		});
	}

	/**
	 * Returns the init value until the user scrolls the year wheel.
	 */
	public int getYear() {
		return Integer.valueOf(selectedYear);
	}

	/**
	 * Zero-based, 0..11 when set from the wheel.
	 */
	public int getMonth() {
		return Integer.valueOf(selectedMonth);
	}

	private void initView() {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.hyy_date_picker, null);
		view = inflater.inflate(R.layout.ym_date_picker, null);
		year_pv = (PickerView) view.findViewById(R.id.year_pv);
		month_pv = (PickerView) view.findViewById(R.id.month_pv);
		addView(view);

	}

	private void initData() {
		List<String> years = new ArrayList<String>();
		List<String> months = new ArrayList<String>();
		List<String> months_comm = new ArrayList<String>();

		for (int i = 1949; i < 2300; i++) {
			years.add(String.valueOf(i));
		}
		// 月
		for (int i = 1; i < 13; i++) {
			// Single-digit months get a leading zero, so 7 becomes "07" and every entry has two
			// characters.
			if (i < 10) {
				months_comm.add("0" + i);
			} else {
				months_comm.add("" + i);
			}
		}
		months = months_comm;
		year_pv.setData(years);
		month_pv.setData(months);

	}

	public interface OnYMDateChangedListener {

		/**
		 * @param view
		 *            The view associated with this listener.
		 * @param year
		 *            The year that was set.
		 * @param monthOfYear
		 *            The month that was set (0-11) for compatibility with
		 *            Calendar.
		 */
		void onDateChanged(YMDatePicker view, int year, int monthOfYear);
	}
}
