/*
 * Robolectric tests that open host-started screens directly with an empty Intent and check the
 * rows, labels and toasts they show. Each test runs against a freshly started Backend with the
 * first account logged in. The helpers start, customRange and rangeBeforeAnyRecord share one
 * pattern: open or drive a screen, let its pending work settle, then answer any picker it launched
 * by passing a result back through the shadow's receiveResult. Tests switch accounts midway with
 * loginAs, so later assertions in a test depend on the login that earlier steps left.
 */
package com.neusoft.tianjin.function.tj.myrights;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.common.activity.CustomQueryActivity;
import com.neusoft.tianjin.function.tj.activity.PoliciesRegulationsActivity;
import com.neusoft.tianjin.function.tj.activity.TownWorkersActivity;
import com.neusoft.tianjin.function.tj.myrights.query.MedicalExpenseActivity;
import com.neusoft.tianjin.function.tj.myrights.query.ResidentMedicalExpenseActivity;
import com.neusoft.tianjin.function.tj.myrights.query.TreatmentPensionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;

import cn.gov.hrss.tj.Backend;

import static com.neusoft.tianjin.function.tj.RightsScreens.click;
import static com.neusoft.tianjin.function.tj.RightsScreens.column;
import static com.neusoft.tianjin.function.tj.RightsScreens.loginAs;
import static com.neusoft.tianjin.function.tj.RightsScreens.open;
import static com.neusoft.tianjin.function.tj.RightsScreens.rows;
import static com.neusoft.tianjin.function.tj.RightsScreens.settled;
import static com.neusoft.tianjin.function.tj.RightsScreens.started;
import static com.neusoft.tianjin.function.tj.RightsScreens.text;
import static com.neusoft.tianjin.function.tj.RightsScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older screens that only the host starts: medical expenses, pension received, policies and
 * the insurance overview.
 */
@RunWith(RobolectricTestRunner.class)
public class HostStartedScreensTest {

    @Before
    public void setUp() {
        // Backend.start must run before loginFirst, so every test begins from a started backend
        // with the first account logged in.
        Backend.start();
        Backend.loginFirst();
    }

    private static <T extends android.app.Activity> T start(Class<T> cls) {
        // The empty Intent carries no extras, so the screen must work without any; settled lets
        // its first query finish before the caller reads a view.
        T screen = open(cls, new Intent());
        settled();
        return screen;
    }

    /** Chooses the spinner's custom entry and confirms the syyb range picker as it opens. */
    private static void customRange(android.app.Activity screen, int position) {
        ((Spinner) screen.findViewById(R.id.spinnerForQuery)).setSelection(position);
        // Settling after the selection gives the screen time to launch the picker, so started can
        // return the Intent it launched.
        settled();
        Intent pick = started();
        assertEquals(CustomQueryActivity.class.getName(), pick.getComponent().getClassName());
        CustomQueryActivity picker = open(CustomQueryActivity.class, pick);
        picker.findViewById(R.id.btnComfirm).performClick();
        // Returns the picker's own result code and data under the Intent the screen started, as if
        // the picker had just closed; without this the screen never sees the chosen range.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settled();
    }

    /** Chooses the custom entry again and answers its picker with the year 2000, before any record. */
    private static void rangeBeforeAnyRecord(android.app.Activity screen, int position) {
        ((Spinner) screen.findViewById(R.id.spinnerForQuery)).setSelection(position);
        settled();
        // Skips the picker and replies directly with result code 12138 and yyyyMMdd start and end
        // dates covering one whole year, a range that holds no records.
        shadowOf(screen).receiveResult(started(), 12138, new Intent().putExtra("startDate", "20000101").putExtra("endDate", "20001231"));
        settled();
        // An empty range must clear the list and show the no-matching-data toast, not keep the
        // rows of the previous range.
        assertEquals(0, rows(screen, R.id.listViewChar).size());
        toast("无符合条件的数据");
    }

