/*
 * Opens the medical queries from their menu in Robolectric and checks the rows each lists for a
 * chosen year. The year spinner's "other years" entry, followed by a year picker, changes the
 * year. Employee and resident ledgers use different accounts and lead to their own detail screens;
 * injections and treatment registrations use the first account. Expected dates are built from the
 * current calendar year, so the backend's data must move with it.
 */
package com.neusoft.tianjin.function.tj.yiliao;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.yiliao.activity.EmployeeYiLiaoDetailActivity;
import com.neusoft.tianjin.function.tj.yiliao.activity.EmployeeYiLiaoType01Activity;
import com.neusoft.tianjin.function.tj.yiliao.activity.EmployeeYiLiaoType02Activity;
import com.neusoft.tianjin.function.tj.yiliao.activity.EmployeeYiLiaoType03Activity;
import com.neusoft.tianjin.function.tj.yiliao.activity.PersonalYiLiaoAccountInjectActivity;
import com.neusoft.tianjin.function.tj.yiliao.activity.ResidentYiLiaoDetailActivity;
import com.neusoft.tianjin.function.tj.yiliao.activity.ResidentYiLiaoType01Activity;
import com.neusoft.tianjin.function.tj.yiliao.activity.ResidentYiLiaoType02Activity;
import com.neusoft.tianjin.function.tj.yiliao.activity.ResidentYiLiaoType03Activity;
import com.neusoft.tianjin.function.tj.yiliao.activity.SearchYiLiaoActivity;
import com.neusoft.tianjin.function.tj.yiliao.activity.YiLiaoTreatmentInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

import cn.gov.hrss.tj.Backend;

