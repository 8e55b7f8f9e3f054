/*
 * Robolectric tests that reach each payment query through the search menu, the way a user would,
 * and check the records shown for several accounts and ranges. Each test starts Backend and logs
 * in the first account. fromMenu builds a new menu, clicks one entry and waits on the launched
 * screen. choose switches a screen's range, and paidMonthsSince computes from today's date how
 * many rows an employee range should hold, so the expectations follow the clock. Account switches
 * inside a test change what every later query returns.
 */
package com.neusoft.tianjin.function.tj.myrights;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.common.activity.CustomQueryYearMonthActivity;
import com.neusoft.tianjin.function.tj.myrights.query.PaymentEmployeeActivity;
import com.neusoft.tianjin.function.tj.myrights.query.PaymentEmployeeGongShangActivity;
import com.neusoft.tianjin.function.tj.myrights.query.PaymentEmployeeShengYuActivity;
import com.neusoft.tianjin.function.tj.myrights.query.PaymentEmployeeShiYeActivity;
import com.neusoft.tianjin.function.tj.myrights.query.PaymentEmployeeYiLiaoActivity;
import com.neusoft.tianjin.function.tj.myrights.query.PaymentEmployeeZhiYeNianJinActivity;
import com.neusoft.tianjin.function.tj.myrights.query.PaymentForPhoneActivity;
import com.neusoft.tianjin.function.tj.myrights.query.PaymentResidentActivity;
import com.neusoft.tianjin.function.tj.myrights.query.PaymentResidentYiLiaoActivity;
import com.neusoft.tianjin.function.tj.myrights.query.ResidentPaymentForPhoneActivity;
import com.neusoft.tianjin.function.tj.myrights.query.YCXPaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.gov.hrss.tj.Backend;

