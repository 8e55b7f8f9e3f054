/*
 * Drives the appointments list under Robolectric against Backend. The first account has a booking
 * to come and one already used, and the resident account has none. The cancel test opens two lists
 * before cancelling; the second one keeps its stale rows, which shows that the backend, not the
 * screen, refuses a second cancel.
 */
package com.neusoft.tianjin.function.syyb;

import android.view.View;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.hospital.activity.OrderListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import cn.gov.hrss.tj.Backend;

import static com.neusoft.tianjin.function.syyb.SyybScreens.field;
import static com.neusoft.tianjin.function.syyb.SyybScreens.prompt;
import static com.neusoft.tianjin.function.syyb.SyybScreens.row;
import static com.neusoft.tianjin.function.syyb.SyybScreens.waitRows;
import static com.neusoft.tianjin.function.syyb.SyybScreens.waitToast;
import static org.junit.Assert.assertEquals;

/**
 * 我的预约 (OrderListActivity) against the stand-in backend: 张三 (P0001) has a booking to come
 * and one used; cancelling the first changes its state there, once.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAppointmentsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * Builds a list and waits until the given number of rows are bound before returning it.
     */
    private static OrderListActivity open(int rows) {
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        waitRows(screen, R.id.lv_order_list, rows);
        return screen;
    }

    @Test
    public void aBookingToComeCanBeCancelledOnce() {
        Backend.loginFirst();
        OrderListActivity screen = open(2);
        // Opened before any cancel, so it keeps showing the booking as still to come after the
        // first list cancels it.
        OrderListActivity stale = open(2);
        Calendar in3Days = Calendar.getInstance();
        in3Days.add(Calendar.DAY_OF_MONTH, 3);
        // The expected day is three days ahead, with the weekday added by "E" in the default
        // locale, and the list adds the morning session after it.
        String day = new SimpleDateFormat("yyyy-MM-dd E").format(in3Days.getTime());
        assertEquals("和平区中心医院", field(screen, R.id.lv_order_list, 0, R.id.txtHospitalName));
        assertEquals(day + " 上午", field(screen, R.id.lv_order_list, 0, R.id.txtScheduleTime));
        assertEquals("心血管内科", field(screen, R.id.lv_order_list, 0, R.id.txtSubClinicName));
        assertEquals("刘明", field(screen, R.id.lv_order_list, 0, R.id.txtDoctorName));
        assertEquals("张三", field(screen, R.id.lv_order_list, 0, R.id.txtPatient));
        assertEquals("14.00元", field(screen, R.id.lv_order_list, 0, R.id.txtPrice));
        assertEquals("未就诊", field(screen, R.id.lv_order_list, 0, R.id.txtState));
        assertEquals("已就诊", field(screen, R.id.lv_order_list, 1, R.id.txtState));
        // A booking already used shows no cancel button.
        assertEquals(View.GONE, row(screen, R.id.lv_order_list, 1).findViewById(R.id.btnCancelOrder).getVisibility());

        final OrderListActivity list = screen;
        row(screen, R.id.lv_order_list, 0).findViewById(R.id.btnCancelOrder).performClick();
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                // Waits on the row's state text, because the cancel reply reaches the list some
                // time after the tap.
                return "已取消".equals(field(list, R.id.lv_order_list, 0, R.id.txtState));
            }
        });
        assertEquals(View.GONE, row(screen, R.id.lv_order_list, 0).findViewById(R.id.btnCancelOrder).getVisibility());
        // A list opened after the cancel also shows the new state, so the change was kept by the
        // backend and not only on the first screen.
        assertEquals("已取消", field(open(2), R.id.lv_order_list, 0, R.id.txtState));

        // a list opened before the cancel still offers it: the backend refuses
        int toasts = ShadowToast.shownToastCount();
        row(stale, R.id.lv_order_list, 0).findViewById(R.id.btnCancelOrder).performClick();
        // The stale list still offers the cancel. The backend refuses it and the screen shows the
        // refusal as a toast.
        assertEquals("提交数据失败: 该预约不能取消", waitToast(toasts + 1));
        // After the refusal the stale row keeps its old state.
        assertEquals("未就诊", field(stale, R.id.lv_order_list, 0, R.id.txtState));
    }

    @Test
    public void noBookingsShowTheEmptyPrompt() {
        Backend.login("13800000003", "Tj333333");
        int toasts = ShadowToast.shownToastCount();
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // With no bookings the list raises a "no data" toast first. The empty prompt is checked
        // only after Backend.settle.
        assertEquals("无可用数据", waitToast(toasts + 1));
        Backend.settle();
        assertEquals("抱歉 您还没有预约记录", prompt(screen));
    }
}
