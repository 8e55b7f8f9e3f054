package com.megvii.livenessdetection;

import android.graphics.RectF;

import com.megvii.livenessdetection.bean.FaceInfo;

/**
 * Stand-in for one analysed preview frame of the Megvii detector
 * (com.megvii.livenessdetection.DetectionFrame), which can't be had.
 */
public class DetectionFrame {

    private final FaceInfo faceInfo;

    private final RectF facePos;

    DetectionFrame(FaceInfo faceInfo, RectF facePos) {
        this.faceInfo = faceInfo;
        this.facePos = facePos;
    }

    /**
     * The face measures, null when no face was found.
     */
    public FaceInfo getFaceInfo() {
        return faceInfo;
    }

    /**
     * Where the face is, as fractions (0..1) of the frame.
     */
    public RectF getFacePos() {
        return facePos;
    }
}
