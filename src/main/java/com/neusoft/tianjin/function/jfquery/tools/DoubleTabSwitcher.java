/*
 * Makes two TextViews act as a two-tab selector. The chosen view gets the selected text color and
 * background, the other gets the unselected ones, and the listener hears which side won. Values go
 * into the Builder and are copied by the constructor, which at once styles the firstPage tab and
 * then attaches the click handlers. Because of that, context, both views and the listener must all
 * be set before build(), or the constructor fails. The color values are color resource ids that
 * are resolved through the context.
 */
package com.neusoft.tianjin.function.jfquery.tools;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.neusoft.tianjin.function.jfquery.inter.OnTabChangedListener;

public class DoubleTabSwitcher {
	private int firstPage = 0;
	private TextView textViewLeft;
	private TextView textViewRight;
	Context context;
	private int selectedBg;
	private int unselectedBg;
	private int selectedColor;
	private int unselectedColor;
	private OnTabChangedListener onTabChangedListener;

	/**
	 * Each setter stores one value and returns the same Builder, so calls can be chained. Anything
	 * left unset stays at 0 or null.
	 */
	public static class Builder {
		private int firstPage = 0;
		private TextView textViewLeft;
		private TextView textViewRight;
		Context context;
		private int selectedBg;
		private int unselectedBg;
		private int selectedColor;
		private int unselectedColor;
		private OnTabChangedListener onTabChangedListener;

		public Builder context(Context context) {
			this.context = context;
			return this;
		}
		
		public Builder firstPage(int firstPage) {
			this.firstPage = firstPage;
			return this;
		}

		public Builder selectedColor(int selectedColor) {
			this.selectedColor = selectedColor;
			return this;
		}
		
		public Builder unselectedColor(int unselectedColor) {
			this.unselectedColor = unselectedColor;
			return this;
		}
		
		public Builder selectedBg(int selectedBg) {
			this.selectedBg = selectedBg;
			return this;
		}
		
		public Builder unselectedBg(int unselectedBg) {
			this.unselectedBg = unselectedBg;
			return this;
		}
		
		public Builder textViewLeft(TextView textViewLeft) {
			this.textViewLeft = textViewLeft;
			return this;
		}
		
		public Builder textViewRight(TextView textViewRight) {
			this.textViewRight = textViewRight;
			return this;
		}
		
		public Builder onTabChangedListener(OnTabChangedListener onTabChangedListener) {
			this.onTabChangedListener = onTabChangedListener;
			return this;
		}
		
		/**
		 * Styling and the first listener callback happen inside this call, not on the first click.
		 */
		public DoubleTabSwitcher build() {
			return new DoubleTabSwitcher(this);
		}
	}
	
	DoubleTabSwitcher(Builder builder) {
		this.firstPage = builder.firstPage;
		this.textViewLeft = builder.textViewLeft;
		this.textViewRight = builder.textViewRight;
		this.context = builder.context;
		this.selectedBg = builder.selectedBg;
		this.unselectedBg = builder.unselectedBg;
		this.selectedColor = builder.selectedColor;
		this.unselectedColor = builder.unselectedColor;
		this.onTabChangedListener = builder.onTabChangedListener;
		
		// Fires onLeftClicked or onRightClicked once at construction. The default firstPage of 0
		// selects the left tab, and any value other than 0 or 1 leaves both views unstyled.
		textIsClicked(firstPage);

		textViewLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				textIsClicked(0);
			}
		});
		
		textViewRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				textIsClicked(1);
			}
		});
	}

	/**
	 * Page 0 is the left view and page 1 is the right. Other values do nothing. Clicking a tab
	 * that is already selected restyles it and calls the listener again.
	 */
	void textIsClicked(int page) {
		switch (page) {
		case 0:
			// getColor resolves a resource id, so passing a raw ARGB value here would not give
			// that color.
			textViewLeft.setTextColor(context.getResources().getColor(selectedColor));
			textViewLeft.setBackgroundResource(selectedBg);
			textViewRight.setTextColor(context.getResources().getColor(unselectedColor));
			textViewRight.setBackgroundResource(unselectedBg);
			onTabChangedListener.onLeftClicked();
			break;
		case 1:
			textViewRight.setTextColor(context.getResources().getColor(selectedColor));
			textViewRight.setBackgroundResource(selectedBg);
			textViewLeft.setTextColor(context.getResources().getColor(unselectedColor));
			textViewLeft.setBackgroundResource(unselectedBg);
			onTabChangedListener.onRightClicked();
			break;
		default:
			break;
		}
	}
}
