/*
 * Shows a form screen whose rows open pickers. Three option popups copy the tapped item's text
 * into tv_01, tv_05 or tv_07, and two date-wheel pickers fill tv_start and tv_end. onCreate sets
 * the layout and binds views, then calls initView, initData and initEvent in that order. initView
 * inflates the option layouts and finds their rows, and initEvent routes those rows to the shared
 * onClick, so it depends on initView having run. The year, month and day wheel fields belong to
 * whichever date picker was built last, and scrollListener and initDay work through them.
 */
package com.neusoft.tianjin.function.tj.myrights.query;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.utils.StringUtils;
import com.neusoft.tianjin.widget.NumericWheelAdapter;
import com.neusoft.tianjin.widget.OnWheelScrollListener;
import com.neusoft.tianjin.widget.WheelView;

import java.util.Calendar;

/**
 * Implements View.OnClickListener so a single onClick switch handles the rows inside all three
 * option popups.
 */
public class PersonalExpensesNoticeFormActivity extends SiPermissionActivity implements View.OnClickListener {

    /**
     * Title passed to the action bar in initView.
     */
    private String thisActionTitle = "个人缴费";

    @Bind(R.id.llayout_01)
    LinearLayout llayout_01;
    @Bind(R.id.tv_01)
    TextView tv_01;
    @Bind(R.id.llayout_03)
    LinearLayout llayout_03;
    @Bind(R.id.llayout_06)
    LinearLayout llayout_06;
    @Bind(R.id.llayout_07)
    LinearLayout llayout_07;
    @Bind(R.id.tv_05)
    TextView tv_05;
    @Bind(R.id.tv_07)
    TextView tv_07;
    @Bind(R.id.tv_start)
    TextView tv_start;
    @Bind(R.id.tv_end)
    TextView tv_end;

    /**
     * The option layouts are inflated once in initView. Their PopupWindows are created lazily by
     * the showPopupNN methods and set back to null when toggled off.
     */
    private View popupWindowView01, popupWindowView02, popupWindowView04;
    private PopupWindow popupWindow01, popupWindow02, popupWindow04;

    private RelativeLayout rl_item01_1, rl_item01_2, rl_item01_cancel;
    private RelativeLayout rl_item02_1, rl_item02_2, rl_item02_3, rl_item02_4, rl_item02_cancel;
    private RelativeLayout rl_item07_1, rl_item07_2, rl_item07_cancel;
    private TextView tv_item01_1, tv_item01_2;
    private TextView tv_item02_1, tv_item02_2, tv_item02_3, tv_item02_4;
    private TextView tv_item07_1, tv_item07_2;

