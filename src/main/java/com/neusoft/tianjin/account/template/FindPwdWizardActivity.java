/*
 * Runs a three-step password-recovery wizard. A pager holds three fragment pages, and a step
 * indicator mirrors the page that is selected. In this class, pages move through goPrev and
 * goNext, which also hide the soft keyboard. onCreate must call initView, initData and initEvent
 * in that order, since each one uses fields the one before it filled. A single UserPasswdData,
 * created on first use, is kept here for the steps to share. FindPwd declares the Retrofit calls
 * for this flow, each with the login type in the URL.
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
import com.neusoft.tianjin.account.fragment.template.FindPwdStepFragment1;
import com.neusoft.tianjin.account.fragment.template.FindPwdStepFragment2;
import com.neusoft.tianjin.account.fragment.template.FindPwdStepFragment3;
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
public class FindPwdWizardActivity extends SiPermissionFragmentActivity {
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
		setContentView(R.layout.activity_find_pwd_wizard);
		// initView must run first, because initData writes to TextViewReg and stepIndexViewLayout,
		// which are null until found here.
		initView();
		initData();
		// initEvent comes last because it installs the adapter and listener that initData builds;
		// run any earlier, it would pass nulls to the pager.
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
		TextViewReg.setText(getResources().getString(R.string.activity_findpwd_title));
		List<SiFragment> fragments = new ArrayList<SiFragment>();
		fragments.add(new FindPwdStepFragment1());
		fragments.add(new FindPwdStepFragment2());
		fragments.add(new FindPwdStepFragment3());
		// The adapter keeps this fixed list, so page index i is the fragment added in position i:
		// 0 is step 1 and 2 is step 3.
		stepPagerAdapter = new StepPagerAdapter(getSupportFragmentManager(),fragments);
		
		// There is one label for each page, so the three labels match the count of three passed to
		// the indicator below.
		List<Integer> textIdList = new ArrayList<Integer>(Arrays.asList(R.string.activity_findpwd_step1,R.string.activity_findpwd_step2,R.string.activity_findpwd_step3));
		stepIndexView = new StepIndexView(FindPwdWizardActivity.this, stepPagerAdapter.getCount(),textIdList);
		stepIndexViewLayout.addView(stepIndexView);
		// Keeps the indicator in step with the pager; when page 1 is selected, the indicator's
		// current step becomes 1.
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
		// setOnPageChangeListener fills a single listener slot, so this replaces any listener set
		// earlier.
		viewPager.setOnPageChangeListener(mOnPageChangeListener);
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
		// On any page but the first, this steps back one page, for example from 2 to 1. On page 0
		// it closes the activity instead.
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
		// On the last page (index 2 of 3) nothing happens, so finishing the flow is left to
		// whatever calls this.
		if(viewPager.getCurrentItem() != stepPagerAdapter.getCount() - 1){
			// The keyboard is hidden before the page turns, so it does not stay open over the next
			// step's fields.
			hideInputMethod();
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
		}
	}
	
	/**
	 * step index view current set by step index
	 * @param index
	 */
	public void setStepIndexViewCurrent(int index){
		// stepIndexView exists only after initData, so a call made before that is a no-op, not a
		// crash.
		if(stepIndexView != null){
			stepIndexView.setCurrent(index);
		}
	}
	
	/**
	 * 前台传递数据模型 get
	 * @return
	 */
	public UserPasswdData getUserPasswdData() {
		// Creates the model on first use, so each caller gets the same instance until
		// setUserPasswdData replaces it.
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
		// Passing null is allowed; the next getUserPasswdData call then starts a new, empty model.
		this.userPasswdData = userPasswdData;
	}
	
	
	/**
	 * hide input method
	 */
	public void hideInputMethod(){
		// Uses the decor view's window token, so the keyboard closes whichever view has focus;
		// flag 0 asks for no special hide behaviour.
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
		 * The pages are built once in initData and kept here; the adapter never creates fragments
		 * of its own.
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
			// FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for
			// the position, and it returns the prebuilt instance.
			return mFragments.get(position);
		}
	}
	
	/**
	 * 忘记密码接口
	 */
	public interface FindPwd {
		/**
		 * The logintype path segment is the string form of the LoginType value passed in.
		 */
		@POST("/passwd/find/{logintype}/getVerify.action")
		public void getVerify(@Path("logintype") LoginModel.LoginType logintype,
				@Body UserPasswdData userPasswdData,
				NCallback<UserPasswdData> callback);

		@POST("/passwd/find/{logintype}/volidateCode.action")
		public void volidate(@Path("logintype") LoginModel.LoginType logintype,
				@Body UserPasswdData userPasswdData,
				NCallback<UserPasswdData> callback);

		/**
		 * Unlike the other two calls, the reply is read as a String and not as UserPasswdData.
		 */
		@POST("/passwd/find/{logintype}/submit.action")
		public void submit(@Path("logintype") LoginModel.LoginType logintype,
				@Body UserPasswdData userPasswdData, NCallback<String> callback);

	}
	
}
