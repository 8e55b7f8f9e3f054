/*
 * Runs the registration wizard. Three fragment pages sit in a pager, and a step indicator shows
 * four steps. Pages move through goPrev and goNext, which also hide the soft keyboard, and page
 * changes update the indicator. A RESULT_OK for ACTIVITY_RESULT_AGREEMENT is handed to the first
 * page's fragment. onCreate must call initView, initData and initEvent in that order. One
 * UserRegistData is created on first use and shared through its getter, and Register declares the
 * Retrofit calls for this flow.
 */
package com.neusoft.tianjin.account.template;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.base.net.NCallback;
import com.neusoft.base.ui.NoTouchViewPager;
import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.si.base.ui.activity.v4.SiPermissionFragmentActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.template.UserRegistData;
import com.neusoft.tianjin.account.fragment.template.RegStepFragment1;
import com.neusoft.tianjin.account.fragment.template.RegStepFragment2;
import com.neusoft.tianjin.account.fragment.template.RegStepFragment3;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.widget.StepIndexView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * 向导样板
 * 
 */
public class RegisterWizardActivity extends SiPermissionFragmentActivity {
	private TextView TextViewReg;
	private NoTouchViewPager viewPager;
	private LinearLayout stepIndexViewLayout;
	private StepPagerAdapter stepPagerAdapter;
	private StepIndexView stepIndexView;
	/**
	 * 前台传递数据模型
	 */
	private UserRegistData userRegistData;
	
	/**
	 * Request code checked in onActivityResult; a RESULT_OK with this code is forwarded to the
	 * fragment on page 0.
	 */
	public static final int ACTIVITY_RESULT_AGREEMENT = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().hide();
		setContentView(R.layout.activity_register_wizard);
		initView();
		initData();
		// The order matters: initData uses the views initView found, and initEvent installs the
		// adapter and listener initData built.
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
		TextViewReg.setText(getResources().getString(R.string.activity_register_title));
		List<SiFragment> fragments = new ArrayList<SiFragment>();
		fragments.add(new RegStepFragment1());
		fragments.add(new RegStepFragment2());
		fragments.add(new RegStepFragment3());
		// The fragment list fixes the page order: 0 is RegStepFragment1, 1 is RegStepFragment2 and
		// 2 is RegStepFragment3.
		stepPagerAdapter = new StepPagerAdapter(getSupportFragmentManager(),fragments);
		List<Integer> textIdList = new ArrayList<Integer>(Arrays.asList(R.string.activity_register_step1,R.string.activity_register_step2,R.string.activity_register_step3,R.string.activity_register_step4));
		// The indicator gets getCount()+1, which is 4 steps with four labels, while the pager has
		// 3 pages. Paging therefore selects indicator steps 0 to 2 only, and step 3 can be shown
		// only through setStepIndexViewCurrent.
		stepIndexView = new StepIndexView(RegisterWizardActivity.this, stepPagerAdapter.getCount()+1,textIdList);
		stepIndexViewLayout.addView(stepIndexView);
		// Page 2 being selected sets indicator step 2, and so on for each page.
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
		// setOnPageChangeListener fills the pager's single listener slot, replacing any listener
		// set there earlier.
		viewPager.setOnPageChangeListener(mOnPageChangeListener);
	}

	/**
	 * viewpager view change listener
	 */
	private ViewPager.OnPageChangeListener mOnPageChangeListener;
	
	
	/**
	 * 返回前一页
	 */
	public void goPrev(){
		// On page 1 or 2 this steps back one page. On page 0 it hides the keyboard and finishes
		// the activity.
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
		// The last page index is 2, so goNext stops there and never reaches the indicator's fourth
		// step.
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
		// A no-op until initData has built the indicator. Any index may be passed, including 3 for
		// the step that has no page.
		if(stepIndexView != null){
			stepIndexView.setCurrent(index);
		}
	}
	
	/**
	 * hide input method
	 */
	public void hideInputMethod(){
		// Closes the soft keyboard through the decor view's window token, whichever field has
		// focus.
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
		 * The three prebuilt pages; getItem returns them by position and makes no new fragments.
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
	 * Each call puts the login type's string form in the URL and posts the whole UserRegistData.
	 * check answers with a Boolean, submit with a String, and volidate and getVerify with a
	 * UserRegistData.
	 */
	public interface Register {
		@POST("/reg/{logintype}/check.action")
		public void check(@Path("logintype") LoginModel.LoginType logintype,
				@Body UserRegistData userRegistData,
				NCallback<Boolean> callback);

		@POST("/reg/{logintype}/submit.action")
		public void submit(@Path("logintype") LoginModel.LoginType logintype,
				@Body UserRegistData userRegistData,
				NCallback<String> callback);

		@POST("/reg/{logintype}/volidateCode.action")
		public void volidate(@Path("logintype") LoginModel.LoginType logintype,
				@Body UserRegistData userRegistData,
				NCallback<UserRegistData> callback);

		@POST("/reg/{logintype}/getVerify.action")
		public void getVerify(@Path("logintype") LoginModel.LoginType logintype,
				@Body UserRegistData userRegistData,
				NCallback<UserRegistData> callback);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case ACTIVITY_RESULT_AGREEMENT:
			// Page 0 is the RegStepFragment1 added first, so the cast holds while that order
			// stays. instantiateItem returns the instance the FragmentManager holds for that page.
			// A cancelled agreement leaves the step untouched.
			if (resultCode == RESULT_OK) {
				// instantiateItem must sit between startUpdate and finishUpdate, and finishUpdate
				// commits any fragment transaction the adapter opened.
				stepPagerAdapter.startUpdate(viewPager);
				RegStepFragment1 step1 = (RegStepFragment1) stepPagerAdapter.instantiateItem(viewPager, 0);
				stepPagerAdapter.finishUpdate(viewPager);
				step1.onResultOk();
			}
			break;

		default:
			break;
		}
		// super runs for every request code, so FragmentActivity can still route results that were
		// started by fragments.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 前台传递数据模型 get
	 * @return
	 */
	public UserRegistData getUserRegistData() {
		// The model is created on first access and reused afterwards, so every caller reads and
		// writes the same registration data.
		if(userRegistData==null){
			userRegistData = new UserRegistData();
		}
		return userRegistData;
	}


	/**
	 * 前台传递数据模型 set
	 * @param userRegistData
	 */
	public void setUserRegistData(UserRegistData userRegistData) {
		// Replaces the shared registration model; after a null, the next get starts an empty one.
		this.userRegistData = userRegistData;
	}
	
}
