package com.neusoft.tianjin.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.neusoft.base.ui.MyAlertDialog;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.account.template.TPLoginActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.gov.hrss.tj.Backend;
import standin.AccountHandler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the account job tests do on the screens: type, click, confirm dialogs, wait for the answer, read the SMS code
 * the stand-in server "sent", and try a login.
 */
abstract class AccountScreens {

    @Before
    public void startBackend() {
        Backend.start();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    /** Clicks a view (forgetting earlier toasts) and lets the click's work run. */
    static void click(View root, int id) {
        ShadowToast.reset();
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity screen, int id) {
        click(screen.getWindow().getDecorView(), id);
    }

    /** Waits until the latest toast is this text. */
    static void waitToast(final String text) {
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Clicks the confirming button of the latest platform alert dialog. */
    static void confirmAlert(int which) {
        ShadowToast.reset();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app's own alert dialog (MyAlertDialog) with this title and clicks its positive button. */
    static void confirmMyAlert(final String title) {
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog instanceof MyAlertDialog && dialog.isShowing()
                        && title.equals(((TextView) dialog.findViewById(R.id.textViewMyAlertTitle)).getText().toString());
            }
        });
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnMyAlertPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of a wizard's step fragment. */
    static View page(FragmentActivity wizard, Class<? extends Fragment> step) {
        for (Fragment fragment : wizard.getSupportFragmentManager().getFragments()) {
            if (step.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no step " + step.getSimpleName());
    }

    /** Waits until a wizard shows its step with this index. */
    static void waitStep(final Activity wizard, final int index) {
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return ((ViewPager) wizard.findViewById(R.id.viewPager)).getCurrentItem() == index;
            }
        });
    }

    /** The screen the app started last, which must be of this class, started as the host would. */
    static <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until the app starts a screen (after an answer), then starts it as {@link #next} does. */
    static <T extends Activity> T waitNext(Class<T> cls) {
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        return next(cls);
    }

    /** Picks an item of the latest single-choice dialog. */
    static void pick(int index) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The SMS code the stand-in server sent to the phone. */
    static String sms(String phone) {
        return AccountHandler.smsCode(Backend.server().data(), phone);
    }

    /** A code of the same length that is not the one sent. */
    static String wrong(String code) {
        return code.startsWith("1") ? "2" + code.substring(1) : "1" + code.substring(1);
    }

    /** Logs in on the login screen, from no session; whether the backend took the password (the session is ended again). */
    static boolean logsIn(String phone, String password) {
        TPLoginActivity screen = Robolectric.buildActivity(TPLoginActivity.class).setup().get();
        LoginModel.Instance(screen).clearLoginInfo();
        type(screen, R.id.autoCompleteTextViewAcc, phone);
        type(screen, R.id.editTextPwd, password);
        click(screen, R.id.buttonLogin);
        final String failed = screen.getString(R.string.activity_login_not_success);
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return LoginModel.hasLogin() || failed.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        boolean in = LoginModel.hasLogin();
        LoginModel.Instance(screen).clearLoginInfo();
        return in;
    }
}
