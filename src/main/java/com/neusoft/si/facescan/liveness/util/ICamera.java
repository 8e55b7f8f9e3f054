/*
 * Opens the first front-facing camera, picks the supported preview size closest to 640x480,
 * rotates the display for the screen's orientation and records the size that took effect.
 * getLayoutParam then uses that size to fit the preview view. Callers open the camera, then call
 * startPreview with a SurfaceTexture, then actionDetect to receive frames; closeCamera stops the
 * preview and drops the callback and reference. getCameraAngle reads cameraId, so it depends on
 * openCamera having found a camera.
 */
package com.neusoft.si.facescan.liveness.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.List;

/**
 * 前置相机：打开、预览、把预览帧交给检测；释放由页面自己做
 */
public class ICamera {

    /** 想要的预览尺寸 */
    private static final int PREVIEW_WIDTH = 640;

    private static final int PREVIEW_HEIGHT = 480;

    private Camera mCamera;

    private int cameraId = -1;

    private int cameraWidth;

    private int cameraHeight;

    /**
     * 打开前置相机，失败时把原因加到errs里并返回null
     */
    public Camera openCamera(Activity activity, List<String> errs) {
        try {
            // Reset so that a failed search leaves -1 rather than an id from an earlier call.
            cameraId = -1;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraId = i;
                    break;
                }
            }
            if (cameraId == -1) {
                errs.add("没有前置相机");
                return null;
            }
            // Cleared before opening so that, if open throws, the catch does not release a camera
            // from an earlier call.
            mCamera = null;
            mCamera = Camera.open(cameraId);
            Camera.Parameters params = mCamera.getParameters();
            // nearestSize returns null for a null or empty list, and then the camera's default
            // preview size stays.
            Camera.Size size = nearestSize(params.getSupportedPreviewSizes());
            if (size != null) {
                params.setPreviewSize(size.width, size.height);
                mCamera.setParameters(params);
            }
            // Read back from the camera, not from size, so the fields hold what the driver
            // actually accepted.
            cameraWidth = mCamera.getParameters().getPreviewSize().width;
            cameraHeight = mCamera.getParameters().getPreviewSize().height;
            mCamera.setDisplayOrientation(getCameraAngle(activity));
            return mCamera;
        } catch (Exception e) {
            // Any failure, such as a permission denial or a camera in use, gives this one message.
            errs.add("相机不可用，请检查相机权限");
            if (mCamera != null) {
                mCamera.release();
            }
            mCamera = null;
            return null;
        }
    }

    private static Camera.Size nearestSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // Uses the sum of width and height differences, and the strict less-than keeps the
                // earlier size on ties. 640x360 scores 120 and 720x480 scores 80, so 720x480 wins.
                if (best == null || distance(size) < distance(best)) {
                    best = size;
                }
            }
        }
        return best;
    }

    private static int distance(Camera.Size size) {
        return Math.abs(size.width - PREVIEW_WIDTH) + Math.abs(size.height - PREVIEW_HEIGHT);
    }

    /**
     * 竖屏显示预览的大小：宽高互换，按比例放进屏幕，水平居中
     */
    public RelativeLayout.LayoutParams getLayoutParam() {
        // Preview sizes are landscape, so screen width is matched to cameraHeight. A 1080x1920
        // screen with 640x480 gives min(2.25, 3.0) = 2.25, a 1080x1440 view.
        float scale = Math.min(Screen.mWidth * 1.0f / cameraHeight, Screen.mHeight * 1.0f / cameraWidth);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (cameraHeight * scale),
                (int) (cameraWidth * scale));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return params;
    }

    public void closeCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            // Clearing the callback after stopping means no further frames reach the detector.
            mCamera.setPreviewCallback(null);
            mCamera = null;
        }
    }

    public void startPreview(SurfaceTexture surfaceTexture) {
        if (mCamera != null) {
            try {
                mCamera.setPreviewTexture(surfaceTexture);
                mCamera.startPreview();
            } catch (IOException e) {
                // On failure the error is only printed and the preview does not start.
                e.printStackTrace();
            }
        }
    }

    /**
     * 预览的每一帧交给callback
     */
    public void actionDetect(Camera.PreviewCallback callback) {
        if (mCamera != null) {
            // The callback receives every preview frame until closeCamera clears it.
            mCamera.setPreviewCallback(callback);
        }
    }

    /**
     * 预览要转的角度，使画面在当前屏幕方向上正立(前置相机已按镜像算)
     */
    public int getCameraAngle(Context context) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        int angle = (info.orientation + degrees) % 360;
        // Front-camera formula: sensor orientation 270 at rotation 0 gives angle 270 and result
        // 90; at rotation 90 it gives (270+90)%360 = 0, so the result is 0.
        return (360 - angle) % 360;
    }
}