    /**
     * Holds the date picker window currently on screen. The Set and Cancel buttons dismiss through
     * it, and its dismiss listener clears it.
     */
    PopupWindow dateWindow;
    /**
     * Point at the wheels of the most recently built date picker; getDataPickS and getDataPickE
     * reassign them, and scrollListener and initDay read them.
     */
    private WheelView year;
    private WheelView month;
    private WheelView day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_form_menu);
        // Binding needs the content view set just above; the bound rows later serve as popup
        // anchors and as targets for the chosen text.
        ButterKnife.bind(this);

        initView();
        initData();
        initEvent();

    }

    @Override
    public void initView() {
        // The back action on the action bar simply finishes the activity.
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, thisActionTitle);

        // Inflated with a null parent, so the root's layout params are not applied; the
        // PopupWindow sizes the view instead.
        popupWindowView01 = LayoutInflater.from(this).inflate(R.layout.activity_popup_item01, null);
        rl_item01_1 = (RelativeLayout) popupWindowView01.findViewById(R.id.rl_item01_1);
        tv_item01_1 = (TextView) popupWindowView01.findViewById(R.id.tv_item01_1);
        rl_item01_2 = (RelativeLayout) popupWindowView01.findViewById(R.id.rl_item01_2);
        tv_item01_2 = (TextView) popupWindowView01.findViewById(R.id.tv_item01_2);
        rl_item01_cancel = (RelativeLayout) popupWindowView01.findViewById(R.id.rl_item01_cancel);

        popupWindowView02 = LayoutInflater.from(this).inflate(R.layout.activity_popup_item02, null);
        rl_item02_1 = (RelativeLayout) popupWindowView02.findViewById(R.id.rl_item02_1);
        tv_item02_1 = (TextView) popupWindowView02.findViewById(R.id.tv_item02_1);
        rl_item02_2 = (RelativeLayout) popupWindowView02.findViewById(R.id.rl_item02_2);
        tv_item02_2 = (TextView) popupWindowView02.findViewById(R.id.tv_item02_2);
        rl_item02_3 = (RelativeLayout) popupWindowView02.findViewById(R.id.rl_item02_3);
        tv_item02_3 = (TextView) popupWindowView02.findViewById(R.id.tv_item02_3);
        rl_item02_4 = (RelativeLayout) popupWindowView02.findViewById(R.id.rl_item02_4);
        tv_item02_4 = (TextView) popupWindowView02.findViewById(R.id.tv_item02_4);
        rl_item02_cancel = (RelativeLayout) popupWindowView02.findViewById(R.id.rl_item02_cancel);

        // This layout's rows use item07 ids and feed tv_07 through showPopup04.
        popupWindowView04 = LayoutInflater.from(this).inflate(R.layout.activity_popup_item04, null);
        rl_item07_1 = (RelativeLayout) popupWindowView04.findViewById(R.id.rl_item07_1);
        tv_item07_1 = (TextView) popupWindowView04.findViewById(R.id.tv_item07_1);
        rl_item07_2 = (RelativeLayout) popupWindowView04.findViewById(R.id.rl_item07_2);
        tv_item07_2 = (TextView) popupWindowView04.findViewById(R.id.tv_item07_2);
        rl_item07_cancel = (RelativeLayout) popupWindowView04.findViewById(R.id.rl_item07_cancel);
    }

    @Override
    public void initData() {

    }

    /**
     * Registers the activity for every option row and cancel row, so onClick needs a case for each
     * of these ids.
     */
    @Override
    public void initEvent() {
        rl_item01_1.setOnClickListener(this);
        rl_item01_2.setOnClickListener(this);
        rl_item01_cancel.setOnClickListener(this);

        rl_item02_1.setOnClickListener(this);
        rl_item02_2.setOnClickListener(this);
        rl_item02_3.setOnClickListener(this);
        rl_item02_4.setOnClickListener(this);
        rl_item02_cancel.setOnClickListener(this);

        rl_item07_1.setOnClickListener(this);
        rl_item07_2.setOnClickListener(this);
        rl_item07_cancel.setOnClickListener(this);
    }

    @OnClick(R.id.llayout_01)
    void onClick01() {
        showPopup01();
    }

    /**
     * Each tap builds a fresh start-date picker view and window, replacing the previous dateWindow
     * reference.
     */
    @OnClick(R.id.llayout_02)
    void onClick02() {
        showPopwindow(getDataPickS());
    }

    @OnClick(R.id.llayout_03)
    void onClick03() {
        showPopwindow(getDataPickE());
    }

    /**
     * Only shows a toast; llayout_06 is still used as the anchor for popup 02.
     */
    @OnClick(R.id.llayout_06)
    void onClick06() {
        showToast("功能开发中。。。");
    }

    /**
     * Row 07 opens popup 04, whose two rows fill tv_07.
     */
    @OnClick(R.id.llayout_07)
    void onClick07() {
        showPopup04();
    }

    /**
     * Row 05 opens popup 02, whose four rows fill tv_05.
     */
    @OnClick(R.id.llayout_05)
    void onClick05() {
        showPopup02();
    }

    /**
     * Toggles popup 01. The first call creates and shows it. A call while it is showing dismisses
     * it and drops the instance, so the next call rebuilds it. A call after it was closed another
     * way, by an outside tap or a row in onClick, reshows the existing instance.
     */
    private void showPopup01() {
        if (popupWindow01 == null) {
            // 创建一个PopuopWindow
            popupWindow01 = new PopupWindow(popupWindowView01, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow01.setFocusable(true);
            // The empty BitmapDrawable gives the window a background, which outside-touch
            // dismissal relies on.
            popupWindow01.setBackgroundDrawable(new BitmapDrawable());
            popupWindow01.setOutsideTouchable(true);

            popupWindow01.setTouchable(true);

            // 设置PopupWindow弹出和退出时所需的动画效果
            popupWindow01.setAnimationStyle(R.style.popupAnimationstyle);
            // 设置PopupWindow显示的位置
            popupWindow01.showAtLocation(llayout_01, Gravity.BOTTOM, 0, 20);

            popupWindow01.update();

        } else if (popupWindow01.isShowing()) {// 如果PopupMenu已显示则隐藏它
            popupWindow01.dismiss();
            popupWindow01 = null;
        } else {// 否则显示它
            popupWindow01.showAtLocation(llayout_01, Gravity.BOTTOM, 0, 20);
            popupWindow01.update();
        }
    }

    /**
     * Same three-way toggle as showPopup01, for popup 04 and anchored on llayout_07.
     */
    private void showPopup04() {
        if (popupWindow04 == null) {
            // 创建一个PopuopWindow
            popupWindow04 = new PopupWindow(popupWindowView04, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow04.setFocusable(true);
            popupWindow04.setBackgroundDrawable(new BitmapDrawable());
            popupWindow04.setOutsideTouchable(true);

            popupWindow04.setTouchable(true);

            // 设置PopupWindow弹出和退出时所需的动画效果
            popupWindow04.setAnimationStyle(R.style.popupAnimationstyle);
            // 设置PopupWindow显示的位置
            popupWindow04.showAtLocation(llayout_07, Gravity.BOTTOM, 0, 20);
            popupWindow04.update();

        } else if (popupWindow04.isShowing()) {// 如果PopupMenu已显示则隐藏它
            popupWindow04.dismiss();
            popupWindow04 = null;
        } else {// 否则显示它
            popupWindow04.showAtLocation(llayout_07, Gravity.BOTTOM, 0, 20);
            popupWindow04.update();
        }
    }

    /**
     * Same three-way toggle for popup 02, anchored on llayout_06 although it is opened from row
     * 05.
     */
    private void showPopup02() {
        if (popupWindow02 == null) {
            // 创建一个PopuopWindow
            popupWindow02 = new PopupWindow(popupWindowView02, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow02.setFocusable(true);
            popupWindow02.setBackgroundDrawable(new BitmapDrawable());
            popupWindow02.setOutsideTouchable(true);

            popupWindow02.setTouchable(true);

            // 设置PopupWindow弹出和退出时所需的动画效果
            popupWindow02.setAnimationStyle(R.style.popupAnimationstyle);
            // 设置PopupWindow显示的位置
            popupWindow02.showAtLocation(llayout_06, Gravity.BOTTOM, 0, 20);

            popupWindow02.update();

        } else if (popupWindow02.isShowing()) {// 如果PopupMenu已显示则隐藏它
            popupWindow02.dismiss();
            popupWindow02 = null;
        } else {// 否则显示它
            popupWindow02.showAtLocation(llayout_06, Gravity.BOTTOM, 0, 20);
            popupWindow02.update();
        }
    }

    /**
     * Unlike the option popups, no instance is reused: each call wraps the given picker view in a
     * new full-screen window.
     */
    private void showPopwindow(View view) {
        // 创建弹出式窗口
        dateWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置可以获得焦点
        dateWindow.setFocusable(true);
        dateWindow.setAnimationStyle(R.style.popupAnimationstyle);
        dateWindow.setBackgroundDrawable(new BitmapDrawable());
        dateWindow.setOutsideTouchable(true);

        dateWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Clears dateWindow once the window closes, whether by a button or an outside tap.
        dateWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                dateWindow = null;
            }
        });

    }

    /**
     * Builds the start-date picker. The year wheel spans 1950 to the current year, the month wheel
     * 1 to 12, and the day wheel is sized by initDay for the current month. All three wheels are
     * preset to today.
     */
    private View getDataPickS() {

        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);
        View view = LayoutInflater.from(this).inflate(R.layout.datapick, null);

        year = (WheelView) view.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapterY = new NumericWheelAdapter(1950, curYear);
        year.setAdapter(numericWheelAdapterY);
        year.setLabel("年");
        year.setCyclic(true);
        // Year and month share scrollListener so the day range follows them; the day wheel has
        // none because scrolling it does not change its own length.
        year.addScrollingListener(scrollListener);

        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapterM = new NumericWheelAdapter(1, 12);
        month.setAdapter(numericWheelAdapterM);
        month.setLabel("月");
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);


        day = (WheelView) view.findViewById(R.id.day);
        // The day field must be assigned first, because initDay sets its adapter through that
        // field.
        initDay(curYear, curMonth);
        day.setLabel("日");
        day.setCyclic(true);

        // Items are zero-based offsets from each wheel's minimum, so year 2000 sits at index 50,
        // month 3 at index 2 and day 5 at index 4.
        year.setCurrentItem(curYear - 1950);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);

        Button bt = (Button) view.findViewById(R.id.btn_set);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Indexes are turned back into values. The int sum runs before the string
                // concatenation, giving for example 2000-3-5 with no zero padding, and that string
                // is passed to StringUtils.getStringDate1 before display.
                String datestr = year.getCurrentItem() + 1950 + "-"
                        + (month.getCurrentItem() + 1) + "-"
                        + (day.getCurrentItem() + 1);
                tv_start.setText(StringUtils.getStringDate1(datestr));
                // Dismissing fires the listener set in showPopwindow, which sets dateWindow to
                // null.
                dateWindow.dismiss();
            }
        });
        Button cancel = (Button) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateWindow.dismiss();
            }
        });
        return view;
    }

    /**
     * Same as getDataPickS except that Set writes tv_end. It reassigns the shared wheel fields, so
     * scrollListener then follows this picker.
     */
    private View getDataPickE() {

        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);

        View view = LayoutInflater.from(this).inflate(R.layout.datapick, null);

        year = (WheelView) view.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapterY = new NumericWheelAdapter(1950, curYear);
        year.setAdapter(numericWheelAdapterY);
        year.setLabel("年");
        year.setCyclic(true);
        year.addScrollingListener(scrollListener);

        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapterM = new NumericWheelAdapter(1, 12);
        month.setAdapter(numericWheelAdapterM);
        month.setLabel("月");
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);


        day = (WheelView) view.findViewById(R.id.day);
        initDay(curYear, curMonth);
        day.setLabel("日");
        day.setCyclic(true);

        year.setCurrentItem(curYear - 1950);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);

        Button bt = (Button) view.findViewById(R.id.btn_set);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String datestr = year.getCurrentItem() + 1950 + "-"
                        + (month.getCurrentItem() + 1) + "-"
                        + (day.getCurrentItem() + 1);
                tv_end.setText(StringUtils.getStringDate1(datestr));
                dateWindow.dismiss();
            }
        });
        Button cancel = (Button) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateWindow.dismiss();
            }
        });
        return view;
    }

    /**
     * Reads year and month from the shared fields rather than from the wheel argument, so it
     * follows the most recently built picker.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            int n_year = year.getCurrentItem() + 1950;// 年
            int n_month = month.getCurrentItem() + 1;// 月

            // Only the day adapter's range is rebuilt; the year and month wheels keep their
            // adapters.
            initDay(n_year, n_month);
        }
    };

    /**
     * Replaces the day adapter with the range 1 to getDay(year, month), zero-padded to two digits
     * by %02d. For month 2 of year 2023 that is 01 to 28.
     */
    private void initDay(int year, int month) {
        day.setAdapter(new NumericWheelAdapter(1, getDay(year, month), "%02d"));
    }

    /**
     * Counts a year as leap when year % 4 is 0, so month 2 gives 29 for 2024 and 28 for 2023.
     * Months 1, 3, 5, 7, 8, 10 and 12 give 31, and every other month value, including one outside
     * 1 to 12, gives 30.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean leapYear = false;
        switch (year % 4) {
            case 0:
                leapYear = true;
                break;
            default:
                leapYear = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = leapYear ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    /**
     * Each option row copies its label text into the form field for its popup and dismisses that
     * popup; the cancel rows only dismiss. Dismissing here leaves the popup field non-null, so the
     * next showPopup call reshows that instance instead of rebuilding it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_item01_1:
                tv_01.setText(tv_item01_1.getText().toString());
                popupWindow01.dismiss();
                break;
            case R.id.rl_item01_2:
                tv_01.setText(tv_item01_2.getText().toString());
                popupWindow01.dismiss();
                break;
            case R.id.rl_item01_cancel:
                popupWindow01.dismiss();
                break;

            // Popup 02 offers four choices, all written to tv_05.
            case R.id.rl_item02_1:
                tv_05.setText(tv_item02_1.getText().toString());
                popupWindow02.dismiss();
                break;
            case R.id.rl_item02_2:
                tv_05.setText(tv_item02_2.getText().toString());
                popupWindow02.dismiss();
                break;
            case R.id.rl_item02_3:
                tv_05.setText(tv_item02_3.getText().toString());
                popupWindow02.dismiss();
                break;
            case R.id.rl_item02_4:
                tv_05.setText(tv_item02_4.getText().toString());
                popupWindow02.dismiss();
                break;
            case R.id.rl_item02_cancel:
                popupWindow02.dismiss();
                break;

            // Popup 04 rows carry item07 ids and write to tv_07.
            case R.id.rl_item07_1:
                tv_07.setText(tv_item07_1.getText().toString());
                popupWindow04.dismiss();
                break;
            case R.id.rl_item07_2:
                tv_07.setText(tv_item07_2.getText().toString());
                popupWindow04.dismiss();
                break;
            case R.id.rl_item07_cancel:
                popupWindow04.dismiss();
                break;
        }
    }
}
