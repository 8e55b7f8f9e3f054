/*
 * Ad touch listener for an AutoScrollViewPager whose touch-up handler ignores the ad position it
 * is given.
 */
package com.neusoft.base.ads;

import com.neusoft.si.base.ui.view.autoscrollview.AutoScrollViewPager;

/**
 * 默认广告点击事件处理
 *
 */
public class DefaultOnAdTouchListener extends OnAdTouchListener {

	public DefaultOnAdTouchListener(AutoScrollViewPager viewPager) {
		super(viewPager);
	}

	/**
	 * 不处理事件
	 *
	 * @param position
	 */
	@Override
	public void onAdTouchUpProcess(int position) {
		// 不处理事件
	}

}
