/*
 * Checks the card info screen and the card loss screen. Card info shows the logged-in account's
 * card and status, and its button opens the loss screen unless the status rules that out. The loss
 * screen asks the user to retype a shown four-digit code before it sends the report. openCard
 * waits until the status text has arrived from the backend. submit returns the toast a click
 * raised, or null when none showed at once.
 */
package com.neusoft.tianjin.function.syyb;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.card.activity.CardInfoActivity;
import com.neusoft.tianjin.function.syyb.card.activity.CardLossActivity;
import com.neusoft.tianjin.main.activity.TPMainEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.gov.hrss.tj.Backend;

import static com.neusoft.tianjin.function.syyb.SyybScreens.started;
import static com.neusoft.tianjin.function.syyb.SyybScreens.text;
import static com.neusoft.tianjin.function.syyb.SyybScreens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 社保卡 card info and card loss with its 4-digit check, against the stand-in backend: 张三's card
 * is in use, 李芳's is already lost, 王磊 has none.
 */
@RunWith(RobolectricTestRunner.class)
public class CardLossTest {

    @Before
    public void setUp() {
        // No login here: each test logs in the account it needs.
        Backend.start();
    }

    private static CardInfoActivity openCard() {
        final CardInfoActivity screen = Robolectric.buildActivity(CardInfoActivity.class).setup().get();
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                // The null check comes before reading the text, and an empty status means the
                // backend's answer is not in yet.
                return screen.findViewById(R.id.txtCardstatus) != null && text(screen, R.id.txtCardstatus).length() > 0;
            }
        });
        return screen;
    }

    /**
     * Counting toasts before the click separates a new toast from one left by an earlier step.
     * Null means the click raised no toast at once, as with a correct code whose answer comes
     * later.
     */
    private static String submit(CardLossActivity loss, String code) {
        ((EditText) loss.findViewById(R.id.et_verify_code)).setText(code);
        int toasts = ShadowToast.shownToastCount();
        loss.findViewById(R.id.btn_Submit).performClick();
        return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : null;
    }

    @Test
    public void aCardInUseIsReportedLostAfterTheFourDigitCheckAndThenCannotBeAgain() {
        Backend.loginFirst();
        CardInfoActivity screen = openCard();
        assertEquals("张三", text(screen, R.id.txtName));
        assertEquals("TJ0012345678", text(screen, R.id.txtCardno));
        assertEquals("6222020302001234567", text(screen, R.id.txtBankno));
        assertEquals("正常", text(screen, R.id.txtCardstatus));

        screen.findViewById(R.id.btnGo).performClick();
        CardLossActivity loss = started(CardLossActivity.class);
        String code = text(loss, R.id.tv_verify_code);
        // The code is four digits with no leading zero, from 1000 to 9999.
        assertTrue(code.matches("[1-9]\\d{3}"));
        assertEquals("请输入验证码", submit(loss, ""));
        // The wrong code can never equal the shown one: 1001 when the code is 1000, otherwise
        // 1000.
        assertEquals("验证码输入错误", submit(loss, code.equals("1000") ? "1001" : "1000"));
        assertEquals(null, submit(loss, code));
        // After a correct code the success dialog only appears once the backend answers, so the
        // test waits for a showing dialog.
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("挂失成功", ((android.widget.TextView) done.findViewById(R.id.textViewMyAlertTitle)).getText().toString());
        // Confirming the dialog starts the home screen and finishes the loss screen.
        done.findViewById(R.id.btnMyAlertPositive).performClick();
        Intent home = shadowOf(loss).getNextStartedActivity();
        assertEquals(TPMainEntryActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(loss.isFinishing());

        // A newly opened info screen reads the status again from the backend, so it shows the
        // loss.
        CardInfoActivity after = openCard();
        assertEquals("已挂失", text(after, R.id.txtCardstatus));
        after.findViewById(R.id.btnGo).performClick();
        assertEquals("社保卡当前状态不能挂失", ShadowToast.getTextOfLatestToast());
        // The info screen refuses with a toast and starts nothing.
        assertEquals(null, shadowOf(after).getNextStartedActivity());
    }

    @Test
    public void theBackendRefusesALostCardAndTellsOfAMissingOne() {
        // a loss screen left open from before the card was lost
        Backend.login("13800000002", "Tj654321");
        // The loss screen is built directly, without the info screen's status check, so the
        // refusal shown comes from the backend.
        CardLossActivity loss = Robolectric.buildActivity(CardLossActivity.class).setup().get();
        int toasts = ShadowToast.shownToastCount();
        submit(loss, text(loss, R.id.tv_verify_code));
        // The backend's message arrives after the client's failure prefix; the test waits until
        // one more toast has shown.
        assertEquals("提交数据失败: 社保卡当前状态不能挂失", waitToast(toasts + 1));

        // The saved login is cleared before a different account logs in.
        com.neusoft.tianjin.account.manager.LoginModel.Instance(loss).clearLoginInfo();
        Backend.login("13800000003", "Tj333333");
        toasts = ShadowToast.shownToastCount();
        Robolectric.buildActivity(CardInfoActivity.class).setup();
        // For an account with no card, the info screen shows a toast instead of filling its
        // fields.
        assertEquals("未查到您的社保卡信息", waitToast(toasts + 1));
    }
}
