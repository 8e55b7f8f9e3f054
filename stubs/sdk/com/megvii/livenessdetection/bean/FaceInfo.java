package com.megvii.livenessdetection.bean;

import android.graphics.Rect;

/**
 * Stand-in for the Megvii face measures of one frame (com.megvii.livenessdetection.bean.FaceInfo),
 * which can't be had: pose angles, completeness, brightness, blur and size.
 */
public class FaceInfo {

    public float yaw;

    public float pitch;

    public float integrity;

    public float brightness;

    public float motionBlur;

    public float gaussianBlur;

    public Rect faceSize;
}
