/*
 * Drives the personal-payment screens end to end in Robolectric against the Backend started before
 * each test, and checks what each screen shows and where each step leads. The new flow runs from
 * the notice screen through the person screen and the edit form to the preview; confirming online
 * starts the payment page directly, while confirming offline routes through the main screen to the
 * notice print. Some tests open a screen straight from an Intent, such as the form or a final
 * preview. Date-dependent expectations come from the current month, and the backend's business day
 * is set per test, so results depend on both.
 */
package com.neusoft.tianjin.function.tj.newpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.certification.CombineCertificateActivity;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.jfquery.activity.JfOnlineActivity;
import com.neusoft.tianjin.function.tj.activity.PersonalPaymentEditActivity;
import com.neusoft.tianjin.function.tj.activity.PersonalPaymentPreviewActivity;
import com.neusoft.tianjin.function.tj.activity.PersonalPaymentStateActivity;
import com.neusoft.tianjin.function.tj.myrights.query.print.PrintCommActivity;
import com.neusoft.tianjin.function.tj.newpay.activity.NPPersonInfoActivity;
import com.neusoft.tianjin.function.tj.newpay.activity.NPPersonPayEditActivity;
import com.neusoft.tianjin.function.tj.newpay.activity.NPPersonPreviewActivity;
import com.neusoft.tianjin.function.tj.newpay.activity.NPPersonalPayAnnounceActivity;
import com.neusoft.tianjin.main.activity.TJMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Collections;

import cn.gov.hrss.tj.Backend;

