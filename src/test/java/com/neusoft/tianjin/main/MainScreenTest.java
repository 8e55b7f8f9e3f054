/*
 * Exercises TJMainActivity against the data Backend serves. It covers the overview texts for each
 * logged-in account and after logout, and the screen each entry starts. It also covers the login
 * detour for an entry tapped while logged out, the rows and extras of the two menu screens, and
 * the update dialog driven by the release record in main.json. The overview fills in
 * asynchronously, so resume waits until the card field leaves its placeholder. Session changes use
 * loginAs or clearLoginInfo and then resume the same controller. The update tests edit the served
 * JSON in place before a launch, because the launch's check reads it.
 */
package com.neusoft.tianjin.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.certification.CombineCertificateActivity;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.account.template.TPLoginActivity;
import com.neusoft.tianjin.function.jfquery.activity.JfHistoryActivity;
import com.neusoft.tianjin.function.tj.activity.PoliciesRegulationsActivity;
import com.neusoft.tianjin.function.tj.activity.RelationTransferActivity;
import com.neusoft.tianjin.function.tj.activity.TownWorkersActivity;
import com.neusoft.tianjin.function.tj.activity.ZhiyeNianjinActivity;
import com.neusoft.tianjin.function.tj.cardcenter.activity.CardApplyActivity;
import com.neusoft.tianjin.function.tj.cardcenter.activity.CardFillActivity;
import com.neusoft.tianjin.function.tj.cardcenter.activity.CardLoseActivity;
import com.neusoft.tianjin.function.tj.cardcenter.activity.CardMainActivity;
import com.neusoft.tianjin.function.tj.gongshang.activity.SearchGongShangActivity;
import com.neusoft.tianjin.function.tj.institutions.ServiceInstitutionActivity;
import com.neusoft.tianjin.function.tj.myinsurance.MyInsuranceMenuActivity;
import com.neusoft.tianjin.function.tj.myrights.SearchMenuActivity;
import com.neusoft.tianjin.function.tj.myrights.query.PersonQuanYiPrintActivity;
import com.neusoft.tianjin.function.tj.myrights.query.print.PrintCommActivity;
import com.neusoft.tianjin.function.tj.newpay.activity.NPPersonalPayAnnounceActivity;
import com.neusoft.tianjin.function.tj.shengyu.activity.SearchShengYuActivity;
import com.neusoft.tianjin.function.tj.yanglao.activity.YanglaoOnlineInfoActivity;
import com.neusoft.tianjin.function.tj.yanglao.activity.YanglaoTreatmentInfoActivity;
import com.neusoft.tianjin.function.tj.yanglao.activity.YanglaoYueActivity;
import com.neusoft.tianjin.function.tj.yiliao.activity.SearchYiLiaoActivity;
import com.neusoft.tianjin.main.activity.JfMainActivity;
import com.neusoft.tianjin.main.activity.PersonMainActivity;
import com.neusoft.tianjin.main.activity.TJMainActivity;
import com.neusoft.tianjin.main.activity.TJUserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.gov.hrss.tj.Backend;

