/*
 * Opens each work-injury query screen from the work-injury menu with BenefitScreens.fromMenu and
 * compares the text rows that waitRows hands back. Each test first starts the Backend and logs in.
 * custom() switches a screen's range spinner to its custom entry, answers the month picker with a
 * start and an optional end, then waits for the expected number of rows. Some screens also have
 * their spinner size checked.
 */
package com.neusoft.tianjin.function.tj.gongshang;

import android.app.Activity;
import android.widget.Spinner;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.gongshang.activity.EmployeeGSSCTreatmentActivity;
import com.neusoft.tianjin.function.tj.gongshang.activity.FuZhuQiConfigActivity;
import com.neusoft.tianjin.function.tj.gongshang.activity.GongShangBXActivity;
import com.neusoft.tianjin.function.tj.gongshang.activity.GongShangPaymentTreatmentActivity;
import com.neusoft.tianjin.function.tj.gongshang.activity.InjuryHospitalActivity;
import com.neusoft.tianjin.function.tj.gongshang.activity.SearchGongShangActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import cn.gov.hrss.tj.Backend;

import static com.neusoft.tianjin.function.tj.BenefitScreens.choose;
import static com.neusoft.tianjin.function.tj.BenefitScreens.fromMenu;
import static com.neusoft.tianjin.function.tj.BenefitScreens.pick;
import static com.neusoft.tianjin.function.tj.BenefitScreens.waitRows;
import static org.junit.Assert.assertEquals;

/**
 * The work-injury queries from the work-injury menu: medical visits, advance-paid expenses, the
 * expenditure ledger, disability benefits, appliances.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkInjuryQueriesTest {

    @Before
    public void setUp() {
        // The backend is started before logging in, and every test here depends on both.
        Backend.start();
        Backend.loginFirst();
    }

    /** "自定义查询" in the range spinner, and the month picker answers (months as the picker gives them, unpadded). */
    private static List<String> custom(Activity screen, String start, String end, int rows) {
        // Index 3 is the last of the four spinner entries; the medical-visit and appliance tests
        // assert that count of four.
        choose(screen, R.id.spinnerForQuery, 3);
        // Months are passed as the picker returns them, unpadded: "20241" is January 2024 and
        // "202412" is December. A null end is used for a screen that takes only a starting month.
        pick(screen, start, end);
        // The number of rows waited for also decides how many rows the assertion receives.
        return waitRows(screen, rows);
    }

    @Test
    public void medicalVisits() {
        Activity screen = fromMenu(SearchGongShangActivity.class, 0, InjuryHospitalActivity.class, 0);
        assertEquals(Arrays.asList("天津市第四医院 2024-05-08 2024-08-30 右手桡骨远端骨折",
                "天津医院 2025-02-10 2025-03-10 右腕关节功能障碍（康复）"), waitRows(screen, 2));
        assertEquals(4, ((Spinner) screen.findViewById(R.id.spinnerForQuery)).getCount());
    }

    @Test
    public void advancePaidExpensesInAMonthRange() {
        // the last half year has no records: the screen's message on opening
        Activity screen = fromMenu(SearchGongShangActivity.class, 1, GongShangPaymentTreatmentActivity.class, 2);
        // January through December 2024 yields two 2024 records; the 2025 range that follows
        // yields the single March 2025 record.
        assertEquals(Arrays.asList("天津市第四医院 202406 8420.60", "天津市第四医院 202408 1236.00"),
                custom(screen, "20241", "202412", 2));
        assertEquals(Arrays.asList("天津医院 202503 680.00"), custom(screen, "20251", "202512", 1));
    }

    @Test
    public void expenditureLedgerInAMonthRange() {
        Activity screen = fromMenu(SearchGongShangActivity.class, 2, GongShangBXActivity.class, 1);
        assertEquals(Arrays.asList("医疗费 202406 8420.60", "住院伙食补助费 202406 1150.00"), custom(screen, "20241", "20246", 2));
        // The wider range to the end of 2025 returns five rows, and only the fifth is checked.
        assertEquals("康复治疗费 202503 680.00", custom(screen, "20241", "202512", 5).get(4));
    }

    @Test
    public void disabilityBenefitsFromAMonthOn() {
        Activity screen = fromMenu(SearchGongShangActivity.class, 3, EmployeeGSSCTreatmentActivity.class, 2);
        // Only a starting month is given. Moving it back from March 2025 to December 2024 raises
        // the expected row count from four to seven.
        List<String> rows = custom(screen, "20253", null, 4);
        assertEquals("伤残津贴 202503 3260.00 0.00", rows.get(0));
        assertEquals("伤残津贴 202412 3260.00 120.00", custom(screen, "202412", null, 7).get(6));
    }

    @Test
    public void appliances() {
        Activity screen = fromMenu(SearchGongShangActivity.class, 4, FuZhuQiConfigActivity.class, 0);
        assertEquals(Arrays.asList("腕关节矫形器 2024-09-10 2年"), waitRows(screen, 1));
        assertEquals(4, ((Spinner) screen.findViewById(R.id.spinnerForQuery)).getCount());
    }
}
