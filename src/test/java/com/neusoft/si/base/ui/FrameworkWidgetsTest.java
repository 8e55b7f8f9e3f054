/*
 * Builds the list and picker widgets straight from the application context, with no activity, and
 * checks their rules. BaseListAdapter is given a list that is changed afterwards;
 * PullToRefreshListView is measured and laid out at 480 by 1600, then dragged with synthetic touch
 * events while the refreshes array counts the pull-down and pull-up callbacks; YMDDatePicker is
 * set to days that overflow their month. JUnit makes a new instance for each test, so the counters
 * start at zero in every test.
 */
package com.neusoft.si.base.ui;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.base.view.YMDDatePicker;
import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshBase;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The list adapter, pull-to-refresh and date-picker rules that the query screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkWidgetsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void listAdapterSeesChangesToTheListItWasGiven() {
        List<String> rows = new ArrayList<>();
        // The adapter is built before any row is added, so the count of 2 shows it reads the given
        // list as it changes.
        BaseListAdapter<String> adapter = new BaseListAdapter<String>(app, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return new TextView(getContext());
            }
        };
        rows.add("a");
        rows.add("b");
        assertEquals(2, adapter.getCount());
        assertEquals("b", adapter.getItem(1));
        // A null list gives a count of zero.
        adapter.setList(null);
        assertEquals(0, adapter.getCount());
    }

    /**
     * Index 0 counts pull-down refreshes and index 1 pull-up refreshes, summed over every list
     * made by one test.
     */
    private final int[] refreshes = new int[2];

    private PullToRefreshListView list(PullToRefreshBase.Mode mode) {
        PullToRefreshListView view = new PullToRefreshListView(app, null);
        view.setAdapter(new ArrayAdapter<>(app, android.R.layout.simple_list_item_1, Arrays.asList("1", "2")));
        view.setMode(mode);
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> v) {
                refreshes[0]++;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> v) {
                refreshes[1]++;
            }
        });
        // Measuring and laying out gives the view a size, so the drags below move across real rows
        // and headers.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
        return view;
    }

    /**
     * One drag is a down event, ten moves evenly spaced 10 ms apart and an up event at 200 ms;
     * from 300 to 1200 each move advances 90 pixels.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pullRefreshesOnlyInTheModesThatAllowIt() {
        PullToRefreshListView both = list(PullToRefreshBase.Mode.BOTH);
        // one header row: the screens read their rows at position - 1
        assertEquals(1, both.getRefreshableView().getHeaderViewsCount());
        // A long downward drag from the top starts the pull-down refresh.
        drag(both, 300, 1200);
        assertEquals(1, refreshes[0]);
        // no second refresh until the first completes
        drag(both, 300, 1200);
        assertEquals(1, refreshes[0]);
        both.onRefreshComplete();
        // Once the refresh completes, an upward drag starts the pull-up refresh.
        drag(both, 1200, 300);
        assertEquals(1, refreshes[1]);

        // None of the next three drags may count: pull is disabled, the mode allows pulling from
        // the start only, or the 40-pixel drag is too short; the asserts below show both counters
        // still at 1.
        drag(list(PullToRefreshBase.Mode.DISABLED), 300, 1200);
        drag(list(PullToRefreshBase.Mode.PULL_FROM_START), 1200, 300);
        // a short drag is no pull
        drag(list(PullToRefreshBase.Mode.PULL_FROM_START), 300, 340);
        assertEquals(1, refreshes[0]);
        assertEquals(1, refreshes[1]);
    }

    @Test
    public void datePickerKeepsTheDayInsideTheMonth() {
        YMDDatePicker picker = new YMDDatePicker(app);
        // Months count from zero here too: 1 is February, so day 31 becomes 29 in the leap year
        // 2024 and 28 in 2023.
        picker.init(2024, 1, 31, null);
        assertEquals(29, picker.getDayOfMonth());
        picker.init(2023, 1, 31, null);
        assertEquals(28, picker.getDayOfMonth());
        // Month 3 is April; day 31 becomes 30 and the month itself stays 3.
        picker.init(2023, 3, 31, null);
        assertEquals(30, picker.getDayOfMonth());
        assertEquals(3, picker.getMonth());
    }
}
