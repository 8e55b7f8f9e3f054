/*
 * Overlay view that strokes a green rectangle around the face from the last frame, scaling the
 * frame's rectangle from fractions of the preview to view pixels. setFaceInfo uses postInvalidate,
 * so it can be called off the UI thread.
 */
package com.neusoft.si.facescan.liveness;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.megvii.livenessdetection.DetectionFrame;

/**
 * 盖在相机预览上的一层，框出检测到的人脸
 */
public class FaceMask extends View {

    private final Paint paint = new Paint();

    private RectF facePos;

    private boolean isFrontal = false;

    public FaceMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x4c, 0xaf, 0x50));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    /**
     * 前置相机的画面是镜像的，框也要左右翻转
     */
    public void setFrontal(boolean frontal) {
        isFrontal = frontal;
    }

    /**
     * 这一帧里人脸的位置，null或没有人脸时不画框
     */
    public void setFaceInfo(DetectionFrame frame) {
        // A missing frame or missing face info clears the rectangle, so onDraw draws nothing.
        facePos = frame == null || frame.getFaceInfo() == null ? null : frame.getFacePos();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (facePos == null) {
            return;
        }
        // Mirroring swaps and flips the edges: left 0.2 and right 0.5 become left 0.5 and right
        // 0.8.
        float left = isFrontal ? 1 - facePos.right : facePos.left;
        float right = isFrontal ? 1 - facePos.left : facePos.right;
        // Fractions become pixels; in a 1080-wide view, 0.5 to 0.8 draws from 540 to 864.
        canvas.drawRect(left * getWidth(), facePos.top * getHeight(), right * getWidth(), facePos.bottom * getHeight(), paint);
    }
}
