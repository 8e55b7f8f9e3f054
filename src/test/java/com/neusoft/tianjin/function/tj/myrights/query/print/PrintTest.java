/*
 * Robolectric tests of the print screen reached from the search menu and of the payment notice
 * form. printAndView clicks download, checks the success toast, clicks view and follows the VIEW
 * Intent to the saved file under the app's files directory. It then reads that file's text with
 * PDFBox, so the tests check the content of the saved report. Viewing only works after a download.
 * Account switches change which records and which messages each print produces. The last test
 * fills the notice form through its popups.
 */
package com.neusoft.tianjin.function.tj.myrights.query.print;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.common.activity.CustomQueryYearMonthActivity;
import com.neusoft.tianjin.function.tj.myrights.SearchMenuActivity;
import com.neusoft.tianjin.function.tj.myrights.query.PersonQuanYiPrintActivity;
import com.neusoft.tianjin.function.tj.myrights.query.PersonalExpensesNoticeFormActivity;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

import cn.gov.hrss.tj.Backend;

import static com.neusoft.tianjin.function.tj.RightsScreens.click;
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
 * Prints of PrintCommActivity, types 1 to 7: the report the stand-in backend makes from the
 * person's records is saved and handed to a PDF viewer; and the payment-notice form.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintTest {

    /**
     * Computed once when the class loads and shared by every test.
     */
    private static final String THIS_MONTH = YearMonth.now().format(DateTimeFormatter.ofPattern("yyyyMM"));

    @Before
    public void setUp() {
        Backend.start();
        Backend.loginFirst();
    }

    private static PrintCommActivity fromMenu(int entry) {
        // Builds the menu, clicks the entry and waits on the print screen it launches.
        Robolectric.buildActivity(SearchMenuActivity.class).setup().get().findViewById(entry).performClick();
        return follow(PrintCommActivity.class);
    }

    /** Downloads, then views: returns the text of the saved PDF that the viewer is handed. */
    private static String printAndView(PrintCommActivity screen) throws IOException {
        // Clearing toasts first means the toast check below sees only this download's message.
        ShadowToast.reset();
        screen.findViewById(R.id.printButton).performClick();
        toast("下载成功，请查看");
        // Viewing depends on the download having finished, hence the success toast check just
        // before.
        screen.findViewById(R.id.lookButton).performClick();
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The viewer receives a content URI under this authority, not a file path.
        assertEquals("cn.gov.hrss.tj", view.getData().getAuthority());
        File file = saved(view.getData().getLastPathSegment());
        // The URI path /app/download/<name> corresponds to the download folder in the app's files
        // directory that saved resolves.
        assertEquals("/app/download/" + file.getName(), view.getData().getPath());
        // try-with-resources closes the document even when text extraction throws.
        try (PDDocument pdf = Loader.loadPDF(file)) {
            return new PDFTextStripper().getText(pdf);
        }
    }

    private static File saved(String name) {
        return new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "download"), name);
    }

    @Test
    public void theInsuredCertificateCoversTheChosenMonths() throws IOException {
        PrintCommActivity screen = fromMenu(R.id.z_jf_grqy_tv_czcbdy);
        // Viewing before any download only asks for a download first.
        screen.findViewById(R.id.lookButton).performClick();
        assertEquals("请先点击下载", ShadowToast.getTextOfLatestToast());
        // The begin month defaults to last month.
        assertEquals(YearMonth.now().minusMonths(1).format(DateTimeFormatter.ofPattern("yyyyMM")), text(screen, R.id.beginSearchTime_show));
        // the range picker: this month only
        screen.findViewById(R.id.beginSearchTime).performClick();
        Intent pick = started();
        assertEquals(CustomQueryYearMonthActivity.class.getName(), pick.getComponent().getClassName());
        CustomQueryYearMonthActivity picker = open(CustomQueryYearMonthActivity.class, pick);
        // Confirming the picker unchanged answers with this month as both start and end.
        picker.findViewById(R.id.btnComfirm).performClick();
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(THIS_MONTH, text(screen, R.id.beginSearchTime_show));

        String pdf = printAndView(screen);
        assertTrue(pdf, pdf.contains("城镇职工参保缴费证明 " + THIS_MONTH + "-" + THIS_MONTH));
        // Each PDF row reads month, insurance code, base and state, separated by two spaces.
        assertTrue(pdf, pdf.contains(THIS_MONTH + "  110  基数 6800  未缴费"));
        // Last month lies outside the chosen range, so it is not printed.
        assertFalse(pdf, pdf.contains(YearMonth.now().minusMonths(1).format(DateTimeFormatter.ofPattern("yyyyMM")) + "  110"));
        // The saved file name is fixed for this account and print, so it is checked directly.
        assertTrue(saved("P0001-c7584d6e-ee71-428e-8ff0-54bf88bb6a68.pdf").isFile());
    }

    @Test
    public void theResidentPrintsListTheResidentsYears() throws IOException {
        loginAs("13800000003", "Tj333333");
        // Both resident prints are reached through different menu entries of the same screen.
        String pdf = printAndView(fromMenu(R.id.z_jf_grqy_tv_czjmyldy));
        assertTrue(pdf, pdf.contains("城乡居民养老保险缴费证明"));
        assertTrue(pdf, pdf.contains(LocalDate.now().getYear() + "  第三档 600元  已缴费"));
        pdf = printAndView(fromMenu(R.id.z_jf_grqy_tv_czjmyilaiody));
        assertTrue(pdf, pdf.contains("城乡居民医疗保险参保证明"));
        assertTrue(pdf, pdf.contains("2018  成年居民 340元  已参保"));
        // The medical certificate leaves out years before 2018.
        assertFalse(pdf, pdf.contains("2017"));
    }

    @Test
    public void theNoticeTakesIssueAgencyAndNoticeNumber() throws IOException {
        PrintCommActivity screen = fromMenu(R.id.z_jf_jfxxdy_tv_jfxx);
        // For the notice, the download button's label is changed.
        assertEquals("下载缴费通知单", text(screen, R.id.printButton));
        String pdf = printAndView(screen);
        assertTrue(pdf, pdf.contains("个人缴费通知单 TZ" + THIS_MONTH + "0001"));
        assertTrue(pdf, pdf.contains("经办机构 120116"));
        assertTrue(pdf, pdf.contains("合计应缴 1480.00"));

        // no flexible-employment payment, so no notice: the backend's reason is shown
        loginAs("13800000002", "Tj654321");
        // The second account has no flexible-employment payment, so downloading only shows the
        // backend's reason.
        fromMenu(R.id.z_jf_jfxxdy_tv_jfxx).findViewById(R.id.printButton).performClick();
        toast("未查询到本期缴费通知单");
        // Settling lets the failed download finish before the next login.
        settled();

        // a resident has no insured company, so no agency code: the screen asks to retry
        loginAs("13800000003", "Tj333333");
        // The toast list is cleared so the retry toast cannot be matched against an earlier one.
        ShadowToast.reset();
        fromMenu(R.id.z_jf_jfxxdy_tv_jfxx).findViewById(R.id.printButton).performClick();
        toast("请重试");
        settled();
    }

    @Test
    public void thePaymentCertificateListsTheYears() throws IOException {
        String pdf = printAndView(fromMenu(R.id.z_jf_jfxx_zm_dy));
        assertTrue(pdf, pdf.contains("缴费证明"));
        assertTrue(pdf, pdf.contains("2015  天津市河西区示例咨询有限公司  养老保险缴费月数 6"));
        assertTrue(pdf, pdf.contains("2015  天津市滨海示例科技有限公司  养老保险缴费月数 6"));
        assertTrue(saved("P0001-120101198001011234.pdf").isFile());
    }

    /**
     * The rights statement: the main screen's entry opens the print that fits the person, which
     * first looks up the year (its progress dialog closes when done).
     */
    private static PrintCommActivity rightsStatement() {
        // The entry screen opens the print itself, and follow waits for it after its year lookup
        // ends.
        open(PersonQuanYiPrintActivity.class, new Intent());
        return follow(PrintCommActivity.class);
    }

    @Test
    public void theRightsStatementFitsThePerson() throws IOException {
        String lastYear = String.valueOf(LocalDate.now().getYear() - 1);
        PrintCommActivity employee = rightsStatement();
        // The statement type is chosen by person: 7 for an employee, 6 for a resident.
        assertEquals(7, employee.getIntent().getIntExtra("type", 0));
        String pdf = printAndView(employee);
        assertTrue(pdf, pdf.contains("城镇职工个人权益单 " + lastYear + "年度"));
        // Twelve months on the 6800 base: 6528.00 is 8% of 6800 × 12 and 13056.00 is 16%.
        assertTrue(pdf, pdf.contains("110  缴费月数 12  个人缴费 6528.00  单位缴费 13056.00"));

        loginAs("13800000003", "Tj333333");
        PrintCommActivity resident = rightsStatement();
        assertEquals(6, resident.getIntent().getIntExtra("type", 0));
        pdf = printAndView(resident);
        assertTrue(pdf, pdf.contains("城乡居民个人权益单 " + lastYear + "年度"));
        assertTrue(pdf, pdf.contains("390  成年居民 340元  已缴费"));

        // a resident's statement for an employee: there is none
        loginAs("13800000001", "Tj123456");
        Intent intent = new Intent();
        intent.putExtra("type", 6);
        // Forcing type 6 with the first account requests a statement that does not exist.
        PrintCommActivity none = open(PrintCommActivity.class, intent);
        toast("未查询到您的权益记录单！");
        none.findViewById(R.id.printButton).performClick();
        // With nothing to download, the button asks to retry.
        toast("请重试");
    }

    private static View popup() {
        // The latest popup must be showing; its content view is where the item clicks go.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    @Test
    public void theNoticeFormFillsItsRows() {
        Robolectric.buildActivity(SearchMenuActivity.class).setup().get().findViewById(R.id.z_jf_jfxx_tv_jf).performClick();
        PersonalExpensesNoticeFormActivity form = follow(PersonalExpensesNoticeFormActivity.class);
        // Each row opens a popup, and clicking an item writes that item's label into the row's
        // text.
        click(form.findViewById(R.id.llayout_01));
        click(popup().findViewById(R.id.rl_item01_2));
        assertEquals("灵活就业人员", text(form, R.id.tv_01));
        click(form.findViewById(R.id.llayout_05));
        click(popup().findViewById(R.id.rl_item02_4));
        assertEquals("全部险种", text(form, R.id.tv_05));
        click(form.findViewById(R.id.llayout_07));
        click(popup().findViewById(R.id.rl_item07_1));
        assertEquals("银行代扣", text(form, R.id.tv_07));
        click(form.findViewById(R.id.llayout_02));
        // Confirming the date popup unchanged is checked only for the current year, so the exact
        // default date does not matter.
        click(popup().findViewById(R.id.btn_set));
        assertTrue(text(form, R.id.tv_start), text(form, R.id.tv_start).contains(String.valueOf(LocalDate.now().getYear())));
        // The sixth row opens no popup and only shows a toast.
        click(form.findViewById(R.id.llayout_06));
        assertEquals("功能开发中。。。", ShadowToast.getTextOfLatestToast());
    }
}
