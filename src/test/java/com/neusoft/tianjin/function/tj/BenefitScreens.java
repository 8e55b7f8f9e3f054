package com.neusoft.tianjin.function.tj;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.gov.hrss.tj.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the benefit-screen tests do on a screen: open it (from a menu row or by intent, as the host
 * does), choose in its spinner, answer the date picker it opens, and read its rows and messages.
 */
public final class BenefitScreens {

    private BenefitScreens() {
    }

    /** Starts a screen and waits until its first queries, which find nothing, have shown their message. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent, int emptyAnswers) {
        int toasts = ShadowToast.shownToastCount();
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        waitToasts(toasts + emptyAnswers);
        if (emptyAnswers > 0) {
            assertEquals("无符合条件的数据", ShadowToast.getTextOfLatestToast());
        }
        return activity;
    }

    /**
     * Opens a menu, clicks its row and starts the screen the row opens, which must be the expected
     * one, titled as the row is labelled.
     */
    public static <T extends Activity> T fromMenu(Class<? extends Activity> menuScreen, int position, Class<T> expected,
                                                  int emptyAnswers) {
        Activity menu = Robolectric.buildActivity(menuScreen).setup().get();
        ListView list = (ListView) menu.findViewById(R.id.lv_menu);
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T screen = open(expected, intent, emptyAnswers);
        assertEquals(texts(row).trim(), title(screen));
        return screen;
    }

    /** The screen a tap on the view opened (by startActivity), started. */
    public static <T extends Activity> T tap(View view, Class<T> expected) {
        view.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Chooses a spinner entry as the user does (the screen hears of it on the next layout). */
    public static void choose(Activity screen, int spinnerId, int position) {
        ((Spinner) screen.findViewById(spinnerId)).setSelection(position);
        Backend.settle();
    }

    /** The date picker the screen has just opened answers with startDate (and endDate, if given). */
    public static void pick(Activity screen, String startDate, String endDate) {
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(100, picker.requestCode);
        Intent answer = new Intent().putExtra("startDate", startDate);
        if (endDate != null) {
            answer.putExtra("endDate", endDate);
        }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, answer);
    }

    /** Waits until n messages have been shown in all. */
    public static void waitToasts(final int n) {
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return ShadowToast.shownToastCount() >= n;
            }
        });
    }

    /** Waits until the screen's list shows n rows. */
    public static List<String> waitRows(final Activity screen, final int n) {
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return rows(screen).size() == n;
            }
        });
        return rows(screen);
    }

    /** The rows of the screen's list (lv_list, or listViewChar), each its shown texts joined by " ". */
    public static List<String> rows(Activity screen) {
        View view = screen.findViewById(R.id.lv_list);
        ListView list = view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView()
                : (ListView) screen.findViewById(R.id.listViewChar);
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<String> rows = new ArrayList<String>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(texts(adapter.getView(i, null, list)).trim());
        }
        return rows;
    }

    /** Row i of the screen's list as the screen draws it (to tap a view inside it). */
    public static View row(Activity screen, int i) {
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_list)).getRefreshableView();
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(i, null, list);
    }

    /** The title in the screen's action bar. */
    public static String title(Activity screen) {
        return ((TextView) screen.getActionBar().getCustomView().findViewById(R.id.textViewTitle)).getText().toString();
    }

    /** The texts a view shows, in order, leaving out hidden parts. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() == 0 ? "" : text + " ";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
