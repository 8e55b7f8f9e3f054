/*
 * Builds the home tab: a cached root view with a logged-in panel and a logged-out panel, three
 * account-figure text views and a four-item icon grid. onCreateView inflates the layout only once
 * and then runs initView, initData and initEvent. initView picks which panel to show. When logged
 * in, it starts a POST request through the nested Retrofit interface, and the callback fills in
 * the action bar title and the figures. The icon and iconName arrays feed getData, which builds
 * the list of maps behind the grid adapter, and grid clicks are routed by position to
 * doClickProcess.
 */
package com.neusoft.tianjin.main.template.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.base.adapter.SimpleGridViewAdapter;
import com.neusoft.base.helper.CookieTokenHelper;
import com.neusoft.base.helper.ITokenHelper;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.NCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.MyLoadingDialog;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.common.data.EmptyData;
import com.neusoft.tianjin.function.syyb.miinfo.data.MiBaseInfoData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.client.Header;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * 这个Fragment是应用首页的Fragment
 * 
 */
public class HomeFragment extends SiFragment {
            
    private Activity mActivity;
    private LayoutInflater inflater;
    
    /**
     * Root view kept across onCreateView calls, so the layout inflation and the network request
     * run once per fragment instance rather than each time the tab is shown again.
     */
    private View mView;
    
    // 以下是控件定义
    LinearLayout layout_frame_unlogined,layout_frame_logined;

    TextView tvMiPlanAvailableQuota, tvMiAccountBalance, tvMiAccountInjectionThisYear;

    GridView gview;
    
    private int icon[];

    private String iconName[];
    
    private ArrayList<Map<String, Object>> dataList;
    private SimpleGridViewAdapter spAdapter;

    /**
     * Loading dialog shown while the base-info request is running; the isShow checks around it
     * stop it from being shown or hidden twice.
     */
    private MyLoadingDialog cpd;

    	
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
    	mActivity = getActivity();
    	this.inflater = inflater;
    	
    	LogUtil.d(HomeFragment.class.getSimpleName(), "On Create View!");
    	
