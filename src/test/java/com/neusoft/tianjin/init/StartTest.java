/*
 * Drives the app's start from the launcher through Robolectric. The package manager's launch
 * intent must resolve to InitialActivity. With the dangerous permissions already granted, that
 * activity starts TJMainActivity after a delay. With one of them denied in the permission result,
 * it sends the exit broadcast and finishes instead. setUp starts Backend and registers protection
 * levels for six platform permissions before any launch, and the refusal test checks the requested
 * set against those levels. The main looper only advances when wait idles it, so nothing delayed
 * runs until a test calls it.
 */
package com.neusoft.tianjin.init;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Looper;

import com.neusoft.tianjin.main.activity.TJMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import cn.gov.hrss.tj.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start from the manifest's launcher: the permissions are checked, then the main screen
 * opens after the splash's delay; refused permissions send the exit broadcast and close.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The four permissions registered as dangerous. The granted test grants exactly these, and the
     * refusal test expects each of them among those the splash requests.
     */
    private static final String[] DANGEROUS = {
            "android.permission.CAMERA", "android.permission.CALL_PHONE",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    /**
     * Robolectric's application for the current test, read in setUp after Backend.start.
     */
    private Application app;

    @Before
    public void setUp() {
        // Started before the application or any screen is touched in each test.
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // the device's protection levels of the platform permissions the manifest asks for
        for (String name : DANGEROUS) {
            platformPermission(name, PermissionInfo.PROTECTION_DANGEROUS);
        }
        // These two are registered as normal, so the check that the request leaves out INTERNET
        // depends on this level.
        platformPermission("android.permission.INTERNET", PermissionInfo.PROTECTION_NORMAL);
        platformPermission("android.permission.ACCESS_NETWORK_STATE", PermissionInfo.PROTECTION_NORMAL);
    }

    /**
     * Adds a PermissionInfo with the given protection level to the shadow package manager, so a
     * lookup of that permission by name finds it.
     */
    private void platformPermission(String name, int level) {
        PermissionInfo info = new PermissionInfo();
        info.name = name;
        info.protectionLevel = level;
        shadowOf(app.getPackageManager()).addPermissionInfo(info);
    }

    /**
     * Resolves the launcher intent from the manifest, asserts it targets InitialActivity, and
     * builds that activity with the same intent; setup() runs create, start, resume and visible. A
     * null launch intent would fail here with a NullPointerException.
     */
    private InitialActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(InitialActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(InitialActivity.class, launcher).setup().get();
    }

    /** Lets the splash's time pass. */
    private static void wait(int seconds) {
        // idleFor runs the main looper tasks that fall due within the span, which reaches the
        // splash's posted delay without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void grantedPermissionsLeadToTheMainScreen() {
        // Granted before launch, so the splash has nothing to request and only schedules the main
        // screen.
        shadowOf(app).grantPermissions(DANGEROUS);
        InitialActivity splash = launch();
        // Nothing has started yet at launch; the main screen waits for the delay, which two
        // seconds of idling must cover.
        assertNull(shadowOf(app).peekNextStartedActivity());
        wait(2);
        // getNextStartedActivity removes the intent it returns from the queue, unlike the peek
        // above.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TJMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedPermissionsSendTheExitBroadcastAndClose() {
        // Nothing is granted here, so the splash is expected to ask for the permissions at launch.
        InitialActivity splash = launch();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        List<String> names = Arrays.asList(asked.requestedPermissions);
        assertTrue(names.containsAll(Arrays.asList(DANGEROUS)));
        assertFalse(names.contains("android.permission.INTERNET"));

        // Every result is granted except index 0, so one refusal alone must trigger the exit; for
        // n requested names that is n - 1 GRANTED and one DENIED.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        results[0] = PackageManager.PERMISSION_DENIED;
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // Only the last broadcast is checked to be the exit action; any earlier ones are not
        // examined.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.neusoft.si.action.EXIT", sent.get(sent.size() - 1).getAction());
        assertTrue(splash.isFinishing());
        // Three seconds is more than the two that sufficed in the granted test, so a pending start
        // of the main screen would have run by now.
        wait(3);
        // the only screen asked for was the platform's permission dialog
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null;
                started = shadowOf(app).getNextStartedActivity()) {
            // Intents with this action come from requestPermissions; any other start, such as the
            // main screen, fails here.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }
    }
}
