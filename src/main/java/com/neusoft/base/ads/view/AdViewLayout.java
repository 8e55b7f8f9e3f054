/*
 * Builds a full-size auto-scrolling pager whose pages are plain color blocks read from a resource
 * array, and ties scrolling to window attachment: it starts on attach and stops on detach. A touch
 * listener set here goes straight to the inner pager, so the position it reports comes from the
 * same pager the adapter fills.
 */
package com.neusoft.base.ads.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.gov.hrss.tj.R;

import com.neusoft.base.ads.OnAdTouchListener;
import com.neusoft.si.base.ui.view.autoscrollview.AutoScrollViewPager;

/**
 * 广告栏：内含一个自动轮播的 AutoScrollViewPager，每页是 R.array.ad_view_pages 里一种颜色的占位图。
 * 显示在窗口上时轮播，离开窗口时停止。
 */
public class AdViewLayout extends RelativeLayout {

    private AutoScrollViewPager viewPager;

    public AdViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new AutoScrollViewPager(context);
        // The colors are copied into an int array so the TypedArray can be recycled right after
        // the loop; the adapter never reads the resource again.
        TypedArray pages = getResources().obtainTypedArray(R.array.ad_view_pages);
        int[] colors = new int[pages.length()];
        for (int i = 0; i < colors.length; i++) {
            // An entry with no value gives 0, which is a fully transparent color.
            colors[i] = pages.getColor(i, 0);
        }
        pages.recycle();
        viewPager.setAdapter(new AdPagerAdapter(colors));
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Callers get the live inner pager, so scrolling or adapter changes they make act on this
     * layout directly.
     */
    public AutoScrollViewPager getViewPagerAutoScroll() {
        return viewPager;
    }

    /**
     * 设置广告的触摸事件
     */
    public void setOnAdTouchListener(OnAdTouchListener listener) {
        viewPager.setOnTouchListener(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        viewPager.startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Scrolling stops before the base detach step, the reverse of the attach order.
        viewPager.stopAutoScroll();
        super.onDetachedFromWindow();
    }

    /**
     * 每页显示一块纯色
     */
    private static class AdPagerAdapter extends PagerAdapter {

        private final int[] colors;

        AdPagerAdapter(int[] colors) {
            this.colors = colors;
        }

        @Override
        public int getCount() {
            return colors.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = new View(container.getContext());
            // position runs from 0 to getCount()-1; three colors give pages 0, 1 and 2.
            page.setBackgroundColor(colors[position]);
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the view added in instantiateItem, so the cast holds.
            container.removeView((View) object);
        }
    }
}
