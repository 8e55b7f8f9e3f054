/*
 * Wraps one scrollable child, created by the subclass, in a vertical LinearLayout and turns
 * vertical drags at the child's top or bottom edge into refresh requests. onInterceptTouchEvent
 * watches moves without consuming them until checkStartDrag sees a move beyond the touch slop
 * toward an edge that the current Mode permits and the subclass reports as reached. From then on,
 * onTouchEvent reports STATE_PULL or STATE_RELEASE_TO_REFRESH through onPullStateChanged. A
 * release past mRefreshDistance, with a listener set, calls the matching listener method via
 * startRefresh. mRefreshing blocks new drags until onRefreshComplete, and mDirection records which
 * edge every state callback refers to.
 */
package com.neusoft.si.base.ui.view.pull2fresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 下拉刷新 / 上拉加载控件基类：竖直的 LinearLayout，包裹一个可滚动的内容控件。
 * <p>
 * 内容控件在顶部时向下拖过阈值再松手，回调 onPullDownToRefresh；在底部时向上拖过阈值再松手，
 * 回调 onPullUpToRefresh。刷新开始后，直到调用 {@link #onRefreshComplete()} 前不会开始新的刷新。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * 允许的刷新方向
     */
    public enum Mode {
        /** 不允许刷新 */
        DISABLED,
        /** 只允许从顶部下拉 */
        PULL_FROM_START,
        /** 只允许从底部上拉 */
        PULL_FROM_END,
        /** 两个方向都允许 */
        BOTH;

        /**
         * True for the two modes that allow the top edge; checkStartDrag and the DOWN handling in
         * onTouchEvent both consult it before asking the subclass about the edge.
         */
        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * 刷新回调，分别对应下拉和上拉
     */
    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** 状态：未拖动 */
    protected static final int STATE_RESET = 0;
    /** 状态：拖动中，未达到阈值 */
    protected static final int STATE_PULL = 1;
    /** 状态：已达到阈值，松手即刷新 */
    protected static final int STATE_RELEASE_TO_REFRESH = 2;
    /** 状态：刷新中 */
    protected static final int STATE_REFRESHING = 3;

    /** 触发刷新所需的手指移动距离（dp） */
    private static final int REFRESH_DISTANCE_DP = 80;

    private T mRefreshableView;

    /**
     * By default only the top pull is allowed, so the bottom hint never appears until setMode
     * widens it.
     */
    private Mode mMode = Mode.PULL_FROM_START;

    private OnRefreshListener2<T> mOnRefreshListener;

    /**
     * When false, every touch during a refresh is intercepted and consumed, so the child cannot
     * scroll until onRefreshComplete.
     */
    private boolean mScrollingWhileRefreshingEnabled = false;

    /**
     * Set only by startRefresh and cleared only by onRefreshComplete; while true, both touch
     * methods return before looking at the event.
     */
    private boolean mRefreshing = false;

    /**
     * True from the slop crossing in checkStartDrag until up, cancel, a new down, or
     * setMode(DISABLED).
     */
    private boolean mIsBeingDragged = false;

    /** 当前拖动方向：PULL_FROM_START 或 PULL_FROM_END */
    private Mode mDirection = Mode.PULL_FROM_START;

    /**
     * Origin for pullDistance; set on down and moved forward by checkStartDrag while moves are
     * rejected, so the distance counts from where a usable pull began.
     */
    private float mInitialY;

    private final int mTouchSlop;

    /**
     * Threshold in pixels that pullDistance must reach for release-to-refresh.
     */
    private final int mRefreshDistance;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The cast truncates: with density 3.0 this is 240 px, and with density 1.5 it is 120 px.
        mRefreshDistance = (int) (REFRESH_DISTANCE_DP * context.getResources().getDisplayMetrics().density);
        mRefreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 makes the child take whatever height is left after siblings added
        // later, such as a footer hint, keep their own.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    /**
     * 创建被包裹的内容控件
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 内容控件是否已滚动到顶部
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 内容控件是否已滚动到底部
     */
    protected abstract boolean isReadyForPullEnd();

    /**
     * 拖动/刷新状态变化时更新提示
     *
     * @param direction PULL_FROM_START 或 PULL_FROM_END
     * @param state     STATE_* 之一
     */
    protected abstract void onPullStateChanged(Mode direction, int state);

    /**
     * 被包裹的内容控件
     */
    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
        // Disabling mid-drag ends the drag and resets the hint for the edge being pulled, since no
        // up event will now reach the reset paths.
        if (mIsBeingDragged && mode == Mode.DISABLED) {
            mIsBeingDragged = false;
            onPullStateChanged(mDirection, STATE_RESET);
        }
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    /**
     * 刷新中是否允许滚动内容控件（默认不允许）
     */
    public void setScrollingWhileRefreshingEnabled(boolean enabled) {
        mScrollingWhileRefreshingEnabled = enabled;
    }

    /**
     * 数据加载完成，结束刷新状态
     */
    public void onRefreshComplete() {
        // The guard makes repeated calls harmless, and the reset targets mDirection, the edge that
        // started the refresh.
        if (mRefreshing) {
            mRefreshing = false;
            onPullStateChanged(mDirection, STATE_RESET);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            // 刷新中：不允许滚动时拦截全部事件，否则交给内容控件
            return !mScrollingWhileRefreshingEnabled;
        }
        if (mMode == Mode.DISABLED) {
            return false;
        }
        // Returning true only after a drag starts makes the framework send ACTION_CANCEL to the
        // child and deliver the rest of the gesture to onTouchEvent.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                // Clearing the flag on every down stops a flag left over from an unfinished
                // gesture from stealing the new one.
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    checkStartDrag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Mirrors the intercept check, so events that reach this view directly during a refresh
        // are treated the same way.
        if (mRefreshing) {
            return !mScrollingWhileRefreshingEnabled;
        }
        if (mMode == Mode.DISABLED) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 内容控件未消费按下事件（如列表为空白处）时由这里接管
                mInitialY = ev.getY();
                mIsBeingDragged = false;
                // Reached when the child did not take the down. Returning true claims the gesture
                // only if some permitted edge is ready; false means no further events of this
                // gesture arrive here.
                return (mMode.permitsPullFromStart() && isReadyForPullStart())
                        || (mMode.permitsPullFromEnd() && isReadyForPullEnd());
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    checkStartDrag(ev.getY());
                } else {
                    // The threshold is checked again on every move, so sliding back switches the
                    // hint back; with a 240 px threshold, 250 px shows release and 230 px shows
                    // pull.
                    onPullStateChanged(mDirection, pullDistance(ev.getY()) >= mRefreshDistance
                            ? STATE_RELEASE_TO_REFRESH : STATE_PULL);
                }
                return mIsBeingDragged;
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // A release past the threshold with no listener only resets the hint, because
                    // startRefresh would call the listener.
                    if (pullDistance(ev.getY()) >= mRefreshDistance && mOnRefreshListener != null) {
                        startRefresh();
                    } else {
                        onPullStateChanged(mDirection, STATE_RESET);
                    }
                    // Once a drag was active, the up is consumed whether or not a refresh starts.
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    onPullStateChanged(mDirection, STATE_RESET);
                    return true;
                }
                return false;
            default:
                return mIsBeingDragged;
        }
    }

    /**
     * 手指移动超过触摸阈值且内容控件位于相应边缘时开始拖动；否则以当前位置为新的起点。
     */
    private void checkStartDrag(float y) {
        // Positive dy means the finger moved down the screen.
        float dy = y - mInitialY;
        // Moves within the slop change nothing and keep mInitialY at the down point.
        if (Math.abs(dy) <= mTouchSlop) {
            return;
        }
        // A downward move is tested first, and each direction requires both that the mode permits
        // it and that the child is at that edge.
        if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
            mDirection = Mode.PULL_FROM_START;
        } else if (dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
            mDirection = Mode.PULL_FROM_END;
        } else {
            // Re-anchoring here means a move that scrolls the content, rather than pulling,
            // restarts the measurement. After scrolling up to the top, the pull counts from the
            // last rejected move, not from the original down.
            mInitialY = y;
            return;
        }
        // The first hint uses the whole distance from mInitialY, so a fast first move can go
        // straight to STATE_RELEASE_TO_REFRESH.
        mIsBeingDragged = true;
        onPullStateChanged(mDirection, pullDistance(y) >= mRefreshDistance
                ? STATE_RELEASE_TO_REFRESH : STATE_PULL);
    }

    /**
     * 沿当前拖动方向移动的距离
     */
    private float pullDistance(float y) {
        // Positive when the finger moves away from the pulled edge: with mInitialY 100 and y 400
        // this gives 300 for a top pull and -300 for a bottom pull.
        return mDirection == Mode.PULL_FROM_START ? y - mInitialY : mInitialY - y;
    }

    private void startRefresh() {
        // The flag and the refreshing hint are set before the listener runs, so a listener that
        // calls onRefreshComplete at once still ends the refresh cleanly.
        mRefreshing = true;
        onPullStateChanged(mDirection, STATE_REFRESHING);
        if (mDirection == Mode.PULL_FROM_START) {
            mOnRefreshListener.onPullDownToRefresh(this);
        } else {
            mOnRefreshListener.onPullUpToRefresh(this);
        }
    }
}
