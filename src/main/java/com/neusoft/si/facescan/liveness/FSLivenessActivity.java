/*
 * Runs a face liveness check with the front camera, then sends the captured images to a login or
 * registration service. Camera preview frames go to the Detector. AutoStartJudge screens each
 * frame for pose, light, size, blur and position, and after a short run of good frames it starts
 * the action sequence held by IDetection. Each onDetectionSuccess advances mCurStep until every
 * step has passed; newLogin then uses the storage singleton to choose between waiting for an
 * ExistsEvent, finishing in test mode, finishing with a stored network state, or posting the
 * images. Every outcome ends in handleResult, which returns a JSON string to the caller and
 * finishes the activity.
 */
package com.neusoft.si.facescan.liveness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.megvii.livenessdetection.DetectionConfig;
import com.megvii.livenessdetection.DetectionFrame;
import com.megvii.livenessdetection.Detector;
import com.megvii.livenessdetection.bean.FaceIDDataStruct;
import com.megvii.livenessdetection.bean.FaceInfo;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.facescan.R;
import com.neusoft.si.facescan.config.FaceScanRunConfig;
import com.neusoft.si.facescan.config.proxy.FaceScanConfigProxy;
import com.neusoft.si.facescan.event.ExistsEvent;
import com.neusoft.si.facescan.liveness.util.ConUtil;
import com.neusoft.si.facescan.liveness.util.DialogUtil;
import com.neusoft.si.facescan.liveness.util.ICamera;
import com.neusoft.si.facescan.liveness.util.IDetection;
import com.neusoft.si.facescan.liveness.util.IFile;
import com.neusoft.si.facescan.liveness.util.IMediaPlayer;
import com.neusoft.si.facescan.liveness.util.Screen;
import com.neusoft.si.facescan.liveness.util.Util;
import com.neusoft.si.facescan.manager.ActivityManager;
import com.neusoft.si.facescan.manager.FaceScanAgent;
import com.neusoft.si.facescan.manager.FaceScanManager;
import com.neusoft.si.facescan.net.AuthLoginNetInf;
import com.neusoft.si.facescan.net.AuthRegNetInf;
import com.neusoft.si.lib.lvrip.base.config.proxy.StorageConfigProxy;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.ISRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;
import com.neusoft.si.lib.lvrip.base.token.AuthToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 活体检测流程
 */
