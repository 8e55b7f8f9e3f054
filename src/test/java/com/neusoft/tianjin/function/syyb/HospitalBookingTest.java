/*
 * Drives the hospital screens under Robolectric. It covers searching hospitals by name, district
 * and level, booking a number by walking from a hospital through its clinic, doctor and schedule
 * to an order and its result, the prompts shown when a step has no data, and the menu's three
 * tiles. Each step clicks a row or button, takes the next screen from started(), and waits for the
 * backend's answer with waitRows, waitToast or waitFor. chooseCode and search fill the search
 * form. The booking test checks the backend's state afterwards by reopening the schedule and the
 * appointment list.
 */
package com.neusoft.tianjin.function.syyb;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.Spinner;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.hospital.activity.ClinicActivity;
import com.neusoft.tianjin.function.syyb.hospital.activity.DoctorListActivity;
import com.neusoft.tianjin.function.syyb.hospital.activity.HospitalActivity;
import com.neusoft.tianjin.function.syyb.hospital.activity.HospitalMenuActivity;
import com.neusoft.tianjin.function.syyb.hospital.activity.HospitalSearchActivity;
import com.neusoft.tianjin.function.syyb.hospital.activity.OrderActivity;
import com.neusoft.tianjin.function.syyb.hospital.activity.OrderListActivity;
import com.neusoft.tianjin.function.syyb.hospital.activity.OrderResultActivity;
import com.neusoft.tianjin.function.syyb.hospital.activity.ScheduleActivity;
import com.neusoft.tianjin.function.syyb.hospital.data.HospitalDistrictEntity;
import com.neusoft.tianjin.function.syyb.hospital.data.HospitalTypeEntity;
import com.neusoft.tianjin.main.activity.TPMainEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import cn.gov.hrss.tj.Backend;

import static com.neusoft.tianjin.function.syyb.SyybScreens.field;
import static com.neusoft.tianjin.function.syyb.SyybScreens.prompt;
import static com.neusoft.tianjin.function.syyb.SyybScreens.row;
import static com.neusoft.tianjin.function.syyb.SyybScreens.started;
import static com.neusoft.tianjin.function.syyb.SyybScreens.tapRow;
import static com.neusoft.tianjin.function.syyb.SyybScreens.text;
import static com.neusoft.tianjin.function.syyb.SyybScreens.waitRows;
import static com.neusoft.tianjin.function.syyb.SyybScreens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 定点医院查询 and 预约挂号 (hospital → clinic → doctor → schedule → order → result) against the
 * stand-in's hospitals; the booking shows in 我的预约. The hub HospitalMenuActivity opens the three.
 */
@RunWith(RobolectricTestRunner.class)
public class HospitalBookingTest {

    @Before
    public void setUp() {
        // Only the booking tests log in; the search and the menu run logged out.
        Backend.start();
    }

