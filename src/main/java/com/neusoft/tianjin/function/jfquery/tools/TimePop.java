/*
 * Popup with four time options inflated from pop_time. A click on each option calls the matching
 * on01Clicked to on04Clicked of an OnTimeChangedListener. The listener is set after construction
 * with setOnTimeChangeListener, and it must be set before any option is tapped because the
 * handlers call it with no null check. The constructor makes the window wrap its content,
 * focusable and outside-touchable, and then installs a root-view click that dismisses the popup
 * while clickOutSideClose is true.
 */
package com.neusoft.tianjin.function.jfquery.tools;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.jfquery.inter.OnTimeChangedListener;

public class TimePop extends PopupWindow {
	private View view;
	TextView txtTime01;
	TextView txtTime02;
	TextView txtTime03;
	TextView txtTime04;
	OnTimeChangedListener onTimeChangedListener;
	
	/**
	 * Read when the root view is clicked, so a change made after construction still applies.
	 */
	private boolean clickOutSideClose = true;// 是否点击外围关闭窗口
	private View.OnClickListener listener;
	public TimePop(final Context mContext, View parent) {
		super(mContext);
		this.view = View.inflate(mContext, R.layout.pop_time, null);
		txtTime01 = (TextView) view.findViewById(R.id.txt_time_01);
		txtTime02 = (TextView) view.findViewById(R.id.txt_time_02);
		txtTime03 = (TextView) view.findViewById(R.id.txt_time_03);
		txtTime04 = (TextView) view.findViewById(R.id.txt_time_04);
		
		// A tap on an option only notifies the listener. The popup stays open unless the listener
		// dismisses it.
		txtTime01.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onTimeChangedListener.on01Clicked();
			}
		});
		txtTime02.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onTimeChangedListener.on02Clicked();
			}
		});
		txtTime03.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onTimeChangedListener.on03Clicked();
			}
		});
		txtTime04.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onTimeChangedListener.on04Clicked();
			}
		});
		
		this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		this.setBackgroundDrawable(mContext.getResources().getDrawable(
				R.drawable.pop_time_bg));
		this.setAnimationStyle(R.style.popwin_anim_style);
		// Together with the background drawable, focus and outside touch let the framework close
		// the window on a touch outside it. clickOutSideClose has no effect on that.
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(view);
		this.update();
		setClickDismiss();
	}

	public void setOnTimeChangeListener(OnTimeChangedListener onTimeChangedListener){
		this.onTimeChangedListener = onTimeChangedListener;
	}
	/**
	 * 是否设置外围关闭窗口
	 * 
	 * @param close
	 */
	public void clickOutSideClose(boolean close) {
		this.clickOutSideClose = close;
	}

	/** 设置点击消失 */
	public void setClickDismiss() {
		// The option TextViews consume their own clicks, so only taps on the rest of the root
		// layout reach this handler.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (clickOutSideClose)
					dismiss();
			}
		});
	}

	public View getView() {
		return view;
	}

}
