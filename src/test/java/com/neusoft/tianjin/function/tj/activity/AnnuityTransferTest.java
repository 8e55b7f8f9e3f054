/*
 * Drives the annuity menu and the transfer menu through RightsScreens. Each test opens a menu
 * screen by intent, taps a row and follows the screen that row starts, waiting for its progress
 * dialog to close. It then compares one column of that screen's list with the records Backend
 * serves for the logged-in account. The menu screen stays alive, so later taps start further
 * screens from the same menu. Each test ends by logging in as an account with no matching records
 * and waiting for the toast that screen shows instead of rows.
 */
package com.neusoft.tianjin.function.tj.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.neusoft.tianjin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import cn.gov.hrss.tj.Backend;

import static com.neusoft.tianjin.function.tj.RightsScreens.choose;
import static com.neusoft.tianjin.function.tj.RightsScreens.column;
import static com.neusoft.tianjin.function.tj.RightsScreens.follow;
import static com.neusoft.tianjin.function.tj.RightsScreens.loginAs;
import static com.neusoft.tianjin.function.tj.RightsScreens.open;
import static com.neusoft.tianjin.function.tj.RightsScreens.rows;
import static com.neusoft.tianjin.function.tj.RightsScreens.toast;
import static org.junit.Assert.assertEquals;

/**
 * The annuity menu and the transfer menu (which the main screen opens) with the screens they
 * list, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnuityTransferTest {

    @Before
    public void setUp() {
        // Runs before every test: starts Backend, then logs in, so the first taps already read a
        // logged-in account's records.
        Backend.start();
        Backend.loginFirst();
    }

    /** Taps a row of a menu screen. */
    private static void tap(Activity menu, int position) {
        // The adapter draws the row itself, so the click needs no layout pass; the position
        // doubles as the item id.
        ListView list = (ListView) menu.findViewById(R.id.lv_menu);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void theAnnuityMenuOpensTheAccountAndTheTransferredInDetail() {
        ZhiyeNianjinActivity menu = open(ZhiyeNianjinActivity.class, new Intent());
        tap(menu, 0);
        // follow asserts the started class and waits for the progress dialog, so the list is
        // filled before column reads it.
        PersonalAnnuityActivity account = follow(PersonalAnnuityActivity.class);
        assertEquals(Arrays.asList("2023", "2024"), column(account, R.id.lv_list, R.id.tv_jfind));
        // Index 1 is the second row, the one whose tv_jfind reads 2024 in the line above.
        assertEquals("20444.97", column(account, R.id.lv_list, R.id.tv_ycxzynjhj).get(1));
        tap(menu, 1);
        PersonalIncomeActivity income = follow(PersonalIncomeActivity.class);
        // Rows are compared in the order the screen lists them, here the later month first.
        assertEquals(Arrays.asList("201412", "201312"), column(income, R.id.lv_list, R.id.tv_aae003));

        // loginAs clears the stored session first, because Backend.login returns at once while a
        // session exists; the same menu then queries as the new account.
        loginAs("13800000003", "Tj333333");
        tap(menu, 0);
        follow(PersonalAnnuityActivity.class);
        toast("无符合条件的数据");
    }

    @Test
    public void theTransferMenuOpensTheTransfers() {
        RelationTransferActivity menu = open(RelationTransferActivity.class, new Intent());
        tap(menu, 0);
        YangLaoYidiTransferActivity pension = follow(YangLaoYidiTransferActivity.class);
        assertEquals(Arrays.asList("69860.40"), column(pension, R.id.lv_list, R.id.tv_transferFundSum));
        assertEquals(Arrays.asList("张三"), column(pension, R.id.lv_list, R.id.tv_name));
        tap(menu, 1);
        YiLiaoYidiTransferActivity medical = follow(YiLiaoYidiTransferActivity.class);
        assertEquals(Arrays.asList("5320.60"), column(medical, R.id.lv_list, R.id.tv_medicalTransferFundSum));

        loginAs("13800000003", "Tj333333");
        tap(menu, 0);
        follow(YangLaoYidiTransferActivity.class);
        toast("无符合条件的数据");
    }

    @Test
    public void theProgressScreensListTheContactNotesOfTheRangeAndTheirSteps() {
        RelationTransferActivity menu = open(RelationTransferActivity.class, new Intent());
        tap(menu, 2);
        YanglaoTransferJinduActivity pension = follow(YanglaoTransferJinduActivity.class);
        // The spinner's starting range yields one contact note.
        assertEquals(Arrays.asList("LXH-110-0001"), column(pension, R.id.lv_list, R.id.tv_contactNoteNumber));
        // choose lets both spinner reports settle, so column reads the final list, which now holds
        // two notes.
        choose(pension, 1);
        assertEquals(Arrays.asList("LXH-110-0001", "LXH-110-0002"), column(pension, R.id.lv_list, R.id.tv_contactNoteNumber));
        // rows draws fresh row views from the adapter; clicking ll_content in the first one starts
        // its steps screen, which follow then opens.
        View note = rows(pension, R.id.lv_list).get(0);
        note.findViewById(R.id.ll_content).performClick();
        YanglaoTransferJinduDetailActivity steps = follow(YanglaoTransferJinduDetailActivity.class);
        assertEquals(Arrays.asList("受理转入申请", "发出联系函"), column(steps, R.id.lv_list, R.id.tv_transBusStep));
        // Every step row repeats the number of the note that was tapped.
        assertEquals(Collections.nCopies(2, "LXH-110-0001"), column(steps, R.id.lv_list, R.id.tv_contactNoteNumber));

        tap(menu, 3);
        YiliaoTransferJinduActivity medical = follow(YiliaoTransferJinduActivity.class);
        // With the starting range the medical list finds nothing, so the screen's first answer is
        // the toast; range entry 2 then finds one note.
        toast("无符合条件的数据");
        choose(medical, 2);
        assertEquals(Arrays.asList("LXH-310-0001"), column(medical, R.id.lv_list, R.id.tv_contactNoteNumber));
        rows(medical, R.id.lv_list).get(0).findViewById(R.id.ll_content).performClick();
        YiliaoTransferJinduDetailActivity medicalSteps = follow(YiliaoTransferJinduDetailActivity.class);
        assertEquals(Arrays.asList("310"), column(medicalSteps, R.id.lv_list, R.id.tv_insurance));
    }
}
