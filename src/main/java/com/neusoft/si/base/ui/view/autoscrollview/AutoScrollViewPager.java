/*
 * The autoScroll flag records whether scrolling is wanted, and a scrollTask posted on a
 * main-looper Handler does the work. Each run advances one page and reposts itself after INTERVAL.
 * Every place that posts first removes any pending copy, so at most one task is queued. Detaching
 * drops the task but keeps the flag, so attaching again restarts the timer; a touch pauses it on
 * down and restarts a full interval on up or cancel.
 */
package com.neusoft.si.base.ui.view.autoscrollview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * 自动轮播的 ViewPager：开启后每隔固定时间翻到下一页，最后一页之后回到第一页；
 * 手指按住时暂停，松开后重新计时。
 */
public class AutoScrollViewPager extends ViewPager {

    /** 翻页间隔（毫秒） */
    private static final long INTERVAL = 4000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean autoScroll = false;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollToNext();
            // The task reposts even when scrollToNext did nothing, so a pager that gains pages
            // later starts moving without another start call.
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    /**
     * 开始自动轮播
     */
    public void startAutoScroll() {
        autoScroll = true;
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, INTERVAL);
    }

    /**
     * 停止自动轮播
     */
    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    private void scrollToNext() {
        PagerAdapter adapter = getAdapter();
        // With zero or one page there is nothing to scroll to.
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        // Example: with 3 pages, index 2 gives (2 + 1) % 3 = 0, so the pager returns to the first
        // page with a smooth scroll.
        setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(scrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(scrollTask);
                handler.postDelayed(scrollTask, INTERVAL);
            }
        }
        // Touch events always reach ViewPager afterwards; the timer handling never consumes them.
        return super.dispatchTouchEvent(ev);
    }
}