import static com.neusoft.tianjin.function.tj.RightsScreens.choose;
import static com.neusoft.tianjin.function.tj.RightsScreens.column;
import static com.neusoft.tianjin.function.tj.RightsScreens.follow;
import static com.neusoft.tianjin.function.tj.RightsScreens.loginAs;
import static com.neusoft.tianjin.function.tj.RightsScreens.open;
import static com.neusoft.tianjin.function.tj.RightsScreens.rows;
import static com.neusoft.tianjin.function.tj.RightsScreens.started;
import static com.neusoft.tianjin.function.tj.RightsScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The payment queries of the payment-query menu, against the stand-in backend: the employee
 * queries of each insurance and range, the resident queries, the yearly views and the one-off
 * annuity.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentQueryTest {

    /**
     * Shared yyyyMM formatter, the form in which the screens show payment months.
     */
    private static final DateTimeFormatter YM = DateTimeFormatter.ofPattern("yyyyMM");

    @Before
    public void setUp() {
        // Backend.start runs before loginFirst, so each test begins with the first account logged
        // in.
        Backend.start();
        Backend.loginFirst();
    }

    private static SearchMenuActivity menu() {
        // A fresh menu is built through the full lifecycle on every call, so each query starts
        // from a newly created screen.
        return Robolectric.buildActivity(SearchMenuActivity.class).setup().get();
    }

    /** Opens a query from its menu entry and waits for its first answer. */
    private static <T extends Activity> T fromMenu(int entry, Class<T> screen) {
        menu().findViewById(entry).performClick();
        // follow waits on the screen the click launched, so the menu entry must match the expected
        // class.
        return follow(screen);
    }

    /** Months paid from the month of (today - days) to last month: this month is not paid yet. */
    private static int paidMonthsSince(int days) {
        // between excludes the end month, which leaves this month out; if today is mid-July, 182
        // days back is mid-January, giving 6 paid months, January to June.
        YearMonth from = YearMonth.from(LocalDate.now().minusDays(days));
        return (int) ChronoUnit.MONTHS.between(from, YearMonth.now());
    }

    @Test
    public void eachEmployeeQueryListsItsInsurance() {
        // Each row holds a menu entry id, the screen class it opens and the insurance name every
        // listed record must carry.
        Object[][] queries = {
                {R.id.z_jf_xxcx_tv_czyl, PaymentEmployeeActivity.class, "企业基本养老保险"},
                {R.id.z_jf_xxcx_tv_czyiliao, PaymentEmployeeYiLiaoActivity.class, "基本医疗保险"},
                {R.id.z_jf_xxcx_tv_czsy, PaymentEmployeeShiYeActivity.class, "失业保险"},
                {R.id.z_jf_xxcx_tv_czgs, PaymentEmployeeGongShangActivity.class, "工伤保险"},
                {R.id.z_jf_xxcx_tv_czsyu, PaymentEmployeeShengYuActivity.class, "生育保险"},
                {R.id.z_jf_xxcx_tv_zynj, PaymentEmployeeZhiYeNianJinActivity.class, "职业年金"}};
        for (Object[] query : queries) {
            // The class comes out of an Object array, so casting it to Class<Activity> needs the
            // unchecked suppression.
            @SuppressWarnings("unchecked")
            Activity screen = fromMenu((Integer) query[0], (Class<Activity>) query[1]);
            List<String> names = column(screen, R.id.listViewChar, R.id.insureCodeVal);
            // The preset range of every employee query reaches back 182 days.
            assertEquals(paidMonthsSince(182), names.size());
            // nCopies builds a list of the same length with the expected name in each slot, so one
            // assertion checks every row.
            assertEquals(Collections.nCopies(names.size(), (String) query[2]), names);
            // newest first: last month, this month's payment is not made yet
            assertEquals(YearMonth.now().minusMonths(1).format(YM), column(screen, R.id.listViewChar, R.id.payTimeVal).get(0));
        }
    }

    @Test
    public void theRangeChoicesChangeTheRecordsAndAnEmptyCustomRangeSaysSo() {
        PaymentEmployeeActivity screen = fromMenu(R.id.z_jf_xxcx_tv_czyl, PaymentEmployeeActivity.class);
        assertEquals(paidMonthsSince(182), rows(screen, R.id.listViewChar).size());
        // Range positions 1 and 2 reach back 365 and 730 days, so the row counts grow with each
        // one.
        choose(screen, 1);
        assertEquals(paidMonthsSince(365), rows(screen, R.id.listViewChar).size());
        choose(screen, 2);
        List<String> personPay = column(screen, R.id.listViewChar, R.id.personPayVal);
        assertEquals(paidMonthsSince(730), personPay.size());
        // 8 percent of the base 6800
        assertEquals("544.00", personPay.get(0));

        // the custom range: the picker's own answer (this month to this month), which has no
        // paid month yet
        choose(screen, 3);
        // Choosing position 3 opens the year-month picker rather than querying at once.
        Intent pick = started();
        assertEquals(CustomQueryYearMonthActivity.class.getName(), pick.getComponent().getClassName());
        CustomQueryYearMonthActivity picker = open(CustomQueryYearMonthActivity.class, pick);
        picker.findViewById(R.id.btnComfirm).performClick();
        // The picker's result is returned under the same Intent the screen started, standing in
        // for the picker closing.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        toast("无符合条件的数据");
        // The list must also be emptied, not left holding the previous range's rows.
        assertEquals(0, rows(screen, R.id.listViewChar).size());
    }

    @Test
    public void residentQueriesListTheirOwnInsurance() {
        loginAs("13800000003", "Tj333333");
        PaymentResidentActivity pension = fromMenu(R.id.z_jf_xxcx_tv_cxyl, PaymentResidentActivity.class);
        String thisYear = String.valueOf(LocalDate.now().getYear());
        // Resident pension rows are yearly, newest first, so the first row is the current year.
        assertEquals(thisYear, column(pension, R.id.listViewChar, R.id.yearVal).get(0));
        // Every row carries the same insurance code, so the distinct list has one element.
        assertEquals(Arrays.asList("170"), distinct(column(pension, R.id.listViewChar, R.id.insureCodeVal)));
        assertEquals("第三档 600元", column(pension, R.id.listViewChar, R.id.payGradeVal).get(0));
        PaymentResidentYiLiaoActivity medical = fromMenu(R.id.z_jf_xxcx_tv_cxyiliaobx, PaymentResidentYiLiaoActivity.class);
        assertEquals(Arrays.asList("390"), distinct(column(medical, R.id.listViewChar, R.id.insureCodeVal)));

        // an employee has no resident payments
        loginAs("13800000001", "Tj123456");
        // For the first account the same screen finds no rows and shows the no-matching-data
        // toast.
        fromMenu(R.id.z_jf_xxcx_tv_cxyl, PaymentResidentActivity.class);
        toast("无符合条件的数据");
    }

    private static List<String> distinct(List<String> values) {
        // A LinkedHashSet keeps only the first of each repeated value and keeps first-seen order,
        // so [a, b, a] becomes [a, b]; an empty list gives an empty list.
        return Arrays.asList(new java.util.LinkedHashSet<>(values).toArray(new String[0]));
    }

    /** The insurances of one month row of the yearly view, each "name state". */
    private static String states(View row) {
        // Each month row holds one child view per insurance inside this layout.
        LinearLayout styles = (LinearLayout) row.findViewById(R.id.payStyleLayout);
        StringBuilder text = new StringBuilder();
        // Two children give "A x;B y;", with a trailing semicolon after each; a row with no
        // children gives "".
        for (int i = 0; i < styles.getChildCount(); i++) {
            View style = styles.getChildAt(i);
            text.append(((TextView) style.findViewById(R.id.payStyleName)).getText()).append(' ')
                    .append(((TextView) style.findViewById(R.id.payStyle)).getText()).append(';');
        }
        return text.toString();
    }

    @Test
    public void theYearlyViewsShowEachMonthOrYear() {
        PaymentForPhoneActivity employee = fromMenu(R.id.cx_payment, PaymentForPhoneActivity.class);
        List<View> months = rows(employee, R.id.listViewChar);
        // The current year has one row per month so far, January first.
        assertEquals(YearMonth.now().getMonthValue(), months.size());
        assertEquals(LocalDate.now().getYear() + "01", ((TextView) months.get(0).findViewById(R.id.payPTime)).getText().toString());
        String thisMonth = states(months.get(months.size() - 1));
        // This month's pension is not paid yet, and it heads the row's list of insurances.
        assertTrue(thisMonth, thisMonth.startsWith("企业基本养老保险 未缴费;"));
        // last year: twelve months, all paid
        choose(employee, 2);
        months = rows(employee, R.id.listViewChar);
        assertEquals(12, months.size());
        assertTrue(states(months.get(11)), states(months.get(11)).contains("职业年金 已缴费;"));
        // No insurance in December of last year is unpaid.
        assertTrue(!states(months.get(11)).contains("未缴费"));

        loginAs("13800000003", "Tj333333");
        ResidentPaymentForPhoneActivity resident = fromMenu(R.id.jm_payment, ResidentPaymentForPhoneActivity.class);
        // The resident view has one row per insurance, not per month.
        assertEquals(Arrays.asList("城乡居民养老保险", "城乡居民医疗保险"), column(resident, R.id.listViewChar, R.id.payStyleName));
        String lastYear = String.valueOf(LocalDate.now().getYear() - 1);
        choose(resident, 2);
        assertEquals(Arrays.asList(lastYear, lastYear), column(resident, R.id.listViewChar, R.id.payPTime));
        // The pay grade column pairs each insurance with its grade and amount.
        assertEquals(Arrays.asList("第三档 600元", "成年居民 340元"), column(resident, R.id.listViewChar, R.id.payPBase));

        loginAs("13800000001", "Tj123456");
        fromMenu(R.id.jm_payment, ResidentPaymentForPhoneActivity.class);
        // An employee gets this view's own no-data toast, which differs from the list queries'
        // toast.
        toast("没找到相关缴费数据");
    }

    @Test
    public void theOneOffAnnuityListsTheChosenYear() {
        YCXPaymentActivity screen = fromMenu(R.id.ycx_payment, YCXPaymentActivity.class);
        // These months are fixed, unlike the clock-derived ranges of the other queries.
        assertEquals(Arrays.asList("201410", "201412"), column(screen, R.id.listViewChar, R.id.txt_jfssny));
        // Position 2 selects another year, with one record.
        choose(screen, 2);
        assertEquals(Arrays.asList("201312"), column(screen, R.id.listViewChar, R.id.txt_jfssny));
        assertEquals(Arrays.asList("4160.00"), column(screen, R.id.listViewChar, R.id.txt_dwhzh));

        loginAs("13800000003", "Tj333333");
        fromMenu(R.id.ycx_payment, YCXPaymentActivity.class);
        // The resident gets this screen's own message for zero records.
        toast("记录条数为0");
    }
}
