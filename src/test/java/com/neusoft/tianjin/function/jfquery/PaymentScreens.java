package com.neusoft.tianjin.function.jfquery;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import cn.gov.hrss.tj.Backend;

import static com.neusoft.tianjin.function.tj.RightsScreens.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the payment tests do on the screens: set the server's business day, tap a list row or a
 * tile by its text, pay a trade on the cashier page as its form does, and see the progress closed.
 */
public final class PaymentScreens {

    private PaymentScreens() {
    }

    /** The server's date is this day of this month. */
    public static void businessDay(int day) {
        ((ObjectNode) Backend.server().data().file("main.json"))
                .put("dbDate", LocalDate.now().withDayOfMonth(day).format(DateTimeFormatter.ofPattern("yyyyMMdd")));
    }

    /** Taps row i of a list (a ListView, or the list of a PullToRefreshListView with its header). */
    public static void tapRow(Activity screen, int listId, int i) {
        View view = screen.findViewById(listId);
        ListView list = view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView() : (ListView) view;
        int position = i + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Taps the view that shows this text, or its parent when the parent takes the taps. */
    public static void tap(Activity screen, String text) {
        View view = withText(screen.getWindow().getDecorView(), text);
        click(view.isClickable() ? view : (View) view.getParent());
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until a list has its rows (the screen's answer has arrived, the progress may close earlier). */
    public static void loaded(final Activity screen, final int listId) {
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                View view = screen.findViewById(listId);
                ListView list = view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView() : (ListView) view;
                return list.getAdapter() != null;
            }
        });
    }

    /** Waits until a text view shows something. */
    public static void shows(final Activity screen, final int id) {
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return ((TextView) screen.findViewById(id)).getText().length() > 0;
            }
        });
    }

    /** Waits for an alert with this message (a progress dialog is an alert dialog too). */
    public static AlertDialog alert(final String message) {
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                return dialog != null && !(dialog instanceof CustomPD)
                        && message.equals(String.valueOf(shadowOf(dialog).getMessage()));
            }
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Whether any progress dialog is still up. */
    public static boolean progressShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CustomPD && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Confirms the trade on the cashier page (the page's form, as the web view sends it); the result page's text. */
    public static String pay(String tradeNo, String amount) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(Backend.server().url() + "/pay/cashier/confirm").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = connection.getOutputStream();
        out.write(("tradeNo=" + URLEncoder.encode(tradeNo, "UTF-8") + "&amount=" + URLEncoder.encode(amount, "UTF-8")).getBytes("UTF-8"));
        out.close();
        assertEquals(200, connection.getResponseCode());
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            page.write(buffer, 0, n);
        }
        return page.toString("UTF-8");
    }
}
