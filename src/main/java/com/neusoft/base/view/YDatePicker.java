/*
 * Wraps a single PickerView wheel listing the years 1949 to 2299 and reports the chosen year. The
 * constructors inflate the layout, fill the wheel and hook its selection listener in that order,
 * because the later steps use year_pv. init(year, listener) then positions the wheel and sets the
 * callback.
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

public class YDatePicker extends RelativeLayout {
	PickerView year_pv;
	OnYDateChangedListener dateydChangeLister;
	int selectedYear;
	private View view;
	private LayoutInflater inflater;
	private Context context;

	public YDatePicker(Context context) {
		super(context);
		this.context = context;
		init(null, 0);
	}

	public YDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(attrs, 0);
	}

	public YDatePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init(attrs, defStyle);
	}

	private void init(AttributeSet attrs, int defStyle) {
		initView();
		initData();
		initEvent();
	}

	public void init(int year, OnYDateChangedListener lis) {
		this.dateydChangeLister = lis;
		this.selectedYear = year;

		// The wheel index is the offset from 1949, so a year of 1960 selects index 11; year should
		// lie in 1949..2299 to match an entry.
		int yearGap = year - 1949;
		this.year_pv.setSelected(yearGap);
	}

	private void initEvent() {
		year_pv.setOnSelectListener(new PickerView.onSelectListener() {

			@Override
			public void onSelect(String text) {
				// The wheel shows the year strings built in initData, which parse back to the
				// year.
				selectedYear = Integer.valueOf(text);
				if (dateydChangeLister != null) {
					dateydChangeLister.onDateChanged(YDatePicker.this,
							getYear());
				}
			}
		});
	}

	public int getYear() {
		return selectedYear;
	}

	private void initData() {
		List<String> years = new ArrayList<String>();

		// 1949 inclusive to 2300 exclusive gives 351 entries.
		for (int i = 1949; i < 2300; i++) {
			years.add(String.valueOf(i));
		}

		year_pv.setData(years);
	}

	private void initView() {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null root drops the layout_ parameters of the layout's root element
		// before it is added here.
		view = inflater.inflate(R.layout.year_date_picker, null);
		year_pv = (PickerView) view.findViewById(R.id.year_pv);
		addView(view);

	}

	public interface OnYDateChangedListener {

		/**
		 * @param view
		 *            The view associated with this listener.
		 * @param year
		 *            The year that was set.
		 */
		void onDateChanged(YDatePicker view, int year);
	}
}
