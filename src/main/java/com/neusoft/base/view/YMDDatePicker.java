package com.neusoft.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.gov.hrss.tj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 年月日选择器：年、月、日三列 PickerView。
 * 年或月变化时，日的列表随该月天数（28/29/30/31）重建，选中的日不超过月末。
 */
public class YMDDatePicker extends RelativeLayout {
	PickerView year_pv;
	PickerView month_pv;
	PickerView day_pv;
	OnDateChangedListener dateChangeLister;
	int selectedYear;
	int selectedMonth;
	int selectedDay;
	private View view;
	private LayoutInflater inflater;
	private Context context;

	public YMDDatePicker(Context context) {
		super(context);
		this.context = context;
		init(null, 0);
	}

	public YMDDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(attrs, 0);
	}

	public YMDDatePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init(attrs, defStyle);
	}

	private void init(AttributeSet attrs, int defStyle) {
		initView();
		initData();
		initEvent();
	}

	/**
	 * month is 0-based as in Calendar.MONTH; day is clipped to the month's length. Does not call
	 * the listener.
	 */
	public void init(int year, int month, int day, OnDateChangedListener lis) {
		this.dateChangeLister = lis;
		this.selectedYear = year;
		this.selectedMonth = month;
		this.selectedDay = day;
		// Years start at 1949, so the index is year - 1949.
		this.year_pv.setSelected(year - 1949);
		this.month_pv.setSelected(month);
		updateDays();
	}

	/**
	 * 是否是闰年
	 */
	private static boolean isLeapYear(int year) {
		return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
	}

	/**
	 * 某年某月（0 起）的天数
	 */
	private static int getDaysOfMonth(int year, int month) {
		switch (month) {
		case 1:
			return isLeapYear(year) ? 29 : 28;
		case 3:
		case 5:
		case 8:
		case 10:
			return 30;
		default:
			return 31;
		}
	}

	/**
	 * Rebuilds the day list for the selected year and month and keeps the selected day inside it.
	 */
	private void updateDays() {
		int days = getDaysOfMonth(selectedYear, selectedMonth);
		if (selectedDay > days) {
			selectedDay = days;
		}
		List<String> dayList = new ArrayList<String>();
		for (int i = 1; i <= days; i++) {
			dayList.add(i < 10 ? "0" + i : "" + i);
		}
		day_pv.setData(dayList);
		day_pv.setSelected(selectedDay - 1);
	}

	private void notifyDateChanged() {
		if (dateChangeLister != null) {
			dateChangeLister.onDateChanged(YMDDatePicker.this, getYear(),
					getMonth(), getDayOfMonth());
		}
	}

	private void initEvent() {
		year_pv.setOnSelectListener(new PickerView.onSelectListener() {

			@Override
			public void onSelect(String text) {
				selectedYear = Integer.valueOf(text);
				// 2 月的天数随年份变化
				updateDays();
				notifyDateChanged();
			}
		});

		month_pv.setOnSelectListener(new PickerView.onSelectListener() {

			@Override
			public void onSelect(String text) {
				// Shown 1-based, stored 0-based.
				selectedMonth = Integer.valueOf(text) - 1;
				updateDays();
				notifyDateChanged();
			}
		});

		day_pv.setOnSelectListener(new PickerView.onSelectListener() {

			@Override
			public void onSelect(String text) {
				selectedDay = Integer.valueOf(text);
				notifyDateChanged();
			}
		});
	}

	public int getYear() {
		return selectedYear;
	}

	/**
	 * 月份，0 起，与 Calendar.MONTH 相同
	 */
	public int getMonth() {
		return selectedMonth;
	}

	public int getDayOfMonth() {
		return selectedDay;
	}

	private void initView() {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.hyy_date_picker, null);
		year_pv = (PickerView) view.findViewById(R.id.year_pv);
		month_pv = (PickerView) view.findViewById(R.id.month_pv);
		day_pv = (PickerView) view.findViewById(R.id.day_pv);
		addView(view);
	}

	private void initData() {
		List<String> years = new ArrayList<String>();
		List<String> months = new ArrayList<String>();

		// Years run from 1949 to 2299, so index 0 is 1949.
		for (int i = 1949; i < 2300; i++) {
			years.add(String.valueOf(i));
		}
		// 月
		for (int i = 1; i < 13; i++) {
			months.add(i < 10 ? "0" + i : "" + i);
		}
		year_pv.setData(years);
		month_pv.setData(months);
		selectedYear = 1949;
		selectedMonth = 0;
		selectedDay = 1;
		updateDays();
	}

	public interface OnDateChangedListener {

		/**
		 * @param view
		 *            The view associated with this listener.
		 * @param year
		 *            The year that was set.
		 * @param monthOfYear
		 *            The month that was set (0-11) for compatibility with
		 *            Calendar.
		 * @param dayOfMonth
		 *            The day of the month that was set.
		 */
		void onDateChanged(YMDDatePicker view, int year, int monthOfYear, int dayOfMonth);
	}
}