    @Test
    public void medicalExpensesOfThisYearAndOfTheChosenRange() {
        MedicalExpenseActivity employee = start(MedicalExpenseActivity.class);
        // With the first account and the screen's preset range, exactly one claim is listed.
        assertEquals(Arrays.asList("BX-0001"), column(employee, R.id.listViewChar, R.id.numberVal));
        // the picker's range starts three years ago: that year's claims
        customRange(employee, 1);
        assertEquals(Arrays.asList("BX-00A1"), column(employee, R.id.listViewChar, R.id.numberVal));
        // The expected begin time moves with the clock: it is the current year minus three,
        // because the picker's range starts three years back.
        assertEquals(Arrays.asList((LocalDate.now().getYear() - 3) + "-09-20 09:20:00.000"), column(employee, R.id.listViewChar, R.id.beginTimeVal));
        rangeBeforeAnyRecord(employee, 1);

        // The third account's resident screen lists its own claim; switching back to the first
        // account leaves the resident screen with no rows and only the toast.
        loginAs("13800000003", "Tj333333");
        ResidentMedicalExpenseActivity resident = start(ResidentMedicalExpenseActivity.class);
        assertEquals(Arrays.asList("BX-J001"), column(resident, R.id.listViewChar, R.id.numberVal));
        loginAs("13800000001", "Tj123456");
        start(ResidentMedicalExpenseActivity.class);
        toast("无符合条件的数据");
    }

    @Test
    public void pensionReceivedInThePresetAndTheChosenRange() {
        loginAs("13800000002", "Tj654321");
        TreatmentPensionActivity screen = start(TreatmentPensionActivity.class);
        YearMonth now = YearMonth.now();
        // Counts months inclusively, from the month 182 days back through this month; if today is
        // mid-July, 182 days back is mid-January, so between gives 6 and the +1 gives 7 rows.
        int months = (int) ChronoUnit.MONTHS.between(YearMonth.from(LocalDate.now().minusDays(182)), now) + 1;
        List<String> dates = column(screen, R.id.listViewChar, R.id.realGrantDateVal);
        assertEquals(months, dates.size());
        // the date column shows the month paid (this month's last), the sum column the sum
        assertEquals(now.format(DateTimeFormatter.ofPattern("yyyyMM")), dates.get(dates.size() - 1));
        assertTrue(column(screen, R.id.listViewChar, R.id.realGrantSumVal).contains("4476.50"));
        // On this screen the custom entry is spinner position 3, while on the medical screen it is
        // position 1.
        customRange(screen, 3);
        LocalDate threeYearsAgo = LocalDate.now().minusYears(3);
        // Again an inclusive count, now from the month three years back, so it is 37 months
        // whichever day the test runs.
        assertEquals(ChronoUnit.MONTHS.between(YearMonth.from(threeYearsAgo), now) + 1,
                column(screen, R.id.listViewChar, R.id.realGrantDateVal).size());
        rangeBeforeAnyRecord(screen, 3);

        loginAs("13800000001", "Tj123456");
        start(TreatmentPensionActivity.class);
        toast("无符合条件的数据");
    }

    @Test
    public void theInsuranceOverviewShowsTheStateOfEachInsurance() {
        // The first account shows the pension as paid and the resident pension as not insured.
        TownWorkersActivity employee = start(TownWorkersActivity.class);
        assertEquals("参保缴费", text(employee, R.id.tv_yl));
        assertEquals("未参保", text(employee, R.id.tv_ylJm));
        loginAs("13800000002", "Tj654321");
        TownWorkersActivity retired = start(TownWorkersActivity.class);
        // The second account's pension state is terminated.
        assertEquals("终止参保", text(retired, R.id.tv_yl));
        loginAs("13800000003", "Tj333333");
        TownWorkersActivity resident = start(TownWorkersActivity.class);
        // The third account is the other way round: resident medical is paid and the employee
        // medical insurance is not insured.
        assertEquals("参保缴费", text(resident, R.id.tv_yilJm));
        assertEquals("未参保", text(resident, R.id.tv_yil));
    }

    @Test
    public void thePoliciesPlaceholderListsAndRefusesToSearch() {
        PoliciesRegulationsActivity screen = start(PoliciesRegulationsActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rlv_list);
        // The screen fills its list without any backend query, so a non-empty adapter is enough to
        // check.
        assertTrue(list.getAdapter().getItemCount() > 0);
        // The first button only reveals the search bar; the search button inside it answers with a
        // toast and runs no search.
        click(screen.findViewById(R.id.bt_search));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlayout_actionbar_search).getVisibility());
        click(screen.findViewById(R.id.btn_search));
        assertEquals("暂时不能搜索东西！！！", ShadowToast.getTextOfLatestToast());
    }
}
