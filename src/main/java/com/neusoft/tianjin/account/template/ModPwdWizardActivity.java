/*
 * Runs a two-step password-change wizard. A pager holds two fragment pages, and a step indicator
 * follows the selected page through a listener. goPrev and goNext move between pages, hide the
 * soft keyboard, and on the first page goPrev closes the activity. onCreate must call initView,
 * initData and initEvent in that order, because each one reads fields the previous one set. A
 * shared UserPasswdData is created on first use, and ModPwd declares the two Retrofit posts for
 * this flow.
 */
package com.neusoft.tianjin.account.template;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.base.net.NCallback;
import com.neusoft.base.ui.NoTouchViewPager;
import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.si.base.ui.activity.v4.SiPermissionFragmentActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.template.UserPasswdData;
import com.neusoft.tianjin.account.fragment.template.ModPwdStepFragment1;
import com.neusoft.tianjin.account.fragment.template.ModPwdStepFragment2;
import com.neusoft.tianjin.widget.StepIndexView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * 向导样板
 * 
 */
public class ModPwdWizardActivity extends SiPermissionFragmentActivity {
	private TextView TextViewReg;
	private NoTouchViewPager viewPager;
	private LinearLayout stepIndexViewLayout;
	private StepPagerAdapter stepPagerAdapter;
	private StepIndexView stepIndexView;
	/**
	 * 前台传递数据模型
	 */
	private UserPasswdData userPasswdData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().hide();
		setContentView(R.layout.activity_mod_pwd_wizard);
		// initView comes first because initData uses the views found here, and initEvent comes
		// last because it needs the adapter and listener made in initData.
		initView();
		initData();
		initEvent();
	}


	@Override
	public void initView() {
		TextViewReg = (TextView) findViewById(R.id.TextViewReg);
		viewPager = (NoTouchViewPager) findViewById(R.id.viewPager);
		stepIndexViewLayout = (LinearLayout) findViewById(R.id.stepIndexViewLayout);
	}

	@Override
	public void initData() {
		TextViewReg.setText(getResources().getString(R.string.activity_modpwd_title));
		List<SiFragment> fragments = new ArrayList<SiFragment>();
		fragments.add(new ModPwdStepFragment1());
		fragments.add(new ModPwdStepFragment2());
		// Page order follows the list: page 0 is ModPwdStepFragment1 and page 1 is
		// ModPwdStepFragment2.
		stepPagerAdapter = new StepPagerAdapter(getSupportFragmentManager(),fragments);
		
		// Two labels, one per page, matching the count of two from stepPagerAdapter.getCount().
		List<Integer> textIdList = new ArrayList<Integer>(Arrays.asList(R.string.activity_modpwd_step1,R.string.activity_modpwd_step2));
		stepIndexView = new StepIndexView(ModPwdWizardActivity.this, stepPagerAdapter.getCount(),textIdList);
		stepIndexViewLayout.addView(stepIndexView);
		// Selecting page 1 sets the indicator's current step to 1, so the indicator follows the
		// pager.
		mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				stepIndexView.setCurrent(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		};
		viewPager.setCurrentItem(0);
	}

	@Override
	public void initEvent() {
		viewPager.setAdapter(stepPagerAdapter);
		// addOnPageChangeListener appends to the pager's listener list, so listeners added
		// elsewhere keep working.
		viewPager.addOnPageChangeListener(mOnPageChangeListener);
	}
	
	/**
	 * viewpager view change listener
	 */
	private ViewPager.OnPageChangeListener mOnPageChangeListener;
	
	/**
	 * view touch listener
	 */
	private View.OnTouchListener mOnTouchListener;
	
	/**
	 * 返回前一页
	 */
	public void goPrev(){
		// On page 1 this moves back to page 0; on page 0 it hides the keyboard and finishes the
		// activity.
		if(viewPager.getCurrentItem() != 0){
			hideInputMethod();
			viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
		}else{
			hideInputMethod();
			finish();
		}
	}
	
	/**
	 * 履行下一步操作，由fragment触发
	 */
	public void goNext(){
		// With two pages the last index is 1, so goNext moves only from page 0 to page 1 and does
		// nothing after that.
		if(viewPager.getCurrentItem() != stepPagerAdapter.getCount() - 1){
			hideInputMethod();
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
		}
	}
	
	/**
	 * step index view current set by step index
	 * @param index
	 */
	public void setStepIndexViewCurrent(int index){
		// The guard covers calls made before initData has created the indicator.
		if(stepIndexView != null){
			stepIndexView.setCurrent(index);
		}
	}
	
	/**
	 * 前台传递数据模型 get
	 * @return
	 */
	public UserPasswdData getUserPasswdData() {
		// One model is created lazily and then returned on every call, so steps that read and
		// write through the activity share its values.
		if(userPasswdData==null){
			userPasswdData = new UserPasswdData();
		}
		return userPasswdData;
	}


	/**
	 * 前台传递数据模型 set
	 * @param userPasswdData
	 */
	public void setUserPasswdData(UserPasswdData userPasswdData) {
		// Replaces the shared model; a null value makes the next get create a new one.
		this.userPasswdData = userPasswdData;
	}
	
	
	/**
	 * hide input method
	 */
	public void hideInputMethod(){
		// Hides the keyboard through the decor view's token, so no particular input field needs to
		// be known.
		InputMethodManager inputmanger = (InputMethodManager)getSystemService(this.INPUT_METHOD_SERVICE);   
		inputmanger.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}
	
	
	/**
	 * activity详细分片view adapter
	 * 
	 * 
	 */
	private class StepPagerAdapter extends FragmentPagerAdapter {
		/**
		 * Holds the two prebuilt pages; getItem returns them by index, and index 2 or above would
		 * be out of range.
		 */
		private List<SiFragment> mFragments;

		public StepPagerAdapter(FragmentManager fm,List<SiFragment> mFragments) {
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

	/**
	 * Both calls post the whole UserPasswdData. volidate expects a UserPasswdData back, and submit
	 * expects a String.
	 */
	public interface ModPwd {
		@POST("/passwd/change/volidate.do")
		public void volidate(@Body UserPasswdData userPasswdData,
				NCallback<UserPasswdData> callback);
		
		@POST("/passwd/change/submit.do")
		public void submit(@Body UserPasswdData userPasswdData,
				NCallback<String> callback);

	}
	
}
