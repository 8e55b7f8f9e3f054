package com.megvii.livenessdetection.bean;

import java.util.Map;

/**
 * Stand-in for the Megvii detection result (com.megvii.livenessdetection.bean.FaceIDDataStruct),
 * which can't be had: the images taken (image_best, image_env, image_action1..3) and the delta
 * that describes the session.
 */
public class FaceIDDataStruct {

    public Map<String, byte[]> images;

    public String delta;
}