import static com.neusoft.tianjin.function.tj.RightsScreens.click;
import static com.neusoft.tianjin.function.tj.RightsScreens.loginAs;
import static com.neusoft.tianjin.function.tj.RightsScreens.open;
import static com.neusoft.tianjin.function.tj.RightsScreens.settled;
import static com.neusoft.tianjin.function.tj.RightsScreens.started;
import static com.neusoft.tianjin.function.tj.RightsScreens.text;
import static com.neusoft.tianjin.function.tj.RightsScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The main screen against the stand-in backend: the overview of the logged-in person, each entry
 * through the login gate to its screen, the two "more" menus, and the update check.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The money text both amount fields show while no one is logged in.
     */
    private static final String PLACEHOLDER = "¥ --.-- 元";

    @Before
    public void setUp() {
        Backend.start();
    }

    private static ActivityController<TJMainActivity> launch() {
        // Builds and sets up a new main activity; callers that change the session keep the
        // controller to pause and resume it.
        return Robolectric.buildActivity(TJMainActivity.class).setup();
    }

    /** Comes back to the main screen and waits for the overview. */
    private static TJMainActivity resume(ActivityController<TJMainActivity> main) {
        // Pausing and resuming makes the screen load again for the current session. The wait below
        // then blocks until the card field differs from its logged-out text.
        main.pause().resume();
        final TJMainActivity screen = main.get();
        // Logged out, the field keeps "----", so no wait is made and the screen is returned at
        // once.
        if (LoginModel.hasLogin()) {
            Backend.waitFor(new Backend.Condition() {
                @Override
                public boolean met() {
                    return !"----".equals(text(screen, R.id.tv_sbkh_value));
                }
            });
        }
        return screen;
    }

    private static void opens(View entry, Class<?> screen) {
        // Clicks the entry and asserts that the next started activity is the given screen.
        click(entry);
        assertEquals(screen.getName(), started().getComponent().getClassName());
    }

    /** The tile that shows this text (the tiles bound in the layout have no id). */
    private static View withText(View root, String text) {
        // A matching text view is returned itself if clickable, otherwise its parent, which is
        // then what gets clicked.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.isClickable() ? root : (View) root.getParent();
        }
        // Searches depth-first with children in index order; the first match wins, so of two tiles
        // with the same text the earlier one is returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no view in this subtree shows the text.
        return null;
    }

    @Test
    public void theOverviewOfEachPersonAndThePlaceholdersWhenLoggedOut() {
        ActivityController<TJMainActivity> main = launch();
        TJMainActivity screen = main.get();
        // Before any login the card field shows ----, both amounts show the placeholder, the
        // status is empty and the certification entry is visible.
        assertEquals("----", text(screen, R.id.tv_sbkh_value));
        assertEquals(PLACEHOLDER, text(screen, R.id.tv_yiliao));
        assertEquals(PLACEHOLDER, text(screen, R.id.tv_qiye));
        assertEquals("", text(screen, R.id.smrzStatus));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llayout_smrz).getVisibility());

        Backend.loginFirst();
        // The same controller is resumed after the login, so the same activity object is checked
        // again with new values.
        resume(main);
        assertEquals("T12010119 \n( 已激活 ) ", text(screen, R.id.tv_sbkh_value));
        assertEquals("¥ 3521.60 元", text(screen, R.id.tv_yiliao));
        assertEquals("¥ 20444.97 元", text(screen, R.id.tv_qiye));
        assertEquals("已实名认证", text(screen, R.id.smrzStatus));
        // For the certified first account the certification entry hides and the print entry shows;
        // the second account reverses both.
        assertEquals(View.GONE, screen.findViewById(R.id.llayout_smrz).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llayout_tzddy).getVisibility());

        loginAs("13800000002", "Tj654321");
        resume(main);
        assertEquals("T12010502 \n( 未激活 ) ", text(screen, R.id.tv_sbkh_value));
        assertEquals("¥ 1208.30 元", text(screen, R.id.tv_yiliao));
        assertEquals("未实名认证", text(screen, R.id.smrzStatus));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llayout_smrz).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.llayout_tzddy).getVisibility());

        loginAs("13800000003", "Tj333333");
        resume(main);
        // For this account the field shows a prompt in place of a card number, still followed by
        // the activation state.
        assertEquals("请前往申领社保卡 \n( 未激活 ) ", text(screen, R.id.tv_sbkh_value));

        // logged out again: the last person's values are gone
        LoginModel.Instance(screen).clearLoginInfo();
        // With no session, resume does not wait, so the cleared fields are read right away.
        resume(main);
        assertEquals("----", text(screen, R.id.tv_sbkh_value));
        assertEquals(PLACEHOLDER, text(screen, R.id.tv_yiliao));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        Backend.loginFirst();
        ActivityController<TJMainActivity> main = launch();
        TJMainActivity screen = resume(main);
        // Pairs of view id and expected screen, clicked in order, each checked against the next
        // started intent.
        Object[][] entries = {
                {R.id.llayout_sbk, CardMainActivity.class}, {R.id.tv_wdsb, TownWorkersActivity.class},
                {R.id.llayout_zggrjf, NPPersonalPayAnnounceActivity.class}, {R.id.tjllayout_grqyd, PersonQuanYiPrintActivity.class},
                {R.id.tjllayout_yanglao, YanglaoOnlineInfoActivity.class}, {R.id.tjllayout_yiliao, SearchYiLiaoActivity.class},
                {R.id.tjllayout_shengyu, SearchShengYuActivity.class}, {R.id.llayout_nianjin, ZhiyeNianjinActivity.class},
                {R.id.shebaoka_01, CardApplyActivity.class}, {R.id.shebaoka_02, CardFillActivity.class},
                {R.id.shebaoka_03, CardLoseActivity.class}, {R.id.tv_more_01, JfMainActivity.class},
                {R.id.tv_more_02, PersonMainActivity.class}, {R.id.tv_more_03, CardMainActivity.class},
                {R.id.llayout_smrz, CombineCertificateActivity.class}};
        for (Object[] entry : entries) {
            opens(screen.findViewById((Integer) entry[0]), (Class<?>) entry[1]);
        }
        // The history tile has no id, so it is found by its text, starting from the window's decor
        // view.
        opens(withText(screen.getWindow().getDecorView(), "缴费历史查询"), JfHistoryActivity.class);
        click(screen.findViewById(R.id.llayout_tzddy));
        Intent print = started();
        assertEquals(PrintCommActivity.class.getName(), print.getComponent().getClassName());
        // The print screen receives type 4 as an int extra; getIntExtra would return the default 0
        // if it were absent.
        assertEquals(4, print.getIntExtra("type", 0));
        // The profile image sits in the action bar's custom view, not in the content layout.
        opens(screen.getActionBar().getCustomView().findViewById(R.id.imageViewMe), TJUserInfoActivity.class);

        // the pension entry follows the person type of the overview: a retiree gets the treatment
        loginAs("13800000002", "Tj654321");
        // Resumed so that the new account's overview, whose person type picks the pension target,
        // is loaded before the click.
        resume(main);
        opens(screen.findViewById(R.id.tjllayout_yanglao), YanglaoTreatmentInfoActivity.class);
    }

    @Test
    public void anEntryWhenLoggedOutOpensItsScreenAfterTheLogin() {
        TJMainActivity screen = launch().get();
        // Logged out, the entry starts the login screen instead of its own.
        opens(screen.findViewById(R.id.tjllayout_yiliao), TPLoginActivity.class);
        // The login activity is built without the started intent, yet the entry's target still
        // opens after login, so that target does not travel in this intent.
        TPLoginActivity login = Robolectric.buildActivity(TPLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.autoCompleteTextViewAcc)).setText("13800000001");
        ((EditText) login.findViewById(R.id.editTextPwd)).setText("Tj123456");
        login.findViewById(R.id.buttonLogin).performClick();
        // After the login the screen the entry asked for is started.
        assertEquals(SearchYiLiaoActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(LoginModel.hasLogin());
    }

    @Test
    public void theMoreMenusOpenTheScreensWithoutAnotherEntry() {
        Backend.loginFirst();
        // Rows in list order: the expected screen and the int it passes under "type", with 0 where
        // no value is expected.
        Object[][] payment = {{SearchMenuActivity.class, 0}, {JfHistoryActivity.class, 0},
                {NPPersonalPayAnnounceActivity.class, 0}, {PrintCommActivity.class, 4}};
        menu(open(JfMainActivity.class, new Intent()).findViewById(R.id.lv_menu), payment, "type");
        // The three institution rows pass 1, 2 and 3 under TYPEID; the others pass nothing.
        Object[][] person = {{MyInsuranceMenuActivity.class, 0}, {SearchGongShangActivity.class, 0},
                {RelationTransferActivity.class, 0}, {YanglaoYueActivity.class, 0}, {ServiceInstitutionActivity.class, 1},
                {ServiceInstitutionActivity.class, 2}, {ServiceInstitutionActivity.class, 3},
                {PoliciesRegulationsActivity.class, 0}};
        menu(open(PersonMainActivity.class, new Intent()).findViewById(R.id.lv_menu), person, ServiceInstitutionActivity.TYPEID);
    }

    /** Taps each row of a menu: the screen it opens, and the number it passes under key (0: none). */
    private static void menu(View view, Object[][] rows, String key) {
        ListView list = (ListView) view;
        // The row count must match the table, so an extra or missing row fails before any click.
        assertEquals(rows.length, list.getCount());
        for (int i = 0; i < rows.length; i++) {
            // Each row's view is made from the adapter and clicked at its position, with an id
            // equal to the position.
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            Intent intent = started();
            assertEquals(((Class<?>) rows[i][0]).getName(), intent.getComponent().getClassName());
            int number = (Integer) rows[i][1];
            // TYPEID is read as a string: 0 in the table means the extra must be absent (null).
            // For example, row 5 holds 2 and expects "2". Any other key is read as an int
            // defaulting to 0.
            if (ServiceInstitutionActivity.TYPEID.equals(key)) {
                assertEquals(number == 0 ? null : String.valueOf(number), intent.getStringExtra(key));
            } else {
                assertEquals(number, intent.getIntExtra(key, 0));
            }
        }
    }

    private static ObjectNode release() {
        // The release record in the served main.json under versions, then the app package key,
        // then "a". path never returns null, but the cast fails if the record is missing.
        return (ObjectNode) Backend.server().data().file("main.json").path("versions").path("cn.gov.hrss.tj").path("a");
    }

    private static AlertDialog updateOffer() {
        // A one-element array lets the anonymous Condition keep the dialog it saw, so it can be
        // returned below.
        final AlertDialog[] offer = new AlertDialog[1];
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                offer[0] = ShadowAlertDialog.getLatestAlertDialog();
                // Only a showing dialog counts, since a dismissed earlier one can still be the
                // latest until ShadowAlertDialog.reset.
                return offer[0] != null && offer[0].isShowing();
            }
        });
        return offer[0];
    }

    private static String shown(AlertDialog dialog, int id) {
        // Reads the text of a TextView inside the dialog, found by id.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewerVersionIsOfferedWhenTheMainScreenOpensAndTheSameVersionSaysNothing() {
        // the version the server holds is the app's own: nothing, on the account screen "latest"
        launch();
        // Both the looper and the backend are settled, so the launch's check has answered before
        // the missing dialog is asserted.
        settled();
        Backend.settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        TJUserInfoActivity account = open(TJUserInfoActivity.class, new Intent());
        click(account.findViewById(R.id.layout_check_update));
        toast("已经是最新版本");

        // Raising vcode to 2 makes the next launch offer an update, with this comment as the
        // dialog content.
        release().put("vcode", 2).put("comment", "修复已知问题");
        launch();
        AlertDialog offer = updateOffer();
        assertEquals("应用更新", shown(offer, R.id.textViewUpdateDialogTitle));
        assertEquals("修复已知问题", shown(offer, R.id.textViewUpdateDialogContent));
        assertEquals("取消更新", shown(offer, R.id.buttonUpdateDialogLeft));
        assertEquals("现在更新", shown(offer, R.id.buttonUpdateDialogRight));
        // For a normal offer the left button only closes the dialog.
        offer.findViewById(R.id.buttonUpdateDialogLeft).performClick();
        assertFalse(offer.isShowing());

        // a forced update can only be taken or the app left
        ShadowAlertDialog.reset();
        // The same record is edited again, so force is added on top of vcode 2 from above.
        release().put("force", true);
        ActivityController<TJMainActivity> main = launch();
        offer = updateOffer();
        assertEquals("退出应用", shown(offer, R.id.buttonUpdateDialogLeft));
        offer.findViewById(R.id.buttonUpdateDialogLeft).performClick();
        // With force set, the left button leaves the app, which finishes the main screen.
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void anUpdatePackageTheServerDoesNotHaveIsNotInstalled() {
        release().put("vcode", 2);
        ActivityController<TJMainActivity> main = launch();
        AlertDialog offer = updateOffer();
        ((ObjectNode) Backend.server().data().file("main.json").path("versions")).remove("cn.gov.hrss.tj");
        offer.findViewById(R.id.buttonUpdateDialogRight).performClick();
        toast("更新失败，请检查您的网络连接");
        // The failure only shows a toast; the main screen stays open.
        assertFalse(main.get().isFinishing());
    }
}
