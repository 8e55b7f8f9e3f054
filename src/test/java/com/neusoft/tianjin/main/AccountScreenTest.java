/*
 * Opens TJUserInfoActivity through the shared RightsScreens helpers and checks which rows it shows
 * for a logged-in and a logged-out session, the screen each row starts, and both branches of the
 * logout dialog. Login state lives in LoginModel and is shared by all screens. Backend.loginFirst
 * or loginAs sets it before account() builds a new activity, so each screen reflects the session
 * at the moment it is opened. Each click is matched against the next started intent, which the
 * check consumes, so the assertions must follow the click order.
 */
package com.neusoft.tianjin.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.aboutus.AboutUsActivity;
import com.neusoft.tianjin.account.activity.PersonalInfoDataActivity;
import com.neusoft.tianjin.account.activity.TJPhoneNumActivity;
import com.neusoft.tianjin.account.certification.CombineCertificateActivity;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.account.template.ModPwdWizardActivity;
import com.neusoft.tianjin.account.template.TPLoginActivity;
import com.neusoft.tianjin.main.activity.TJUserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.gov.hrss.tj.Backend;

import static com.neusoft.tianjin.function.tj.RightsScreens.click;
import static com.neusoft.tianjin.function.tj.RightsScreens.loginAs;
import static com.neusoft.tianjin.function.tj.RightsScreens.open;
import static com.neusoft.tianjin.function.tj.RightsScreens.started;
import static com.neusoft.tianjin.function.tj.RightsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account screen (TJUserInfoActivity): its rows by login state, the screens they open, and
 * logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreenTest {

    @Before
    public void setUp() {
        // Started before each test, before any login or screen.
        Backend.start();
    }

    /**
     * A new account screen with an empty intent; it reads the login state current at the call.
     */
    private static TJUserInfoActivity account() {
        return open(TJUserInfoActivity.class, new Intent());
    }

    /**
     * Clicks the row and asserts that the next started activity's component class is the given
     * screen.
     */
    private static void opens(View row, Class<?> screen) {
        click(row);
        assertEquals(screen.getName(), started().getComponent().getClassName());
    }

    @Test
    public void theRowsOfALoggedInAccountOpenTheirScreens() {
        Backend.loginFirst();
        TJUserInfoActivity screen = account();
        // The four rows that need a session are all visible when logged in; the same set is
        // checked as gone after logout.
        for (int row : new int[]{R.id.btn_logout, R.id.layout_up_inner_down, R.id.layout_pwd_change, R.id.layout_phone_change}) {
            assertEquals(View.VISIBLE, screen.findViewById(row).getVisibility());
        }
        assertEquals(View.GONE, screen.findViewById(R.id.btn_login).getVisibility());
        // Each call consumes one started intent, so the expected screens line up with the clicks
        // in order.
        opens(screen.findViewById(R.id.iv_acc_pic), PersonalInfoDataActivity.class);
        opens(screen.findViewById(R.id.layout_phone_change), TJPhoneNumActivity.class);
        opens(screen.findViewById(R.id.layout_pwd_change), ModPwdWizardActivity.class);
        opens(screen.findViewById(R.id.layout_about), AboutUsActivity.class);
        // The about screen is opened directly to read its name and version texts.
        AboutUsActivity about = open(AboutUsActivity.class, new Intent());
        assertEquals("天津人社", text(about, R.id.tv_about_app_name));
        assertEquals("版本 1.0", text(about, R.id.tv_about_version));

        // a certified person is not sent to certification again; one not yet certified is
        click(screen.findViewById(R.id.layout_identify));
        // Checked right after the click, so a start queued by it would show here.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Switches the session to an uncertified account; account() then builds a new screen,
        // because the old one still shows the first person.
        loginAs("13800000002", "Tj654321");
        opens(account().findViewById(R.id.layout_identify), CombineCertificateActivity.class);
    }

    @Test
    public void loggingOutEndsTheSessionAndALoggedOutAccountOffersTheLogin() {
        Backend.loginFirst();
        TJUserInfoActivity screen = account();
        // The logout button first raises a confirmation dialog; nothing is cleared until one of
        // its buttons is pressed.
        click(screen.findViewById(R.id.btn_logout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("退出登录", ((android.widget.TextView) dialog.findViewById(R.id.textViewMyAlertTitle)).getText().toString());
        // The negative button closes the dialog without logging out, which hasLogin confirms.
        click(dialog.findViewById(R.id.btnMyAlertNegative));
        assertTrue(LoginModel.hasLogin());
        click(screen.findViewById(R.id.btn_logout));
        // A second dialog is raised and getLatestDialog now returns it; its positive button ends
        // the session.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnMyAlertPositive));
        assertFalse(LoginModel.hasLogin());
        Intent login = started();
        assertEquals(TPLoginActivity.class.getName(), login.getComponent().getClassName());
        // The flag is tested by mask, because the intent may carry other flag bits too.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());

        // Reopened while logged out: the login button replaces the four session rows.
        screen = account();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_login).getVisibility());
        for (int row : new int[]{R.id.btn_logout, R.id.layout_up_inner_down, R.id.layout_pwd_change, R.id.layout_phone_change}) {
            assertEquals(View.GONE, screen.findViewById(row).getVisibility());
        }
        // The login button both starts the login screen and finishes the account screen.
        opens(screen.findViewById(R.id.btn_login), TPLoginActivity.class);
        assertTrue(screen.isFinishing());
    }
}
