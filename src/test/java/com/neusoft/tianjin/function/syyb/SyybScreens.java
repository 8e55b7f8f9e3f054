package com.neusoft.tianjin.function.syyb;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.gov.hrss.tj.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the syyb tests do on a screen: start what a tap started, read its list rows and texts,
 * choose in a spinner, pull its list, and wait for its answers.
 */
public final class SyybScreens {

    private SyybScreens() {
    }

    /** The screen the app asked to start last, which must be the expected one, started. */
    static <T extends Activity> T started(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A list's view: a plain list, or the list inside a pull-to-refresh one. */
    static ListView list(Activity screen, int id) {
        View view = screen.findViewById(id);
        return view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView() : (ListView) view;
    }

    private static ListAdapter rowsAdapter(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The row at a position of the list (headers not counted), drawn. */
    static View row(Activity screen, int listId, int position) {
        ListView list = list(screen, listId);
        return rowsAdapter(list).getView(position, null, list);
    }

    /** The text of a view in a row of the list. */
    static String field(Activity screen, int listId, int position, int id) {
        return ((TextView) row(screen, listId, position).findViewById(id)).getText().toString();
    }

    static int count(Activity screen, int listId) {
        ListAdapter adapter = list(screen, listId).getAdapter();
        return adapter == null ? 0 : rowsAdapter(list(screen, listId)).getCount();
    }

    /** Waits until the list shows n rows and the loading has ended. */
    static void waitRows(final Activity screen, final int listId, final int n) {
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return count(screen, listId) == n;
            }
        });
        Backend.settle();
        assertEquals(n, count(screen, listId));
    }

    /** Waits until the n-th message of the test has been shown, and gives it. */
    static String waitToast(final int n) {
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return ShadowToast.shownToastCount() >= n;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps a row of a list (the list counts its header rows in the position). */
    static void tapRow(Activity screen, int listId, int position) {
        ListView list = list(screen, listId);
        int at = position + list.getHeaderViewsCount();
        list.performItemClick(row(screen, listId, position), at, list.getAdapter().getItemId(at));
    }

    /** Chooses a spinner entry as the user does (the screen hears of it on the next layout). */
    static void choose(Activity screen, int spinnerId, int position) {
        ((Spinner) screen.findViewById(spinnerId)).setSelection(position);
        Backend.settle();
    }

    /** Pulls a pull-to-refresh list up from its end (all its rows laid out at once). */
    public static void pullUp(Activity screen, int listId) {
        View view = screen.findViewById(listId);
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 20000);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 19000, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 19000 - 1500 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 4000, 0));
    }

    /** The texts of the prompt shown in place of a list. */
    static String prompt(Activity screen) {
        View prompt = screen.findViewById(com.neusoft.tianjin.R.id.viewPrompt);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        return text(screen, com.neusoft.tianjin.R.id.textViewErrorTitle) + " " + text(screen, com.neusoft.tianjin.R.id.textViewErrorDetail);
    }
}
