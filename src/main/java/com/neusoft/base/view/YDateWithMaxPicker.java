/*
 * Provides a year wheel like the plain year picker, but the last year comes from the datemaxpicker
 * styleable attribute in XML instead of a fixed bound. The attribute is read first in init,
 * because initData builds the list from it. After that the layout is inflated, filled and given
 * its selection listener, and init(year, maxYear, listener) positions the wheel.
 */
package com.neusoft.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.neusoft.tianjin.R;

import java.util.ArrayList;
import java.util.List;

public class YDateWithMaxPicker extends RelativeLayout {
	private int FINAL_MAX_YEAR;
	PickerView year_pv;
	OnYDateChangedListener dateydChangeLister;
	int selectedYear;
	private View view;
	private LayoutInflater inflater;
	private Context context;
	
	public YDateWithMaxPicker(Context context) {
		super(context);
		this.context = context;
		init(null, 0);
	}

	public YDateWithMaxPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(attrs, 0);
	}

	public YDateWithMaxPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init(attrs, defStyle);
	}

	private void init(AttributeSet attrs, int defStyle) {
		
		final TypedArray a = getContext().obtainStyledAttributes(attrs,
	            R.styleable.datemaxpicker, defStyle, 0);
		// Index 0 is the first attribute of the datemaxpicker styleable; without it FINAL_MAX_YEAR
		// stays 0, the loop in initData never runs and the year list is empty.
		if (a.hasValue(0)) {
			FINAL_MAX_YEAR = a.getInt(0, -1);
		}
		// The TypedArray is recycled once the value is read and is not used afterwards.
		a.recycle();

		initView();
		initData();
		initEvent();

	}

	public void init(int year, int maxYear, OnYDateChangedListener lis) {
		this.dateydChangeLister = lis;
		this.selectedYear = year;

		// The wheel is positioned by year (index year - 1949). getYear() returns year until
		// the user scrolls.
		int yearGap = year - 1949;
		this.year_pv.setSelected(yearGap);
	}

	private void initEvent() {
		year_pv.setOnSelectListener(new PickerView.onSelectListener() {

			@Override
			public void onSelect(String text) {
				selectedYear = Integer.valueOf(text);
				if (dateydChangeLister != null) {
					dateydChangeLister.onDateChanged(YDateWithMaxPicker.this,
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

		// The bound is exclusive: a maximum of 2030 lists 1949 to 2029, which is 81 years.
		for (int i = 1949; i < FINAL_MAX_YEAR; i++) {
			years.add(String.valueOf(i));
		}

		year_pv.setData(years);
	}

	private void initView() {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout and id come from cn.gov.hrss.tj.R, while the styleable read in init comes
		// from the imported com.neusoft.tianjin.R.
		view = inflater.inflate(cn.gov.hrss.tj.R.layout.year_date_picker, null);
		year_pv = (PickerView) view.findViewById(cn.gov.hrss.tj.R.id.year_pv);
		addView(view);

	}

	public interface OnYDateChangedListener {

		/**
		 * @param view
		 *            The view associated with this listener.
		 * @param year
		 *            The year that was set.
		 */
		void onDateChanged(YDateWithMaxPicker view, int year);
	}
}
