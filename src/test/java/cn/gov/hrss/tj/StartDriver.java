/*
 * Launches one activity under Robolectric the way a device would and reports what it shows.
 * Backend.start points the app's settings at the local server, every permission the manifest
 * requests is granted, and the first intent comes from the start.activity property or the launcher
 * entry. The loop then follows at most five screens: each is created, brought to resumed and
 * visible unless it finishes in onCreate, allowed to settle, and its visible text and latest toast
 * are printed. The next intent is taken from starts made through the application first, then from
 * the screen itself. With start.screenshot set, the last screen's decor view is drawn into a PNG.
 */
package cn.gov.hrss.tj;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way its host would: the stand-in backend, the permissions the manifest asks
 * for, then the launcher activity (or -Dstart.activity=<class>), following the screens it opens,
 * printing the text of each, and with -Dstart.screenshot=<file.png> saving the last screen.
 * -Dstart.extras=key=value,... gives the first screen string extras, as am start -e does.
 * Run: mvn test -Dtest=StartDriver [-Dstart.activity=...] [-Dstart.extras=...] [-Dstart.screenshot=screen.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartDriver {

    @Test
    public void start() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // GET_PERMISSIONS is what fills requestedPermissions; the field stays null when the
        // manifest asks for none, hence the check before granting.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        String name = System.getProperty("start.activity");
        // An explicit class name wins over the launcher entry; getLaunchIntentForPackage gives
        // null when no activity is marked as launcher, which the next check turns into an error.
        Intent intent = name != null ? new Intent().setClassName(app, name)
                : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("no launcher activity in the manifest: give -Dstart.activity=<class>");
        }
        String extras = System.getProperty("start.extras");
        if (extras != null) {
            // Pairs are split on commas and each at its first '=', so a value may hold further '='
            // signs (a=b=c gives key a, value b=c) but no commas.
            for (String pair : extras.split(",")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        Activity screen = null;
        // The limit of five ends the walk even when screens keep starting one another; a null
        // intent ends it sooner.
        for (int step = 0; intent != null && step < 5; step++) {
            // The component's class is loaded by name and narrowed with asSubclass, so a class
            // that is not an Activity fails here with a ClassCastException.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create();
            // a screen that closes itself in onCreate goes no further, as on a device
            screen = controller.get().isFinishing() ? controller.get() : controller.start().postCreate(null).resume().visible().get();
            // Answers to requests made in onCreate or onResume come back on other threads; settle
            // runs the main looper for 300 ms so their callbacks fill the screen before it is
            // printed.
            Backend.settle();
            System.out.println("== " + screen.getClass().getName());
            print(screen.getWindow().getDecorView());
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("  (toast) " + ShadowToast.getTextOfLatestToast());
            }
            // The peek calls leave the queues untouched, so the get calls below still find
            // whatever start this wait produces.
            if (shadowOf(app).peekNextStartedActivity() == null && shadowOf(screen).peekNextStartedActivity() == null) {
                // a screen that moves on after a delay (the launcher's splash): let its time pass
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                Backend.settle();
            }
            // Each get call removes the intent it returns, so a start is followed once; the
            // application's queue is read first and the screen's only when it is empty.
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(screen).getNextStartedActivity();
            }
        }
        String file = System.getProperty("start.screenshot");
        if (file != null && screen != null) {
            View root = screen.getWindow().getDecorView();
            // createBitmap rejects a zero width or height, which a decor view that was never laid
            // out would have; the minimum of one pixel keeps the draw going.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            OutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("screenshot: " + file);
        }
    }

    /**
     * Walks the view tree depth first; a view that is not VISIBLE is skipped together with all its
     * children, and empty TextViews (buttons and edit fields count as TextViews) print nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
