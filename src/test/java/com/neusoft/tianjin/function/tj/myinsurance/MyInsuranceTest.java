/*
 * Tests the 我的保险 menu and the three screens it opens: the person profile, the insurance records
 * and the personal-number picker. setUp starts the Backend and logs in before building the menu,
 * so the menu already shows the logged-in person's number. openFromMenu clicks a row, checks that
 * the started intent targets the expected class, and builds that screen from the intent. Values
 * are read back through text() and rowText(), and rowText inflates a fresh adapter row with
 * getView. Each asynchronous screen is awaited with Backend.waitFor on a sign that its data has
 * arrived.
 */
package com.neusoft.tianjin.function.tj.myinsurance;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.common.helper.PersonalNoHelper;
import com.neusoft.tianjin.function.tj.myinsurance.data.PersonalNoInfoDisplay;
import com.neusoft.tianjin.function.tj.myinsurance.query.InsureProfileActivity;
import com.neusoft.tianjin.function.tj.myinsurance.query.PersonProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.gov.hrss.tj.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的保险: the menu and the three screens it opens, against the stand-in backend (张三, P0001).
 */
@RunWith(RobolectricTestRunner.class)
public class MyInsuranceTest {

    /**
     * Built again in setUp for every test, so each test starts with a fresh menu and an empty
     * started-activity queue.
     */
    private MyInsuranceMenuActivity menu;

    @Before
    public void setUp() {
        Backend.start();
        Backend.loginFirst();
        menu = Robolectric.buildActivity(MyInsuranceMenuActivity.class).setup().get();
    }

    /** Taps a menu row and starts the screen it asks for. */
    private <T extends Activity> T openFromMenu(int row, Class<T> screen) {
        menu.findViewById(row).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // Fails here if the row opens another screen, before anything is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String rowText(ListView list, int position, int id) {
        // A null convertView makes the adapter inflate a new row, so the row need not be on
        // screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void personProfileShowsTheOverviewOfTheLoggedInPerson() {
        // The menu shows the personal number as soon as it is built, before any screen opens.
        assertEquals("1200000001", text(menu, R.id.tv_grbh));
        final PersonProfileActivity screen = openFromMenu(R.id.llayout_jbxx, PersonProfileActivity.class);
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                // The name is empty until the profile answer lands, so a non-empty name signals
                // that the data arrived.
                return text(screen, R.id.tv_name).length() > 0;
            }
        });
        assertEquals("张三", text(screen, R.id.tv_name));
        assertEquals("居民身份证", text(screen, R.id.tv_idType));
        assertEquals("120101198001011234", text(screen, R.id.tv_idNumber));
        assertEquals("1200000001", text(screen, R.id.tv_personNumber));
        assertEquals("T12010119", text(screen, R.id.tv_cardNumber));
        assertEquals("天津银行", text(screen, R.id.tv_bankName));
        assertEquals("已激活", text(screen, R.id.tv_activeStatus));
    }

    @Test
    public void insureProfileListsTheCompaniesAndTheRecords() {
        InsureProfileActivity screen = openFromMenu(R.id.llayout_cbqk, InsureProfileActivity.class);
        final ListView companies = (ListView) screen.findViewById(R.id.canBaoCompany);
        final ListView records = (ListView) screen.findViewById(R.id.canBaoInfo);
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                // Both lists fill from the response, so the test waits for two companies and six
                // records together.
                return companies.getAdapter().getCount() == 2 && records.getAdapter().getCount() == 6;
            }
        });
        assertEquals("天津市滨海示例科技有限公司", rowText(companies, 0, R.id.nameVal));
        assertEquals("12120000MB1A9001X", rowText(companies, 1, R.id.organizationCodeVal));
        // the first record: flexible employment, paying; its company's code comes with it
        assertEquals("12120000MB1A9001X", rowText(records, 0, R.id.organizationCodeVal));
        assertEquals("企业基本养老保险", rowText(records, 0, R.id.insuranceCode));
        assertEquals("参保(正常)", rowText(records, 0, R.id.paymentState));
        assertEquals("4433", rowText(records, 0, R.id.paybase));
        assertEquals("工伤保险", rowText(records, 4, R.id.insuranceCode));
        assertEquals("参保(终止)", rowText(records, 4, R.id.paymentState));
    }

    @Test
    public void personalNumberPickerShowsEachNumberAndSavesTheChoice() {
        final PersonalNoSelectActivity screen = openFromMenu(R.id.llayout_grbh, PersonalNoSelectActivity.class);
        final ListView list = (ListView) screen.findViewById(R.id.lv_personNoInfoList);
        final ListAdapter adapter = list.getAdapter();
        // All five rows exist at once; only their details arrive later.
        assertEquals(5, adapter.getCount());
        // each number is asked for in turn; a failed one leaves a blank row ("")
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                // Numbers are asked for in turn, so a join date on the fifth row means every
                // request has finished.
                return ((PersonalNoInfoDisplay) adapter.getItem(4)).getJoinDate() != null;
            }
        });
        assertEquals("000001", rowText(list, 0, R.id.tv_grbh));
        assertEquals("2019-07-01", rowText(list, 0, R.id.txt_cbsj));
        assertEquals("1", rowText(list, 0, R.id.txt_cbzt));
        assertEquals("2003-07-01", rowText(list, 1, R.id.txt_cbsj));
        assertEquals("2", rowText(list, 1, R.id.txt_cbzt));
        // 000003 is no one's, 000004 is another account's person, 000005 no one's
        assertEquals("", rowText(list, 2, R.id.txt_cbsj));
        assertEquals("", rowText(list, 3, R.id.txt_cbzt));
        // Three numbers fail, giving three toasts, and the last of them names 000005.
        assertEquals("未查到个人编号000005的参保信息", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ShadowToast.shownToastCount());

        // Selecting a row marks it, but the saved number stays 000001 until submit, which stores
        // 000002 and finishes the screen.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(((PersonalNoInfoDisplay) adapter.getItem(1)).isSelected());
        assertEquals("000001", PersonalNoHelper.readPersonalNoCurrent(screen));
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("000002", PersonalNoHelper.readPersonalNoCurrent(screen));
        assertTrue(screen.isFinishing());
    }
}
