/*
 * Builds the developer test screens with setup (created through visible) and checks them without a
 * backend. The first test reads the province list adapter, toggles the error page back and forth
 * and reads the toast a spinner selection raises. The second makes the hospital date round trip:
 * the report screen asks for a result, the date picker screen is built from that very intent, and
 * its result is handed back to the report.
 */
package com.neusoft.dummy;

import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.gov.hrss.tj.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The developer test screens.
 */
@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {

    @Test
    public void theTestScreenListsTheProvincesAndTogglesItsErrorPage() {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        ListView cities = (ListView) screen.findViewById(R.id.cityList);
        // The adapter holds 34 entries, one of which must be 天津市.
        assertEquals(34, cities.getAdapter().getCount());
        boolean tianjin = false;
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            // The or-assignment keeps the flag set once any entry matches.
            tianjin |= "天津市".equals(cities.getAdapter().getItem(i));
        }
        assertTrue(tianjin);

        // The same button toggles: the first click hides the list and shows the prompt, the second
        // shows the list again.
        screen.findViewById(R.id.btn_test_error_page).performClick();
        assertEquals(View.GONE, cities.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.viewPrompt).getVisibility());
        screen.findViewById(R.id.btn_test_error_page).performClick();
        assertEquals(View.VISIBLE, cities.getVisibility());

        Spinner query = (Spinner) screen.findViewById(R.id.spinnerForQuery);
        query.setSelection(4);
        // The selection callback is delivered through the main looper, so it is idled before the
        // toast is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("You selected: 自定义查询", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theReportScreenTakesTheHospitalDateFromTheDatePicker() {
        AllopatryReportActivity report = Robolectric.buildActivity(AllopatryReportActivity.class).setup().get();
        // the ethnic codes come from the AA10 code table
        assertEquals("汉族", ((Spinner) report.findViewById(R.id.spinner_ethnic_type_d)).getSelectedItem().toString());

        TextView date = (TextView) report.findViewById(R.id.textView_hospital_date);
        date.performClick();
        // The click starts the picker for a result; the test builds the picker from that same
        // intent, as the system would.
        Intent asked = shadowOf(report).getNextStartedActivityForResult().intent;
        DPSingleActivity picker = Robolectric.buildActivity(DPSingleActivity.class, asked).setup().get();
        ((DatePicker) picker.findViewById(R.id.dp_single)).updateDate(2024, 4, 6);
        picker.findViewById(R.id.btn_dp).performClick();
        assertTrue(picker.isFinishing());
        // receiveResult matches the result to the request made with the asked intent and passes
        // code and data to the report.
        shadowOf(report).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("2024-5-6", date.getText().toString());
    }
}
