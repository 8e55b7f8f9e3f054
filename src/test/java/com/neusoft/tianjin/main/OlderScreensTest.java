/*
 * Drives the older activities by intent through Robolectric. It covers the welcome pager that
 * hands off to TPMainEntryActivity, and that screen's update toast, grid and double-back exit. It
 * also covers TPUserInfoActivity's login and logout cycle and MainTabHostActivity's tab switching.
 * These screens post work and delay broadcast handling, so idle advances the main looper by 100 ms
 * before views are read. Login state from Backend.loginFirst or the login screen is shared by all
 * screens, and the user tab follows it only after the login settles and the looper idles.
 */
package com.neusoft.tianjin.main;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.aboutus.AboutUsActivity;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.account.template.ModPwdWizardActivity;
import com.neusoft.tianjin.account.template.TPLoginActivity;
import com.neusoft.tianjin.function.syyb.card.activity.CardInfoActivity;
import com.neusoft.tianjin.function.syyb.hospital.activity.HospitalActivity;
import com.neusoft.tianjin.function.syyb.hospital.activity.HospitalSearchActivity;
import com.neusoft.tianjin.function.syyb.hospital.activity.OrderListActivity;
import com.neusoft.tianjin.function.syyb.medicines.MedicinesActivity;
import com.neusoft.tianjin.function.syyb.miinfo.activity.MiBaseInfoActivity;
import com.neusoft.tianjin.init.WelcomeActivity;
import com.neusoft.tianjin.main.activity.TJMainActivity;
import com.neusoft.tianjin.main.activity.TPMainEntryActivity;
import com.neusoft.tianjin.main.activity.TPUserInfoActivity;
import com.neusoft.tianjin.main.fragment.TPUserInfoFragment;
import com.neusoft.tianjin.main.template.MainTabHostActivity;
import com.neusoft.tianjin.main.template.fragment.HomeFragment;
import com.neusoft.tianjin.main.template.fragment.OtherFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import cn.gov.hrss.tj.Backend;

