/*
 * Drives the online payment screen JfOnlineActivity under Robolectric against the test backend,
 * following each intent it starts and asserting on the screens and on the backend's data. Each
 * test logs in, places the server date inside the business window, opens a screen for notice
 * JF0001C, then picks a channel and checks the page intent that channel starts. The helper online
 * opens the payment screen and waits for its work. The helper page confirms which web view was
 * started. Paying is done by pay, which posts straight to the backend's cashier. backToTheHistory
 * then feeds the page's result back to the screen and delivers the main-screen intent, so the
 * history reflects the server's new state.
 */
package com.neusoft.tianjin.function.jfquery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.jfquery.activity.JfDetailActivity;
import com.neusoft.tianjin.function.jfquery.activity.JfHistoryActivity;
import com.neusoft.tianjin.function.jfquery.activity.JfOnlineActivity;
import com.neusoft.tianjin.function.jfquery.activity.JfSelectActivity;
import com.neusoft.tianjin.function.jfquery.inter.JfSubmitDTO;
import com.neusoft.tianjin.main.activity.TJMainActivity;
import com.neusoft.tianjin.webview.TjFxhWebviewActivity;
import com.neusoft.tianjin.webview.TjPostSimpleWebviewActivity;
import com.neusoft.tianjin.webview.TjSimpleWebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import cn.gov.hrss.tj.Backend;

