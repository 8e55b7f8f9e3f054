package com.neusoft.tianjin.function.tj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.manager.LoginModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.gov.hrss.tj.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper of the rights screens: follow the screen a click started, wait until its answer has
 * arrived (the progress dialog closed), and read the rows and toasts it shows.
 */
public final class RightsScreens {

    private RightsScreens() {
    }

    /** Starts a screen by intent, as the host does. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The intent of the next screen the app starts (waiting for it). */
    public static Intent started() {
        final Intent[] intent = new Intent[1];
        try {
            Backend.waitFor(new Backend.Condition() {
                @Override
                public boolean met() {
                    intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    return intent[0] != null;
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("no screen was started; the last toast was " + ShadowToast.getTextOfLatestToast());
        }
        return intent[0];
    }

    /** Logs out, then in as this account (Backend.login returns at once while a session is there). */
    public static void loginAs(String mobile, String password) {
        LoginModel.Instance(RuntimeEnvironment.getApplication()).clearLoginInfo();
        Backend.login(mobile, password);
    }

    /** Opens the screen the app started last, which must be cls, and waits for its first answer. */
    public static <T extends Activity> T follow(Class<T> cls) {
        Intent intent = started();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T screen = open(cls, intent);
        settled();
        return screen;
    }

    /** Waits until the progress dialog of the last request is closed. */
    public static void settled() {
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog == null || !dialog.isShowing();
            }
        });
    }

    /**
     * Chooses an entry of the screen's range spinner. Robolectric's spinner reports the choice at
     * once and again on its next layout, so both of the screen's requests are let settle.
     */
    public static void choose(Activity screen, int position) {
        ((Spinner) screen.findViewById(R.id.spinnerForQuery)).setSelection(position);
        Backend.settle();
        settled();
    }

    /** Waits for a toast with this text. */
    public static void toast(final String text) {
        try {
            Backend.waitFor(new Backend.Condition() {
                @Override
                public boolean met() {
                    return text.equals(ShadowToast.getTextOfLatestToast());
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("no toast " + text + ", the last was " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The rows of a list screen (a ListView, or the list of a PullToRefreshListView). */
    public static List<View> rows(Activity screen, int listId) {
        View view = screen.findViewById(listId);
        ListView list = view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView() : (ListView) view;
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    /** The text of one view of every row the list shows. */
    public static List<String> column(Activity screen, int listId, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(screen, listId)) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Clicks a view and lets the main looper run (ButterKnife's clicks wait for it to be re-enabled). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
