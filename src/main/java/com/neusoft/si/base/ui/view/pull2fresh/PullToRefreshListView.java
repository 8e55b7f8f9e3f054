/*
 * Concrete pull-to-refresh list. It creates a plain ListView as the child, adds a non-selectable
 * header hint inside the list and a footer hint below the list in this layout, and judges edge
 * readiness from the positions of the visible rows. onPullStateChanged picks the header for top
 * pulls and the footer for bottom pulls, hides the hint on reset, and otherwise sets its text and
 * progress bar for the state. Both hints are inflated from the same layout, so they share the
 * inner ids used to find the text and the progress bar.
 */
package com.neusoft.si.base.ui.view.pull2fresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.gov.hrss.tj.R;

/**
 * 支持下拉刷新、上拉加载的 ListView。
 * <p>
 * 列表固定带一个头部提示视图（下拉提示），因此数据项在点击回调中的位置从 1 开始；
 * 上拉提示显示在列表下方。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    /** 列表头部的下拉提示 */
    private View mHeaderContent;

    /** 列表下方的上拉提示 */
    private View mFooterContent;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must follow super: the hints need getRefreshableView, which the base constructor
        // creates.
        initHints(context);
    }

    private void initHints(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ListView listView = getRefreshableView();
        // 头部视图外层常显、内层按状态显隐，隐藏时高度为 0
        View header = inflater.inflate(R.layout.pull_to_refresh_header, listView, false);
        mHeaderContent = header.findViewById(R.id.pull_to_refresh_content);
        // Null data and isSelectable false keep the header from taking clicks, but it still
        // occupies adapter position 0.
        listView.addHeaderView(header, null, false);

        View footer = inflater.inflate(R.layout.pull_to_refresh_header, this, false);
        mFooterContent = footer.findViewById(R.id.pull_to_refresh_content);
        // Appended after the list, so the weighted list shrinks and the footer keeps its own
        // height at the bottom.
        addView(footer);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        // An empty list counts as being at both edges, so a pull in either permitted direction can
        // start.
        if (listView.getChildCount() == 0) {
            return true;
        }
        // Position 0 is the header hint; its top must not be scrolled above the top padding.
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        int childCount = listView.getChildCount();
        if (childCount == 0) {
            return true;
        }
        // getCount includes the header: with 10 data items it is 11, so position 10 must be
        // visible and that row's bottom must sit within the bottom padding.
        return listView.getLastVisiblePosition() == listView.getCount() - 1
                && listView.getChildAt(childCount - 1).getBottom()
                <= listView.getHeight() - listView.getPaddingBottom();
    }

    @Override
    protected void onPullStateChanged(Mode direction, int state) {
        // Any direction other than PULL_FROM_END, the base's default included, updates the header.
        View content = direction == Mode.PULL_FROM_END ? mFooterContent : mHeaderContent;
        if (state == STATE_RESET) {
            // GONE collapses the inner content while the outer header view stays in the list.
            content.setVisibility(View.GONE);
            return;
        }
        int text;
        if (state == STATE_REFRESHING) {
            text = direction == Mode.PULL_FROM_END ? R.string.pull_to_refresh_loading_more
                    : R.string.pull_to_refresh_refreshing;
        } else if (state == STATE_RELEASE_TO_REFRESH) {
            text = direction == Mode.PULL_FROM_END ? R.string.pull_to_refresh_release_load
                    : R.string.pull_to_refresh_release_refresh;
        } else {
            text = direction == Mode.PULL_FROM_END ? R.string.pull_to_refresh_pull_up
                    : R.string.pull_to_refresh_pull_down;
        }
        ((TextView) content.findViewById(R.id.pull_to_refresh_text)).setText(text);
        ((ProgressBar) content.findViewById(R.id.pull_to_refresh_progress))
                .setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    /**
     * 点击回调中的位置包含头部视图，第一条数据的位置为 1
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