import static com.neusoft.tianjin.function.tj.RightsScreens.click;
import static com.neusoft.tianjin.function.tj.RightsScreens.open;
import static com.neusoft.tianjin.function.tj.RightsScreens.started;
import static com.neusoft.tianjin.function.tj.RightsScreens.text;
import static com.neusoft.tianjin.function.tj.RightsScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older version's screens, which the host starts by intent: the welcome guide, the older
 * main screen with its first-page grid, its user tab, and the template main with its three tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    /**
     * The application, whose broadcast log the double-back test reads.
     */
    private Application app;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs what the screen posted and what its broadcasts delayed (50 ms in the user tab). */
    private static void idle() {
        // 100 ms is twice the 50 ms delay, leaving room for work posted along with it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void opens(View view, Class<?> expected) {
        // Clicks the view and asserts that the next started activity is the expected class.
        click(view);
        assertEquals(expected.getName(), started().getComponent().getClassName());
    }

    /**
     * Visibility of the view with this id; a screen without such a view fails with a
     * NullPointerException.
     */
    private static int visibility(android.app.Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void theWelcomeGuidePagesThroughTheImagesToTheOlderMainScreen() {
        // Pos is passed as the string "3", and the guide hands it on unchanged to the main screen,
        // where it is checked as a serializable extra.
        WelcomeActivity guide = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent().putExtra("Pos", "3")).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // The pager holds three pages, and the start button shows only on the last one, index 2.
        assertEquals(3, pager.getAdapter().getCount());
        View start = guide.findViewById(R.id.buttonWel);
        assertEquals(View.INVISIBLE, start.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        android.view.ViewGroup dots = (android.view.ViewGroup) guide.findViewById(R.id.ll);
        // On page 2 the last dot is disabled and the first enabled.
        assertFalse(dots.getChildAt(2).isEnabled());
        assertTrue(dots.getChildAt(0).isEnabled());
        // Going back to page 1 hides the button again; page 2 then shows it before the click.
        pager.setCurrentItem(1);
        assertEquals(View.INVISIBLE, start.getVisibility());
        pager.setCurrentItem(2);

        click(start);
        Intent main = started();
        assertEquals(TPMainEntryActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is told of the change by PosChange set to true.
        assertTrue(main.getBooleanExtra("PosChange", false));
        assertEquals("3", main.getSerializableExtra("Pos"));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theOlderMainScreenChecksForUpdatesOpensItsGridAndExitsOnTheSecondBack() {
        TPMainEntryActivity main = open(TPMainEntryActivity.class, new Intent());
        // Opening the screen checks for updates at once, and the toast reports no newer version.
        toast("已经是最新版本");
        idle();
        GridView grid = (GridView) main.findViewById(R.id.gview_first_page);
        // Six grid items; item 5's map holds its label under "text".
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals("电话服务", ((java.util.Map<?, ?>) grid.getAdapter().getItem(5)).get("text"));

        // signed out: the gated entries ask for a login, the others open at once
        grid.performItemClick(null, 1, 1);
        assertEquals(TPLoginActivity.class.getName(), started().getComponent().getClassName());
        grid.performItemClick(null, 3, 3);
        assertEquals(HospitalSearchActivity.class.getName(), started().getComponent().getClassName());

        Backend.loginFirst();
        Class<?>[] opened = {MiBaseInfoActivity.class, CardInfoActivity.class, HospitalActivity.class,
                HospitalSearchActivity.class, MedicinesActivity.class, TJMainActivity.class};
        // Logged in, each position from 0 to 5 opens its own screen; position 2 also gets TYPEID
        // "1" as a string.
        for (int i = 0; i < opened.length; i++) {
            grid.performItemClick(null, i, i);
            Intent intent = started();
            assertEquals(opened[i].getName(), intent.getComponent().getClassName());
            if (i == 2) {
                assertEquals("1", intent.getStringExtra("TYPEID"));
            }
        }
        // The profile image lives in the action bar's custom view.
        opens(main.getActionBar().getCustomView().findViewById(R.id.imageViewMe), TPUserInfoActivity.class);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back only shows a toast and leaves the screen open; the second finishes it and
        // sends the exit broadcast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        toast("再按一次退出程序");
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.neusoft.si.action.EXIT", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void theUserTabFollowsLoginAndLogout() {
        // Opened logged out, so after idling only the login button shows among the session rows.
        TPUserInfoActivity tab = open(TPUserInfoActivity.class, new Intent());
        idle();
        assertEquals(View.VISIBLE, visibility(tab, R.id.btn_login));
        for (int id : new int[]{R.id.btn_logout, R.id.layout_up_inner_down, R.id.layout_pwd_change, R.id.layout_my_order}) {
            assertEquals(View.GONE, visibility(tab, id));
        }
        opens(tab.findViewById(R.id.layout_about), AboutUsActivity.class);
        click(tab.findViewById(R.id.layout_check_update));
        toast("已经是最新版本");

        click(tab.findViewById(R.id.btn_login));
        // The login screen is built from the intent the tab started, so whatever that intent
        // carries reaches it.
        TPLoginActivity login = open(TPLoginActivity.class, started());
        ((EditText) login.findViewById(R.id.autoCompleteTextViewAcc)).setText("13800000001");
        ((EditText) login.findViewById(R.id.editTextPwd)).setText("Tj123456");
        click(login.findViewById(R.id.buttonLogin));
        // The login completes asynchronously: wait until LoginModel reports it, then settle the
        // backend and idle so the tab's delayed refresh runs.
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return LoginModel.hasLogin();
            }
        });
        Backend.settle();
        idle();
        assertEquals(View.GONE, visibility(tab, R.id.btn_login));
        for (int id : new int[]{R.id.btn_logout, R.id.layout_up_inner_down, R.id.layout_pwd_change, R.id.layout_my_order}) {
            assertEquals(View.VISIBLE, visibility(tab, id));
        }
        // The order row exists only with a session, and it opens the order list.
        opens(tab.findViewById(R.id.layout_my_order), OrderListActivity.class);
        opens(tab.findViewById(R.id.layout_pwd_change), ModPwdWizardActivity.class);

        click(tab.findViewById(R.id.btn_logout));
        // The logout click shows a confirmation dialog; its positive button ends the session and
        // finishes the tab.
        assertEquals("确定要退出当前账号吗？", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.textViewMyAlertMessage)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnMyAlertPositive));
        assertFalse(LoginModel.hasLogin());
        assertTrue(tab.isFinishing());
    }

    @Test
    public void theTemplateMainSwitchesItsThreeTabs() {
        Backend.loginFirst();
        // Opened logged in, so the user tab later shows the logout button.
        MainTabHostActivity main = open(MainTabHostActivity.class, new Intent());
        idle();
        // (Robolectric's tab host keeps the tab indicators itself: a tap on one is setCurrentTab)
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        // The first tab starts as current, holding a HomeFragment whose grid has four items.
        assertEquals("首页", tabs.getCurrentTabTag());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("首页") instanceof HomeFragment);
        assertEquals(4, ((GridView) main.findViewById(R.id.gview_main)).getAdapter().getCount());

        // setCurrentTab stands for a tap; idle lets the fragment switch and its view run before
        // the checks.
        tabs.setCurrentTab(1);
        idle();
        assertEquals("我的", tabs.getCurrentTabTag());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("我的") instanceof TPUserInfoFragment);
        assertEquals(View.VISIBLE, visibility(main, R.id.btn_logout));
        assertEquals(View.GONE, visibility(main, R.id.btn_login));

        tabs.setCurrentTab(2);
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("更多") instanceof OtherFragment);
        assertEquals("暂无更多内容", text(main, R.id.tv_other_empty));
        // On the third tab the user fragment's view is out of the hierarchy, so findViewById
        // returns null.
        assertEquals(null, main.findViewById(R.id.btn_logout));

        tabs.setCurrentTab(0);
        idle();
        assertEquals(View.VISIBLE, visibility(main, R.id.gview_main));
        // Likewise, the third tab's empty text leaves along with its fragment.
        assertEquals(null, main.findViewById(R.id.tv_other_empty));

        // back on 我的, its view made again: the back image still closes the screen
        tabs.setCurrentTab(1);
        idle();
        // A bare ACTION_UP at (0, 0) is dispatched, and the back image acting on it finishes the
        // activity.
        main.findViewById(R.id.iv_back).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(main.isFinishing());
    }
}
