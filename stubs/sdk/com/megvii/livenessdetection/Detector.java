package com.megvii.livenessdetection;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.Base64;

import com.megvii.livenessdetection.bean.FaceIDDataStruct;
import com.megvii.livenessdetection.bean.FaceInfo;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Megvii liveness-detection engine (com.megvii.livenessdetection.Detector), a
 * device-side engine that can't be had. It does no face analysis: every preview frame is taken as
 * a frontal face in the middle of the picture, with the frame's mean luminance as its brightness.
 * An action step counts as done when the picture changes against the step's first frame (the
 * person moved), and fails with TIMEOUT after 10 seconds without change. The images it hands over
 * are the frames themselves as grey JPEGs.
 */
public class Detector {

    /** How long one action may take. */
    private static final long STEP_TIMEOUT = 10000L;

    /** Mean luminance change (0..255) that counts as a movement. */
    private static final int MOVEMENT = 8;

    public enum DetectionType {
        NONE, BLINK, MOUTH, POS_YAW, POS_PITCH, DONE
    }

    public enum DetectionFailedType {
        ACTIONBLEND, NOTVIDEO, TIMEOUT
    }

    public interface DetectionListener {
        /** One action done; returns the next action, or DONE. */
        DetectionType onDetectionSuccess(DetectionFrame validFrame);

        void onDetectionFailed(DetectionFailedType type);

        /** Every analysed frame, with the time left for the current action. */
        void onFrameDetected(long remainingTime, DetectionFrame frame);
    }

    private DetectionListener listener;

    private DetectionType current = DetectionType.NONE;

    private long stepStart;

    private byte[] stepReference;

    private Frame envFrame;

    private Frame bestFrame;

    private final List<Frame> actionFrames = new ArrayList<>();

    private final List<DetectionType> actionsDone = new ArrayList<>();

    private int frameCount;

    public static String getVersion() {
        return "stand-in liveness detector 1.0";
    }

    public Detector(Context context, DetectionConfig config) {
    }

    /**
     * Loads the model: succeeds when there is one.
     */
    public boolean init(Context context, byte[] model, String key) {
        return model != null && model.length > 0;
    }

    public void setDetectionListener(DetectionListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
        reset();
    }

    /**
     * Forgets the session: no action, no images.
     */
    public void reset() {
        current = DetectionType.NONE;
        stepReference = null;
        envFrame = null;
        bestFrame = null;
        actionFrames.clear();
        actionsDone.clear();
        frameCount = 0;
    }

    public void changeDetectionType(DetectionType type) {
        current = type;
        stepStart = SystemClock.uptimeMillis();
        stepReference = null;
    }

    /**
     * Analyses one NV21 preview frame and reports it to the listener.
     */
    public boolean doDetection(byte[] nv21, int width, int height, int rotation) {
        if (listener == null || current == DetectionType.DONE || nv21 == null || nv21.length < width * height) {
            return false;
        }
        Frame frame = new Frame(nv21, width, height);
        frameCount++;
        DetectionFrame detectionFrame = frame.toDetectionFrame();
        if (envFrame == null) {
            envFrame = frame;
        }
        if (bestFrame == null || Math.abs(frame.brightness - 128) < Math.abs(bestFrame.brightness - 128)) {
            bestFrame = frame;
        }
        if (current == DetectionType.NONE) {
            listener.onFrameDetected(0, detectionFrame);
            return true;
        }
        long remaining = STEP_TIMEOUT - (SystemClock.uptimeMillis() - stepStart);
        if (remaining <= 0) {
            current = DetectionType.NONE;
            listener.onDetectionFailed(DetectionFailedType.TIMEOUT);
            return false;
        }
        listener.onFrameDetected(remaining, detectionFrame);
        if (stepReference == null) {
            stepReference = frame.luma;
            return true;
        }
        if (frame.difference(stepReference) < MOVEMENT) {
            return true;
        }
        actionFrames.add(frame);
        actionsDone.add(current);
        DetectionType next = listener.onDetectionSuccess(detectionFrame);
        changeDetectionType(next == null ? DetectionType.DONE : next);
        return true;
    }

    /**
     * The images of the session, scaled so that the longer side is at most maxSide pixels.
     */
    public FaceIDDataStruct getFaceIDDataStruct(int maxSide) {
        FaceIDDataStruct data = new FaceIDDataStruct();
        data.images = new HashMap<>();
        if (bestFrame != null) {
            data.images.put("image_best", bestFrame.jpeg(maxSide));
            data.images.put("image_env", envFrame.jpeg(maxSide));
        }
        for (int i = 0; i < actionFrames.size(); i++) {
            data.images.put("image_action" + (i + 1), actionFrames.get(i).jpeg(maxSide));
        }
        String description = "standin;frames=" + frameCount + ";actions=" + actionsDone;
        data.delta = Base64.encodeToString(description.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
        return data;
    }

    /** The luminance plane of one frame. */
    private static class Frame {
        final byte[] luma;
        final int width;
        final int height;
        final float brightness;

        Frame(byte[] nv21, int width, int height) {
            this.width = width;
            this.height = height;
            luma = new byte[width * height];
            System.arraycopy(nv21, 0, luma, 0, luma.length);
            long sum = 0;
            for (byte b : luma) {
                sum += b & 0xff;
            }
            brightness = luma.length == 0 ? 0 : (float) sum / luma.length;
        }

        /** Mean absolute luminance change against another frame of the same size. */
        int difference(byte[] other) {
            if (other.length != luma.length) {
                return 255;
            }
            long sum = 0;
            for (int i = 0; i < luma.length; i++) {
                sum += Math.abs((luma[i] & 0xff) - (other[i] & 0xff));
            }
            return (int) (sum / Math.max(1, luma.length));
        }

        DetectionFrame toDetectionFrame() {
            FaceInfo info = new FaceInfo();
            info.integrity = 1f;
            info.brightness = brightness;
            int side = Math.min(width, height) / 2;
            info.faceSize = new Rect(0, 0, side, side);
            float halfWidth = side / 2f / width;
            float halfHeight = side / 2f / height;
            return new DetectionFrame(info, new RectF(0.5f - halfWidth, 0.5f - halfHeight, 0.5f + halfWidth, 0.5f + halfHeight));
        }

        byte[] jpeg(int maxSide) {
            int step = Math.max(1, (Math.max(width, height) + maxSide - 1) / maxSide);
            int w = width / step;
            int h = height / step;
            int[] colors = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int v = luma[y * step * width + x * step] & 0xff;
                    colors[y * w + x] = 0xff000000 | (v << 16) | (v << 8) | v;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(colors, w, h, Bitmap.Config.ARGB_8888);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            bitmap.recycle();
            return out.toByteArray();
        }
    }
}
