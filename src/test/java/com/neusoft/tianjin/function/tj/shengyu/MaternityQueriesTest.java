/*
 * Opens each maternity query from its menu entry in Robolectric and checks the rows each screen
 * lists once the backend answers. The range spinner's custom choice, followed by a day picker,
 * narrows a query, and two runs with different start days show that rows before the day drop out.
 * The allowance list leads to a monthly detail, and a detail opened directly with an apply id the
 * backend lacks shows an error prompt.
 */
package com.neusoft.tianjin.function.tj.shengyu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.shengyu.activity.SearchShengYuActivity;
import com.neusoft.tianjin.function.tj.shengyu.activity.ShengYuGestationalWeeksActivity;
import com.neusoft.tianjin.function.tj.shengyu.activity.ShengYuHospitalNetworkType01;
import com.neusoft.tianjin.function.tj.shengyu.activity.ShengYuHospitalNetworkType02;
import com.neusoft.tianjin.function.tj.shengyu.activity.ShengYuHospitalNetworkType03;
import com.neusoft.tianjin.function.tj.shengyu.activity.ShengYuOutpatientNetworkActivity;
import com.neusoft.tianjin.function.tj.shengyu.activity.ShengYuPaymentTreatmentType01;
import com.neusoft.tianjin.function.tj.shengyu.activity.ShengYuPaymentTreatmentType02;
import com.neusoft.tianjin.function.tj.shengyu.activity.ShengYuSubsidyActivity;
import com.neusoft.tianjin.function.tj.shengyu.activity.ShengYuSubsidyDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import cn.gov.hrss.tj.Backend;

import static com.neusoft.tianjin.function.tj.BenefitScreens.choose;
import static com.neusoft.tianjin.function.tj.BenefitScreens.fromMenu;
import static com.neusoft.tianjin.function.tj.BenefitScreens.open;
import static com.neusoft.tianjin.function.tj.BenefitScreens.pick;
import static com.neusoft.tianjin.function.tj.BenefitScreens.row;
import static com.neusoft.tianjin.function.tj.BenefitScreens.tap;
import static com.neusoft.tianjin.function.tj.BenefitScreens.waitRows;
import static org.junit.Assert.assertEquals;

