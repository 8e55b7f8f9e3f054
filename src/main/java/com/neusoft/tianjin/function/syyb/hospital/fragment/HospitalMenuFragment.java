/*
 * Shows a three-item grid menu and opens a different activity for each tapped item. onCreateView
 * inflates the layout once, caches it in mView, then runs initView, initData and initEvent in that
 * order. The grid must be looked up before the adapter is attached, and the icon and label arrays
 * must exist before getData pairs them. A tap passes the item position to doClickProcess, which
 * picks the target activity and a TYPEID value for jumpByIntent.
 */
package com.neusoft.tianjin.function.syyb.hospital.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.neusoft.base.adapter.SimpleGridViewAdapter;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.hospital.activity.HospitalActivity;
import com.neusoft.tianjin.function.syyb.hospital.activity.HospitalSearchActivity;
import com.neusoft.tianjin.function.syyb.hospital.activity.OrderListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 线上医院分页签Fragment
 * 
 */
public class HospitalMenuFragment extends SiFragment {
    /** Activity */
    private Activity mActivity;
    /** GridView */
    private GridView gview;
    /** data */
    private ArrayList<Map<String, Object>> dataList;
    /** adapter */
    private SimpleGridViewAdapter spAdapter;
    /** LayoutInflater */
    private LayoutInflater inflater;
    /** icon */
    private int[] icon;
    /** iconName */
    private String[] iconName;
    
    /** View */
    private View mView;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mActivity = getActivity();
        this.inflater = inflater;
        
        LogUtil.d(HospitalMenuFragment.class.getSimpleName(), "On Create View!");
        // On later calls the cached view and its adapter are reused instead of rebuilt, so
        // initView, initData and initEvent run only once per fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_hospital_menu, container, false);
            LogUtil.d(HospitalMenuFragment.class.getSimpleName(), "Real On Create View!");

            initView();
            initData();
            initEvent();
        }
        // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    @Override
    public void initView() {
        gview = (GridView) mView.findViewById(R.id.gview_hospital_menu);
    }

    @Override
    public void initData() {
        initConstant();
        // getData reads icon and iconName, so initConstant must run first or both arrays are still
        // null.
        dataList = getData();
        spAdapter = new SimpleGridViewAdapter(mActivity, dataList);
        gview.setAdapter(spAdapter);
    }

    @Override
    public void initEvent() {
        // 设置listener监听
        gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {                
                doClickProcess(position);
            }
        });
    }

    @Override
    public <T> void setData(T t) {
    }
    
    /**
     * 获取菜单数据源
     * @return dataList
     */
    private ArrayList<Map<String, Object>> getData()
    {
        ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();       
        
        // The loop runs over icon's length and indexes iconName with the same i, so the two arrays
        // must be equal in length. With three entries each, the list gets three maps; at index 1,
        // image_btn holds the second icon and text holds the second label.
        for(int i=0;i<icon.length;i++){
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image_btn", icon[i]);
            map.put("text", iconName[i]);
            data.add(map);
        }
        
        return data;
    }

    /**
     * 页面菜单点击事件处理
     */
    private void doClickProcess(int position)
    {
        // Position is the grid index, in the order built by initConstant. Position 0 sends TYPEID
        // "0", positions 1 and 2 both send "1", and any other position does nothing.
        switch (position) {
            // 定点就诊查询
            case 0:
                jumpByIntent(HospitalSearchActivity.class,"0");
                break;
            // 预约挂号
            case 1:
                jumpByIntent(HospitalActivity.class,"1");
                break;
            // 我的预约
            case 2:
                jumpByIntent(OrderListActivity.class,"1");
                break;
            default:
                break;
        }
    }
    
    /**
     * 根据intent跳转
     * @param c 目标Activity
     * @param typeId 类型ID
     */
    private <T> void jumpByIntent(Class<?> c,String typeId)
    {
        // mActivity supplies the context, so this relies on onCreateView having stored it. The
        // typeId travels as a string extra under the key TYPEID.
        Intent intent = new Intent();
        intent.setClass(mActivity, c);
        intent.putExtra("TYPEID", typeId);
        startActivity(intent);
    }
    
    /**
     * 初始化常量
     */
    private void initConstant()
    {
        // All three entries use the same drawable, so the items differ only by label. The order
        // here fixes which grid position opens which activity in doClickProcess.
        icon =  new int[]{R.drawable.icon_firstpage_xxgg,R.drawable.icon_firstpage_xxgg,
                R.drawable.icon_firstpage_xxgg};
        
        iconName = new String[]{this.getResources().getString(R.string.fragment_hospital_menu_ddyycx)
                ,this.getResources().getString(R.string.fragment_hospital_menu_yygh)
                ,this.getResources().getString(R.string.fragment_hospital_menu_wdyy)};
    }
}
