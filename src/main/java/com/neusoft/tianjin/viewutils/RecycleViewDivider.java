/*
 * ItemDecoration that gives every RecyclerView child a gap on one side and paints a filled bar
 * into it. getItemOffsets reserves the space, and onDraw draws into it using the same orientation
 * test. Both methods must use the same mDividerSize and side, or lines will cover content or leave
 * empty gaps.
 */
package com.neusoft.tianjin.viewutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.neusoft.tianjin.R;

/**
 * RecyclerView分割线。orientation取LinearLayoutManager的常量，指分割线本身的方向：
 * HORIZONTAL(0)在每一行下方画横线，用于纵向列表；VERTICAL(1)在每一列右侧画竖线，用于横向列表。
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private int mOrientation;
    private Paint mPaint;
    /** 分割线粗细，1dp */
    private int mDividerSize;

    public RecycleViewDivider(Context context, int orientation) {
        mOrientation = orientation;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(context.getResources().getColor(R.color.recycle_divider));
        mPaint.setStyle(Paint.Style.FILL);
        // Density is truncated to an int, with a minimum of 1. Density 0.75 gives 1 px, 1.5 gives
        // 1 and 3.0 gives 3.
        mDividerSize = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
    }

    /**
     * 为每一项在下方（或右侧）留出分割线的位置
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than HORIZONTAL, not only VERTICAL, takes the right-side branch.
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            // The offset is on the bottom only, so the last item also gets a gap below it.
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            outRect.set(0, 0, mDividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            drawHorizontalLines(c, parent);
        } else {
            drawVerticalLines(c, parent);
        }
    }

    /** 在每个子项下方画横线，左右与列表内边距对齐 */
    private void drawHorizontalLines(Canvas canvas, RecyclerView parent) {
        // Lines span the list's padded width, not each child's own width.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only attached children are counted, so each frame draws dividers for the on-screen items
        // alone.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The reserved offset lies outside the child's margin, so the line starts below the
            // bottom margin.
            int top = child.getBottom() + params.bottomMargin;
            // The bar is mDividerSize tall, exactly the space reserved in getItemOffsets.
            canvas.drawRect(left, top, right, top + mDividerSize, mPaint);
        }
    }

    /** 在每个子项右侧画竖线，上下与列表内边距对齐 */
    private void drawVerticalLines(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // As with horizontal lines, the bar starts past the right margin, where the offset was
            // reserved.
            int left = child.getRight() + params.rightMargin;
            canvas.drawRect(left, top, left + mDividerSize, bottom, mPaint);
        }
    }
}