/**
 * The maternity queries from the maternity menu: pregnancy count, networked records by type and
 * the outpatient ones, advance-paid payments by method, the allowance and its monthly detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MaternityQueriesTest {

    /**
     * Every test starts a fresh backend and logs in the first account.
     */
    @Before
    public void setUp() {
        Backend.start();
        Backend.loginFirst();
    }

    /** "自定义查询" in the range spinner, and the day picker answers with the day (yyyyMMdd). */
    private static List<String> since(Activity screen, String day, int rows) {
        // Spinner item 3 is the custom choice. pick() answers the day picker with the given day
        // and no second value, and waitRows() returns the row texts once the expected count has
        // arrived.
        choose(screen, R.id.spinnerForQuery, 3);
        pick(screen, day, null);
        return waitRows(screen, rows);
    }

    /** The range spinner offers its four choices. */
    private static void assertRangeSpinnerFilled(Activity screen) {
        // A filled spinner is checked as a count of exactly four entries.
        assertEquals(4, ((Spinner) screen.findViewById(R.id.spinnerForQuery)).getCount());
    }

    @Test
    public void pregnancyCount() {
        // Menu entry 7 leads to the pregnancy-count screen, which lists one row on opening.
        Activity screen = fromMenu(SearchShengYuActivity.class, 7, ShengYuGestationalWeeksActivity.class, 0);
        assertEquals(Arrays.asList("1 单胎128天"), waitRows(screen, 1));
        assertRangeSpinnerFilled(screen);
    }

    @Test
    public void networkedRecordsOfEachTypeSinceADayAndTheOutpatientOnes() {
        // Outpatient rows come oldest first. Starting later drops the earlier visit, leaving one
        // row.
        Activity outpatient = fromMenu(SearchShengYuActivity.class, 0, ShengYuOutpatientNetworkActivity.class, 2);
        assertEquals(Arrays.asList("2025-03-02 天津市中心妇产科医院 产前检查 380.00 300.00 80.00",
                "2025-04-06 天津市中心妇产科医院 产前检查 265.50 210.00 55.50"), since(outpatient, "20250101", 2));
        assertEquals(1, since(outpatient, "20250401", 1).size());
        assertRangeSpinnerFilled(outpatient);

        // the last half year has no records: the screen's message on opening
        Activity births = fromMenu(SearchShengYuActivity.class, 1, ShengYuHospitalNetworkType01.class, 2);
        // Birth rows come newest first. Starting from the later day leaves only the newer birth.
        assertEquals(Arrays.asList("2025-06-18 2025-06-22 天津市中心妇产科医院 住院分娩 6820.00 5310.00 1510.00",
                "2023-02-10 2023-02-14 天津市和平区妇产科医院 住院分娩 5960.00 4720.00 1240.00"), since(births, "20230101", 2));
        assertEquals(1, since(births, "20250101", 1).size());
        // Menu entries 2 and 3 open the other two hospital record types, each with one row from
        // the same start day.
        Activity surgery = fromMenu(SearchShengYuActivity.class, 2, ShengYuHospitalNetworkType02.class, 2);
        assertEquals(Arrays.asList("2024-11-05 2024-11-05 天津市和平区妇产科医院 门诊手术 860.00 690.00 170.00"),
                since(surgery, "20230101", 1));
        Activity complications = fromMenu(SearchShengYuActivity.class, 3, ShengYuHospitalNetworkType03.class, 2);
        assertEquals(Arrays.asList("2024-11-19 2024-11-23 天津市和平区妇产科医院 住院治疗 2350.00 1880.00 470.00"),
                since(complications, "20230101", 1));
    }

    @Test
    public void advancePaidPaymentsOfEachMethodSinceADay() {
        // Menu entries 4 and 5 open the two payment methods. The later start day keeps one of the
        // two outpatient payments.
        Activity outpatient = fromMenu(SearchShengYuActivity.class, 4, ShengYuPaymentTreatmentType01.class, 2);
        assertEquals(Arrays.asList("产前检查费 按实际发生 645.50 135.50 510.00 银行代发 已发放 已支付",
                "产前检查费 按实际发生 520.00 110.00 410.00 银行代发 已发放 已支付"), since(outpatient, "20230101", 2));
        assertEquals(1, since(outpatient, "20240101", 1).size());
        Activity inpatient = fromMenu(SearchShengYuActivity.class, 5, ShengYuPaymentTreatmentType02.class, 2);
        assertEquals(Arrays.asList("住院分娩医疗费 按定额结算 6820.00 1510.00 5310.00 银行代发 已发放 已支付"),
                since(inpatient, "20230101", 1));
    }

    @Test
    public void allowanceAndItsMonthlyDetail() {
        // The allowance row is consistent with 128 days at 288.33 a day: 288.33 × 128 = 36906.24.
        Activity allowance = fromMenu(SearchShengYuActivity.class, 6, ShengYuSubsidyActivity.class, 0);
        assertEquals(Arrays.asList(
                "SY2025070001 生育津贴 2025-06-18 2025-10-23 128 8650.00 288.33 36906.24 2025-08-10 单位代发 查看明细",
                "一次性生育补助 2025-06-18 2025-06-18 1000.00 2025-07-20 银行代发"), waitRows(allowance, 2));
        assertRangeSpinnerFilled(allowance);
        // Tapping the first row's content opens that allowance's monthly detail.
        Activity detail = tap(row(allowance, 0).findViewById(R.id.ll_content), ShengYuSubsidyDetailActivity.class);
        List<String> months = waitRows(detail, 5);
        // Each month's amount is consistent with its days at 288.33: 13 days give 3748.29, and the
        // last month's 23 days give 6631.59, bringing the day count to 128.
        assertEquals("202506 1 13 已发放 3748.29", months.get(0));
        assertEquals("202510 5 128 已发放 6631.59", months.get(4));
    }

    @Test
    public void anAllowanceDetailThatIsNoMoreShowsTheFailurePrompt() {
        // The detail is opened directly with an apply id the backend does not have. The test waits
        // for the prompt to become visible before reading its title and detail.
        final Activity detail = open(ShengYuSubsidyDetailActivity.class,
                new Intent().putExtra("applyId", "SY2019010001"), 0);
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return detail.findViewById(R.id.viewPrompt).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("获取数据失败！", ((TextView) detail.findViewById(R.id.textViewErrorTitle)).getText().toString());
        assertEquals("没有此申请单：SY2019010001", ((TextView) detail.findViewById(R.id.textViewErrorDetail)).getText().toString());
    }
}
