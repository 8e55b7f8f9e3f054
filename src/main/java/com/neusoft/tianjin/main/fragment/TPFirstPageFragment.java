/*
 * Builds the home-page grid of six service shortcuts and opens the matching screen when one is
 * tapped, asking for login first on the first three. onCreateView inflates the layout only once
 * and keeps it in mView. On that first pass it binds the views, and then initData fills parallel
 * icon, name and color arrays. It turns them into one map per cell and hands the list to the grid
 * adapter. Item clicks reach doClickProcess through the binder.
 */
package com.neusoft.tianjin.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.neusoft.base.adapter.FirstPageGridViewAdapter;
import com.neusoft.base.ads.OnAdTouchListener;
import com.neusoft.base.ads.view.AdViewLayout;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.manager.LoginAgent;
import com.neusoft.tianjin.account.manager.LoginManager;
import com.neusoft.tianjin.function.syyb.card.activity.CardInfoActivity;
import com.neusoft.tianjin.function.syyb.hospital.activity.HospitalActivity;
import com.neusoft.tianjin.function.syyb.hospital.activity.HospitalSearchActivity;
import com.neusoft.tianjin.function.syyb.medicines.MedicinesActivity;
import com.neusoft.tianjin.function.syyb.miinfo.activity.MiBaseInfoActivity;
import com.neusoft.tianjin.main.activity.TJMainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TPFirstPageFragment extends SiFragment {

	private static final boolean D = false;
	private View mView;
	private FirstPageGridViewAdapter spAdapter;
	private ArrayList<Map<String, Object>> dataList;
	private int[] icon;
	private String[] iconName;
	private int[] iconNameColor;
	private LayoutInflater inflater;
	private Activity mActivity;
	@Bind(R.id.gview_first_page) GridView gview;
	@Bind(R.id.layoutAd) AdViewLayout layoutAd;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mActivity = getActivity();
		this.inflater = inflater;
		LogUtil.d(TPFirstPageFragment.class.getSimpleName(), "On Create View!");
		// The inflated view and everything built from it are reused when the view is recreated, so
		// initView, initData and initEvent run once per fragment instance.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_firstpage, container, false);
			// Binding must come before the init calls, because initData uses gview and initEvent
			// uses layoutAd.
			ButterKnife.bind(this, mView);
			LogUtil.d(TPFirstPageFragment.class.getSimpleName(), "Real On Create View!");
			initView();
			initData();
			initEvent();
		}
		// 缓存的rootView需要判断是否已经被加过parent，
		// 如果有parent需要从parent删除，
		// 要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) mView.getParent();
		if (parent != null) {
			parent.removeView(mView);
		}
		return mView;
	}

	public void initView() {
	}

	public void initData() {
		// initConstant must run first, because getData reads the three arrays it fills.
		initConstant();
		dataList = getData();
		spAdapter = new FirstPageGridViewAdapter(mActivity, dataList);
		gview.setAdapter(spAdapter);
	}

	public void initEvent() {
		// The ad touch listener is built around the ad layout's auto-scrolling pager.
		layoutAd.setOnAdTouchListener(new OnAdTouchListener(layoutAd.getViewPagerAutoScroll()){
			@Override
			protected void onAdTouchUpProcess(int postion) {
			}
		});
	}

	public <T> void setData(T t) {
	}

	private void initConstant() {
		// The three arrays are parallel. Index i of each describes grid cell i, which is also the
		// position doClickProcess switches on.
		icon = new int[] { R.drawable.icon_firstpage_wdyb, R.drawable.icon_firstpage_sbk, R.drawable.icon_firstpage_yygh, R.drawable.icon_firstpage_jyfw, R.drawable.icon_firstpage_wsgy, R.drawable.icon_firstpage_dhfw };
		iconName = new String[] { getResources().getString(R.string.fragment_first_page_wdyb),
				getResources().getString(R.string.fragment_first_page_sbk),
				getResources().getString(R.string.fragment_first_page_yygh), 
				getResources().getString(R.string.fragment_first_page_jyfw),
				getResources().getString(R.string.fragment_first_page_wsgy),
				getResources().getString(R.string.fragment_first_page_dhfw)
				};
		// All six labels use the same gray, but each cell still needs an entry because getData
		// reads iconNameColor[i] for every icon.
		iconNameColor = new int[] { 	getResources().getColor(R.color.text_gray), 
								getResources().getColor(R.color.text_gray),
								getResources().getColor(R.color.text_gray), 
								getResources().getColor(R.color.text_gray),
								getResources().getColor(R.color.text_gray), 
								getResources().getColor(R.color.text_gray)
							};
	}

	private ArrayList<Map<String, Object>> getData() {
		ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		// The loop runs over icon.length, so an icon without a matching name and color throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < icon.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			// Each cell gets one map: image_btn holds a drawable id, text holds the label, and
			// text_color holds a resolved color int.
			map.put("image_btn", icon[i]);
			map.put("text", iconName[i]);
			map.put("text_color", iconNameColor[i]);
			data.add(map);
		}
		return data;
	}
	
	@OnItemClick(R.id.gview_first_page)
	public void doClickProcess(int position) {
		// One Intent is shared by every branch. It is final so the LoginAgent callbacks can
		// capture it.
		final Intent intent = new Intent();
		switch (position) {
		case 0: // 我的医保
			// For positions 0 to 2 the screen is opened inside LoginAgent.execute, which is handed
			// to LoginManager.run. Positions 3 to 5 start their screens directly.
			LoginManager.run(mActivity, new LoginAgent() {
				@Override
				public void execute() {
					intent.setClass(mActivity, MiBaseInfoActivity.class);
					mActivity.startActivity(intent);
				}
			});
			break;
		case 1: // 社保卡
			LoginManager.run(mActivity, new LoginAgent() {
				@Override
				public void execute() {
					intent.setClass(mActivity, CardInfoActivity.class);
					mActivity.startActivity(intent);
				}
			});
			break;
		case 2: // 预约挂号
			LoginManager.run(mActivity, new LoginAgent() {
				@Override
				public void execute() {
					intent.setClass(mActivity, HospitalActivity.class);
					// This is the only branch that adds an extra: TYPEID, set to the string 1.
					intent.putExtra("TYPEID", "1");
					mActivity.startActivity(intent);
				}
			});
			break;
		case 3: // 就医服务
			intent.setClass(mActivity, HospitalSearchActivity.class);
			mActivity.startActivity(intent);
			break;
		case 4: // 网上购药
			intent.setClass(mActivity, MedicinesActivity.class);
			mActivity.startActivity(intent);
			break;
		case 5: // 多功能放
			// 跳到多功能区
			intent.setClass(mActivity, TJMainActivity.class);
			mActivity.startActivity(intent);
			break;
		// Any position outside 0 to 5 does nothing.
		default:
			break;
		}
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound view fields through the binder's unbind.
		ButterKnife.unbind(this);
	}
}
