/*
 * Drives the face-scan login flow under Robolectric against a local Backend. setUp starts the
 * backend, registers RipSingleton as the class kept under the STORAGE key, clears that store and
 * calls FaceScanManager.run, which queues the login screen; it also gives ShadowCamera one back
 * and one front camera. enterId writes an ID into the shared singleton and runs AuthExistService
 * until it records a face-fetch answer; scanFace then feeds generated preview frames to the
 * liveness screen and returns the JSON it finishes with. The tests check that JSON, the
 * singleton's token and images, and what ResultActivity and TestPasswordActivity do with a result.
 * The anonymous agent counts cancels and keeps the StorageFactory it is handed. Every helper reads
 * the same singleton through StorageFactory.getFactory(STORAGE).
 */
package com.neusoft.si.facescan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.neusoft.si.facescan.config.FaceScanRunConfig;
import com.neusoft.si.facescan.liveness.FSLivenessActivity;
import com.neusoft.si.facescan.manager.FSLoginActivity;
import com.neusoft.si.facescan.manager.FaceScanAgent;
import com.neusoft.si.facescan.manager.FaceScanManager;
import com.neusoft.si.facescan.result.ResultActivity;
import com.neusoft.si.facescan.service.AuthExistService;
import com.neusoft.si.facescan.test.TestPasswordActivity;
import com.neusoft.si.lib.lvrip.base.config.proxy.StorageConfigProxy;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.singleton.RipSingleton;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import cn.gov.hrss.tj.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Face-scan login against the stand-in backend: the licence refusal on the login screen, and
 * behind it the liveness screen's face login and registration, the test account's password
 * screen and the result screen handing the outcome to the agent.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceScanLoginTest {

    /**
     * Storage key used by the run config, the RipSingleton registration and every singleton()
     * lookup; if these disagreed, the tests would read a different store than the screens write.
     */
    private static final String STORAGE = "rip";

    private Application app;

    private FaceScanRunConfig config;

    /**
     * One-element array so the anonymous agent can increment it; counts onCancel calls.
     */
    private final int[] cancels = new int[1];

    /**
     * Set only by executeResult, so it stays null until a result is handed to the agent, which the
     * unknown-person test relies on.
     */
    private StorageFactory handedOver;

    private final FaceScanAgent agent = new FaceScanAgent() {
        @Override
        public void onCancel() {
            cancels[0]++;
        }

        @Override
        public void executeResult(StorageFactory storageFactory) {
            handedOver = storageFactory;
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Backend.start();
        // Maps STORAGE to RipSingleton before the factory is first asked for it, so resetSingleton
        // and getSingleton resolve to that type.
        StorageConfigProxy.getInstance().getRunConfig().put(STORAGE, RipSingleton.class);
        // Drops any singleton left by an earlier test, so the face-fetch answer and token start
        // out empty.
        StorageFactory.getFactory(STORAGE).resetSingleton(app);
        // The region "120000" given here is read back by enterId through getRegion.
        config = new FaceScanRunConfig(true, STORAGE, "120000", "rip", "face");
        // Starts the flow; the login-screen intent it queues is what the licence and back-press
        // tests take with getNextStartedActivity.
        FaceScanManager.run(app, agent, config);
        // the device: a back and a front camera
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Clearing first leaves ids 0 and 1 as the only cameras, whatever an earlier test
        // registered.
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
    }

    private RipSingleton singleton() {
        return StorageFactory.getFactory(STORAGE).getSingleton(app, RipSingleton.class);
    }

    @Test
    public void theLicenceIsRefusedWithItsMessageAndRetry() {
        // The screen FaceScanManager.run queued in setUp.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FSLoginActivity.class.getName(), started.getComponent().getClassName());
        final FSLoginActivity screen = Robolectric.buildActivity(FSLoginActivity.class, started).setup().get();
        final String refused = screen.getString(R.string.module_fs_msg_error_login_face_net_autn_failed);
        final TextView status = (TextView) screen.findViewById(R.id.loading_layout_WarrantyText);
        final View retry = screen.findViewById(R.id.loading_layout_againWarrantyBtn);
        // The licence request is answered off the main thread; the retry button becomes visible
        // only once the refusal has been shown.
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return retry.getVisibility() == View.VISIBLE;
            }
        });
        // The refusal appears both as status text and as a toast, and the normal layout stays
        // hidden.
        assertEquals(refused, status.getText().toString());
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.rlayout_root_normal).getVisibility());

        // Retry restarts the request: the status goes back to the in-progress text and the button
        // hides until the second refusal arrives.
        retry.performClick();
        assertEquals("正在联网授权中", status.getText().toString());
        assertEquals(View.GONE, retry.getVisibility());
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return retry.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(refused, status.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.rlayout_root_normal).getVisibility());
    }

    /** What the login screen hands on after a valid ID: the ID in storage and the exists check running. */
    private void enterId(String idNumber) {
        // ID and region are stored before the service is created; startCommand(0, 1) passes flags
        // 0 and start id 1.
        singleton().setIdCard(idNumber);
        singleton().setRegion(config.getRegion());
        Robolectric.buildService(AuthExistService.class).create().startCommand(0, 1);
        // The service answers asynchronously; a non-null getFaceFetch marks its answer, which the
        // tests compare with "OK", "FAILED" or "TEST".
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return singleton().getFaceFetch() != null;
            }
        });
    }

    /**
     * Builds one 640x480 NV21 frame: 307200 luma bytes set to the given luminance, then 153600
     * chroma bytes set to 128, for 460800 bytes in all.
     */
    private static byte[] frame(int luminance) {
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        Arrays.fill(nv21, 0, 640 * 480, (byte) luminance);
        Arrays.fill(nv21, 640 * 480, nv21.length, (byte) 128);
        return nv21;
    }

    /** Runs the liveness screen: a steady face, then each action, and returns its result. */
    private JSONObject scanFace() throws Exception {
        final FSLivenessActivity screen = Robolectric.buildActivity(FSLivenessActivity.class).setup().get();
        // Handing the screen a 480x640 surface makes it open its camera, which the next line
        // reaches.
        screen.onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 640);
        // Frames can only be injected through the camera's shadow, so the screen's private mCamera
        // field is read by reflection.
        ShadowCamera camera = shadowOf((Camera) ReflectionHelpers.getField(screen, "mCamera"));
        // Five identical frames at luminance 120 make up the steady face.
        for (int i = 0; i < 5; i++) {
            camera.invokePreviewCallback(frame(120));
        }
        // Runs the main-looper work those frames queued before the actions start.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Three rounds of one frame at 120 followed by one at 150, a brightness change per round.
        for (int step = 0; step < 3; step++) {
            camera.invokePreviewCallback(frame(120));
            camera.invokePreviewCallback(frame(150));
        }
        // The screen finishes only after its backend call returns, so the wait is on isFinishing,
        // not on the frames.
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return screen.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The outcome comes back as the JSON string extra "result"; its "resultcode" holds a
        // string resource id, which the tests compare with R.string values.
        return new JSONObject(shadowOf(screen).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void aRegisteredFaceLogsInAndANewFaceIsRegistered() throws Exception {
        // This ID is answered "OK": it has a registered face.
        enterId("120101198001011234");
        assertEquals("OK", singleton().getFaceFetch());
        JSONObject result = scanFace();
        assertEquals(R.string.module_fs_verify_success, result.getInt("resultcode"));
        // A successful login leaves a token and a non-empty best image in the singleton.
        assertNotNull(singleton().getAuthToken().getToken());
        assertTrue(singleton().getFaceImgMap().get("image_best").length > 0);

        // the result screen hands the outcome to the agent
        Intent intent = new Intent(app, ResultActivity.class).putExtra("result", result.toString());
        // Given a success result, ResultActivity finishes at once and hands the agent the factory
        // registered under STORAGE.
        ResultActivity done = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        assertTrue(done.isFinishing());
        assertEquals(StorageFactory.getFactory(STORAGE), handedOver);

        // 王磊 has no face yet: the scan registers it, and then it exists
        StorageFactory.getFactory(STORAGE).resetSingleton(app);
        enterId("120102199006203455");
        // "FAILED" means no face yet, so the scan that follows registers one.
        assertEquals("FAILED", singleton().getFaceFetch());
        result = scanFace();
        assertEquals(R.string.module_fs_verify_success, result.getInt("resultcode"));
        String registeredToken = singleton().getAuthToken().getToken();
        assertNotNull(registeredToken);
        // Resetting is needed here: otherwise the earlier "FAILED" would satisfy enterId's wait at
        // once and the next assertion would read a stale answer.
        StorageFactory.getFactory(STORAGE).resetSingleton(app);
        enterId("120102199006203455");
        assertEquals("OK", singleton().getFaceFetch());
    }

    @Test
    public void anUnknownPersonGetsTheServersMessageAndMayLogInAgain() throws Exception {
        enterId("110101199003070011");
        JSONObject result = scanFace();
        // An ID the server does not know yields the fine-error resultcode rather than success.
        assertEquals(R.string.module_fs_live_login_fine_error, result.getInt("resultcode"));
        Intent intent = new Intent(app, ResultActivity.class).putExtra("result", result.toString());
        ResultActivity failed = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        assertEquals("查无此人，请检查身份证号", ((TextView) failed.findViewById(R.id.tv_result)).getText().toString());
        // On failure the result screen stays open with the server's text, and the agent is never
        // handed a result.
        assertFalse(failed.isFinishing());
        assertNull(handedOver);
        View relogin = failed.findViewById(R.id.btn_login_relogin);
        assertEquals(View.VISIBLE, relogin.getVisibility());
        // Re-login starts FSLoginActivity again.
        relogin.performClick();
        assertEquals(FSLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTestAccountLogsInWithItsPassword() throws Exception {
        // This ID is answered "TEST", which leads to the password step.
        enterId("000000190001010000");
        assertEquals("TEST", singleton().getFaceFetch());
        // The face scan succeeds, but its resultcode says a password is still required.
        assertEquals(R.string.module_fs_verify_success_but_pwd, scanFace().getInt("resultcode"));

        // The password screen is built directly with the ID in the "idCard" extra.
        Intent intent = new Intent(app, TestPasswordActivity.class).putExtra("idCard", "000000190001010000");
        final TestPasswordActivity wrong = Robolectric.buildActivity(TestPasswordActivity.class, intent).setup().get();
        ((EditText) wrong.findViewById(R.id.editTextIdcard)).setText("Test0000");
        // The password is typed into the field whose id is editTextIdcard.
        wrong.findViewById(R.id.btnLogin).performClick();
        // Even a wrong password finishes the screen, after the error toast, with the login-error
        // resultcode.
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return wrong.isFinishing();
            }
        });
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(R.string.module_fs_live_login_error,
                new JSONObject(shadowOf(wrong).getResultIntent().getStringExtra("result")).getInt("resultcode"));

        // A second screen is built from the same intent because the first one has already
        // finished.
        final TestPasswordActivity right = Robolectric.buildActivity(TestPasswordActivity.class, intent).setup().get();
        ((EditText) right.findViewById(R.id.editTextIdcard)).setText("Test8888");
        right.findViewById(R.id.btnLogin).performClick();
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return right.isFinishing();
            }
        });
        assertEquals(R.string.module_fs_verify_success,
                new JSONObject(shadowOf(right).getResultIntent().getStringExtra("result")).getInt("resultcode"));
        // Only the accepted password stores a token.
        assertNotNull(singleton().getAuthToken().getToken());
    }

    @Test
    public void backFromThePasswordScreenLeavesTheLoginScreenOpen() {
        FSLoginActivity login = Robolectric.buildActivity(FSLoginActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        // onActivityResult is called directly with request code 99, RESULT_CANCELED and no data;
        // the login screen has to stay open.
        login.onActivityResult(99, Activity.RESULT_CANCELED, null);
        assertFalse(login.isFinishing());
    }
}
