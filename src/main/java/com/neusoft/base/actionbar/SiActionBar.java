/*
 * Static helpers that turn a passed ActionBar into a bar showing only a custom layout. Each method
 * switches the custom view on and the home icon, title and logo off, inflates one fixed layout,
 * writes the caller's title into its textViewTitle, and attaches the given click listeners to
 * views found by id. Several methods also set elevation to zero, but only on API 21 and above. The
 * same ActionBar object is returned, so calls can be chained.
 */
package com.neusoft.base.actionbar;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gov.hrss.tj.R;

/**
 * 生成Actionbar的工具类
 */
public class SiActionBar {

	/**
	 * 设置列表按钮 /返回按钮
	 *
	 * @param actionbar
	 * @param listOnClickListener
	 * @param backOnlickListener
	 * @param actionBarTextView
	 * @return
	 */
	public static ActionBar getHomeAndListActionBar(ActionBar actionbar,
			View.OnClickListener listOnClickListener,
			View.OnClickListener backOnlickListener, String actionBarTextView) {

		// Custom view on and the stock home, title and logo off, so only the inflated layout fills
		// the bar; every method here starts with these same four calls.
		actionbar.setDisplayShowCustomEnabled(true);
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);
		actionbar.setDisplayUseLogoEnabled(false);

		// The layout must be set before getCustomView is used below, since each findViewById then
		// searches this layout; an id the layout lacks gives null and the cast-and-call line
		// throws a NullPointerException.
		actionbar.setCustomView(R.layout.actionbar_title_and_list);
		((TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle))
				.setText(actionBarTextView);
		((ImageView) actionbar.getCustomView().findViewById(
				R.id.imageViewList)).setOnClickListener(listOnClickListener);
		((ImageView) actionbar.getCustomView().findViewById(
				R.id.imageViewBack)).setOnClickListener(backOnlickListener);

