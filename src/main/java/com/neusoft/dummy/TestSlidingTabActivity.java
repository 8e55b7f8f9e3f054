/*
 * Shows a test screen with a row of equal-width text tabs above a ViewPager of three text pages.
 * Tapping a tab calls setCurrentItem; both taps and swipes then reach onPageSelected, which calls
 * select() to restyle the tabs. onCreate must run initView before initData, because initData fills
 * the views that initView looks up.
 */
package com.neusoft.dummy;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gov.hrss.tj.R;

/**
 * 滑动标签页的测试页：点标签或左右滑动切换页面，当前标签突出显示
 */
public class TestSlidingTabActivity extends Activity {

    private static final String[] TABS = {"标签一", "标签二", "标签三"};

    private LinearLayout tabs;

    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_sliding_tab);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        tabs = (LinearLayout) findViewById(R.id.layout_tabs);
        pager = (ViewPager) findViewById(R.id.pager_tabs);
    }

    private void initData() {
        // There is one tab per TABS entry, in order, so tab i and page i share an index, and
        // select() relies on this.
        for (int i = 0; i < TABS.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(TABS[i]);
            // setPadding takes raw pixels, so the padding looks smaller on denser screens.
            tab.setPadding(24, 16, 24, 16);
            // The anonymous listener can only capture a final local variable, so the loop index is
            // copied for each tab.
            final int page = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            // A width of 0 with weight 1 splits the row equally among the tabs.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return TABS.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so identity comparison
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(TestSlidingTabActivity.this);
                page.setText(TABS[position] + "的内容");
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // This removes the view that instantiateItem added, so pages the pager drops do
                // not build up in the container.
                container.removeView((View) object);
            }
        });
        // The listener is only added later in initEvent, and the pager shows page 0 first, so the
        // first tab is highlighted here directly.
        select(0);
    }

    private void initEvent() {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    /**
     * Sets both the selected state and the text colour on every tab, so exactly one tab, the one
     * at position, is highlighted.
     */
    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == position);
            ((TextView) tabs.getChildAt(i)).setTextColor(getResources().getColor(
                    i == position ? R.color.test_tab_selected : R.color.test_tab_normal));
        }
    }
}