    /** Chooses the spinner entry whose code is the given one. */
    private static void chooseCode(Activity screen, int spinnerId, String code) {
        // The spinners hold entity objects, district or level, so the code is read from whichever
        // kind the entry is. The first match is selected and settled, so any work the selection
        // starts has run before the search. If nothing matches, the test fails.
        Spinner spinner = (Spinner) screen.findViewById(spinnerId);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            Object entry = spinner.getAdapter().getItem(i);
            String id = entry instanceof HospitalDistrictEntity ? ((HospitalDistrictEntity) entry).getDisId()
                    : ((HospitalTypeEntity) entry).getTypeId();
            if (id.equals(code)) {
                spinner.setSelection(i);
                Backend.settle();
                return;
            }
        }
        throw new AssertionError("no entry " + code);
    }

    /**
     * The same search screen serves every search. Each click starts a new HospitalActivity, which
     * started() returns.
     */
    private static HospitalActivity search(HospitalSearchActivity screen, String name, String district, String level) {
        ((EditText) screen.findViewById(R.id.editTxt_name)).setText(name);
        chooseCode(screen, R.id.spinner_hospital_district, district);
        chooseCode(screen, R.id.spinner_hospital_type, level);
        screen.findViewById(R.id.btn_hospital_search).performClick();
        return started(HospitalActivity.class);
    }

    @Test
    public void hospitalSearchNarrowsByNameDistrictAndLevel() {
        HospitalSearchActivity screen = Robolectric.buildActivity(HospitalSearchActivity.class).setup().get();
        HospitalActivity list = search(screen, "中心", "210102", "");
        waitRows(list, R.id.lv_hospital_list, 1);
        assertEquals("和平区中心医院", field(list, R.id.lv_hospital_list, 0, R.id.txtName));
        assertEquals("三级甲医院", field(list, R.id.lv_hospital_list, 0, R.id.txtLevel));
        assertEquals("024-23000001", field(list, R.id.lv_hospital_list, 0, R.id.txtPhone));
        // The arrow is hidden on search rows.
        assertEquals(View.INVISIBLE, row(list, R.id.lv_hospital_list, 0).findViewById(R.id.image_view_arrow).getVisibility());
        // a search row opens nothing
        tapRow(list, R.id.lv_hospital_list, 0);
        assertNull(shadowOf(list).getNextStartedActivity());

        // the whole city, one level
        list = search(screen, "", "210100", "010");
        waitRows(list, R.id.lv_hospital_list, 1);
        assertEquals("铁西区社区卫生服务中心", field(list, R.id.lv_hospital_list, 0, R.id.txtName));

        // For a search with no match, the screen toasts and, once settled, shows its empty prompt.
        int toasts = ShadowToast.shownToastCount();
        list = search(screen, "中心", "210105", "");
        assertEquals("无可用数据", waitToast(toasts + 1));
        Backend.settle();
        assertEquals("抱歉 没有符合条件的定点医院", prompt(list));
    }

    @Test
    public void aBookingGoesFromHospitalToResultAndShowsInMyAppointments() {
        Backend.loginFirst();
        // TYPEID 1 is what the menu passes to its booking and appointment tiles.
        HospitalActivity hospitals = Robolectric.buildActivity(HospitalActivity.class,
                new Intent().putExtra("TYPEID", "1")).setup().get();
        // only the hospitals that take bookings
        waitRows(hospitals, R.id.lv_hospital_list, 2);
        tapRow(hospitals, R.id.lv_hospital_list, 0);

        final ClinicActivity clinics = started(ClinicActivity.class);
        final ExpandableListView groups = (ExpandableListView) clinics.findViewById(R.id.expandablelist);
        // The clinics arrive asynchronously, so the test waits for the adapter before reading
        // groups.
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return groups.getExpandableListAdapter() != null;
            }
        });
        assertEquals("和平区中心医院", text(clinics, R.id.tv_hospital_name));
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
        // Expanding group 0 gives its children flat positions right after it, which the click
        // below relies on.
        groups.expandGroup(0);
        // 内科 at 0, its first sub-clinic 心血管内科 at 1
        groups.performItemClick(null, 1, 0);

        DoctorListActivity doctors = started(DoctorListActivity.class);
        assertEquals("心血管内科", text(doctors, R.id.tv_doctor_subclinic_name));
        waitRows(doctors, R.id.lv_doctor_list, 2);
        assertEquals("主任医师", field(doctors, R.id.lv_doctor_list, 0, R.id.txtLevel));
        tapRow(doctors, R.id.lv_doctor_list, 0);

        ScheduleActivity schedules = started(ScheduleActivity.class);
        assertEquals("刘明", text(schedules, R.id.tv_doctor_name));
        waitRows(schedules, R.id.lv_schedule_list, 3);
        // The morning slot starts with 5 numbers; after the booking it shows 4.
        assertEquals("5", field(schedules, R.id.lv_schedule_list, 0, R.id.txtAvaiNo));

        // the afternoon is full: refused
        row(schedules, R.id.lv_schedule_list, 1).findViewById(R.id.btnOrder).performClick();
        // The order screen for the full slot is left open after the refusal, and the test books
        // the morning from the schedule instead.
        OrderActivity full = started(OrderActivity.class);
        int toasts = ShadowToast.shownToastCount();
        full.findViewById(R.id.btn_order_submit).performClick();
        assertEquals("提交数据失败: 该时段号源已约满，请选择其他时段", waitToast(toasts + 1));

        row(schedules, R.id.lv_schedule_list, 0).findViewById(R.id.btnOrder).performClick();
        final OrderActivity order = started(OrderActivity.class);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // The expected text formats tomorrow with the default locale's day name and appends the
        // morning label, and must match the screen exactly.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd E").format(tomorrow.getTime()) + " 上午",
                text(order, R.id.tv_schedule_time));
        assertEquals("14.00元", text(order, R.id.tv_outpatient_price));
        // the patient is the one logged in
        assertEquals("张三", text(order, R.id.editTxtPatient));
        ((EditText) order.findViewById(R.id.editTxtDisease)).setText("胸闷");
        order.findViewById(R.id.btn_order_submit).performClick();
        // The submit is answered asynchronously. peekNextStartedActivity waits without consuming
        // the intent, so started() can still take it.
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });

        OrderResultActivity result = started(OrderResultActivity.class);
        String info = text(result, R.id.tv_info);
        // The serial is YY0001 followed by four digits, and the note line is only required to be
        // non-empty.
        assertTrue(info, info.matches("预约流水号：YY0001\\d{4}\n预约时间：" + new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime())
                + " 08:00-11:30\n预约科室：心血管内科\n专家：刘明\n备注：.+\n"));
        assertEquals("张三", text(result, R.id.tv_patient));
        assertEquals("胸闷", text(result, R.id.tv_disease));
        result.findViewById(R.id.btn_finish).performClick();
        Intent home = shadowOf(result).getNextStartedActivity();
        assertEquals(TPMainEntryActivity.class.getName(), home.getComponent().getClassName());
        // Masking with FLAG_ACTIVITY_CLEAR_TOP checks that flag alone, whatever other flags are
        // set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // the number is taken, and the booking is the newest of my appointments
        ScheduleActivity again = Robolectric.buildActivity(ScheduleActivity.class, schedules.getIntent()).setup().get();
        waitRows(again, R.id.lv_schedule_list, 3);
        assertEquals("4", field(again, R.id.lv_schedule_list, 0, R.id.txtAvaiNo));
        OrderListActivity mine = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // The list waits for three appointments, the new one first.
        waitRows(mine, R.id.lv_order_list, 3);
        assertEquals("刘明", field(mine, R.id.lv_order_list, 0, R.id.txtDoctorName));
        assertEquals("未就诊", field(mine, R.id.lv_order_list, 0, R.id.txtState));
    }

    @Test
    public void emptyStepsOfTheBookingShowTheirPrompts() {
        Backend.loginFirst();
        HospitalActivity hospitals = Robolectric.buildActivity(HospitalActivity.class,
                new Intent().putExtra("TYPEID", "1")).setup().get();
        waitRows(hospitals, R.id.lv_hospital_list, 2);
        // a hospital with no clinics to book
        tapRow(hospitals, R.id.lv_hospital_list, 1);
        final ClinicActivity clinics = started(ClinicActivity.class);
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return clinics.findViewById(R.id.viewPrompt).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("抱歉 该医院暂无可预约的科室", prompt(clinics));

        // a clinic with no doctors
        tapRow(hospitals, R.id.lv_hospital_list, 0);
        final ClinicActivity first = started(ClinicActivity.class);
        final ExpandableListView groups = (ExpandableListView) first.findViewById(R.id.expandablelist);
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return groups.getExpandableListAdapter() != null;
            }
        });
        // Only group 1 is expanded, so group 0's children take no flat positions.
        groups.expandGroup(1);
        // 内科 at 0, 外科 at 1, its 普通外科 at 2
        groups.performItemClick(null, 2, 0);
        // The toasts are counted before started() brings up the doctor screen, so a toast raised
        // while it opens is counted.
        int toasts = ShadowToast.shownToastCount();
        DoctorListActivity doctors = started(DoctorListActivity.class);
        assertEquals("无可用数据", waitToast(toasts + 1));
        Backend.settle();
        assertEquals("抱歉 该科室暂无可预约的专家", prompt(doctors));
    }

    @Test
    public void theHospitalMenuOpensSearchBookingAndMyAppointments() {
        HospitalMenuActivity menu = Robolectric.buildActivity(HospitalMenuActivity.class).setup().get();
        Backend.settle();
        GridView grid = (GridView) menu.findViewById(R.id.gview_hospital_menu);
        assertEquals(3, grid.getAdapter().getCount());
        Class<?>[] opens = {HospitalSearchActivity.class, HospitalActivity.class, OrderListActivity.class};
        for (int i = 0; i < opens.length; i++) {
            // Each tile is clicked with its own view and position, as a real tap on the grid would
            // be.
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            // getNextStartedActivity consumes each intent, so every pass reads the one its own
            // tile started.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(opens[i].getName(), intent.getComponent().getClassName());
            // The search tile passes TYPEID 0, and the other two pass 1.
            assertEquals(i == 0 ? "0" : "1", intent.getStringExtra("TYPEID"));
        }
    }
}
