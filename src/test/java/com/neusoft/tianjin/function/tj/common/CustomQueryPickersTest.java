/*
 * Drives each custom date picker through Robolectric the way a query screen would. open() starts
 * the picker for a result from a plain host activity and builds it from the captured intent,
 * turn() drags one PickerView wheel with synthetic touches, confirm() clicks the button, and
 * result() reads an extra from the finished screen's result intent. setUp records today's year,
 * zero-based month and day, and every expected value is computed from those, so the tests hold on
 * any run date. The range pickers are also checked for refusing an end earlier than the start: a
 * toast appears and the screen stays open.
 */
package com.neusoft.tianjin.function.tj.common;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.neusoft.base.view.PickerView;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.common.activity.CustomQueryActivity;
import com.neusoft.tianjin.function.tj.common.activity.CustomQuerySingleYMActivity;
import com.neusoft.tianjin.function.tj.common.activity.CustomQuerySingleYMDActivity;
import com.neusoft.tianjin.function.tj.common.activity.CustomQueryYearActivity;
import com.neusoft.tianjin.function.tj.common.activity.CustomQueryYearMaxActivity;
import com.neusoft.tianjin.function.tj.common.activity.CustomQueryYearMonthActivity;
import com.neusoft.tianjin.function.tj.common.activity.CustomQueryYearMonthActivityWithShowTime;
import com.neusoft.tianjin.function.tj.common.activity.CustomQueryYearMonthDayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The custom date pickers, each started for a result as its openers do: turning the wheels, confirming,
 * and the range that comes back; an end before the start is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomQueryPickersTest {

    /**
     * Compared exactly with the latest toast, so it must match the range pickers' message
     * character for character.
     */
    private static final String ORDER_ERROR = "日期选择有误，请检查时间先后顺序~~~";

    private Activity opener;
    private int year;
    private int month;
    private int day;

    @Before
    public void setUp() {
        // A fully set-up host is needed because open() reads the for-result intent back from this
        // activity's shadow.
        opener = Robolectric.buildActivity(Activity.class).setup().get();
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so every expected month below adds one.
        month = now.get(Calendar.MONTH);
        day = now.get(Calendar.DAY_OF_MONTH);
    }

    /** Starts the picker for a result from the opener, as the query screens do. */
    private <T extends Activity> T open(Class<T> picker, Intent extras) {
        Intent intent = new Intent(opener, picker);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The request code 1 is never checked; only the intent recorded on the opener's shadow is
        // used.
        opener.startActivityForResult(intent, 1);
        // Robolectric does not launch the target itself, so the picker is built from the captured
        // intent and receives the extras as it would in the app.
        Intent started = shadowOf(opener).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(picker, started).setup().get();
    }

    /** Drags one wheel of a picker by whole rows (positive: later values), as a finger does. */
    private static void turn(Activity screen, int pickerId, int wheelId, int rows) {
        PickerView wheel = (PickerView) screen.findViewById(pickerId).findViewById(wheelId);
        // One row is taken as a fifth of the wheel's height. Before layout the height is 0, and
        // the assertion stops the test rather than dragging by zero.
        float row = wheel.getHeight() / 5f;
        assertTrue("the wheel is laid out", row > 0);
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Each row is covered by four moves of a quarter row. For rows = -2, signum is -1, so y
        // grows by row/4 eight times and the finger moves down two rows toward earlier values.
        for (int i = 1; i <= Math.abs(rows) * 4; i++) {
            y -= Math.signum(rows) * row / 4;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The up event comes 500 ms after the down event and ends the gesture where the last move
        // left the finger.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void confirm(Activity screen, int buttonId) {
        screen.findViewById(buttonId).performClick();
    }

    private static String result(Activity screen, String key) {
        ShadowActivity shadow = shadowOf(screen);
        // The screen must already be finishing. A refused confirm fails here instead of reading a
        // result that was never set.
        assertTrue(screen.isFinishing());
        return shadow.getResultIntent().getStringExtra(key);
    }

    /** yyyyMMdd of the given day, its day clipped to the month's length. */
    private static String ymd(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields, so getActualMaximum depends only on the year and
        // month set next.
        c.clear();
        c.set(y, m, 1);
        // Example: ymd(2023, 1, 31) sees February 2023 with 28 days, so clipped is 28 and the
        // result is 2023*10000 + 2*100 + 28 = "20230228". Month and day always come out as two
        // digits here, unlike the year-month strings below.
        int clipped = Math.min(d, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return String.valueOf(y * 10000 + (m + 1) * 100 + clipped);
    }

    @Test
    public void yearPickerReturnsTheYear() {
        CustomQueryYearActivity screen = open(CustomQueryYearActivity.class, null);
        // The wheel opens on the current year; two rows back gives year - 2.
        turn(screen, R.id.datePicker, R.id.year_pv, -2);
        confirm(screen, R.id.btn_comfirm);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(String.valueOf(year - 2), result(screen, "startDate"));
    }

    @Test
    public void yearPickerWithMaxStartsAtTheGivenYear() {
        // Confirming without turning returns this year unchanged, so the wheel opens on MAX_YEAR
        // itself.
        Intent extras = new Intent().putExtra(CustomQueryYearMaxActivity.MAX_YEAR, 2014);
        CustomQueryYearMaxActivity screen = open(CustomQueryYearMaxActivity.class, extras);
        confirm(screen, R.id.btn_comfirm);
        assertEquals("2014", result(screen, "startDate"));

        screen = open(CustomQueryYearMaxActivity.class, extras);
        turn(screen, R.id.datePicker, R.id.year_pv, -1);
        confirm(screen, R.id.btn_comfirm);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("2013", result(screen, "startDate"));

        // without the year it cannot start
        screen = open(CustomQueryYearMaxActivity.class, null);
        // With no MAX_YEAR extra, the screen shows this toast and finishes at once.
        assertEquals("param is missing!", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void singleYearMonthPickerReturnsYearAndMonthUnpadded() {
        CustomQuerySingleYMActivity screen = open(CustomQuerySingleYMActivity.class, null);
        turn(screen, R.id.datePicker, R.id.year_pv, -1);
        confirm(screen, R.id.btn_comfirm);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Plain concatenation leaves the month unpadded: year 2023 and month index 4 give "20235",
        // not "202305".
        assertEquals((year - 1) + "" + (month + 1), result(screen, "startDate"));
    }

    @Test
    public void singleDayPickerReturnsTheDay() {
        CustomQuerySingleYMDActivity screen = open(CustomQuerySingleYMDActivity.class, null);
        turn(screen, R.id.datePicker, R.id.year_pv, -1);
        confirm(screen, R.id.btn_comfirm);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The day is expected clipped as in ymd, which matters when today is 29 February and the
        // year moves back.
        assertEquals(ymd(year - 1, month, day), result(screen, "startDate"));
    }

    @Test
    public void yearMonthRangePickerReturnsTheRangeAndRefusesAnEndBeforeTheStart() {
        CustomQueryYearMonthActivity screen = open(CustomQueryYearMonthActivity.class, null);
        // Both ends open on the current month, so moving the start back a year still leaves a
        // valid range.
        turn(screen, R.id.datePickerStart, R.id.year_pv, -1);
        confirm(screen, R.id.btnComfirm);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals((year - 1) + "" + (month + 1), result(screen, "startDate"));
        assertEquals(year + "" + (month + 1), result(screen, "endDate"));

        screen = open(CustomQueryYearMonthActivity.class, null);
        // Moving the end back a year puts it before the unchanged start, which the screen refuses.
        turn(screen, R.id.datePickerEnd, R.id.year_pv, -1);
        confirm(screen, R.id.btnComfirm);
        assertEquals(ORDER_ERROR, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void yearMonthRangePickerWithTimeShownReturnsTheRangeAndRefusesAnEndBeforeTheStart() {
        CustomQueryYearMonthActivityWithShowTime screen = open(CustomQueryYearMonthActivityWithShowTime.class, null);
        // Here the start also opens on the current month; two rows back gives year - 2, while the
        // end stays at today.
        turn(screen, R.id.datePickerStart, R.id.year_pv, -2);
        confirm(screen, R.id.btnComfirm);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals((year - 2) + "" + (month + 1), result(screen, "startDate"));
        assertEquals(year + "" + (month + 1), result(screen, "endDate"));

        screen = open(CustomQueryYearMonthActivityWithShowTime.class, null);
        // A start one year ahead of the end must be refused.
        turn(screen, R.id.datePickerStart, R.id.year_pv, 1);
        confirm(screen, R.id.btnComfirm);
        assertEquals(ORDER_ERROR, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void dayRangePickerReturnsTheRangeAndRefusesAnEndBeforeTheStart() {
        CustomQueryYearMonthDayActivity screen = open(CustomQueryYearMonthDayActivity.class, null);
        // the start is three years back; bring it one year nearer
        turn(screen, R.id.datePickerStart, R.id.year_pv, 1);
        confirm(screen, R.id.btnComfirm);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The start opens three years back, so one row forward gives year - 2; the end opens on
        // today.
        assertEquals(ymd(year - 2, month, day), result(screen, "startDate"));
        assertEquals(ymd(year, month, day), result(screen, "endDate"));

        screen = open(CustomQueryYearMonthDayActivity.class, null);
        // Four years back puts the end one year before the start, which sits three years back.
        turn(screen, R.id.datePickerEnd, R.id.year_pv, -4);
        confirm(screen, R.id.btnComfirm);
        assertEquals(ORDER_ERROR, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void syybRangePickerReturnsTheRangeWithItsOwnCodeAndWantsTheEndAfterTheStart() {
        CustomQueryActivity screen = open(CustomQueryActivity.class, null);
        turn(screen, R.id.datePickerStart, R.id.year_pv, 1);
        confirm(screen, R.id.btnComfirm);
        // This picker answers with its own result code 12138 instead of RESULT_OK.
        assertEquals(12138, shadowOf(screen).getResultCode());
        assertEquals(ymd(year - 2, month, day), result(screen, "startDate"));
        assertEquals(ymd(year, month, day), result(screen, "endDate"));

        // the same day: allowed to press, refused on confirm
        screen = open(CustomQueryActivity.class, null);
        // Three rows forward moves the start from three years back to today, equal to the end. The
        // button stays enabled, but confirm shows a different message and the screen stays open.
        turn(screen, R.id.datePickerStart, R.id.year_pv, 3);
        confirm(screen, R.id.btnComfirm);
        assertEquals("起始时间需小于终止时间", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // a start after the end: confirm is disabled
        turn(screen, R.id.datePickerStart, R.id.year_pv, 1);
        assertFalse(screen.findViewById(R.id.btnComfirm).isEnabled());
        turn(screen, R.id.datePickerStart, R.id.year_pv, -1);
        assertTrue(screen.findViewById(R.id.btnComfirm).isEnabled());

        // back: cancelled, no range
        screen = open(CustomQueryActivity.class, null);
        // Backing out sets RESULT_CANCELED; a result intent is still present, but it carries no
        // startDate.
        screen.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertNull(shadowOf(screen).getResultIntent().getStringExtra("startDate"));
    }
}