		// Returns the very ActionBar that was passed in, now configured, so the caller may ignore
		// the result or chain on it.
		return actionbar;
	}

	/**
	 * 设置返回键/搜索键
	 *
	 * @param actionbar
	 * @param searchOnClickListener
	 * @param fireSearchOnClickListener
	 * @param backOnClickListener
	 * @param actionBarTextView
	 * @return
	 */
	public static ActionBar getHomeAndSearchActionBar(ActionBar actionbar,
			View.OnClickListener searchOnClickListener,
			View.OnClickListener fireSearchOnClickListener,
			View.OnClickListener backOnClickListener, String actionBarTextView) {

		actionbar.setDisplayShowCustomEnabled(true);
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);
		actionbar.setDisplayUseLogoEnabled(false);

		// Three separate listeners go to three views: the search icon, the back icon and the
		// fire-search Button; passing null leaves that view with no click handler.
		actionbar.setCustomView(R.layout.actionbar_title_and_search);
		((TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle))
				.setText(actionBarTextView);
		((ImageView) actionbar.getCustomView().findViewById(
				R.id.imageViewSearch)).setOnClickListener(searchOnClickListener);
		((ImageView) actionbar.getCustomView().findViewById(
				R.id.imageViewBack)).setOnClickListener(backOnClickListener);
		((Button) actionbar.getCustomView().findViewById(R.id.btnFireSearch))
				.setOnClickListener(fireSearchOnClickListener);

		return actionbar;
	}

	/**
	 * 设置返回键点击事件
	 *
	 * @param actionbar
	 * @param backOnclickListener
	 * @param actionBarTextView
	 * @return
	 */
	@SuppressLint("NewApi")
	public static ActionBar getTitleAndBackActionBar(ActionBar actionbar,
			View.OnClickListener backOnclickListener, String actionBarTextView) {
		actionbar.setDisplayShowCustomEnabled(true);
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);
		actionbar.setDisplayUseLogoEnabled(false);
		// setElevation only exists from API 21, hence this version check and the NewApi
		// suppression; below that level elevation is left untouched.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			actionbar.setElevation(0);
		}

		actionbar.setCustomView(R.layout.actionbar_title_and_back);
		((ImageView) actionbar.getCustomView().findViewById(
				R.id.imageViewBack)).setOnClickListener(backOnclickListener);
		((TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle))
				.setText(actionBarTextView);

		return actionbar;
	}

	/**
	 * Sets only the title text on the message layout; no click listener is attached here, so the
	 * caller wires any others after this returns.
	 */
	@SuppressLint("NewApi")
	public static ActionBar getTitleAndMessageActionBar(ActionBar actionbar,
			String actionBarTextView) {

		actionbar.setDisplayShowCustomEnabled(true);
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);
		actionbar.setDisplayUseLogoEnabled(false);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			actionbar.setElevation(0);
		}

		actionbar.setCustomView(R.layout.actionbar_title_and_message);
		((TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle))
				.setText(actionBarTextView);

		return actionbar;
	}

	/**
	 * 设置标题 /我的按钮
	 *
	 * @param actionbar
	 * @param actionBarTextView
	 * @param meOnClickListener
	 * @return
	 */
	public static ActionBar getHomeAndMeActionBar(ActionBar actionbar,
			String actionBarTextView, View.OnClickListener meOnClickListener) {

		// Unlike the other helpers, the title comes before the listener in this parameter list, so
		// the argument order must be checked when switching between them.
		actionbar.setDisplayShowCustomEnabled(true);
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);
		actionbar.setDisplayUseLogoEnabled(false);

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			actionbar.setElevation(0);
		}

		// The me icon receives meOnClickListener; there is no back button in this layout.
		actionbar.setCustomView(R.layout.actionbar_home);
		((TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle))
				.setText(actionBarTextView);
		((ImageView) actionbar.getCustomView().findViewById(
				R.id.imageViewMe)).setOnClickListener(meOnClickListener);

		return actionbar;
	}

	/**
	 * 设置标题
	 *
	 * @param actionbar
	 * @param actionBarTextView
	 * @return
	 */

	@SuppressLint("NewApi")
	public static ActionBar getTitleActionBar(ActionBar actionbar,
			String actionBarTextView) {
		actionbar.setDisplayShowCustomEnabled(true);
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);
		actionbar.setDisplayUseLogoEnabled(false);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			actionbar.setElevation(0);
		}

		// Plain title bar with no listeners, used where the screen needs neither back nor action
		// icons.
		actionbar.setCustomView(R.layout.actionbar_title);
		((TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle))
				.setText(actionBarTextView);

		return actionbar;
	}

	/**
	 * 设置返回键/可点击的标题按钮
	 *
	 * @param actionbar
	 * @param searchOnClickListener
	 * @param title
	 * @param backOnClickListener
	 * @param actionBarTextView
	 * @return
	 */
	public static ActionBar getHomeAndTitleActionBar(ActionBar actionbar,
			View.OnClickListener searchOnClickListener, String title,
			View.OnClickListener backOnClickListener, String actionBarTextView) {

		actionbar.setDisplayShowCustomEnabled(true);
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);
		actionbar.setDisplayUseLogoEnabled(false);

		// Two strings go to two views: actionBarTextView to textViewTitle and title to the
		// imageViewTitle view. That view is cast to TextView and also takes searchOnClickListener,
		// so the clickable label is set through the parameter named for search.
		actionbar.setCustomView(R.layout.actionbar_title_and_title);
		((TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle))
				.setText(actionBarTextView);
		((TextView) actionbar.getCustomView().findViewById(
				R.id.imageViewTitle)).setOnClickListener(searchOnClickListener);
		((TextView) actionbar.getCustomView().findViewById(
				R.id.imageViewTitle)).setText(title);
		((ImageView) actionbar.getCustomView().findViewById(
				R.id.imageViewBack)).setOnClickListener(backOnClickListener);

		return actionbar;
	}

}