public class FSLivenessActivity extends Activity  implements
        Camera.PreviewCallback,
        Detector.DetectionListener,
        View.OnClickListener,
        TextureView.SurfaceTextureListener {

    private static final String TAG = "FSLivenessActivity";
    /**
     * Content types for the multipart parts: captured images are sent as JPEG and the delta string
     * as plain text.
     */
    private static final MediaType MEDIA_JPEG = MediaType.parse("image/jpeg");
    private static final MediaType MEDIA_PLAIN = MediaType.parse("text/plain");

    private RelativeLayout rootView;
    private IDetection mIDetection;
    private TextView promptText;
    private Detector mDetector;
    /**
     * Preview size in pixels, copied from the camera layout in onResume. The center point sits 20
     * pixels above the geometric middle, and AutoStartJudge measures the face's offset from it.
     */
    private int cameraWidth, cameraHight, camCenterWidth, camCenterHight;
    /**
     * Preview diagonal, truncated to a whole number in onResume. Dividing it by the face's
     * distance from center gives the ratio that is checked against 10.
     */
    private float cameraDiagonal;
    private Camera mCamera;
    private TextureView cameraPreview;
    private ProgressBar mProgressBar;
    private List<String> mErrList;
    /**
     * Detector result images keyed by names such as image_best and image_env. newLogin sets this
     * map and the upload methods read it.
     */
    private Map<String, byte[]> imgMap;
    private String delta;
    /**
     * Makes handleStart run the intro animation and first step once per resume; onResume resets it
     * to false.
     */
    private boolean isHandleStart;
    /**
     * Built from the current time in init, so all failures of one activity instance are logged
     * under the same id.
     */
    private String mSession;  //用于log文件和log回调标记的同一次比对流程id
    private LinearLayout headViewLinear, timeOutLinear;
    private TextView timeOutText;
    /**
     * A single reused object; handleResult writes result and resultcode into it before serializing
     * it into the returned intent.
     */
    private JSONObject jsonObject;
    /**
     * initData sets this from the Detector init result; onResume opens the camera only when it is
     * true.
     */
    private boolean isInitSuccess;
    private FaceMask mFaceMask;
    private ICamera mICamera;
    private IMediaPlayer mIMediaPlayer;
    private IFile mIFile;
    private Handler mainHandler;
    /**
     * Screens frames before the action sequence starts; created in init and released in onDestroy.
     */
    private AutoStartJudge mStartJudge;
    private DialogUtil mDialogUtil;

    /**
     * handleStart posts this runnable. It resets the detector session and announces the first
     * action, passing 10 as the time argument. onPause removes it from mainHandler if it is still
     * pending.
     */
    private Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            initDetectSession();
            if (mIDetection.mDetectionSteps != null) {
                changeType(mIDetection.mDetectionSteps.get(0), 10);
            }
        }
    };


    /**
     * Index of the current action in mIDetection.mDetectionSteps. At 0, changeType plays that
     * step's own sound; reaching the list size means every action has passed.
     */
    private int mCurStep = 0;

    /**
     * 活体检测对外配置参数
     */
    private FaceScanRunConfig config;

    /**
     * 活体检测对外Agent
     */
    private FaceScanAgent agent;

    /**
     * storage对象
     */
    private AbsSingleton singleton;

    /**
     * Views and detector are set up before the run config is read, so nothing in init or initData
     * can use config or singleton. The storage singleton is chosen by looking up the configured
     * storage name in the storage run config and asking the configured factory for that class. The
     * later login steps read and write through it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.module_fs_liveness_layout);
        init();
        initData();

        config = FaceScanConfigProxy.getInstance().getRunConfig();

        Class<? extends AbsSingleton> aClass = StorageConfigProxy.getInstance().getRunConfig().getValue(config.getStorageName());

        singleton = config.getStorageFactory().getSingleton(this, aClass);
    }

    /**
     * Registers this as the current activity and fetches the agent on every start; onBackPressed
     * relies on agent being set here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ActivityManager.getInstance().setCurrentActivity(this);
        agent = FaceScanManager.getAgent();
    }

    /**
     * Opens the camera only if the detector initialised. On success, the preview and face mask
     * take the camera's layout params, the size fields used by AutoStartJudge are derived from
     * them, and IDetection's shown index is reset to -1. On failure, the messages openCamera put
     * in mErrList are joined one per line and shown in a dialog.
     */
    @Override
    protected void onResume() {

        super.onResume();
        isHandleStart = false;
        if (isInitSuccess) {
            mCamera = mICamera.openCamera(this, mErrList);
            if (mCamera != null) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                // Only the front camera's info is queried, so setFrontal receives whether that
                // entry reports front-facing.
                Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, cameraInfo);
                mFaceMask.setFrontal(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
                RelativeLayout.LayoutParams layout_params = mICamera.getLayoutParam();
                cameraPreview.setLayoutParams(layout_params);
                cameraWidth = layout_params.width;
                cameraHight = layout_params.height;
                // Example: a 720 x 960 layout gives sqrt(518400 + 921600) = 1200 and a center of
                // (360, 460).
                cameraDiagonal = (int) Math.sqrt(Math.pow(cameraWidth, 2) + Math.pow(cameraHight, 2));
                camCenterWidth = layout_params.width / 2;
                camCenterHight = layout_params.height / 2 - 20;
                mFaceMask.setLayoutParams(layout_params);
                mIDetection.mCurShowIndex = -1;
            } else {
                StringBuilder builder = new StringBuilder();
                for (String errMsg : mErrList) {
                    builder.append(errMsg).append("\n");
                }

                mDialogUtil.showDialog("打开前置相机失败", builder.toString());
            }
        }
    }

    /**
     * Drops every pending mainHandler task, including mTimeoutRunnable and countdown text updates,
     * before closing the player and camera. The finish() at the end means a paused activity is not
     * resumed, so the whole check has to be started again.
     */
    @Override
    protected void onPause() {

        super.onPause();

        mainHandler.removeCallbacksAndMessages(null);

        mIMediaPlayer.close();
        mICamera.closeCamera();
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
        finish();
    }

    /**
     * Releases the detector, the dialog helper, IDetection and the accelerometer listener. The
     * EventBus unregister is guarded because registration happens only in newLogin, when no face
     * fetch value is stored.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();

        if (mDetector != null) {
            mDetector.release();
        }

        mDialogUtil.onDestroy();
        mIDetection.onDestroy();

        if (mStartJudge != null) {
            mStartJudge.release();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Builds the helpers and binds the views. mErrList and mainHandler must exist before onResume
     * and handleStart use them. The Handler is bound to the thread running onCreate, so runnables
     * posted to it run there.
     */
    private void init() {
        mStartJudge = new AutoStartJudge();
        jsonObject = new JSONObject();
        // Registers the accelerometer listener right away; AutoStartJudge.release in onDestroy
        // undoes it.
        mStartJudge.init(this);

        Screen.initialize(FSLivenessActivity.this);
        mSession = ConUtil.getFormatterTime(System.currentTimeMillis());
        mainHandler = new Handler();
        mIMediaPlayer = new IMediaPlayer(this);
        mIFile = new IFile();
        mDialogUtil = new DialogUtil(this);
        rootView = (RelativeLayout) findViewById(R.id.liveness_layout_rootRel);
        mIDetection = new IDetection(this, rootView);
        mFaceMask = (FaceMask) findViewById(R.id.liveness_layout_facemask);
        mICamera = new ICamera();

        promptText = (TextView) findViewById(R.id.liveness_layout_promptText);
        cameraPreview = (TextureView) findViewById(R.id.liveness_layout_textureview);
        cameraPreview.setSurfaceTextureListener(this);
        mProgressBar = (ProgressBar) findViewById(R.id.liveness_layout_progressbar);
        mProgressBar.setVisibility(View.INVISIBLE);
        headViewLinear = (LinearLayout) findViewById(R.id.liveness_layout_bottom_tips_head);
        headViewLinear.setVisibility(View.VISIBLE);
        timeOutLinear = (LinearLayout) findViewById(R.id.detection_step_timeoutLinear);
        timeOutText = (TextView) findViewById(R.id.detection_step_timeout);
        mErrList = new ArrayList<String>();
        mIDetection.viewsInit();
    }


    /**
     * Creates the Detector with a default config and the model read by Util.readModel. A failed
     * init shows a dialog and leaves isInitSuccess false, so onResume skips the camera.
     * IDetection.animationInit runs on a separate thread so it does not hold up onCreate.
     */
    private void initData() {

        DetectionConfig config = new DetectionConfig.Builder().build();
        mDetector = new Detector(this, config);
        boolean initSuccess = mDetector.init(this, Util.readModel(this), "");
        if (!initSuccess) {
            mDialogUtil.showDialog("检测器初始化失败", null);
            isInitSuccess = false;
        } else {
            isInitSuccess = true;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                mIDetection.animationInit();
            }
        }).start();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Runs once after AutoStartJudge accepts the face. The tips header slides out while the first
     * action view slides in. The timeout row appears when the slide-out ends, and mTimeoutRunnable
     * is posted to begin the first detection step.
     */
    private void handleStart() {
        if (!isHandleStart) {
            isHandleStart = true;
            Animation animationIn = AnimationUtils.loadAnimation(FSLivenessActivity.this, R.anim.module_fs_liveness_rightin);
            Animation animationOut = AnimationUtils.loadAnimation(FSLivenessActivity.this, R.anim.module_fs_liveness_leftout);
            headViewLinear.startAnimation(animationOut);
            mIDetection.mAnimViews[0].setVisibility(View.VISIBLE);
            mIDetection.mAnimViews[0].startAnimation(animationIn);
            animationOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    timeOutLinear.setVisibility(View.VISIBLE);
                }
            });
            mainHandler.post(mTimeoutRunnable);
        }
    }

    /**
     * Does nothing without an open camera. Otherwise IDetection rebuilds its step list, mCurStep
     * returns to 0, and the detector is reset and switched to the first step, so a new run carries
     * no progress from an earlier one.
     */
    private void initDetectSession() {
        if (mCamera != null) {
            mProgressBar.setVisibility(View.INVISIBLE);
            mIDetection.detectionTypeInit();
            mCurStep = 0;
            mDetector.reset();
            mDetector.changeDetectionType(mIDetection.mDetectionSteps.get(0));
        }
    }


    /**
     * camera的预览数据回调接口
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The rotation passed to the detector is 360 minus the camera angle, so a camera angle of
        // 270 gives 90. The preview size is read from the camera on every frame.
        Camera.Size previewsize = camera.getParameters().getPreviewSize();
        mDetector.doDetection(data, previewsize.width, previewsize.height, 360 - mICamera.getCameraAngle(this));
    }

    /**
     * 检测成功回调，获取最优照片
     **/
    @Override
    public Detector.DetectionType onDetectionSuccess(final DetectionFrame validFrame) {
        // Each success clears the face mask and advances mCurStep. Example with three steps: after
        // the first success mCurStep is 1, so step index 1 is announced and returned as the next
        // type. After the third it is 3, so the detector is told DONE and login starts.
        mIMediaPlayer.reset();
        mCurStep++;
        mFaceMask.setFaceInfo(null);
        if (mCurStep >= mIDetection.mDetectionSteps.size()) {
            mProgressBar.setVisibility(View.VISIBLE);
            // The worker thread only hands the work back to the UI thread. There, any earlier
            // login error message is cleared, and the detector's result data is fetched with
            // argument 300 and passed to newLogin.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProgressBar.setVisibility(View.VISIBLE);

                            singleton.setLiveLoginErrorMsg(null);
                            newLogin(mDetector.getFaceIDDataStruct(300));
                        }
                    });
                }
            }).start();
        } else {
            changeType(mIDetection.mDetectionSteps.get(mCurStep), 10);
        }
        // The return value tells the detector which action to expect next, or DONE once every step
        // has passed.
        return mCurStep >= mIDetection.mDetectionSteps.size() ? Detector.DetectionType.DONE
                : mIDetection.mDetectionSteps.get(mCurStep);
    }

    /**
     * 检测失败回调
     **/
    @Override
    public void onDetectionFailed(final Detector.DetectionFailedType type) {

        // The failure name is logged under mSession on a background thread. Types other than the
        // three listed keep the generic failure message, and every failure ends the activity
        // through handleResult.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mIFile.saveLog(mSession, type.name());
            }
        }).start();
        int resourceID = R.string.module_fs_liveness_detection_failed;
        switch (type) {
            case ACTIONBLEND:
                resourceID = R.string.module_fs_liveness_detection_failed_action_blend;
                break;
            case NOTVIDEO:
                resourceID = R.string.module_fs_liveness_detection_failed_not_video;
                break;
            case TIMEOUT:
                resourceID = R.string.module_fs_liveness_detection_failed_timeout;
                break;
        }

        handleResult(resourceID);
    }

    /**
     * 获取摄像头帧
     **/
    @Override
    public void onFrameDetected(long remainingTime, DetectionFrame detectionFrame) {
        // Each frame first feeds AutoStartJudge, which decides when the action sequence starts. It
        // then updates the countdown and draws the face outline.
        mStartJudge.update(detectionFrame);
        handleNotPass(remainingTime);
        mFaceMask.setFaceInfo(detectionFrame);
    }

    /**
     * Puts the message text and its resource ID (as resultcode) into jsonObject and returns it as
     * the string extra result with RESULT_OK, for successes and failures alike, then finishes. A
     * JSONException is only printed, so the intent still carries whatever was added before it.
     */
    private void handleResult(int resID) {

        String resultString = getResources().getString(resID);

        try {
            jsonObject.put("result", resultString);
            jsonObject.put("resultcode", resID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent();
        intent.putExtra("result", jsonObject.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 异步转换下一检测状态
     *
     * @param detectiontype 转换到的检测状态
     */
    public void changeType(final Detector.DetectionType detectiontype, long time) {
        //转化类型后开始超时计时
        mIDetection.changeType(detectiontype, time);
        // The first step plays the sound for its own type. Later steps play the shared next-step
        // sound and register the new type with the player's completion listener.
        mFaceMask.setFaceInfo(null);
        if (mCurStep == 0) {
            mIMediaPlayer.doPlay(mIMediaPlayer.getSoundRes(detectiontype));
        } else {
            mIMediaPlayer.doPlay(R.raw.module_fs_liveness_next_step);
            mIMediaPlayer.setOnCompletionListener(detectiontype);
        }
    }

    /**
     * remainTime is in milliseconds and is shown in whole seconds by integer division, so 7800
     * shows 7. Updates go through mainHandler. A time of 0 or less posts nothing, which leaves the
     * last value on screen.
     */
    public void handleNotPass(final long remainTime) {

        if (remainTime > 0) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    timeOutText.setText(String.valueOf(remainTime / 1000));
                }
            });
        }
    }


    /**
     * Decides when the face is good enough to start the actions. update checks each frame in a
     * fixed order, and the first failing test sets the error type and prompt; only a frame that
     * passes every test counts as valid. The class also listens to the accelerometer between init
     * and release.
     */
    private class AutoStartJudge implements SensorEventListener {

        private float Y;

        //角度阀值
        static final double ANGLE = 0.17;

        private int mCountContinuousValidFrame = 0; // 连续计数
        private int mFailFrame = 0; //失败计数
        /**
         * Once true, update ignores all later frames; nothing in this class sets it back.
         */
        private boolean mWaitSuccess = false;  //准备检测成功
        private SensorManager mSensorManager;
        private Sensor mSensor;

        public void update(DetectionFrame frame) {
            if (!mWaitSuccess) {
                FaceInfo faceInfo = frame.getFaceInfo();
                int errortype = 0;
                String infoStr = "";
                float space = 0;  //画面对角线与人脸偏离中心距离之比
                if (faceInfo != null) {
                    RectF rectF = frame.getFacePos();
                    //换算人脸到中心的距离
                    final float centx = (1 - rectF.centerX()) * cameraWidth;
                    float centy = (1 - rectF.centerY()) * cameraHight;
                    float centDiagonal = (float) Math.sqrt(Math.abs(Math.pow(centx - camCenterWidth, 2)) + Math.abs(Math.pow(centy - camCenterHight, 2)));
                    // A face exactly at the center makes centDiagonal 0; the float division then
                    // yields infinity, which passes the space check.
                    space = cameraDiagonal / centDiagonal;
                    Log.w("ceshi", "space===" + space);

                }

                // Checks run in this order: no face, head turned, incomplete face, too dark (below
                // 60), too bright (above 230), face narrower than 150, blur, then off center. A
                // face with brightness 50 and width 100 therefore reports only darkness.
                if (faceInfo == null) {
                    errortype = 2;
                    infoStr = "请让我看到您的正脸";
                } else if (Math.abs(faceInfo.yaw) > ANGLE || Math.abs(faceInfo.pitch) > ANGLE) {
                    errortype = 3;
                    infoStr = "请让我看到您的正脸";
                } else if (faceInfo.integrity < 0.99) {

                    errortype = 4;
                    infoStr = "请让我看到您的正脸";
                } else if (faceInfo.brightness < 60) {
                    errortype = 5;
                    infoStr = "请让光线再亮点";
                } else if (faceInfo.brightness > 230) {
                    errortype = 6;
                    infoStr = "请让光线再暗点";
                } else if (faceInfo.faceSize.width() < 150) {
                    errortype = 7;
                    infoStr = "请再靠近一些";
                } else if (faceInfo.motionBlur > 0.2 || faceInfo.gaussianBlur > 0.15) {
                    errortype = 8;
                    infoStr = "请避免侧光和背光";
                } else if (space < 10) {
                    errortype = 9;
                    infoStr = "请保持脸在人脸框中";
                } else {
                    errortype = 0;
                }

                // A valid frame clears the fail count and the prompt, since infoStr is still empty
                // here. The fourth valid frame in a row starts detection and stops further checks.
                if (errortype == 0) {
                    mFailFrame = 0;
                    promptText.setText(infoStr);
                    mCountContinuousValidFrame++;
                    if (mCountContinuousValidFrame > 3) {
                        handleStart();
                        mWaitSuccess = true;
                        mCountContinuousValidFrame = 0;
                    }
                } else {
                    // Any bad frame breaks the valid run. The prompt changes only after more than
                    // 10 bad frames since the last valid one, so brief glitches do not flicker the
                    // text; the hint shown is the one from the latest bad frame.
                    mCountContinuousValidFrame = 0;
                    mFailFrame++;
                    if (mFailFrame > 10) {
                        promptText.setText(infoStr);
                    }
                }
            }
        }

        /**
         * Registers for accelerometer updates only if the device has one; release checks the same
         * sensor before unregistering.
         */
        public void init(Context ctx) {
            mSensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (mSensor != null) {
                mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            Y = event.values[1];
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public void release() {
            if (mSensor != null) {
                mSensorManager.unregisterListener(this);
            }
        }
    }

    /**
     * Once the TextureView has a surface, preview starts on it, this activity becomes the
     * detector's listener, and ICamera.actionDetect is called with this activity. doPreview needs
     * mHasSurface set first.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mHasSurface = true;
        doPreview();
        mDetector.setDetectionListener(FSLivenessActivity.this);
        mICamera.actionDetect(FSLivenessActivity.this);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Releases the texture and returns true, telling TextureView that no further rendering
        // uses it.
        mHasSurface = false;
        if (surface != null) {
            surface.release();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private boolean mHasSurface = false;

    /**
     * Starts preview only when a surface exists, so a call before onSurfaceTextureAvailable does
     * nothing.
     */
    private void doPreview() {

        if (mHasSurface) {
            mICamera.startPreview(cameraPreview.getSurfaceTexture());
        }
    }

    @Override
    public void onBackPressed() {
        // Cancel is reported to the agent after the default back handling finishes the activity;
        // no result intent is set on this path.
        super.onBackPressed();
        //点击back键取消时,调用agent.onCancel方法,通知商户取消结果
        agent.onCancel();
    }

    /**
     * Stores the detector's images and delta for the upload methods, then branches on the stored
     * face fetch value. Empty means wait for an ExistsEvent. TEST stores the images and finishes
     * with the success-but-password message. Any other value finishes with the stored network
     * state used as a string resource ID, or, when that state is -1, goes on to newDealLogin.
     */
    private void newLogin(FaceIDDataStruct faceIDDataStruct) {

        mProgressBar.setVisibility(View.VISIBLE);

        imgMap = faceIDDataStruct.images;

        delta = faceIDDataStruct.delta;


        if (StrUtil.isEmpty(singleton.getFaceFetch())) {

            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else {

            if (singleton.getFaceFetch().equals("TEST")) {

                singleton.setFaceImgMap(imgMap);
                handleResult(R.string.module_fs_verify_success_but_pwd);

            } else {

                if (singleton.getNetworkState() != -1) {

                    handleResult(singleton.getNetworkState());
                } else {

                    newDealLogin();
                }
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0x50 returning RESULT_OK ends this flow as a verified success; other codes
        // or results change nothing.
        if (requestCode == 0x50 && resultCode == RESULT_OK) {

            handleResult(R.string.module_fs_verify_success);
        }
    }

    //人脸登录，未采集时执行人脸注册
    private void newDealLogin() {

        // Only the exact value OK posts a login, using the run config's grant type and scope and
        // the stored ID card as the username. Any other value registers the face instead. Both
        // paths send the images stored by newLogin, so imgMap and delta must already be set.
        if (StrUtil.isNotEmpty(singleton.getFaceFetch()) && singleton.getFaceFetch().equals("OK")) {

            String image_best, image_env;

            image_best = imgMap.get("image_best") == null ? "" : Base64.encodeToString(imgMap.get("image_best"), Base64.DEFAULT);
            image_env = imgMap.get("image_env") == null ? "" : Base64.encodeToString(imgMap.get("image_env"), Base64.DEFAULT);

            String content = "face_genuineness" + "####" + delta + "####" + image_best + "####" + image_env;

            newLoginPost(this, config.getGrantType(), singleton.getIdCard(), config.getScopeAuth());

        } else {
            //注册
            faceRegister();
        }

        // IDetection.animationInit runs again on this thread right after the request is queued.
        mIDetection.animationInit();
    }

    /**
     * Sends a multipart login form with grant_type, username and scope as text fields, plus delta
     * and five image parts. A null adapter ends the flow with the network error message before any
     * part is built.
     */
    public void newLoginPost(Context context, String grantType, String userName, String scope) {

        AuthLoginNetInf authLoginNetInf = new ISRestAdapter<>(context, "service.example", AuthLoginNetInf.class).create();

        if (authLoginNetInf == null) {
            handleResult(R.string.module_fs_network_error);
            return;
        }

        byte[] bestf = imgMap.get("image_best");
        byte[] envf = imgMap.get("image_env");
        byte[] action1 = imgMap.get("image_action1");
        byte[] action2 = imgMap.get("image_action2");
        byte[] action3 = imgMap.get("image_action3");

        MultipartBody.Part part0 = MultipartBody.Part.createFormData("delta", "delta", RequestBody.create(MEDIA_PLAIN, delta));

        MultipartBody.Part part1 = MultipartBody.Part.createFormData("bestf", "bestf", RequestBody.create(MEDIA_JPEG, bestf));

        MultipartBody.Part part2 = MultipartBody.Part.createFormData("envf", "envf", RequestBody.create(MEDIA_JPEG, envf));

        MultipartBody.Part part3 = MultipartBody.Part.createFormData("action1", "action1", RequestBody.create(MEDIA_JPEG, action1));

        // Missing second and third action images are sent as a single zero byte, so those parts
        // are always present. The best, environment and first action images are used as stored.
        MultipartBody.Part part4 = MultipartBody.Part.createFormData("action2", "action2", RequestBody.create(MEDIA_JPEG, action2 == null ? new byte[]{0x00} : action2));

        MultipartBody.Part part5 = MultipartBody.Part.createFormData("action3", "action3", RequestBody.create(MEDIA_JPEG, action3 == null ? new byte[]{0x00} : action3));

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("grant_type", grantType);
        builder.addFormDataPart("username", userName);
        builder.addFormDataPart("scope", scope);
        builder.addPart(part0);
        builder.addPart(part1);
        builder.addPart(part2);
        builder.addPart(part3);
        builder.addPart(part4);
        builder.addPart(part5);

        MultipartBody multipartBody = builder.build();

        Call<AuthToken> call = authLoginNetInf.auth(multipartBody);

        // On success, the images and the returned token are stored in the singleton and the flow
        // finishes as verified. On failure, the server message is stored for the caller and the
        // flow finishes with the login error message.
        call.enqueue(new ISCallback<AuthToken>(context, AuthToken.class) {
            @Override
            public void onSuccess(int statusCode, AuthToken authToken) {

                LogUtil.d(TAG, "onSuccess() executed");

                singleton.setFaceImgMap(imgMap);
                singleton.setAuthToken(authToken);
                handleResult(R.string.module_fs_verify_success);
            }

            @Override
            public void onFailure(NetErrorKind netErrorKind, String s) {

                LogUtil.d(TAG, "onFailure() executed netErrorKind->" + netErrorKind + ";s->" + s);

                singleton.setLiveLoginErrorMsg(s);
                handleResult(R.string.module_fs_live_login_fine_error);  //存储服务器错误
            }
        });
    }

    /**
     * Delivered on the main thread after newLogin registers for it. A passing event goes through
     * newDealLogin, which still needs the face fetch value OK to log in; otherwise the face is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExistsEvent(ExistsEvent event) {

        boolean exists = event.isPass();
        if (exists) {
            newDealLogin();
        } else {
            //注册
            faceRegister();
        }
    }

    /**
     * Same request shape as newLoginPost, but sent to the registration endpoint with regist_type
     * pface, the stored ID card as idno and the configured scope. The results are handled exactly
     * as for login.
     */
    private void faceRegister() {

        AuthRegNetInf regNetInf = new ISRestAdapter<>(FSLivenessActivity.this, "service.example", AuthRegNetInf.class).create();
        if (regNetInf == null) {
            handleResult(R.string.module_fs_network_error);
            return;
        }

        byte[] best_img = imgMap.get("image_best");
        byte[] env_img = imgMap.get("image_env");
        byte[] action1_img = imgMap.get("image_action1");
        byte[] action2_img = imgMap.get("image_action2");
        byte[] action3_img = imgMap.get("image_action3");

        MultipartBody.Part part0 = MultipartBody.Part.createFormData("delta", "delta", RequestBody.create(MEDIA_PLAIN, delta));

        MultipartBody.Part part1 = MultipartBody.Part.createFormData("bestf", "bestf", RequestBody.create(MEDIA_JPEG, best_img));

        MultipartBody.Part part2 = MultipartBody.Part.createFormData("envf", "envf", RequestBody.create(MEDIA_JPEG, env_img));

        MultipartBody.Part part3 = MultipartBody.Part.createFormData("action1", "action1", RequestBody.create(MEDIA_JPEG, action1_img));

        // As in login, absent second and third action images become one zero byte.
        MultipartBody.Part part4 = MultipartBody.Part.createFormData("action2", "action2", RequestBody.create(MEDIA_JPEG, action2_img == null ? new byte[]{0x00} : action2_img));

        MultipartBody.Part part5 = MultipartBody.Part.createFormData("action3", "action3", RequestBody.create(MEDIA_JPEG, action3_img == null ? new byte[]{0x00} : action3_img));


        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("regist_type", "pface");
        builder.addFormDataPart("idno", singleton.getIdCard());
        builder.addFormDataPart("scope", config.getScopeAuth());
        builder.addPart(part0);
        builder.addPart(part1);
        builder.addPart(part2);
        builder.addPart(part3);
        builder.addPart(part4);
        builder.addPart(part5);

        MultipartBody multipartBody = builder.build();

        Call<AuthToken> call = regNetInf.regPost(multipartBody);

        call.enqueue(new ISCallback<AuthToken>(FSLivenessActivity.this, AuthToken.class) {
            @Override
            public void onSuccess(int statusCode, AuthToken authToken) {

                LogUtil.d(TAG, "onSuccess() executed");

                singleton.setFaceImgMap(imgMap);
                singleton.setAuthToken(authToken);
                handleResult(R.string.module_fs_verify_success);
            }

            @Override
            public void onFailure(NetErrorKind netErrorKind, String s) {

                LogUtil.d(TAG, "onFailure() executed netErrorKind->" + netErrorKind + ";s->" + s);

                singleton.setLiveLoginErrorMsg(s);
                handleResult(R.string.module_fs_live_login_fine_error);  //存储服务器错误
            }
        });
    }
}
