/*
 * Checks the pharmacy list and the hotline screen by reading the intents they hand to the system,
 * which Robolectric records instead of acting on. Neither test logs in or starts Backend, because
 * the rows they check are present as soon as setup returns.
 */
package com.neusoft.tianjin.function.syyb;

import android.content.Intent;
import android.view.View;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.medicines.MedicinesActivity;
import com.neusoft.tianjin.function.syyb.phonecall.PhoneCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.neusoft.tianjin.function.syyb.SyybScreens.count;
import static com.neusoft.tianjin.function.syyb.SyybScreens.field;
import static com.neusoft.tianjin.function.syyb.SyybScreens.row;
import static com.neusoft.tianjin.function.syyb.SyybScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 网上购药 and 电话服务: what they ask the system to open.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicinesAndPhoneTest {

    @Test
    public void aPharmacyOpensItsSiteInTheBrowser() {
        MedicinesActivity screen = Robolectric.buildActivity(MedicinesActivity.class).setup().get();
        // The pharmacy list has four rows right after setup, with no wait.
        assertEquals(4, count(screen, R.id.lv_medicines_list));
        assertEquals("辽宁健宇医药连锁经营有限公司", field(screen, R.id.lv_medicines_list, 2, R.id.tv_medicines_name));
        // no phone: its row is hidden
        assertEquals(View.GONE, row(screen, R.id.lv_medicines_list, 2).findViewById(R.id.llayout_phone).getVisibility());
        // Tapping a row starts an ACTION_VIEW intent whose data is that pharmacy's own site
        // address.
        tapRow(screen, R.id.lv_medicines_list, 2);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.tthyf.com", intent.getDataString());
    }

    @Test
    public void eachHotlineRowCallsItsNumber() {
        PhoneCallActivity screen = Robolectric.buildActivity(PhoneCallActivity.class).setup().get();
        // Each hotline row starts ACTION_CALL with a tel: URI for its own number. No call is
        // placed, because the intent is only recorded.
        screen.findViewById(R.id.layout_self_service).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:90001", call.getDataString());
        screen.findViewById(R.id.layout_human_consult).performClick();
        // For the second row only the number is checked; the action was checked on the first.
        assertEquals("tel:02000000000", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