import static com.neusoft.tianjin.function.jfquery.PaymentScreens.alert;
import static com.neusoft.tianjin.function.jfquery.PaymentScreens.businessDay;
import static com.neusoft.tianjin.function.jfquery.PaymentScreens.loaded;
import static com.neusoft.tianjin.function.jfquery.PaymentScreens.pay;
import static com.neusoft.tianjin.function.jfquery.PaymentScreens.progressShowing;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Online payment of a notice (JfOnlineActivity): the business-date window, the order, each
 * channel's payment page, paying on it and coming back to the history; and the older bank choice
 * (JfSelectActivity), which only the host starts.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlinePaymentTest {

    /** Last month's notice, unpaid (its first order failed): 4433 × 36% and a month's late fee. */
    private static final String AMOUNT = "1603.86";

    /**
     * Every test starts the backend and logs in the first account. Day 5 of the current month sets
     * the server date inside the payment window; one test moves it to day 20.
     */
    @Before
    public void setUp() {
        Backend.start();
        Backend.loginFirst();
        businessDay(5);
    }

    /**
     * Opens the screen with an empty orderNo, unlike the hand-off from the detail screen.
     * settled() runs the queued work so the screen's answer is in before the caller asserts.
     */
    private static JfOnlineActivity online(String paymentNo) {
        Intent intent = new Intent().putExtra("paymentNo", paymentNo).putExtra("orderNo", "");
        JfOnlineActivity screen = open(JfOnlineActivity.class, intent);
        settled();
        return screen;
    }

    /** The payment page a channel opens (started for a result by the screen). */
    private static Intent page(Class<? extends Activity> browser) {
        // started() gives the latest launched intent. Comparing its component's class name pins
        // which web view the chosen channel opens.
        Intent page = started();
        assertEquals(browser.getName(), page.getComponent().getClassName());
        return page;
    }

    /**
     * A RESULT_OK from the payment page is what makes the screen start TJMainActivity with action
     * goPayHistory. The test then has to deliver that intent itself before follow can find the
     * history.
     */
    private static void backToTheHistory(Activity screen, Intent page) {
        shadowOf(screen).receiveResult(page, Activity.RESULT_OK, null);
        Intent main = started();
        assertEquals(TJMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("goPayHistory", main.getStringExtra("action"));
        // TJMainActivity is singleTask: the running one gets the intent
        ActivityController<TJMainActivity> controller = Robolectric.buildActivity(TJMainActivity.class).setup();
        controller.newIntent(main);
    }

    @Test
    public void continueANoticeFromItsDetailPayItAndSeeItPaid() throws IOException {
        // These extras mirror last month's unpaid notice and its earlier order, which is what
        // makes the detail offer the continue button.
        Intent intent = new Intent().putExtra("paymentNotification", "JF0001C").putExtra("orderNum", "DD0001C")
                .putExtra("paymentStatus", "0").putExtra("orderStatus", "3");
        JfDetailActivity detail = open(JfDetailActivity.class, intent);
        settled();
        tap(detail, "继续缴费");
        JfOnlineActivity screen = follow(JfOnlineActivity.class);
        // 4433 × 36% is 1595.88; adding the 7.98 late fee gives 1603.86, shown with the currency
        // unit after it.
        assertEquals(AMOUNT + "元", text(screen, R.id.txt_jf_money));
        // The order of this column fixes the indexes the tests tap: 0 opens a notice then a
        // posting form, 1 opens a cashier link, and 2 opens a page of its own.
        assertEquals(Arrays.asList("农业银行", "招商银行", "银联"), column(screen, R.id.gateway_list, R.id.text_gateway));

        // Row 1 opens the cashier as a plain link, so the amount and the trade number travel in
        // the URL's query.
        tapRow(screen, R.id.gateway_list, 1);
        Intent page = page(TjSimpleWebviewActivity.class);
        Uri cashier = Uri.parse(page.getStringExtra("INTENT_PARAM_URL"));
        // Rebuilding the URL from scheme, authority and path drops the query, so only the endpoint
        // is compared.
        assertEquals(Backend.server().url() + "/pay/cashier", cashier.getScheme() + "://" + cashier.getAuthority() + cashier.getPath());
        assertEquals(AMOUNT, cashier.getQueryParameter("amount"));
        // Posting to the backend stands in for the user confirming on the web page. The trade
        // number comes from the page URL, so it is the order this screen just made.
        assertTrue(pay(cashier.getQueryParameter("tradeNo"), AMOUNT).contains("支付成功"));

        backToTheHistory(screen, page);
        JfHistoryActivity history = follow(JfHistoryActivity.class);
        loaded(history, R.id.listJfRight);
        // The left list holds unpaid notices and the right list paid ones; after payment the
        // notice has moved from left to right.
        assertEquals(0, column(history, R.id.listJfLeft, R.id.txt_bill_no).size());
        assertEquals(Collections.singletonList("JF0001C"), column(history, R.id.listJfRight, R.id.txt_paymentNotificationNum));
        assertEquals(Collections.singletonList("已缴费"), column(history, R.id.listJfRight, R.id.txt_paymentState));
        assertEquals(Collections.singletonList("支付成功"), column(history, R.id.listJfRight, R.id.txt_orderState));

        // paid: no second order
        screen = online("JF0001C");
        toast("该缴费单已缴费，无需重复缴费");
        assertEquals("0元", text(screen, R.id.txt_jf_money));
    }

    @Test
    public void theOtherChannelsPostTheTradeToThePaymentPage() {
        // The notice is unpaid here, so each channel tap makes an order and starts a page. Because
        // page() reads the latest started intent, the two channels are checked one after the
        // other.
        JfOnlineActivity screen = online("JF0001C");
        // the Agricultural Bank: a notice first, then a form that posts the trade
        tapRow(screen, R.id.gateway_list, 0);
        // alert waits until this is the latest non-progress alert. The page only starts once the
        // alert's positive button is clicked and the work is settled.
        AlertDialog notice = alert("该支付方式支持带有银联标识的所有银行借记卡");
        click(notice.getButton(AlertDialog.BUTTON_POSITIVE));
        settled();
        Intent page = page(TjPostSimpleWebviewActivity.class);
        assertEquals(Backend.server().url() + "/pay/cashier", page.getStringExtra("INTENT_PARAM_URL"));
        // The posting page receives ready HTML: a form field jsonRequestData holding the trade as
        // JSON, whose tradeNo begins with T.
        assertTrue(page.getStringExtra("INTENT_PARAM_DATA").contains("name=\"jsonRequestData\" value='{\"tradeNo\":\"T"));
        // UnionPay: a page of its own that posts the trade
        tapRow(screen, R.id.gateway_list, 2);
        settled();
        page = page(TjFxhWebviewActivity.class);
        // This channel carries the whole form body, and the form's action points at the cashier.
        assertTrue(page.getStringExtra("INTENT_PARAM_BODY").contains("action=\"" + Backend.server().url() + "/pay/cashier\""));
    }

    @Test
    public void outsideThePaymentWindowNoOrderIsMadeAndNothingStaysBusy() {
        // Day 20 lies outside the window, so the screen refuses with an alert. It does this before
        // any order is made.
        businessDay(20);
        JfOnlineActivity screen = open(JfOnlineActivity.class, new Intent().putExtra("paymentNo", "JF0001C"));
        alert("当前时间不在业务受理期！");
        // The channel list stays hidden, so no channel can be tapped.
        assertEquals(View.GONE, screen.findViewById(R.id.gateway_list).getVisibility());
        assertFalse(progressShowing());
        // The notice at index 2 is the last of the three in the data, and it receives the trade
        // number an order writes. It still holds T0001C, which shows that no order was made.
        assertEquals("T0001C", Backend.server().data().file("main.json").path("P0001").path("notices").get(2).path("tradeNo").asText());
    }

    @Test
    public void theOlderBankChoicePaysATradeAndComesBackToTheHistory() throws IOException {
        online("JF0001C");
        // JfSelectActivity needs an existing trade. online() made the order, and the trade number
        // it stored on the notice is read back from the backend's data.
        String tradeNo = Backend.server().data().file("main.json").path("P0001").path("notices").get(2).path("tradeNo").asText();
        JfSubmitDTO trade = new JfSubmitDTO();
        trade.setTradeNo(tradeNo);
        trade.setGatewayId("zfqd001");
        JfSelectActivity screen = open(JfSelectActivity.class, new Intent().putExtra(JfSelectActivity.INTENT_KEY, trade));
        tap(screen, "其他银行卡支付");
        settled();
        Intent page = page(TjSimpleWebviewActivity.class);
        // The select screen stays open, waiting for the page's result, which backToTheHistory then
        // delivers to it.
        assertFalse(screen.isFinishing());
        Uri cashier = Uri.parse(page.getStringExtra("INTENT_PARAM_URL"));
        assertEquals(tradeNo, cashier.getQueryParameter("tradeNo"));
        // The amount is taken from the page URL because this test never reads it from a screen.
        assertTrue(pay(tradeNo, cashier.getQueryParameter("amount")).contains("支付成功"));
        backToTheHistory(screen, page);
        JfHistoryActivity history = follow(JfHistoryActivity.class);
        loaded(history, R.id.listJfRight);
        assertEquals(Collections.singletonList("JF0001C"), column(history, R.id.listJfRight, R.id.txt_paymentNotificationNum));
    }
}
