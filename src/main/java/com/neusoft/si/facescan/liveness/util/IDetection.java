/*
 * Runs the action prompts of a liveness check. It picks three of the four detector actions in
 * random order, caches a picture for each, and alternates two prompt blocks so each new step
 * slides in while the previous one slides out. viewsInit must run before changeType. animationInit
 * may run on another thread, so every access to mDrawRes locks on the map itself, and onDestroy
 * clears it.
 */
package com.neusoft.si.facescan.liveness.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.megvii.livenessdetection.Detector;
import com.neusoft.si.facescan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 检测的动作步骤和它们的提示：每次随机取三个动作，两块提示轮流滑入
 */
public class IDetection {

    /** 每次检测做几个动作 */
    private static final int STEP_COUNT = 3;

    /**
     * Null until detectionTypeInit runs; then three distinct actions in play order.
     */
    public List<Detector.DetectionType> mDetectionSteps;

    /** 正在显示的提示块，-1为还没有 */
    public int mCurShowIndex = -1;

    /**
     * Exactly two blocks; mCurShowIndex alternates between them.
     */
    public View[] mAnimViews;

    private Activity activity;

    private View rootView;

    private final Map<Detector.DetectionType, Drawable> mDrawRes = new HashMap<>();

    public IDetection(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    public void viewsInit() {
        mAnimViews = new View[]{rootView.findViewById(R.id.liveness_layout_first_layout),
                rootView.findViewById(R.id.liveness_layout_second_layout)};
        for (View view : mAnimViews) {
            // INVISIBLE keeps the blocks' space in the layout, so showing one later does not shift
            // other views.
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 读出各动作的示意图(可在后台线程调用)
     */
    public void animationInit() {
        synchronized (mDrawRes) {
            mDrawRes.put(Detector.DetectionType.BLINK, activity.getResources().getDrawable(R.drawable.module_fs_liveness_eye));
            mDrawRes.put(Detector.DetectionType.MOUTH, activity.getResources().getDrawable(R.drawable.module_fs_liveness_mouth));
            mDrawRes.put(Detector.DetectionType.POS_YAW, activity.getResources().getDrawable(R.drawable.module_fs_liveness_yaw));
            mDrawRes.put(Detector.DetectionType.POS_PITCH, activity.getResources().getDrawable(R.drawable.module_fs_liveness_pitch));
        }
    }

    /**
     * 随机选这次要做的动作
     */
    public void detectionTypeInit() {
        List<Detector.DetectionType> types = new ArrayList<>(Arrays.asList(Detector.DetectionType.BLINK,
                Detector.DetectionType.MOUTH, Detector.DetectionType.POS_YAW, Detector.DetectionType.POS_PITCH));
        // Shuffling and then taking the first three gives a random order with no repeats, leaving
        // one action out each time.
        Collections.shuffle(types);
        // Copied so the steps are not a view backed by the shuffled list.
        mDetectionSteps = new ArrayList<>(types.subList(0, STEP_COUNT));
    }

    /**
     * 换到下一个动作：另一块提示显示这个动作并滑入，倒计时从timeout秒开始
     */
    public void changeType(Detector.DetectionType detectiontype, long timeout) {
        if (mCurShowIndex != -1) {
            // The outgoing block is hidden and animated out before the index changes.
            mAnimViews[mCurShowIndex].setVisibility(View.INVISIBLE);
            mAnimViews[mCurShowIndex].startAnimation(AnimationUtils.loadAnimation(activity, R.anim.module_fs_liveness_leftout));
        }
        // The index runs -1, 0, 1, 0, 1, and so on, so consecutive steps always use different
        // blocks.
        mCurShowIndex = mCurShowIndex == -1 ? 0 : 1 - mCurShowIndex;
        View view = mAnimViews[mCurShowIndex];
        ((TextView) view.findViewById(R.id.liveness_layout_step_name)).setText(stepName(detectiontype));
        // If animationInit has not run yet, get returns null and the image is cleared.
        synchronized (mDrawRes) {
            ((ImageView) view.findViewById(R.id.liveness_layout_step_image)).setImageDrawable(mDrawRes.get(detectiontype));
        }
        view.setVisibility(View.VISIBLE);
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.module_fs_liveness_rightin));
        ((TextView) rootView.findViewById(R.id.detection_step_timeout)).setText(String.valueOf(timeout));
    }

    private int stepName(Detector.DetectionType detectiontype) {
        switch (detectiontype) {
            case BLINK:
                return R.string.module_fs_liveness_step_blink;
            case MOUTH:
                return R.string.module_fs_liveness_step_mouth;
            case POS_YAW:
                return R.string.module_fs_liveness_step_yaw;
            // Any type other than the first three, POS_PITCH included, gets the pitch name.
            default:
                return R.string.module_fs_liveness_step_pitch;
        }
    }

    public void onDestroy() {
        synchronized (mDrawRes) {
            mDrawRes.clear();
        }
    }
}