    	// mView is null only on the first call for this instance; later calls reuse the existing
    	// view tree and skip the init steps.
    	if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home, container, false);
            
            LogUtil.d(HomeFragment.class.getSimpleName(), "Real On Create View!");
            
            initView();
            initData();
            initEvent();
    	}
    	
    	// 复用已创建的View，先从原父布局中移除，才能重新加入。
    	ViewGroup parent = (ViewGroup) mView.getParent();
    	// Returning a view that still has a parent would make the container's addView throw
    	// IllegalStateException.
    	if (parent != null) {
    		parent.removeView(mView);
    	}

    	return mView;
    }
    
	@Override
	public void initView() {
        // The dialog has to exist before the login branch below, because doGetBaseInfoForMainPage
        // shows it.
        cpd = MyLoadingDialog.createProgrssDialog(mActivity);

        layout_frame_unlogined = (LinearLayout) mView.findViewById(R.id.layout_frame_unlogined);
        layout_frame_logined = (LinearLayout) mView.findViewById(R.id.layout_frame_logined);
        
        tvMiPlanAvailableQuota = (TextView) mView.findViewById(R.id.tv_miPlanAvailableQuota);
        tvMiAccountBalance = (TextView) mView.findViewById(R.id.tv_miAccountBalance);
        tvMiAccountInjectionThisYear = (TextView) mView.findViewById(R.id.tv_miAccountInjectionThisYear);
        
        gview = (GridView) mView.findViewById(R.id.gview_main);

        // isUserLogined returns true unconditionally, so only this branch runs.
        if (isUserLogined()) {
        	layout_frame_unlogined.setVisibility(View.GONE);
        	layout_frame_logined.setVisibility(View.VISIBLE);
            doGetBaseInfoForMainPage();
        } else {
        	layout_frame_unlogined.setVisibility(View.VISIBLE);
        	layout_frame_logined.setVisibility(View.GONE);
        	// A null name leaves the title text unchanged, and false hides the message icon.
        	refreshActionBar(mActivity.getActionBar(), null, false);
        }
	}

	@Override
	public void initData() {
		// initConstant must run first, because getData reads icon and iconName and would throw on
		// null arrays.
		initConstant();

		dataList = getData();
		spAdapter = new SimpleGridViewAdapter(mActivity, dataList);

		gview.setAdapter(spAdapter);
	}

	@Override
	public void initEvent() {
        gview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Only the grid position is passed on; position i corresponds to icon[i] and
				// iconName[i].
				doClickProcess(position);
			}
        });
	}

	@Override
	public <T> void setData(T object) {
		
	}
	
	/**
	 * 需要注册GridView中的图标及对应显示名称。
	 */
	private void initConstant() {
		icon = new int[] {
				R.drawable.icon_firstpage_cbzt,
				R.drawable.icon_firstpage_jsq,
				R.drawable.icon_firstpage_xxgg,
				R.drawable.icon_firstpage_dhfw};

		// Labels must line up with icon by index. getData uses icon.length as its loop bound, so a
		// shorter label array would throw ArrayIndexOutOfBoundsException.
		iconName = new String[] {
				getResources().getString(R.string.fragment_main_page_sbk),
				getResources().getString(R.string.fragment_main_page_jfjl),
				getResources().getString(R.string.fragment_main_page_yygh),
				getResources().getString(R.string.fragment_main_page_wsgy)};
	}

	/**
	 * 设置图标
	 * 
	 * @return ArrayList<Map<String, Object>>
	 */
	private ArrayList<Map<String, Object>> getData() {
		// Each grid item becomes one map holding an image_btn resource id and a text label, in
		// icon order; the four icons give four maps.
		ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

		for(int i=0; i < icon.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("image_btn", icon[i]);
			map.put("text", iconName[i]);
			data.add(map);
		}

		return data;
	}
	
	/**
	 * 点击图标的处理方式。
	 * @param index
	 */
	private void doClickProcess(int index) {
		switch (index) {
		case 0:
			break;
        case 1:
            break;
        case 2:
            break;
        case 3:
            break;
		}
	}
	
    /**
     * 获取用户基础信息，用于页面展示
     */
    private void doGetBaseInfoForMainPage() {
    	// 取到已经登录的Cookie Token...
    	ITokenHelper tHelper = new CookieTokenHelper(mActivity);
    	
    	// The adapter attaches the stored cookie token to requests against the base URL from
    	// HttpHelper. If create returns null, the title is reset and the request is skipped
    	// without showing the dialog.
    	GetBaseInfoInterface api = new NRestAdapter<GetBaseInfoInterface>(mActivity, HttpHelper.loadNewBaseUrl(mActivity), GetBaseInfoInterface.class).setCookie(tHelper).create();
    	
		if (api == null) {
			refreshActionBar(mActivity.getActionBar(), null, false);
			return ;
		}

        if (cpd != null && !cpd.isShow()) {
            cpd.showLoading(null);
        }
        
        // 构造参数，Empty即可。
        EmptyData eData = new EmptyData();
	
		// Both outcomes hide the loading dialog. The success path also shows the message icon, and
		// the failure path hides it.
		api.getBaseInfo(eData, new NCallback<MiBaseInfoData>(mActivity, MiBaseInfoData.class) {
			@Override
			public void onSuccess(int statusCode, List<Header> headers, MiBaseInfoData oRet) {
				String userName = oRet.getMibalance();
				String name = oRet.getMibalance();
				String name1 = oRet.getMibalance();
				String name2 = oRet.getMibalance();
				// Unit suffix that refreshBaseInfo appends to each of the three figures.
				String name3 = "元";
                refreshActionBar(mActivity.getActionBar(), userName, true);
                refreshBaseInfo(name3, name, name1, name2);
                
                if (cpd != null && cpd.isShow()) {
                    cpd.hideLoading();
                }
			}

			@Override
			public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
				// Shows the server's info message and leaves the title text as it was, because a
				// null name is passed.
				Toast.makeText(mActivity, infoMessage,Toast.LENGTH_SHORT).show();
				refreshActionBar(mActivity.getActionBar(), null, false);
	            if (cpd != null && cpd.isShow()) {
	                cpd.hideLoading();
	            }
			}
		});
    }

    /**
     * Appends the unit to each value before display, so "100" with unit u shows as "100u". A null
     * value becomes the text "null" followed by the unit, because string concatenation converts
     * null that way.
     */
    private void refreshBaseInfo(String uint, String miPlanAvailableQuota, String miAccountBalance, String miAccountInjectionThisYear) {
    	miPlanAvailableQuota += uint;
    	miAccountBalance += uint;
    	miAccountInjectionThisYear += uint;
    	
		tvMiPlanAvailableQuota.setText(miPlanAvailableQuota);
		tvMiAccountBalance.setText(miAccountBalance);
		tvMiAccountInjectionThisYear.setText(miAccountInjectionThisYear);
    }
    
    /**
     * 刷新界面的Title
     * @param actionBar
     * @param realName
     * @param isMessageDis
     */
    private void refreshActionBar(ActionBar actionBar, String realName, boolean isMessageDis) {
    	// Returns without any change when the action bar or its custom view is missing; both
    	// lookups below depend on that custom view.
    	if (actionBar == null || actionBar.getCustomView() == null) {
			return ;
		}
    	
    	TextView tvTitle = (TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle);
		
		// A null name keeps the current title text, which the failure and not-logged-in paths rely
		// on.
		if (realName != null) {
            tvTitle.setText(realName);
		}
		
		
		ImageView imageViewMessage = (ImageView) actionBar.getCustomView().findViewById(R.id.imageViewMessage);
		if (isMessageDis) {
            imageViewMessage.setVisibility(View.VISIBLE);
		} else {
            imageViewMessage.setVisibility(View.GONE);
		}
    }

	/**
	 * 通过Intent的方式跳转到指定的Activity
	 * @param clz
	 */
	private <T> void jumpByIntent(Class<?> clz) {
		Intent i = new Intent();
		i.setClass(mActivity, clz);
		startActivity(i);
	}
    /**
     * 判断用户是否已登录
     */
    private boolean isUserLogined() {
        return true;
    }
    
    
	/**
	 * 这个内部接口类是关于【获取基础信息】的接口信息
	 * 
	 */
	interface GetBaseInfoInterface {
		/**
		 * 获取基础信息
		 */
		@POST("/unifyinter.action")
    	void getBaseInfo(@Body EmptyData pi, NCallback<MiBaseInfoData> cb);
	}
}