import static com.neusoft.tianjin.function.jfquery.PaymentScreens.alert;
import static com.neusoft.tianjin.function.jfquery.PaymentScreens.businessDay;
import static com.neusoft.tianjin.function.jfquery.PaymentScreens.shows;
import static com.neusoft.tianjin.function.jfquery.PaymentScreens.tap;
import static com.neusoft.tianjin.function.tj.RightsScreens.click;
import static com.neusoft.tianjin.function.tj.RightsScreens.column;
import static com.neusoft.tianjin.function.tj.RightsScreens.follow;
import static com.neusoft.tianjin.function.tj.RightsScreens.loginAs;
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
 * Personal payment against the stand-in backend: the notice, the person, the form in month and
 * year mode, the preview and its confirmation, online to the payment page and offline to the
 * notice print; who may pay; the older flow that only the host starts.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalPaymentTest {

    /**
     * Fixed once, at class load, from the system clock; THIS_MONTH, the lower base limit and the
     * year-mode month index all derive from it.
     */
    private static final YearMonth ISSUE = YearMonth.now();
    /**
     * The yyyyMM form matches how the form fields and the backend notices' beginDate show a month,
     * so each can be compared to it directly.
     */
    private static final String THIS_MONTH = ISSUE.format(DateTimeFormatter.ofPattern("yyyyMM"));
    /** The lower limit of this month's payment base. */
    private static final int LOWER = ISSUE.getMonthValue() < 7 ? 3364 : 3500;

    /**
     * Each test gets a fresh backend with the first account logged in and business day 5, which
     * the confirmation tests rely on being inside the acceptance window; day 18 is not.
     */
    @Before
    public void setUp() {
        Backend.start();
        Backend.loginFirst();
        businessDay(5);
    }

    /**
     * Reads the text of the most recent AlertDialog, which is where the forms put their validation
     * prompts.
     */
    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Opens a picker row and chooses item i of its list dialog. */
    private static void choose(Activity screen, int row, int i) {
        // Clicking the row opens a list dialog; the shadow picks item i, and settled() lets the
        // screen apply the choice before the caller reads any field.
        click(screen.findViewById(row));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
        settled();
    }

    /**
     * Opens the form directly with PAY_TIME_TYPE as its only extra; the year-mode test passes 0
     * and gets an empty start month, while the no-session test passes 1.
     */
    private static NPPersonPayEditActivity form(int payTimeType) {
        NPPersonPayEditActivity screen = open(NPPersonPayEditActivity.class, new Intent().putExtra("PAY_TIME_TYPE", payTimeType));
        settled();
        return screen;
    }

    /** The main screen gets the action and opens what it names (it is singleTask). */
    private static void mainScreenGets(Intent intent, Class<?> opens) {
        // The intent must first be aimed at the main screen. A freshly built main activity then
        // receives it through newIntent, as singleTask delivery would, and the next activity it
        // starts must be the expected one.
        assertEquals(TJMainActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(TJMainActivity.class).setup().newIntent(intent);
        assertEquals(opens.getName(), started().getComponent().getClassName());
    }

    @Test
    public void thisMonthOnlineFromTheNoticeToThePaymentPage() {
        NPPersonalPayAnnounceActivity announce = open(NPPersonalPayAnnounceActivity.class, new Intent());
        // The go-to-pay button stays disabled until the confirmation checkbox is ticked.
        assertFalse(announce.findViewById(R.id.btnGotoPay).isEnabled());
        click(announce.findViewById(R.id.payCheck));
        assertTrue(announce.findViewById(R.id.btnGotoPay).isEnabled());
        click(announce.findViewById(R.id.btnGotoPay));
        NPPersonInfoActivity person = follow(NPPersonInfoActivity.class);
        // The notice screen finishes itself on moving on, so back does not return to it.
        assertTrue(announce.isFinishing());
        assertEquals("张三", text(person, R.id.tv_person_name_val));
        assertEquals("男", text(person, R.id.tv_person_sex_val));
        assertEquals("120101198001011234", text(person, R.id.tv_person_idcard_val));
        // The notice gives the limits for both halves of the year whatever the current month;
        // LOWER picks between the two lower limits the same way.
        assertEquals("2.本年1-6月个人缴费基数的下限为：3364，上限为：16821；7-12月个人缴费基数的下限为：3500，上限为：17499。",
                text(person, R.id.tv_noti_2));

        // Paying for this month fills start and end with THIS_MONTH and pre-ticks the two
        // insurances checked below.
        click(person.findViewById(R.id.btn_pay_this_month));
        NPPersonPayEditActivity form = follow(NPPersonPayEditActivity.class);
        assertEquals(THIS_MONTH, text(form, R.id.txtStartYm));
        assertEquals(THIS_MONTH, text(form, R.id.txtEndYm));
        assertTrue(((CheckBox) form.findViewById(R.id.cb_si_type_yanglao)).isChecked());
        assertTrue(((CheckBox) form.findViewById(R.id.cb_si_type_yiliao)).isChecked());
        assertEquals(View.GONE, form.findViewById(R.id.cb_si_type_shiye).getVisibility());
        // Previewing before a plan is chosen only raises a prompt dialog.
        click(form.findViewById(R.id.btn_preview_final));
        assertEquals("请选择缴费方案", dialogMessage());
        // Plan item 0 sets the base to the lower limit, shown with ".0": in the first half-year
        // this is "3364.0".
        choose(form, R.id.linearPayPlan, 0);
        assertEquals(LOWER + ".0", text(form, R.id.txtPayBase));
        ((RadioButton) form.findViewById(R.id.rb_pay_online)).setChecked(true);
        click(form.findViewById(R.id.btn_preview_final));

        // shows() waits until the totals field is filled, since the preview loads its sums from
        // the backend.
        NPPersonPreviewActivity preview = follow(NPPersonPreviewActivity.class);
        shows(preview, R.id.all_sum);
        // With LOWER 3364, money(3364 * 24) = money(80736) = "807.36", and the medical sum is
        // money(40368) = "403.68". The total is built from a double, 3364 * 36 / 100.0 = 1211.04,
        // so it carries no zero padding.
        assertEquals(money(LOWER * 24), text(preview, R.id.yanglao_sum));
        assertEquals(money(LOWER * 12), text(preview, R.id.yiliao_sum));
        assertEquals(String.valueOf(LOWER * 36 / 100.0), text(preview, R.id.all_sum));
        // Only one pension row is listed, under the name asserted here.
        assertEquals(Collections.singletonList("企业基本养老保险"), column(preview, R.id.list_yanglao, R.id.yanglao_name));
        click(preview.findViewById(R.id.btn_jf_confirm));
        settled();
        // The online confirmation starts the payment page itself rather than going through the
        // main screen.
        Intent pay = started();
        assertEquals(JfOnlineActivity.class.getName(), pay.getComponent().getClassName());
        // Confirming appended a notice under P0001 in the backend's main.json. The last one is the
        // new notice: its number is passed as paymentNo, and it begins this month.
        ArrayNode notices = (ArrayNode) Backend.server().data().file("main.json").path("P0001").path("notices");
        assertEquals(notices.get(notices.size() - 1).path("number").asText(), pay.getStringExtra("paymentNo"));
        assertEquals(THIS_MONTH, notices.get(notices.size() - 1).path("beginDate").asText());
    }

    /** Yuan from hundredths of a yuan, two places. */
    private static String money(int cents) {
        // Integer division and remainder split the hundredths, padding the fraction to two digits:
        // 80736 gives "807" and "36", so "807.36".
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    @Test
    public void thisYearOfflineToTheNoticePrintOnceAnIssue() {
        // In year mode the start month starts empty, so the first preview attempt prompts for it.
        NPPersonPayEditActivity form = form(0);
        assertEquals("", text(form, R.id.txtStartYm));
        click(form.findViewById(R.id.btn_preview_final));
        assertEquals("请选择开始年月", dialogMessage());
        // Month list items are zero-based, so index month - 1 picks this month; choosing the same
        // item for the end gives a one-month range.
        int month = ISSUE.getMonthValue() - 1;
        choose(form, R.id.linearStartYm, month);
        choose(form, R.id.linearEndYm, month);
        assertEquals(THIS_MONTH, text(form, R.id.txtStartYm));
        // Plan item 3 lets the base be typed. 100 is below the lower limit, so the toast quotes
        // both bounds of the current half-year as doubles, e.g. "16821.0" and "3364.0" before
        // July.
        choose(form, R.id.linearPayPlan, 3);
        click(form.findViewById(R.id.linearPayBase));
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) input.findViewById(R.id.editInput)).setText("100");
        click(input.getButton(AlertDialog.BUTTON_POSITIVE));
        toast("输入的缴费基数应小于上限" + (ISSUE.getMonthValue() < 7 ? "16821.0" : "17499.0") + "大于下限" + LOWER + ".0");
        click(form.findViewById(R.id.linearPayBase));
        input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) input.findViewById(R.id.editInput)).setText("5000");
        click(input.getButton(AlertDialog.BUTTON_POSITIVE));
        // A typed base is kept as entered, with no ".0" appended.
        assertEquals("5000", text(form, R.id.txtPayBase));
        // pension alone
        click(form.findViewById(R.id.cb_si_type_yiliao));
        ((RadioButton) form.findViewById(R.id.rb_pay_offline)).setChecked(true);

        click(form.findViewById(R.id.btn_preview_final));
        NPPersonPreviewActivity preview = follow(NPPersonPreviewActivity.class);
        shows(preview, R.id.all_sum);
        // 5000 * 24 = 120000 hundredths, which shows as "1200.00". Medical was unticked, so its
        // sum is empty, and the double total prints as "1200.0".
        assertEquals("1200.00", text(preview, R.id.yanglao_sum));
        assertEquals("", text(preview, R.id.yiliao_sum));
        assertEquals("1200.0", text(preview, R.id.all_sum));
        click(preview.findViewById(R.id.btn_jf_confirm));
        settled();
        // The offline confirmation goes to the main screen, which opens the notice print.
        mainScreenGets(started(), PrintCommActivity.class);

        // one notice an issue: a second one waits for the first to be paid or deleted
        click(form.findViewById(R.id.btn_preview_final));
        preview = follow(NPPersonPreviewActivity.class);
        shows(preview, R.id.all_sum);
        // The preview still opens for the same issue; the refusal only comes when confirming,
        // while the first notice is neither paid nor deleted.
        click(preview.findViewById(R.id.btn_jf_confirm));
        toast("您有本期未缴费的缴费单，请缴费或删除后再办理");
    }

    @Test
    public void onlyCertifiedFlexiblyEmployedPersonsMayPay() {
        // The second account is not certified. Going to pay raises a certification dialog instead
        // of the person screen, and its positive button starts the certification screen.
        loginAs("13800000002", "Tj654321");
        NPPersonalPayAnnounceActivity announce = open(NPPersonalPayAnnounceActivity.class, new Intent());
        click(announce.findViewById(R.id.payCheck));
        click(announce.findViewById(R.id.btnGotoPay));
        AlertDialog certify = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该功能需进行实名认证后方可使用，请前往实名认证！", shadowOf(certify).getMessage().toString());
        click(certify.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(CombineCertificateActivity.class.getName(), started().getComponent().getClassName());

        // The third account passes certification but is refused: the notice screen shows its own
        // error prompt instead of navigating.
        loginAs("13800000003", "Tj333333");
        announce = open(NPPersonalPayAnnounceActivity.class, new Intent());
        click(announce.findViewById(R.id.payCheck));
        click(announce.findViewById(R.id.btnGotoPay));
        settled();
        assertEquals(View.VISIBLE, announce.findViewById(R.id.viewPrompt).getVisibility());
        assertEquals("您好，您不是正常参保的个人缴费人员，不能办理个人缴费。", text(announce, R.id.textViewErrorDetail));

        // the form started without a session closes and asks the server nothing
        LoginModel.Instance(announce).clearLoginInfo();
        // Pending requests are settled first, so the count taken next is a stable baseline. The
        // equal count after the form closes shows it sent nothing.
        Backend.settle();
        int asked = Backend.server().requests.get();
        NPPersonPayEditActivity form = form(1);
        toast("参数异常");
        assertTrue(form.isFinishing());
        Backend.settle();
        assertEquals(asked, Backend.server().requests.get());
    }

    /**
     * Builds the payment map the form would pass and opens the preview straight in final, online
     * mode for this month at the lower base, so tests can vary only the backend's state.
     */
    private static NPPersonPreviewActivity finalPreview() {
        Intent intent = new Intent();
        java.util.HashMap<String, String> payment = new java.util.HashMap<>();
        payment.put("beginDate", THIS_MONTH);
        payment.put("endDate", THIS_MONTH);
        payment.put("companyNumber", "C9001");
        payment.put("insureCode", "1,3");
        payment.put("pensonBase", String.valueOf(LOWER));
        payment.put("isPerview", "1");
        payment.put("collectMode", "1");
        intent.putExtra("tag_person_pay", payment);
        intent.putExtra(NPPersonPreviewActivity.PREVIEW_TYPE, NPPersonPreviewActivity.PREVIEW_TYPE_EXTRA_FINAL);
        intent.putExtra(NPPersonPreviewActivity.PAY_WAY, NPPersonPreviewActivity.PAY_WAY_EXTRA_ONLINE);
        return open(NPPersonPreviewActivity.class, intent);
    }

    @Test
    public void noConfirmingOutsideTheWindowNorForAMonthAlreadyPaid() {
        // On day 18 opening the final preview raises the out-of-window alert and hides the confirm
        // button.
        businessDay(18);
        NPPersonPreviewActivity preview = finalPreview();
        alert("当前时间不在业务受理期！");
        assertEquals(View.GONE, preview.findViewById(R.id.btn_jf_confirm).getVisibility());

        // this month already paid by a notice
        businessDay(5);
        // A notice for this month (monthsAgo 0) with paymentState "1" is added to the backend data
        // before the preview opens, so the preview's check finds the month paid.
        ObjectNode paid = ((ArrayNode) Backend.server().data().file("main.json").path("P0001").path("notices")).addObject();
        paid.put("number", "JF0001D").put("monthsAgo", 0).put("insureCode", "1").put("base", "4433").put("paymentState", "1");
        preview = finalPreview();
        shows(preview, R.id.all_sum);
        // The error tab lists why the month cannot be paid, and confirming is then refused with a
        // toast.
        click(preview.findViewById(R.id.txt_tab_wronglist));
        assertEquals(Collections.singletonList("该月已缴费"), column(preview, R.id.list_cuowu, R.id.wrongList_cw));
        click(preview.findViewById(R.id.btn_jf_confirm));
        toast("无法进行缴费，请到相关分中心办理！");
    }

    @Test
    public void theOlderFlowFromTheNoticeToThePrint() {
        // Tapping the row around the checkbox ticks it, which is what the older screen needs
        // before going to pay.
        PersonalPaymentStateActivity state = open(PersonalPaymentStateActivity.class, new Intent());
        click(state.findViewById(R.id.relCheck));
        assertTrue(((CheckBox) state.findViewById(R.id.payCheck)).isChecked());
        click(state.findViewById(R.id.btnGotoPay));
        PersonalPaymentEditActivity form = follow(PersonalPaymentEditActivity.class);
        // Previewing before a business is chosen gives a prompt; item 1 of that picker is this
        // month.
        click(form.findViewById(R.id.btnPreview));
        assertEquals("请选择缴费业务", dialogMessage());
        choose(form, R.id.payTimeSelect, 1);
        assertEquals(THIS_MONTH, text(form, R.id.txtStartYm));
        // the insurances may be chosen once the server says no unemployment benefit is drawn
        Backend.settle();
        choose(form, R.id.linearInsurance, 0);
        choose(form, R.id.linearPayPlan, 0);
        // Unlike the new form, the older one shows the lower-limit base with no ".0".
        assertEquals(String.valueOf(LOWER), text(form, R.id.txtPayBase));
        click(form.findViewById(R.id.btnPreview));

        PersonalPaymentPreviewActivity preview = follow(PersonalPaymentPreviewActivity.class);
        assertEquals(THIS_MONTH, content(preview.findViewById(R.id.viewStartYm)));
        assertEquals("企业基本养老保险", content(preview.findViewById(R.id.viewInsuranceType)));
        // The older preview totals the pension the same way as the new one, money(LOWER * 24),
        // e.g. "807.36".
        assertEquals(money(LOWER * 24), content(preview.findViewById(R.id.viewTotal)));
        // The older preview's confirm is the image in the action bar's custom view; it routes
        // through the main screen to the print.
        click(preview.getActionBar().getCustomView().findViewById(R.id.imageViewTitle));
        settled();
        mainScreenGets(started(), PrintCommActivity.class);
    }

    @Test
    public void anotherBusinessTakesTheManualPlanAwayWithTheMonths() {
        // The form is opened directly, with no notice screen before it.
        PersonalPaymentEditActivity form = open(PersonalPaymentEditActivity.class, new Intent());
        settled();
        choose(form, R.id.payTimeSelect, 1);
        Backend.settle();
        choose(form, R.id.linearInsurance, 0);
        choose(form, R.id.linearPayPlan, 3);
        // Switching the business back to item 0 after choosing manual plan 3 clears both plan and
        // base, and clicking the base row afterwards leaves them empty.
        choose(form, R.id.payTimeSelect, 0);
        click(form.findViewById(R.id.linearPayBase));
        assertEquals("", text(form, R.id.txtPayPlan));
        assertEquals("", text(form, R.id.txtPayBase));
    }

    /**
     * Reads the txtContent label inside one of the older preview's rows.
     */
    private static String content(View row) {
        return ((android.widget.TextView) row.findViewById(R.id.txtContent)).getText().toString();
    }
}