import static com.neusoft.tianjin.function.tj.BenefitScreens.choose;
import static com.neusoft.tianjin.function.tj.BenefitScreens.fromMenu;
import static com.neusoft.tianjin.function.tj.BenefitScreens.pick;
import static com.neusoft.tianjin.function.tj.BenefitScreens.row;
import static com.neusoft.tianjin.function.tj.BenefitScreens.rows;
import static com.neusoft.tianjin.function.tj.BenefitScreens.tap;
import static com.neusoft.tianjin.function.tj.BenefitScreens.title;
import static com.neusoft.tianjin.function.tj.BenefitScreens.waitRows;
import static com.neusoft.tianjin.function.tj.BenefitScreens.waitToasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The medical queries from the medical menu: ledgers by type and year with their detail,
 * account injections, treatment registrations.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicalQueriesTest {

    /**
     * Read once at class load; expected row dates for this year and the two before are built from
     * it.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
    private static final String THIS_YEAR = String.valueOf(YEAR);
    private static final String LAST_YEAR = String.valueOf(YEAR - 1);
    private static final String TWO_YEARS_AGO = String.valueOf(YEAR - 2);

    @Before
    public void setUp() {
        // Only the backend is started; each test logs in its own account.
        Backend.start();
    }

    /** "其他年份" in the year spinner, and the year picker answers with the year. */
    private static void year(Activity screen, int spinner, String year) {
        // Item 11 is the "other years" entry; the picker is then answered with the year and no
        // second value.
        choose(screen, spinner, 11);
        pick(screen, year, null);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void employeeLedgersByTypeAndYearWithTheirDetail() {
        Backend.loginFirst();
        // this year's visits on opening, with this year shown in the spinner
        Activity outpatient = fromMenu(SearchYiLiaoActivity.class, 0, EmployeeYiLiaoType01Activity.class, 0);
        // On opening, the screen shows this year's visits with this year selected in the spinner.
        assertEquals(Arrays.asList(THIS_YEAR + "-01-06 天津市和平区南市街社区卫生服务中心 96.50"), waitRows(outpatient, 1));
        assertEquals(THIS_YEAR, ((Spinner) outpatient.findViewById(R.id.sp_time)).getSelectedItem());
        year(outpatient, R.id.sp_time, LAST_YEAR);
        assertEquals(Arrays.asList(LAST_YEAR + "-03-12 天津医科大学总医院 486.30", LAST_YEAR + "-09-02 天津市和平区南市街社区卫生服务中心 126.80"),
                waitRows(outpatient, 2));
        // The detail of the first row of the earlier year shows its level with a leading space and
        // its own expense figure.
        Activity detail = tap(row(outpatient, 0).findViewById(R.id.ll_layout_item), EmployeeYiLiaoDetailActivity.class);
        assertEquals("门诊台账查询详情", title(detail));
        assertEquals(" 三级", text(detail, R.id.tv_hospitallevel));
        assertEquals("412.50", text(detail, R.id.tv_expense));

        // a year before any record
        int toasts = ShadowToast.shownToastCount();
        // Counting toasts beforehand lets waitToasts wait for exactly the new one, not an older
        // toast.
        year(outpatient, R.id.sp_time, "2019");
        waitToasts(toasts + 1);
        assertEquals("无符合条件的数据", ShadowToast.getTextOfLatestToast());
        // The empty year also clears the list rather than leaving the previous year's rows.
        assertEquals(0, rows(outpatient).size());

        Activity special = fromMenu(SearchYiLiaoActivity.class, 1, EmployeeYiLiaoType02Activity.class, 1);
        year(special, R.id.sp_time, LAST_YEAR);
        assertEquals(Arrays.asList(LAST_YEAR + "-05-16 天津医科大学总医院 1320.00"), waitRows(special, 1));
        Activity inpatient = fromMenu(SearchYiLiaoActivity.class, 2, EmployeeYiLiaoType03Activity.class, 1);
        year(inpatient, R.id.sp_time, TWO_YEARS_AGO);
        assertEquals(Arrays.asList(TWO_YEARS_AGO + "-05-08 天津市第四医院 18650.40"), waitRows(inpatient, 1));
    }

    @Test
    public void residentLedgersShowTheReimbursableAmountWithTheirDetail() {
        // The third account has the resident ledgers, reached from menu entries 3 to 5.
        Backend.login("13800000003", "Tj333333");
        Activity outpatient = fromMenu(SearchYiLiaoActivity.class, 3, ResidentYiLiaoType01Activity.class, 0);
        assertEquals(Arrays.asList(THIS_YEAR + "-01-12 天津市河北区鸿顺里街社区卫生服务中心 48.40"), waitRows(outpatient, 1));
        year(outpatient, R.id.sp_time, LAST_YEAR);
        assertEquals(Arrays.asList(LAST_YEAR + "-02-14 天津市河北区鸿顺里街社区卫生服务中心 53.02", LAST_YEAR + "-08-21 天津市第三中心医院 107.00"),
                waitRows(outpatient, 2));
        // Row 1 is the second visit of the earlier year, which opens the resident detail.
        Activity detail = tap(row(outpatient, 1).findViewById(R.id.ll_layout_item), ResidentYiLiaoDetailActivity.class);
        assertEquals("城乡居民门诊台账查询详情", title(detail));
        assertEquals("214.00", text(detail, R.id.tv_incurred));

        Activity special = fromMenu(SearchYiLiaoActivity.class, 4, ResidentYiLiaoType02Activity.class, 1);
        year(special, R.id.sp_time, TWO_YEARS_AGO);
        assertEquals(Arrays.asList(TWO_YEARS_AGO + "-12-05 天津医科大学第二医院 516.00"), waitRows(special, 1));
        Activity inpatient = fromMenu(SearchYiLiaoActivity.class, 5, ResidentYiLiaoType03Activity.class, 1);
        year(inpatient, R.id.sp_time, LAST_YEAR);
        assertEquals(Arrays.asList(LAST_YEAR + "-07-03 天津市第三中心医院 5423.00"), waitRows(inpatient, 1));
    }

    @Test
    public void accountInjectionsOneRowForEachMonthWithOne() {
        Backend.loginFirst();
        // This year's injection query returns nothing and shows no message, so the test waits for
        // a request beyond the baseline and settles it before checking the empty list.
        final int before = Backend.server().requests.get();
        Activity inject = fromMenu(SearchYiLiaoActivity.class, 6, PersonalYiLiaoAccountInjectActivity.class, 0);
        // this year's query finds nothing, and the screen shows no message for it
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return Backend.server().requests.get() > before;
            }
        });
        Backend.settle();
        assertEquals(THIS_YEAR, ((Spinner) inject.findViewById(R.id.spinnerForQuery)).getSelectedItem());
        assertEquals(0, rows(inject).size());

        year(inject, R.id.spinnerForQuery, "2024");
        // 2024 shows only the four months with an injection, while 2025 has one for every month,
        // December last at index 11.
        assertEquals(Arrays.asList("202403 142.60", "202406 142.60", "202409 142.60", "202412 142.60"), waitRows(inject, 4));
        year(inject, R.id.spinnerForQuery, "2025");
        assertEquals("202512 156.80", waitRows(inject, 12).get(11));
    }

    @Test
    public void treatmentRegistrationsTabByTab() {
        Backend.loginFirst();
        Activity screen = fromMenu(SearchYiLiaoActivity.class, 7, YiLiaoTreatmentInfoActivity.class, 0);
        assertTrue(waitRows(screen, 1).get(0).startsWith("2型糖尿病 E11.900 天津医科大学总医院 刘明"));
        // Each tab click triggers a new query, so waitRows waits for that tab's rows.
        screen.findViewById(R.id.tv_02).performClick();
        assertEquals(Arrays.asList("2023-09-15 北京市朝阳区潘家园社区卫生服务中心 北京市垂杨柳医院 北京朝阳医院 北京安贞医院"),
                waitRows(screen, 1));
        screen.findViewById(R.id.tv_03).performClick();
        assertEquals(Arrays.asList("天津市南开区华苑街社区卫生服务中心 高血压、2型糖尿病 2024-12-20 2025-01-01 2025-12-31"),
                waitRows(screen, 1));
    }
}
