/*
 * Checks the payment history and a notice's detail under Robolectric. The history shows unpaid
 * notices in a left list and paid ones in a right list, and a range popup, including a custom
 * range from a picker screen, changes the paid list. The detail shows the notice's insurance lines
 * and can delete an unpaid notice. The first test keeps the history's ActivityController so it can
 * pause and resume the same screen after a sub-screen returns, which is when the history shows the
 * new data. Tests also change the backend's notice array directly before opening screens. The
 * helpers range, newestUnpaid and delete bundle the taps each step needs.
 */
package com.neusoft.tianjin.function.jfquery;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.jfquery.activity.JfDetailActivity;
import com.neusoft.tianjin.function.jfquery.activity.JfHistoryActivity;
import com.neusoft.tianjin.function.syyb.common.activity.CustomQueryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

import cn.gov.hrss.tj.Backend;

import static com.neusoft.tianjin.function.jfquery.PaymentScreens.loaded;
import static com.neusoft.tianjin.function.jfquery.PaymentScreens.tap;
import static com.neusoft.tianjin.function.jfquery.PaymentScreens.tapRow;
import static com.neusoft.tianjin.function.tj.RightsScreens.click;
import static com.neusoft.tianjin.function.tj.RightsScreens.column;
import static com.neusoft.tianjin.function.tj.RightsScreens.follow;
import static com.neusoft.tianjin.function.tj.RightsScreens.open;
import static com.neusoft.tianjin.function.tj.RightsScreens.settled;
import static com.neusoft.tianjin.function.tj.RightsScreens.started;
import static com.neusoft.tianjin.function.tj.RightsScreens.text;
import static com.neusoft.tianjin.function.tj.RightsScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The payment history (JfHistoryActivity) with its ranges and a custom range, a notice's detail
 * (JfDetailActivity), and deleting an unpaid notice, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentHistoryTest {

    /**
     * Each test starts the backend and logs in the first account. The server date is left as the
     * data has it.
     */
    @Before
    public void setUp() {
        Backend.start();
        Backend.loginFirst();
    }

    /** Picks a range of the range popup (1..4). */
    private static void range(JfHistoryActivity screen, int choice) {
        // ll_time opens the popup, and the application's latest popup window is that one. Choice 1
        // to 4 maps to txt_time_01 to txt_time_04 through ids[choice - 1]; 0 or 5 throws
        // ArrayIndexOutOfBoundsException.
        click(screen.findViewById(R.id.ll_time));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int[] ids = {R.id.txt_time_01, R.id.txt_time_02, R.id.txt_time_03, R.id.txt_time_04};
        click(popup.findViewById(ids[choice - 1]));
        settled();
    }

    @Test
    public void theRangesOfTheHistoryADetailAndDeletingAnUnpaidNotice() {
        // The controller is kept so the same history can be paused and resumed later to reload.
        ActivityController<JfHistoryActivity> controller = Robolectric.buildActivity(JfHistoryActivity.class).setup();
        JfHistoryActivity history = controller.get();
        loaded(history, R.id.listJfLeft);
        // last month and this: last month's notice, whose order failed, is unpaid
        assertEquals(Collections.singletonList("JF0001C"), column(history, R.id.listJfLeft, R.id.txt_bill_no));
        assertEquals(Collections.singletonList("未缴费"), column(history, R.id.listJfLeft, R.id.txt_bill_status));
        assertEquals(0, column(history, R.id.listJfRight, R.id.txt_paymentNotificationNum).size());

        // Choice 2 is the three-month range, which brings two paid notices into the right list in
        // this order.
        range(history, 2);
        assertEquals("近三个月", text(history, R.id.txtTime));
        assertEquals(Arrays.asList("JF0001B", "JF0001A"), column(history, R.id.listJfRight, R.id.txt_paymentNotificationNum));
        // Both orders succeeded, but the two notices are at different payment states.
        assertEquals(Arrays.asList("已缴费", "财务到账"), column(history, R.id.listJfRight, R.id.txt_paymentState));
        assertEquals(Arrays.asList("支付成功", "支付成功"), column(history, R.id.listJfRight, R.id.txt_orderState));

        // a custom range: the picker's own (from some years ago to today)
        range(history, 4);
        // Choice 4 starts the picker for a result instead of filtering at once.
        Intent pick = started();
        assertEquals(CustomQueryActivity.class.getName(), pick.getComponent().getClassName());
        CustomQueryActivity picker = open(CustomQueryActivity.class, pick);
        click(picker.findViewById(R.id.btnComfirm));
        // The picker's result code and intent are handed to the history by hand. Pausing and
        // resuming then lets the history query with the chosen dates.
        shadowOf(history).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        controller.pause().resume();
        settled();
        assertEquals("自定义", text(history, R.id.txtTime));
        assertEquals(Arrays.asList("JF0001B", "JF0001A"), column(history, R.id.listJfRight, R.id.txt_paymentNotificationNum));

        // the unpaid notice: its insurances and sums, continue or delete
        tapRow(history, R.id.listJfLeft, 0);
        JfDetailActivity detail = follow(JfDetailActivity.class);
        assertEquals("JF0001C", text(detail, R.id.txt_No));
        assertEquals("未缴费", text(detail, R.id.txt_Status));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lLay_btn).getVisibility());
        assertEquals(Collections.singletonList("企业基本养老保险"), column(detail, R.id.list_yanglao, R.id.yanglao_name));
        // 1063.92 is 4433.00 × 24%.
        assertEquals(Collections.singletonList("4433.00"), column(detail, R.id.list_yanglao, R.id.yanglao_fund));
        assertEquals(Collections.singletonList("1063.92"), column(detail, R.id.list_yanglao, R.id.yanglao_money));
        // The middle tab shows the medical list, whose rows reuse the pension row's view ids.
        click(detail.findViewById(R.id.txt_tab_mid));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.list_yiliao).getVisibility());
        assertEquals(Collections.singletonList("基本医疗保险"), column(detail, R.id.list_yiliao, R.id.yanglao_name));
        delete(detail);
        toast("删除成功！");
        // Finishing the detail returns to the history, which still has the custom range.
        assertTrue(detail.isFinishing());

        // back on the history: the same range, without the deleted notice
        controller.pause().resume();
        settled();
        assertEquals("自定义", text(history, R.id.txtTime));
        // The left list is empty because the deleted notice was the only unpaid one.
        assertEquals(0, column(history, R.id.listJfLeft, R.id.txt_bill_no).size());
        assertEquals(Arrays.asList("JF0001B", "JF0001A"), column(history, R.id.listJfRight, R.id.txt_paymentNotificationNum));
    }

    /** Opens the detail of the newest unpaid notice from the history. */
    private static JfDetailActivity newestUnpaid(JfHistoryActivity history) {
        // Row 0 of the left list is the newest unpaid notice. Each call opens a new detail screen.
        tapRow(history, R.id.listJfLeft, 0);
        JfDetailActivity detail = follow(JfDetailActivity.class);
        settled();
        return detail;
    }

    /**
     * Taps delete, confirms the latest alert and settles. The caller checks the server's answer
     * through the toast.
     */
    private static void delete(JfDetailActivity detail) {
        tap(detail, "删除");
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        settled();
    }

    @Test
    public void theUnpaidNoticeOfAMonthGoesBesideAPaidOne() {
        // this month: a notice paid online, then one made offline
        ArrayNode notices = (ArrayNode) Backend.server().data().file("main.json").path("P0001").path("notices");
        notices.addObject().put("number", "JF0001D").put("monthsAgo", 0).put("insureCode", "1,3").put("base", "4433")
                .put("paymentState", "1");
        notices.addObject().put("number", "JF0001E").put("monthsAgo", 0).put("insureCode", "1").put("base", "5000")
                .put("paymentState", "0");
        JfHistoryActivity history = Robolectric.buildActivity(JfHistoryActivity.class).setup().get();
        loaded(history, R.id.listJfLeft);
        // The notice from this month is listed above last month's.
        assertEquals(Arrays.asList("JF0001E", "JF0001C"), column(history, R.id.listJfLeft, R.id.txt_bill_no));
        JfDetailActivity first = newestUnpaid(history);
        // Both calls tap row 0 of the same list, so both details show JF0001E. The second is
        // opened before the first deletes it.
        JfDetailActivity second = newestUnpaid(history);
        assertEquals("JF0001E", text(second, R.id.txt_No));
        delete(first);
        toast("删除成功！");
        assertTrue(first.isFinishing());
        // the month has only the paid one left
        delete(second);
        toast("已缴费的缴费单不能删除");
        // The three original notices plus two added, less the deleted JF0001E, leave four, with
        // JF0001D last.
        assertEquals(4, notices.size());
        assertEquals("JF0001D", notices.get(3).path("number").asText());
    }
}
