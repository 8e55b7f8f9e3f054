/*
 * Runs a two-step password wizard: a pager shows two step fragments, and a step indicator above it
 * highlights the current step. initData builds the pages, the indicator and a page-change
 * listener. initEvent attaches the adapter and that listener to the pager and wires the back icon.
 * goPrev and goNext move one page at a time and hide the soft keyboard first. The listener keeps
 * the indicator in line with every page change. The sn field is a string slot that other code
 * holding this activity can set and read.
 */
package com.neusoft.tianjin.account.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.base.ui.NoTouchViewPager;
import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.si.base.ui.activity.v4.SiPermissionFragmentActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.fragment.NewFindPwdStepFragment1;
import com.neusoft.tianjin.account.fragment.NewFindPwdStepFragment2;
import com.neusoft.tianjin.widget.StepIndexView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 新的修改密码步骤
 */
public class NewFindPwdWizardActivity1 extends SiPermissionFragmentActivity {

    private NoTouchViewPager viewPager;
    private StepPagerAdapter stepPagerAdapter;
    private StepIndexView stepIndexView;
    private LinearLayout stepIndexViewLayout;
    private TextView TextViewReg ;
    private ImageView ivBack ;
    /**
     * Holds a value set and read only through setSn and getSn; nothing else in this class reads
     * it.
     */
    private String sn ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_find_pwd_wizard1);
        initView();
        // initEvent uses the adapter and the listener that initData creates, so initData must run
        // first.
        initData();
        initEvent();
    }



    @Override
    public void initView() {
        TextViewReg = (TextView) findViewById(R.id.TextViewReg);
        viewPager = (NoTouchViewPager) findViewById(R.id.viewPager);
        stepIndexViewLayout = (LinearLayout)findViewById(R.id.stepIndexViewLayout);
        ivBack =  (ImageView) findViewById(R.id.iv_back);

    }

    @Override
    public void initData() {
        TextViewReg.setText(getResources().getString(R.string.activity_modpwd_title));
        // Page index equals list index, so page 0 is step 1 and page 1 is step 2; the adapter
        // hands back these same instances.
        List<SiFragment> fragments = new ArrayList<>();
        fragments.add(new NewFindPwdStepFragment1());
        fragments.add(new NewFindPwdStepFragment2());
        stepPagerAdapter = new StepPagerAdapter(getSupportFragmentManager(),fragments);
        // There is one label per page, in the same order as the fragments; the indicator's step
        // count comes from the adapter, which gives 2 here.
        List<Integer> textIdList = new ArrayList<>(Arrays.asList(R.string.activity_modpwd_step1,R.string.activity_modpwd_step2));
        stepIndexView = new StepIndexView(this,stepPagerAdapter.getCount(),textIdList);
        stepIndexViewLayout.addView(stepIndexView);
        // This is created here but attached in initEvent. Each page change, from goPrev, goNext or
        // setCurrentItem, then moves the indicator.
        mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                stepIndexView.setCurrent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.setCurrentItem(0);
    }

    @Override
    public void initEvent() {
        viewPager.setAdapter(stepPagerAdapter);
        viewPager.addOnPageChangeListener(mOnPageChangeListener);

        // Swaps the back icon between pressed and normal images and closes the wizard when the
        // finger lifts.
        View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ivBack.setBackgroundResource(R.drawable.icon_new_acc_back_push);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ivBack.setBackgroundResource(R.drawable.icon_new_acc_back_normal);
                    // Lifting the finger closes the whole wizard from any step, not just the
                    // previous page.
                    NewFindPwdWizardActivity1.this.finish();
                }
                // Returning true consumes ACTION_DOWN, which Android requires before it delivers
                // the later ACTION_UP of the same gesture.
                return true;
            }
        };
        ivBack.setOnTouchListener(mOnTouchListener);
    }


    /**
     * Serves the prebuilt fragment list by position; its size is the page count used by goNext and
     * the indicator.
     */
    private class StepPagerAdapter extends FragmentPagerAdapter{

        private List<SiFragment> mFragments;

        public StepPagerAdapter(FragmentManager fm, List<SiFragment> mFragments) {
            super(fm);
            this.mFragments = mFragments;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    public void goPrev() {
        // On page 0 there is no earlier step, so going back closes the wizard; on any other page
        // it scrolls back one page with animation.
        if (viewPager.getCurrentItem() != 0) {
            hideInputMethod();
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1 ,true);
        } else {
            hideInputMethod();
            finish();
        }
    }

    /**
     * 去下一步
     */
    public void goNext() {
        // With 2 pages the last index is 1: from page 0 this moves to page 1, and from page 1 it
        // does nothing.
        if (viewPager.getCurrentItem() != stepPagerAdapter.getCount() - 1 ) {
            hideInputMethod();
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    }

    public void setStepIndexViewCurrent(int current){
        // The indicator exists only after initData has run, so earlier calls are ignored.
        if (stepIndexView != null){
            stepIndexView.setCurrent(current);
        }
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    public void hideInputMethod() {
        InputMethodManager inputmanger = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard closes whichever field has focus.
        inputmanger.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

}
