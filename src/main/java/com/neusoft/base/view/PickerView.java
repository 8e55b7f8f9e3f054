/*
 * Draws a vertical wheel of strings. The selected row sits in the middle, and the others shrink
 * and fade with their distance from it. Dragging moves the text by mMoveLen and changes
 * mCurrentSelected one row at a time. Release snaps back to the centre and calls onSelectListener
 * with the new text when the index differs from the one at touch-down. setData and setSelected
 * change the state without notifying the listener.
 */
package com.neusoft.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import cn.gov.hrss.tj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器：一列文字，选中项画在中间，上下拖动切换选中项。
 * 拖动结束时如果选中项变了，就通过 onSelectListener 报告新的文字。
 */
public class PickerView extends View {
	/** 可见行数，选中行在正中 */
	private static final int VISIBLE_ROWS = 5;

	/**
	 * setData stores the caller's list itself, and mCurrentSelected indexes into it.
	 */
	private List<String> mDataList = new ArrayList<String>();
	private int mCurrentSelected;
	private Paint mPaint;
	private float mMaxTextSize;
	private float mMinTextSize;
	private int mSelectedColor;
	private int mNormalColor;
	/** 每行的高度，布局后按控件高度重算 */
	private float mRowHeight;
	/** 拖动中文字相对静止位置的偏移，向下为正 */
	private float mMoveLen;
	/**
	 * This holds the Y of the previous touch event, so each move adds only its own delta to
	 * mMoveLen.
	 */
	private float mLastY;
	/** 按下时的选中项，抬起时据此判断是否变化 */
	private int mDownSelected;
	private onSelectListener mSelectListener;

	public PickerView(Context context) {
		super(context);
		init();
	}

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mMaxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
				getResources().getDisplayMetrics());
		mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
				getResources().getDisplayMetrics());
		mSelectedColor = getResources().getColor(R.color.picker_selected_text);
		mNormalColor = getResources().getColor(R.color.picker_normal_text);
		// This row height is used only until onSizeChanged gives the real one, and it matches the
		// two-text-size rows that onMeasure asks for.
		mRowHeight = mMaxTextSize * 2;
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnSelectListener(onSelectListener listener) {
		mSelectListener = listener;
	}

	/**
	 * 设置数据；原选中位置超出新数据时选中最后一项。
	 */
	public void setData(List<String> datas) {
		mDataList = datas;
		if (mCurrentSelected >= mDataList.size()) {
			// A selection past the new end is moved to the last item, e.g. 7 with five items gives
			// 4; an empty list gives 0.
			mCurrentSelected = Math.max(mDataList.size() - 1, 0);
		}
		mMoveLen = 0;
		requestLayout();
		invalidate();
	}

	/**
	 * 选中第 index 项（超出范围时取最近的一端），不回调监听器。
	 */
	public void setSelected(int index) {
		// The index is clamped to the list, e.g. 400 with 351 items gives 350; on an empty list,
		// min gives -1 and max raises it to 0.
		mCurrentSelected = Math.max(0, Math.min(index, mDataList.size() - 1));
		mMoveLen = 0;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width is measured at the largest text size, so the widest item still fits when it is
		// selected.
		mPaint.setTextSize(mMaxTextSize);
		float textWidth = 0;
		for (String text : mDataList) {
			textWidth = Math.max(textWidth, mPaint.measureText(text));
		}
		int wantWidth = (int) (textWidth + mMaxTextSize * 2) + getPaddingLeft() + getPaddingRight();
		// The wanted height is VISIBLE_ROWS rows, each twice the largest text size.
		int wantHeight = (int) (mMaxTextSize * 2 * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec),
				resolveSize(wantHeight, heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (h > 0) {
			// Rows divide the real height equally, e.g. h = 500 gives rows of 100 px.
			mRowHeight = (float) h / VISIBLE_ROWS;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mDataList.isEmpty()) {
			return;
		}
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		// 离中心最远可见的距离：半屏行数再多半行
		float maxDistance = mRowHeight * (VISIBLE_ROWS / 2 + 1);
		// VISIBLE_ROWS / 2 + 1 is 3 with integer division, so seven rows, i from -3 to 3, are
		// tried, and rows sliding in at the edges during a drag are drawn.
		int half = VISIBLE_ROWS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = mCurrentSelected + i;
			if (index < 0 || index >= mDataList.size()) {
				continue;
			}
			float offset = i * mRowHeight + mMoveLen;
			// Scale falls linearly with distance, e.g. one row from the centre gives 1 - 1/3 =
			// 2/3; rows three or more rows away reach 0 and are skipped.
			float scale = 1 - Math.min(Math.abs(offset) / maxDistance, 1f);
			if (scale <= 0) {
				continue;
			}
			mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
			mPaint.setColor(i == 0 ? mSelectedColor : mNormalColor);
			// The selected row stays opaque, while the others run from 30% to 100%, e.g. scale 2/3
			// gives about 0.77 × 255 = 195.
			mPaint.setAlpha((int) (255 * (i == 0 ? 1f : 0.3f + 0.7f * scale)));
			Paint.FontMetrics fm = mPaint.getFontMetrics();
			// Subtracting half of ascent plus descent centres the glyphs vertically on centerY +
			// offset, not on their baseline.
			float baseline = centerY + offset - (fm.ascent + fm.descent) / 2;
			canvas.drawText(mDataList.get(index), centerX, baseline, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mDataList.isEmpty()) {
			// With nothing to pick, the event goes to View's default handling.
			return super.onTouchEvent(event);
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = event.getY();
			mDownSelected = mCurrentSelected;
			// 拖动期间不让外层 ScrollView 抢走事件
			if (getParent() != null) {
				// This stops an enclosing ScrollView from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			mMoveLen += event.getY() - mLastY;
			mLastY = event.getY();
			// 向下拖出半行，上一项来到中间；向上拖同理
			while (mMoveLen > mRowHeight / 2 && mCurrentSelected > 0) {
				mCurrentSelected--;
				mMoveLen -= mRowHeight;
			}
			while (mMoveLen < -mRowHeight / 2 && mCurrentSelected < mDataList.size() - 1) {
				mCurrentSelected++;
				mMoveLen += mRowHeight;
			}
			// 两端不能再拖过头
			if ((mCurrentSelected == 0 && mMoveLen > 0)
					|| (mCurrentSelected == mDataList.size() - 1 && mMoveLen < 0)) {
				// At the first or last item, any offset past that end is dropped, so the list
				// cannot be dragged beyond it.
				mMoveLen = 0;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Release snaps the selected row straight back to the centre, with no fling or
			// animation.
			mMoveLen = 0;
			invalidate();
			// The listener runs on both up and cancel, and only when the index changed since
			// touch-down, so dragging away and back reports nothing.
			if (mCurrentSelected != mDownSelected && mSelectListener != null) {
				mSelectListener.onSelect(mDataList.get(mCurrentSelected));
			}
			break;
		default:
			break;
		}
		// Returning true for every event keeps move and up events coming to this view after the
		// down.
		return true;
	}

	public interface onSelectListener {
		void onSelect(String text);
	}
}
