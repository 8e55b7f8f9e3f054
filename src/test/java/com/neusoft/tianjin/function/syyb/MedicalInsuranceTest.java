/*
 * Drives the medical insurance screens under Robolectric against Backend, for three accounts: the
 * first (loginFirst), a locked one with no treatments, and a resident. Each test logs in, builds a
 * screen, waits until its data is bound, then reads views through the SyybScreens helpers.
 * switchTo clears the stored login before logging another account in, so screens opened after it
 * load that account. Expected dates come from daysAgo, so the assertions hold whatever day the
 * tests run. customRange completes the round trip to CustomQueryActivity by hand, because
 * Robolectric records started activities instead of launching them.
 */
package com.neusoft.tianjin.function.syyb;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.syyb.accinput.activity.AccInputActivity;
import com.neusoft.tianjin.function.syyb.accinput.activity.AccInputDetailActivity;
import com.neusoft.tianjin.function.syyb.common.activity.CustomQueryActivity;
import com.neusoft.tianjin.function.syyb.miinfo.activity.MiBaseInfoActivity;
import com.neusoft.tianjin.function.syyb.miinfo.activity.MiBaseInfoPolicyActivity;
import com.neusoft.tianjin.function.syyb.mistatus.activity.MiStatusActivity;
import com.neusoft.tianjin.function.syyb.payment.activity.PaymentRecordActivity;
import com.neusoft.tianjin.function.syyb.payment.activity.PaymentRecordDetailActivity;
import com.neusoft.tianjin.function.syyb.treatmentinfo.activity.TreatmentInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import cn.gov.hrss.tj.Backend;

