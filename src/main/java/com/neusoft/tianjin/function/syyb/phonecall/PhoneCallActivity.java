/*
 * Shows two tappable rows that each start a phone call straight away to a fixed number, one for
 * the automated voice service and one for human consultation. onCreate sets the layout and a
 * back-only action bar, then runs initView, initData and initEvent in that order, because the
 * click listeners attached in initEvent need the views that initView looks up.
 */
package com.neusoft.tianjin.function.syyb.phonecall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;

public class PhoneCallActivity extends SiPermissionActivity {

	private LinearLayout layout_self_service,layout_human_consult;
	/**自动化语音服务电话*/
	private static final String SELF_SERVICE_CALL_NUMBER = "90001";
	/**人工咨询电话*/
	private static final String HUMAN_CONSULT_CALL_NUMBER = "02000000000";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_call);
		
		// The back button in the action bar just finishes the activity.
		SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}, getResources().getString(R.string.fragment_first_page_dhfw));

		initView();
		initData();
		initEvent();
		
	}
	
	@Override
	public void initView() {
		layout_self_service = (LinearLayout)findViewById(R.id.layout_self_service);
		layout_human_consult = (LinearLayout)findViewById(R.id.layout_human_consult);

	}

	@Override
	public void initData() {
		

	}

	@Override
	public void initEvent() {
		layout_self_service.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					Intent intent = new Intent();
					// ACTION_CALL places the call without a confirmation step, and Android
					// requires the CALL_PHONE permission for it; if startActivity throws for any
					// reason, the catch shows the error text with the number appended.
					intent.setData(Uri.parse("tel:"+SELF_SERVICE_CALL_NUMBER));
					intent.setAction(Intent.ACTION_CALL);
					startActivity(intent);
				}catch(Exception e){
	                Toast.makeText(PhoneCallActivity.this, getString(R.string.activity_phone_call_error)+SELF_SERVICE_CALL_NUMBER, Toast.LENGTH_LONG).show();
				}
			}
		});
		
		// Same flow as the row above, using the human consultation number.
		layout_human_consult.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					Intent intent = new Intent();
					intent.setData(Uri.parse("tel:"+HUMAN_CONSULT_CALL_NUMBER));
					intent.setAction(Intent.ACTION_CALL);
					startActivity(intent);
				}catch(Exception e){
	                Toast.makeText(PhoneCallActivity.this, getString(R.string.activity_phone_call_error)+HUMAN_CONSULT_CALL_NUMBER, Toast.LENGTH_LONG).show();
				}
			}
		});
	}


}
