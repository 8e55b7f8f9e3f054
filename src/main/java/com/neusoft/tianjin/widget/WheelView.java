package com.neusoft.tianjin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker. It shows VISIBLE_ITEMS rows of its adapter with the current item in the
 * middle band, followed by an optional label ("年", "月"). Dragging or flinging scrolls the items;
 * when the wheel comes to rest it snaps to the nearest item and tells its scrolling listeners.
 */
public class WheelView extends View {

    /** Rows shown at once; the current item is the middle one. */
    private static final int VISIBLE_ITEMS = 5;
    private static final int TEXT_SIZE_SP = 20;
    /** Space above and below the text of one row. */
    private static final int ITEM_PADDING_DP = 10;
    /** Gap between the current item and the label. */
    private static final int LABEL_GAP_DP = 4;
    private static final int JUSTIFY_DURATION = 300;

    private WheelAdapter adapter;
    private int currentItem = 0;
    private boolean isCyclic = false;
    private String label;

    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    private TextPaint itemsPaint;
    private TextPaint valuePaint;
    private Paint centerPaint;
    private int itemHeight;
    private int labelGap;

    /**
     * How far the items are moved from their rest position, in pixels. Positive means moved down,
     * towards the previous items. It stays within one row height either way.
     */
    private int scrollingOffset;
    /** True from the first drag until the wheel has snapped to rest. */
    private boolean isScrollingPerformed;
    /** True while the scroller runs the final snap rather than a fling. */
    private boolean isJustifying;
    private int lastScrollY;
    private Scroller scroller;
    private GestureDetector gestureDetector;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        float density = getResources().getDisplayMetrics().density;

        itemsPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        itemsPaint.setTextSize(textSize);
        itemsPaint.setColor(Color.GRAY);
        itemsPaint.setTextAlign(Paint.Align.CENTER);

        valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextSize(textSize);
        valuePaint.setColor(Color.BLACK);
        valuePaint.setFakeBoldText(true);

        centerPaint = new Paint();
        centerPaint.setColor(0x220000FF);

        itemHeight = (int) (textSize + 2 * ITEM_PADDING_DP * density);
        labelGap = (int) (LABEL_GAP_DP * density);

        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    /**
     * Sets the items. The current item is kept, or moved to the last item when the new adapter
     * is shorter (a day wheel going from 31 to 28 days).
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = adapter != null ? adapter.getItemsCount() : 0;
        if (count > 0 && currentItem >= count) {
            currentItem = count - 1;
        }
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    /**
     * A cyclic wheel runs from the last item straight on to the first.
     */
    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    /**
     * Text drawn right of the current item.
     */
    public void setLabel(String newLabel) {
        label = newLabel;
        requestLayout();
        invalidate();
    }

    /**
     * Index of the item in the middle band.
     */
    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves the wheel to the item at once, without notifying the listeners. On a cyclic wheel an
     * index outside the range is wrapped; otherwise it is ignored.
     */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else {
                return;
            }
        }
        scroller.forceFinished(true);
        currentItem = index;
        scrollingOffset = 0;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch stops a running fling or snap; the wheel is settled again on release.
            scroller.forceFinished(true);
            isJustifying = false;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            doScroll((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            startScrolling();
            lastScrollY = 0;
            isJustifying = false;
            scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
            invalidate();
            return true;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return true;
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // A release after a plain drag (no fling) snaps the wheel to the nearest item.
        if (!handled && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        isJustifying = false;
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /**
     * Moves the items by delta pixels (positive is down). Each whole row passed changes the
     * current item; a non-cyclic wheel stops at its first and last items.
     */
    private void doScroll(int delta) {
        int count = adapter.getItemsCount();
        scrollingOffset += delta;
        int rows = scrollingOffset / itemHeight;
        int pos = currentItem - rows;
        if (isCyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            rows = currentItem;
            pos = 0;
        } else if (pos >= count) {
            rows = currentItem - count + 1;
            pos = count - 1;
        }
        currentItem = pos;
        scrollingOffset -= rows * itemHeight;
        if (!isCyclic && ((currentItem == 0 && scrollingOffset > 0)
                || (currentItem == count - 1 && scrollingOffset < 0))) {
            scrollingOffset = 0;
            scroller.forceFinished(true);
        }
        invalidate();
    }

    /**
     * Snaps to the nearest item: past half a row goes on to the next one, otherwise back.
     */
    private void justify() {
        int delta;
        if (scrollingOffset > itemHeight / 2) {
            delta = itemHeight - scrollingOffset;
        } else if (scrollingOffset < -itemHeight / 2) {
            delta = -itemHeight - scrollingOffset;
        } else {
            delta = -scrollingOffset;
        }
        if (delta != 0) {
            lastScrollY = 0;
            isJustifying = true;
            scroller.startScroll(0, 0, 0, delta, JUSTIFY_DURATION);
            invalidate();
        } else {
            finishScrolling();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            if (scroller.isFinished()) {
                // A fling is followed by a snap; the end of the snap ends the scroll.
                if (isJustifying) {
                    finishScrolling();
                } else {
                    justify();
                }
            } else {
                postInvalidate();
            }
        }
    }

    /** Width of the widest item text. */
    private float getItemsWidth() {
        if (adapter == null) {
            return 0;
        }
        return valuePaint.measureText("0") * adapter.getMaximumLength();
    }

    private float getLabelWidth() {
        return label != null ? labelGap + valuePaint.measureText(label) : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(getItemsWidth() + getLabelWidth()) + getPaddingLeft() + getPaddingRight()
                + 2 * labelGap;
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        int centerY = getHeight() / 2;
        canvas.drawRect(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2, centerPaint);

        // The current item and its label are centred together across the width.
        float itemsWidth = getItemsWidth();
        float startX = (getWidth() - itemsWidth - getLabelWidth()) / 2;
        float textCenterX = startX + itemsWidth / 2;

        // One extra row each side fills the gap while the items are moved.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            TextPaint paint = i == 0 ? valuePaint : itemsPaint;
            float rowCenterY = centerY + i * itemHeight + scrollingOffset;
            float baseline = rowCenterY - (paint.descent() + paint.ascent()) / 2;
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, textCenterX, baseline, paint);
        }

        if (label != null) {
            float baseline = centerY - (valuePaint.descent() + valuePaint.ascent()) / 2;
            valuePaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, startX + itemsWidth + labelGap, baseline, valuePaint);
        }
    }
}
