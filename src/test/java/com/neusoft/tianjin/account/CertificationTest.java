/*
 * Drives the three bank-card certification screens with Robolectric for an account whose real-name
 * flag starts at "0", covering on-screen input checks, refusals from the server and the stored
 * flag after success. Each test logs in through Backend in the @Before method and builds one
 * screen. It then uses submit to choose a channel, enter a card number and press submit. waitToast
 * holds each test until the asynchronous reply has produced its toast, and only then are the
 * screen and LoginModel inspected.
 */
package com.neusoft.tianjin.account;

import android.app.Activity;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.certification.CertificateActivity;
import com.neusoft.tianjin.account.certification.CombineCertificateActivity;
import com.neusoft.tianjin.account.certification.OfflineCertificateActivity;
import com.neusoft.tianjin.account.manager.LoginModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.gov.hrss.tj.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Real-name certification with a bank card, online and offline, on the current and the two older screens, by a
 * person who is not certified yet (李芳, whose cards are a 308 and a 103 card).
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest extends AccountScreens {

    /**
     * Runs before every test so that each test starts logged in as the uncertified account. The
     * assertion checks that the flag reads "0", because the later success checks only mean
     * something from that starting state.
     */
    @Before
    public void logIn() {
        Backend.login("13800000002", "Tj654321");
        assertEquals("0", LoginModel.readLoginUserInfo().getHasRealNameAuth());
    }

    /**
     * The steps keep the screen's order: the channel list is opened from linearBankType before
     * pick chooses an entry by its index, and the card number is typed before submit is pressed.
     * The online cases use channel 0, and the offline case on the combined screen uses channel 2.
     */
    private static void submit(Activity screen, int channel, String card) {
        click(screen, R.id.linearBankType);
        pick(channel);
        type(screen, R.id.etBankCardId, card);
        click(screen, R.id.btn_submit);
    }

    @Test
    public void certifyOnlineOnTheCombinedScreen() {
        CombineCertificateActivity screen = Robolectric.buildActivity(CombineCertificateActivity.class).setup().get();
        // The screen itself refuses a submit with no card number, so the toast is read at once
        // instead of being waited for.
        click(screen, R.id.btn_submit);
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());

        submit(screen, 0, "6228480020000000033");
        waitToast("认证成功");
        assertTrue(screen.isFinishing());
        assertEquals("1", LoginModel.readLoginUserInfo().getHasRealNameAuth());
        // the backend keeps it: a new session reports it
        LoginModel.Instance(screen).clearLoginInfo();
        Backend.login("13800000002", "Tj654321");
        assertEquals("1", LoginModel.readLoginUserInfo().getHasRealNameAuth());
    }

    @Test
    public void certifyOfflineOnTheCombinedScreen() {
        CombineCertificateActivity screen = Robolectric.buildActivity(CombineCertificateActivity.class).setup().get();
        // the 103 card at bank 308
        submit(screen, 2, "6228480020000000033");
        // A refused submission leaves the screen open, so the same screen takes the second card.
        waitToast("提交失败:无此账户");
        assertFalse(screen.isFinishing());

        submit(screen, 2, "6225880020000000022");
        waitToast("提交成功");
        assertTrue(screen.isFinishing());
        assertEquals("1", LoginModel.readLoginUserInfo().getHasRealNameAuth());
    }

    @Test
    public void certifyOnTheOlderOnlineScreen() {
        CertificateActivity screen = Robolectric.buildActivity(CertificateActivity.class).setup().get();
        type(screen, R.id.etBankCardId, "6228480020000000033");
        click(screen, R.id.btn_submit);
        // This older screen asks for a bank before anything else, so typing only the card number
        // still gets the choose-a-bank toast.
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());

        submit(screen, 0, "6228480020000000033");
        waitToast("认证成功");
        assertTrue(screen.isFinishing());
        // On this screen the stored flag becomes the string "true" rather than "1", and the
        // assertion pins that difference.
        assertEquals("true", LoginModel.readLoginUserInfo().getHasRealNameAuth());
    }

    @Test
    public void certifyOnTheOlderOfflineScreen() {
        OfflineCertificateActivity screen = Robolectric.buildActivity(OfflineCertificateActivity.class).setup().get();
        // 张三's card: the bank's record names another person
        submit(screen, 0, "6228480010000000011");
        // After the mismatch the flag stays "0"; whether the screen is finishing is not checked
        // here.
        waitToast("提交失败:证件不符");
        assertEquals("0", LoginModel.readLoginUserInfo().getHasRealNameAuth());

        submit(screen, 0, "6228480020000000033");
        waitToast("提交成功");
        assertTrue(screen.isFinishing());
        assertEquals("1", LoginModel.readLoginUserInfo().getHasRealNameAuth());
    }
}
