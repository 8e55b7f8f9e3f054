/*
 * Reports which ad page was showing when a finger lifts off the ad pager. Subclasses supply the
 * action, and each release reads the current item of the pager passed to the constructor.
 */
package com.neusoft.base.ads;

import android.view.MotionEvent;
import android.view.View;

import com.neusoft.si.base.ui.view.autoscrollview.AutoScrollViewPager;

/**
 * 广告触摸事件：手指抬起时以广告栏当前页的位置回调 onAdTouchUpProcess。
 * 不消费事件，广告栏仍可左右滑动。
 */
public abstract class OnAdTouchListener implements View.OnTouchListener {

    private AutoScrollViewPager viewPager;

    public OnAdTouchListener(AutoScrollViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getActionMasked strips the pointer index, so the last finger's lift matches; an extra
        // finger lifting arrives as ACTION_POINTER_UP and is ignored.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            onAdTouchUpProcess(viewPager.getCurrentItem());
        }
        return false;
    }

    /**
     * 手指抬起时的处理
     *
     * @param position 当前广告页的位置
     */
    protected abstract void onAdTouchUpProcess(int position);
}
