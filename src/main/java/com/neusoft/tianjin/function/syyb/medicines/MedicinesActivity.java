/*
 * Shows a fixed list of designated retail pharmacies and opens the one the user taps, either as a
 * web page or by launching another app. onCreate sets the layout and action bar, then calls
 * initView, initData and initEvent in that order. The list view must be found and the adapter
 * built before initEvent joins them. The adapter and the click handler share one list instance, so
 * a row position indexes the same entry in both. doProcess picks a browser VIEW intent or an
 * explicit app launch, and falls back to the download URL if the launch throws.
 */
package com.neusoft.tianjin.function.syyb.medicines;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.medicines.adapters.MedicinesAdapter;
import com.neusoft.tianjin.function.syyb.medicines.data.MedicinesData;
import com.neusoft.tianjin.function.syyb.medicines.data.TtransferStyle;
import com.neusoft.tianjin.function.syyb.medicines.helper.MedicineStoreHelper;

import java.util.List;

/**
 * 定点零售药店信息
 */
public class MedicinesActivity extends SiPermissionActivity {

    //定点零售药店 List 展示
    ListView lvMedicinesList;

    /**
     * Built in initData from the same list that the click handler reads.
     */
    MedicinesAdapter adapter;
    List<MedicinesData> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medicines);
	    
        SiActionBar.getTitleAndBackActionBar(
                getActionBar(), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        finish();

                    }
                }, this.getResources().getString(R.string.activity_medicines));
		initView();
		// initData must run before initEvent, or setAdapter would receive a null adapter.
		initData();
		initEvent();
	}

	@Override
	public void initView() {
		this.lvMedicinesList = (ListView) this
				.findViewById(R.id.lv_medicines_list);

	}

	@Override
	public void initData() {

	    // 取得默认的定点零售药店
		list = MedicineStoreHelper.getDefaultMedicineStore();
		//初始化Adapter
		adapter = new MedicinesAdapter(this, list);

	}

	@Override
	public void initEvent() {
		//设定Adapter
		this.lvMedicinesList.setAdapter(adapter);
		
		this.lvMedicinesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// The position comes from the adapter built on this same list, so list.get(position)
			// returns the data for the tapped row.
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

                // 传递数据，进行下一个画面的遷移
                doProcess(list.get(position));

            }
        });
	}


    /**
     * 点击各种类型的零售药店进行处理。<br/>
     * 根据用户点击onItem的零售药店，从列表中获取点击的信息。<br/>
     * 包含零售药店的连接地址 下载地址，处理要求进行跳转或下载操作。<br/>
     */
    private void doProcess(MedicinesData choose){
        if (choose != null) {
            // A null transfer style matches neither branch, so tapping such an entry does nothing.
            if (choose.getTtransferStyle() == TtransferStyle.STYLE_BROWSER) {
                // 1.通过浏览器方式连接的 使用browser_url的值连接

                Intent intent = new Intent("android.intent.action.VIEW",Uri.parse(choose.getBrowser_url()));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);

            } else if (choose.getTtransferStyle() == TtransferStyle.STYLE_APP) {
                // 2.通过APP方式进行连接

                try{
                    // 打开第三方APP

                    // 取得APP的包名 进行跳转
                    String packagename = choose.getApp_package_name();
                    // 取得APP的开始页面
                    String startpage = choose.getApp_startpage();

                    // The explicit component needs both the package name and the start activity
                    // class. If either is null, the ComponentName constructor throws, and the
                    // catch then opens the download URL.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName componentName = new ComponentName(packagename,startpage);
                    intent.setComponent(componentName);

                    // If the target app or activity is not installed, startActivity throws
                    // ActivityNotFoundException, which sends control to the download-URL fallback
                    // below.
                    startActivity(intent);

                    // 启动失败（如未安装）时，打开下载地址
                }catch (Exception e){

                    Intent intent = new Intent("android.intent.action.VIEW",Uri.parse(choose.getApp_download_url()));
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                }
            }
        }
    }
}
