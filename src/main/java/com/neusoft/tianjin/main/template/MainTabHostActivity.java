/*
 * Sets up the app's main screen as a FragmentTabHost with one tab per entry of three parallel
 * arrays (fragment classes, tab labels and tab icons), matched by index. onCreate inflates the
 * layout, sets the action bar title and obtains a LayoutInflater. It then calls initView, initData
 * and initEvent in that order. initView needs the inflater already set, because getTabItemView
 * uses it to build each tab's indicator view, and each tab's label text also serves as its tab id.
 */
package com.neusoft.tianjin.main.template;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.si.base.ui.activity.v4.SiPermissionFragmentActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.main.fragment.TPUserInfoFragment;
import com.neusoft.tianjin.main.template.fragment.HomeFragment;
import com.neusoft.tianjin.main.template.fragment.OtherFragment;

public class MainTabHostActivity extends SiPermissionFragmentActivity {
    private final static boolean	D				= false;									// DEBUG开关。
    
	protected LayoutInflater inflater;
    
    private FragmentTabHost mTabHost;

//  导航Fragment
    private Class<?> fragmentArray[] = new Class<?>[] {HomeFragment.class, TPUserInfoFragment.class, OtherFragment.class};
    
    // 文字和图片定义
    private String mTextviewArray[] = {"首页", "我的", "更多"};

    /**
     * Icons for the tabs. The three arrays must keep the same length and order, because initView
     * loops up to fragmentArray.length and reads the label and icon arrays with the same index.
     */
    private int mImgBackground[] = {R.drawable.home_menu_mainimg,
                                 R.drawable.home_menu_myimg,
                                 R.drawable.home_menu_otherimg};
    
    private String unloginTitle = "未登录";
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.activity_tab_host);  
        SiActionBar.getTitleAndMessageActionBar(getActionBar(), unloginTitle);
        
        // Must be assigned before initView runs, since getTabItemView inflates every tab indicator
        // through this field; if it were null, building the first tab would throw a
        // NullPointerException.
        inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initView();
        initData();
        initEvent();
	}

	@Override
	public void initView() {
        mTabHost = (FragmentTabHost)findViewById(android.R.id.tabhost);  
        // Tabs are added only after setup, which tells the host which fragment manager and which
        // container (R.id.realtabcontent) hold the tab fragments.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent); 
        int count = fragmentArray.length;  
        for(int i = 0; i < count; i++){    
            // 为每一个Tab按钮设置图标、文字和内容  
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i]).setIndicator(getTabItemView(i));  
            // 将Tab按钮添加进Tab选项卡中  
            mTabHost.addTab(tabSpec, fragmentArray[i], null);  
            mTabHost.getTabWidget().getChildAt(i);
        } 
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				
			}
		});
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initEvent() {
		
	}
	
    /**
     * 给Tab按钮设置图标和文字
     */
	@SuppressLint("NewApi")
	private View getTabItemView(int index){
         // Inflates a fresh indicator view with no parent, so each tab gets its own view. The
         // index picks the icon and label from the parallel arrays, and an index past their length
         // would throw ArrayIndexOutOfBoundsException.
         View view = inflater.inflate(R.layout.home_menu_layout_newstyle, null);
         ImageView mImageView = (ImageView) view.findViewById(R.id.home_menu_img);
         mImageView.setImageResource(mImgBackground[index]);//设置图片
         
         TextView mTextView = (TextView) view.findViewById(R.id.home_menu_txt);
         mTextView.setText(mTextviewArray[index]); //设置文字
         return view;
     }
}
