/*
 * Opens the pension screens directly in Robolectric and checks the rows or value each shows once
 * the backend answers, switching accounts where the data differs by person. The payments screen is
 * narrowed by month range, and its row that has an adjustment leads to a refund detail. The
 * balance screen shows an employee account for the first account and a resident one for the third.
 */
package com.neusoft.tianjin.function.tj.yanglao;

import android.app.Activity;
import android.widget.TextView;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.yanglao.activity.YanglaoOnlineInfoActivity;
import com.neusoft.tianjin.function.tj.yanglao.activity.YanglaoTreatmentDetailActivity;
import com.neusoft.tianjin.function.tj.yanglao.activity.YanglaoTreatmentInfoActivity;
import com.neusoft.tianjin.function.tj.yanglao.activity.YanglaoYueActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;

import cn.gov.hrss.tj.Backend;

import static com.neusoft.tianjin.function.tj.BenefitScreens.choose;
import static com.neusoft.tianjin.function.tj.BenefitScreens.open;
import static com.neusoft.tianjin.function.tj.BenefitScreens.pick;
import static com.neusoft.tianjin.function.tj.BenefitScreens.row;
import static com.neusoft.tianjin.function.tj.BenefitScreens.tap;
import static com.neusoft.tianjin.function.tj.BenefitScreens.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The pension screens, which the host starts (the main screen that routes to the first two is not
 * in this part of the build): the yearly account, payments with their refund detail, the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class PensionQueriesTest {

    @Before
    public void setUp() {
        // Only the backend is started; each test logs in the account it needs.
        Backend.start();
    }

    @Test
    public void yearlyAccountOfAnInServicePerson() {
        Backend.loginFirst();
        Activity screen = open(YanglaoOnlineInfoActivity.class, null, 0);
        List<String> years = waitRows(screen, 3);
        // Years come newest first, so index 0 is the latest year and index 2 the oldest shown.
        assertEquals("2024 12 7560.00 7257.60 1812.42 240 96838.00", years.get(0));
        assertEquals("2022 12 6980.00 6700.80 1586.77 216 82658.80", years.get(2));
    }

    @Test
    public void paymentsInAMonthRangeAndTheRefundDetailOfOne() {
        // The second account is the one that is paid every month.
        Backend.login("13800000002", "Tj654321");
        // paid every month: the last half year's payments on opening, this month's the last
        Activity screen = open(YanglaoTreatmentInfoActivity.class, null, 0);
        YearMonth now = YearMonth.now();
        // The expected count spans from the month 182 days back to this month inclusive. On a
        // mid-July day that lands in January, so the count is 6 + 1 = 7 rows.
        List<String> recent = waitRows(screen, (int) ChronoUnit.MONTHS.between(YearMonth.from(LocalDate.now().minusDays(182)), now) + 1);
        // The last row must be this month's, at 4486.50 before deductions.
        assertTrue(recent.get(recent.size() - 1).startsWith(now.format(DateTimeFormatter.ofPattern("yyyyMM")) + " 4486.50"));
        // Custom range, then the month picker answers with start and end months in the form given.
        choose(screen, R.id.spinnerForQuery, 3);
        pick(screen, "20251", "20254");
        // The net column is consistent with gross minus 10.00 plus any adjustment: 4236.50 - 10.00
        // = 4226.50, and for the third month 4486.50 - 10.00 + 300.00 = 4776.50. The 300.00
        // matches the detail's 500.00 - 200.00.
        assertEquals(Arrays.asList("202501 4236.50 10.00 0.00 4226.50 0.00", "202502 4236.50 10.00 0.00 4226.50 0.00",
                "202503 4486.50 10.00 0.00 4776.50 200.00 1 查看明细", "202504 4486.50 10.00 0.00 4476.50 0.00"),
                waitRows(screen, 4));
        // Row 2 is the month with an adjustment, whose row offers the detail.
        Activity detail = tap(row(screen, 2).findViewById(R.id.ll_content), YanglaoTreatmentDetailActivity.class);
        assertEquals(Arrays.asList("调待补发 202501 202502 500.00", "扣回多发 202412 202412 -200.00"), waitRows(detail, 2));

        // a person without a pension: the screen's message on opening
        LoginModel.Instance(RuntimeEnvironment.getApplication()).clearLoginInfo();
        Backend.login("13800000003", "Tj333333");
        open(YanglaoTreatmentInfoActivity.class, null, 1);
    }

    private static String balance() {
        // The balance loads asynchronously, so this helper waits until the label has any text and
        // then returns it.
        final Activity screen = open(YanglaoYueActivity.class, null, 0);
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return ((TextView) screen.findViewById(R.id.tv_yanglao)).length() > 0;
            }
        });
        return ((TextView) screen.findViewById(R.id.tv_yanglao)).getText().toString();
    }

    @Test
    public void balanceOfTheEmployeeAccountOrElseTheResidentOne() {
        Backend.loginFirst();
        // The first account shows an employee account balance. After logging out, the third
        // account shows a resident one.
        assertEquals("98650.42 元", balance());
        LoginModel.Instance(RuntimeEnvironment.getApplication()).clearLoginInfo();
        Backend.login("13800000003", "Tj333333");
        assertEquals("5230.60 元", balance());
    }
}