import static com.neusoft.tianjin.function.syyb.SyybScreens.choose;
import static com.neusoft.tianjin.function.syyb.SyybScreens.count;
import static com.neusoft.tianjin.function.syyb.SyybScreens.field;
import static com.neusoft.tianjin.function.syyb.SyybScreens.prompt;
import static com.neusoft.tianjin.function.syyb.SyybScreens.pullUp;
import static com.neusoft.tianjin.function.syyb.SyybScreens.row;
import static com.neusoft.tianjin.function.syyb.SyybScreens.started;
import static com.neusoft.tianjin.function.syyb.SyybScreens.tapRow;
import static com.neusoft.tianjin.function.syyb.SyybScreens.text;
import static com.neusoft.tianjin.function.syyb.SyybScreens.waitRows;
import static com.neusoft.tianjin.function.syyb.SyybScreens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的医保 and its five queries against the stand-in backend: 张三 (P0001, employee), 李芳 (P0002,
 * locked, no treatments) and 王磊 (P0003, resident). The records lie at fixed distances from today.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicalInsuranceTest {

    /**
     * Runs before each test, and every test logs in on its own, so no test relies on a session
     * left by another.
     */
    @Before
    public void setUp() {
        Backend.start();
    }

    /** Logs the session out and logs another person in. */
    private static void switchTo(String mobile, String password) {
        // The stored login is cleared before the new login, so the next screen built reads the new
        // account rather than the previous one.
        LoginModel.Instance(RuntimeEnvironment.getApplication()).clearLoginInfo();
        Backend.login(mobile, password);
    }

    /**
     * Subtracts the days from today and formats the result with the pattern. Coarse patterns such
     * as "yyyy年MM月" or "yyyy" drop the day, so they match any record in that month or year.
     */
    private static String daysAgo(int days, String pattern) {
        return LocalDate.now().minusDays(days).format(DateTimeFormatter.ofPattern(pattern));
    }

    /**
     * Builds the screen and waits for the lock state text, which is the sign that the account info
     * has been bound; the balance assertions are made only after this wait.
     */
    private static MiBaseInfoActivity openMyInsurance() {
        final MiBaseInfoActivity screen = Robolectric.buildActivity(MiBaseInfoActivity.class).setup().get();
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                // The null check comes first and the && short-circuits, so text is never read from
                // a view that is not there yet.
                return screen.findViewById(R.id.txt_milockstate) != null && text(screen, R.id.txt_milockstate).length() > 0;
            }
        });
        return screen;
    }

    /**
     * Does not wait; callers follow it with waitRows, waitToast or Backend.settle before
     * asserting.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Confirms the custom range screen the list opened (today 3 years back to today) and hands its answer back. */
    private static void customRange(Activity screen) {
        // Must be called right after a list screen picks spinner item 3, because it takes the next
        // activity started for a result and expects request code 1.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1, asked.requestCode);
        // The picker is built from the same intent the list sent, so it starts with whatever range
        // the list passed in.
        CustomQueryActivity picker = Robolectric.buildActivity(CustomQueryActivity.class, asked.intent).setup().get();
        picker.findViewById(R.id.btnComfirm).performClick();
        // Handing the picker's result code and intent back to the list triggers the list's result
        // handling, and with it the query for the new range.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void myInsuranceShowsTheBalancesAndOpensThePolicyAndTheQueries() {
        // The first account has the employee scheme and no lock, as the policy and lock state
        // assertions below check.
        Backend.loginFirst();
        MiBaseInfoActivity screen = openMyInsurance();
        assertEquals("2356.80元", text(screen, R.id.txt_mibalance));
        assertEquals("1300.00元", text(screen, R.id.txt_mibaseavaliable));
        assertEquals("180000.00元", text(screen, R.id.txt_mibigavaliable));
        assertEquals("无封锁", text(screen, R.id.txt_milockstate));

        screen.findViewById(R.id.layout_mipolicy).performClick();
        MiBaseInfoPolicyActivity policy = started(MiBaseInfoPolicyActivity.class);
        assertTrue(text(policy, R.id.txt_mipolicy).startsWith("城镇职工基本医疗保险"));

        // The two arrays are parallel: the entry at index i must start the screen at the same
        // index.
        int[] entries = {R.id.layout_mi_status, R.id.layout_acc_input, R.id.layout_treatment, R.id.layout_payment};
        Class<?>[] screens = {MiStatusActivity.class, AccInputActivity.class, TreatmentInfoActivity.class, PaymentRecordActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // the entries take one tap at a time
            ShadowLooper.idleMainLooper();
            screen.findViewById(entries[i]).performClick();
            // Each call consumes the next recorded start, so each loop pass checks only the intent
            // from its own tap.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }
    }

    @Test
    public void lockStateAndPolicyFollowTheRecordAndAnAnonymousCallIsRefused() {
        Backend.login("13800000002", "Tj654321");
        // The lock state text can span two lines; here it is the lock kind and then its reason.
        assertEquals("个人封锁\n欠费", text(openMyInsurance(), R.id.txt_milockstate));

        switchTo("13800000003", "Tj333333");
        MiBaseInfoActivity screen = openMyInsurance();
        screen.findViewById(R.id.layout_mipolicy).performClick();
        // The resident account gets the resident scheme text in the policy screen, where the first
        // test got the employee scheme.
        assertTrue(text(started(MiBaseInfoPolicyActivity.class), R.id.txt_mipolicy).startsWith("城镇居民基本医疗保险"));

        LoginModel.Instance(screen).clearLoginInfo();
        // The toast count is taken before the screen is built, so waitToast(toasts + 1) waits for
        // the toast this screen raises and not an earlier one.
        int toasts = ShadowToast.shownToastCount();
        Robolectric.buildActivity(MiBaseInfoActivity.class).setup();
        assertEquals("请先登录", waitToast(toasts + 1));
    }

    @Test
    public void insuranceStatusListsTheRecordsOrSaysThereAreNone() {
        Backend.loginFirst();
        MiStatusActivity screen = open(MiStatusActivity.class);
        // The first account has three status records. Row 0 is dated 3650 days back and shown with
        // the full year, month and day pattern.
        waitRows(screen, R.id.lv_status_list, 3);
        assertEquals(daysAgo(3650, "yyyy年MM月dd日"), field(screen, R.id.lv_status_list, 0, R.id.txtTime));
        assertEquals("参保缴费", field(screen, R.id.lv_status_list, 0, R.id.txtStatus));
        assertEquals("天津和平商贸有限公司", field(screen, R.id.lv_status_list, 0, R.id.txtCompany));
        assertEquals("基本医疗保险", field(screen, R.id.lv_status_list, 0, R.id.txtInsuranceType));
        assertEquals("暂停参保", field(screen, R.id.lv_status_list, 2, R.id.txtStatus));
        assertEquals("生育保险", field(screen, R.id.lv_status_list, 2, R.id.txtInsuranceType));

        switchTo("13800000003", "Tj333333");
        final MiStatusActivity empty = open(MiStatusActivity.class);
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                // An empty result is recognised by the prompt view becoming visible rather than by
                // a row count.
                return empty.findViewById(R.id.viewPrompt).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("抱歉 没有查到您的参保状态记录", prompt(empty));
        // The list itself is hidden when there are no records, so only the prompt shows.
        assertEquals(View.GONE, empty.findViewById(R.id.lv_status_list).getVisibility());
    }

    @Test
    public void accountCreditsFollowEachRangeAndPageAndOpenTheirDetail() {
        Backend.loginFirst();
        AccInputActivity screen = open(AccInputActivity.class);
        // The default range (spinner item 0) gives six credits; the newest, 15 days back, comes
        // first.
        waitRows(screen, R.id.lv_accinput_list, 6);
        assertEquals("按月入账", field(screen, R.id.lv_accinput_list, 0, R.id.txt_change_type));
        assertEquals(daysAgo(15, "yyyy-MM-dd"), field(screen, R.id.lv_accinput_list, 0, R.id.txt_change_time));
        assertEquals("156.40", field(screen, R.id.lv_accinput_list, 0, R.id.txt_change_amount_sum));

        // 12 months: a first page of 10, then the last 2 by pulling up
        choose(screen, R.id.spinnerForQuery, 1);
        // A page holds 10 rows, so the 12 credits in this range need a pull-up to load the last 2,
        // which brings the index of the final row to 11.
        waitRows(screen, R.id.lv_accinput_list, 10);
        pullUp(screen, R.id.lv_accinput_list);
        waitRows(screen, R.id.lv_accinput_list, 12);
        assertEquals("账户返还", field(screen, R.id.lv_accinput_list, 11, R.id.txt_change_type));
        choose(screen, R.id.spinnerForQuery, 2);
        // Item 2 also fills the first page of 10, and switching back to item 0 returns to the same
        // six rows. Each switch therefore queries again and does not keep rows from the previous
        // range.
        waitRows(screen, R.id.lv_accinput_list, 10);
        choose(screen, R.id.spinnerForQuery, 0);
        waitRows(screen, R.id.lv_accinput_list, 6);

        // the custom range: three years back, all 13 in two pages
        choose(screen, R.id.spinnerForQuery, 3);
        customRange(screen);
        waitRows(screen, R.id.lv_accinput_list, 10);
        pullUp(screen, R.id.lv_accinput_list);
        // 13 credits come in two pages: 10 on the first page, then 3 after the pull-up.
        waitRows(screen, R.id.lv_accinput_list, 13);

        tapRow(screen, R.id.lv_accinput_list, 2);
        AccInputDetailActivity detail = started(AccInputDetailActivity.class);
        assertEquals("补收入账", text(detail, R.id.txt_change_type));
        assertEquals(daysAgo(60, "yyyy-MM-dd"), text(detail, R.id.txt_change_time));
        // The total is the sum of the two detail lines: 2 × 156.40 = 312.80.
        assertEquals("312.80", text(detail, R.id.txt_change_amount_sum));
        assertEquals(2, count(detail, R.id.lv_accinput_detail_list));
        assertEquals("补收二", field(detail, R.id.lv_accinput_detail_list, 1, R.id.txt_belong_time));
        assertEquals("156.40", field(detail, R.id.lv_accinput_detail_list, 1, R.id.txt_change_amount));

        // without a session: the list's error prompt
        LoginModel.Instance(screen).clearLoginInfo();
        int toasts = ShadowToast.shownToastCount();
        AccInputActivity refused = open(AccInputActivity.class);
        // With no session the request fails. The failure shows first as a toast, then as the
        // list's prompt.
        assertEquals("获取数据失败: 请先登录", waitToast(toasts + 1));
        // The prompt is checked only after Backend.settle, since it appears after the toast.
        Backend.settle();
        assertEquals("获取数据失败 请检查网络后下拉刷新重试", prompt(refused));
    }

    @Test
    public void treatmentRecordsShowTheirPaidAmountsOnlyAndFollowTheRange() {
        Backend.loginFirst();
        TreatmentInfoActivity screen = open(TreatmentInfoActivity.class);
        // The default range holds one treatment, 20 days back, with a total of 356.20 of which
        // 250.00 was paid from the account.
        waitRows(screen, R.id.lv_payment_list, 1);
        View row = row(screen, R.id.lv_payment_list, 0);
        assertEquals(daysAgo(20, "yyyy年MM月dd日"), field(screen, R.id.lv_payment_list, 0, R.id.txt_time));
        assertEquals("和平区中心医院", field(screen, R.id.lv_payment_list, 0, R.id.txt_ora_name));
        assertEquals("356.20元", field(screen, R.id.lv_payment_list, 0, R.id.txt_total));
        assertEquals("250.00元", field(screen, R.id.lv_payment_list, 0, R.id.txt_miAccountPay));
        assertEquals("普通门诊", field(screen, R.id.lv_payment_list, 0, R.id.txt_medicalCategory));
        assertEquals("城镇职工", field(screen, R.id.lv_payment_list, 0, R.id.txt_identity));
        // "0" and "" are not shown
        assertEquals(View.GONE, row.findViewById(R.id.layout_planPay).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.layout_additionPay).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_personPay).getVisibility());

        choose(screen, R.id.spinnerForQuery, 2);
        // Spinner item 2 adds an older record, an inpatient stay at index 1. Going back to item 0
        // leaves one record again, and the custom three-year range returns both.
        waitRows(screen, R.id.lv_payment_list, 2);
        assertEquals("住院", field(screen, R.id.lv_payment_list, 1, R.id.txt_medicalCategory));
        choose(screen, R.id.spinnerForQuery, 0);
        waitRows(screen, R.id.lv_payment_list, 1);
        choose(screen, R.id.spinnerForQuery, 3);
        customRange(screen);
        waitRows(screen, R.id.lv_payment_list, 2);

        switchTo("13800000002", "Tj654321");
        int toasts = ShadowToast.shownToastCount();
        TreatmentInfoActivity none = open(TreatmentInfoActivity.class);
        // The locked account has no treatments. The screen raises a "no data" toast first, then
        // shows the empty prompt for the chosen range.
        assertEquals("无可用数据", waitToast(toasts + 1));
        Backend.settle();
        assertEquals("抱歉 所选时间内没有就诊记录", prompt(none));
    }

    @Test
    public void paymentRecordsShowMonthsForEmployeesAndYearsForResidentsWithTheirDetail() {
        Backend.loginFirst();
        PaymentRecordActivity screen = open(PaymentRecordActivity.class);
        waitRows(screen, R.id.lv_payment_list, 3);
        // Employee records are titled by month and dated with a month pattern. They show the
        // company share, and the government amount row is hidden.
        assertEquals("缴费年月：", field(screen, R.id.lv_payment_list, 0, R.id.txt_title_paytime));
        assertEquals(daysAgo(10, "yyyy年MM月"), field(screen, R.id.lv_payment_list, 0, R.id.txt_year));
        assertEquals("782.00元", field(screen, R.id.lv_payment_list, 0, R.id.txt_total));
        assertEquals("625.60元", field(screen, R.id.lv_payment_list, 0, R.id.txt_payComAmount));
        assertEquals(View.GONE, row(screen, R.id.lv_payment_list, 0).findViewById(R.id.layout_payGovAmount).getVisibility());
        choose(screen, R.id.spinnerForQuery, 3);
        customRange(screen);
        // The three-year custom range holds four employee payments.
        waitRows(screen, R.id.lv_payment_list, 4);

        // the detail of a record (the second row: item 2 after the list's header), as the host starts it
        Intent intent = new Intent(screen, PaymentRecordDetailActivity.class)
                .putExtra("data", (Serializable) SyybScreens.list(screen, R.id.lv_payment_list).getAdapter().getItem(2));
        PaymentRecordDetailActivity detail = Robolectric.buildActivity(PaymentRecordDetailActivity.class, intent).setup().get();
        assertEquals(daysAgo(40, "yyyy年MM月"), text(detail, R.id.tv_time));
        assertEquals("156.40元", text(detail, R.id.tv_pay_self));
        // For an employee record the detail shows the self-paid amount and hides the base amount.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_pay_base).getVisibility());

        switchTo("13800000003", "Tj333333");
        PaymentRecordActivity resident = open(PaymentRecordActivity.class);
        waitRows(resident, R.id.lv_payment_list, 1);
        // Resident records are yearly: they are titled by year and dated with a year pattern. They
        // show the government amount and hide the personal amount row.
        assertEquals("缴费年度：", field(resident, R.id.lv_payment_list, 0, R.id.txt_title_paytime));
        assertEquals(daysAgo(20, "yyyy年"), field(resident, R.id.lv_payment_list, 0, R.id.txt_year));
        assertEquals("460.00元", field(resident, R.id.lv_payment_list, 0, R.id.txt_payGovAmount));
        assertEquals(View.GONE, row(resident, R.id.lv_payment_list, 0).findViewById(R.id.layout_payPerAmount).getVisibility());
        // the resident's record (item 1 after the header)
        intent = new Intent(resident, PaymentRecordDetailActivity.class)
                .putExtra("data", (Serializable) SyybScreens.list(resident, R.id.lv_payment_list).getAdapter().getItem(1));
        detail = Robolectric.buildActivity(PaymentRecordDetailActivity.class, intent).setup().get();
        // In the resident's detail the time is a year alone. The base amount shows and the
        // self-paid amount is hidden, the reverse of the employee case above.
        assertEquals(daysAgo(20, "yyyy"), text(detail, R.id.tv_time));
        assertEquals("320.00元", text(detail, R.id.tv_pay_base));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_pay_self).getVisibility());
    }
}
