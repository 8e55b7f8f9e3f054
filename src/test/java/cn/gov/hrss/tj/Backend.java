package cn.gov.hrss.tj;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.neusoft.base.http.HttpHelper;
import com.neusoft.tianjin.account.manager.LoginModel;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test and start-driver helper: one stand-in backend per JVM, the app's settings pointed at it, a
 * login through the app's own LoginModel, and waiting on the main looper for answers.
 */
public final class Backend {

    private static StandInServer server;

    private Backend() {
    }

    /**
     * Starts the stand-in server once per JVM (later calls give it fresh data) and points the app's
     * settings at it.
     */
    public static StandInServer start() {
        try {
            if (server == null) {
                server = new StandInServer().start();
            } else {
                // answers to an earlier test's requests land in that test's session, not this one's
                long end = System.currentTimeMillis() + 2000;
                while (server.inFlight.get() > 0 && System.currentTimeMillis() < end) {
                    Thread.sleep(10);
                }
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                server.reset();
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences.Editor editor = context.getSharedPreferences(HttpHelper.PREF_NAME, Context.MODE_PRIVATE).edit();
        for (String key : new String[]{HttpHelper.KEY_NEW_BASE, HttpHelper.KEY_NEW_PASSPORT, HttpHelper.KEY_PASSPORT_HTTP,
                HttpHelper.KEY_BASE_HTTP, HttpHelper.KEY_NEW_FREE, HttpHelper.KEY_UPDATE, HttpHelper.KEY_COMMON,
                HttpHelper.KEY_LVRIP_API, HttpHelper.KEY_LVRIP_SERVICE, HttpHelper.KEY_LVRIP_DOWNLOAD, HttpHelper.KEY_TEST_WORK}) {
            editor.putString(key, server.url());
        }
        editor.commit();
        // the session's static context follows the application of this test
        LoginModel.Instance(context);
        resetStatics();
        return server;
    }

    /**
     * What a device resets by running on: ButterKnife's click debounce re-enables itself on the
     * next frame of the view clicked, which never comes for a test that ends first; FileProvider
     * caches the roots of an earlier test's data directory.
     */
    private static void resetStatics() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static StandInServer server() {
        return server;
    }

    /**
     * Logs in through LoginModel (ending any earlier session first) and waits until the session
     * and the person's info are stored.
     */
    public static void login(final String mobile, String password) {
        LoginModel model = LoginModel.Instance(RuntimeEnvironment.getApplication());
        model.clearLoginInfo();
        model.doLoginBackend(mobile, password);
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return LoginModel.hasLogin() && LoginModel.getPersonInfo() != null
                        && mobile.equals(LoginModel.readLoginUserInfo().getMobile());
            }
        });
    }

    /** The owner of the data files' first account: a person with records in every area. */
    public static void loginFirst() {
        login("13800000001", "Tj123456");
    }

    public interface Condition {
        boolean met();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on other threads). */
    public static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets pending answers arrive and their callbacks run. */
    public static void settle() {
        final long end = System.currentTimeMillis() + 300;
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return System.currentTimeMillis() > end;
            }
        });
    }
}
