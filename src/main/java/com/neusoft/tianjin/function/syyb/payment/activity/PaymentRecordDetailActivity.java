/*
 * Shows one payment record in detail, taking a PaymentRecordEntity from the "data" extra of the
 * launching Intent and writing its time, total and per-item amounts into the TextViews of
 * activity_payment_record_detail. onCreate sets up a back action bar, then calls initView,
 * initData and initEvent in that order. initView fills the TextView fields and initData reads and
 * checks the extra. refreshView then uses the record's identity code to show either the resident
 * group (base, supplementary, government subsidy) or the worker group (personal, employer and
 * their large-amount shares), and hides the other group.
 */
package com.neusoft.tianjin.function.syyb.payment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.util.MyTimeUtil;
import com.neusoft.base.util.TypeConfigUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.payment.activity.entity.PaymentRecordEntity;

import java.io.Serializable;

/**
 * 缴费记录详细信息
 * @ClassName PaymentRecordDetailActivity
 * @Description 缴费记录详细信息
 */
public class PaymentRecordDetailActivity extends SiPermissionActivity {
    /**缴费时间 */
    private TextView tv_time;
    /**缴费总额*/
    private TextView tv_pay_total;
    /**（居民）基本缴费*/
    private TextView tv_pay_base;
    /**（居民）补充缴费*/
    private TextView tv_pay_bc;
    /**（居民）财政补助*/
    private TextView tv_pay_czbz;
    /**（职工）个人缴费*/
    private TextView tv_pay_self;
    /**（职工）单位缴费*/
    private TextView tv_pay_company;
    /**（职工）个人大额缴费*/
    private TextView tv_pay_self_max;
    /**（职工）单位大额缴费*/
    private TextView tv_pay_company_max;
    private TextView tv_pay_type;
    
    /**单位*/
    private static String UNIT = "元";
    
	/**
	 * setContentView must come before initView because findViewById searches the inflated layout.
	 * initView must come before initData because refreshView writes into the fields that initView
	 * assigns; swapping them leaves those fields null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_record_detail);
		// The back button in the title bar only finishes the activity.
		SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		}, getResources().getString(R.string.activity_payment_record_detail));
            initView();
		initData();
		initEvent();
	}


	@Override
	public void initView() {
	    tv_time = (TextView) findViewById(R.id.tv_time);
	    tv_pay_total = (TextView) findViewById(R.id.tv_pay_total);
	    tv_pay_self = (TextView) findViewById(R.id.tv_pay_self);
	    tv_pay_company = (TextView) findViewById(R.id.tv_pay_company);
	    tv_pay_self_max = (TextView) findViewById(R.id.tv_pay_self_max);
	    tv_pay_company_max = (TextView) findViewById(R.id.tv_pay_company_max);
	    tv_pay_base = (TextView) findViewById(R.id.tv_pay_base);
	    tv_pay_bc = (TextView) findViewById(R.id.tv_pay_bc);
	    tv_pay_czbz = (TextView) findViewById(R.id.tv_pay_czbz);
	    tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
	}


	@Override
	public void initData() {
	    // The caller must store a PaymentRecordEntity under the key "data". A missing extra yields
	    // null, which the cast passes through unchanged, so the null check below still catches it.
	    Serializable obj =  getIntent().getSerializableExtra("data");
	    PaymentRecordEntity entity = (PaymentRecordEntity)obj;
	    if (obj == null) {
	        //显示详细数据获取异常
	        Toast.makeText(getApplicationContext(), "获取数据异常！", Toast.LENGTH_SHORT).show();
	    } else {
	        refreshView(entity);
	    }
	}

	/**
	 * Called only with a non-null entity, as initData guarantees. Unlike the list adapter, it
	 * always tries the yyyyMM pattern, whatever the identity.
	 */
	private void refreshView(PaymentRecordEntity entity) {
	    //缴费时间
	    try {
	        // 缴费年月(yyyyMM)；居民的缴费年度(yyyy)解析失败，原样显示
	        tv_time.setText(MyTimeUtil.transferDateByStr(entity.getPayTime(), "yyyyMM", "yyyy年MM月"));
	    } catch (Exception e) {
	        // Any exception from the conversion is logged and swallowed, so a malformed time never
	        // stops the amounts from being filled in.
	        LogUtil.e(PaymentRecordDetailActivity.class.getSimpleName(), e.getMessage());
	        tv_time.setText(entity.getPayTime());
	    }
	    //缴费总额
	    tv_pay_total.setText(entity.getPayTotalAmount() + UNIT);
	    // Identity is the code "1" (职工) or "2" (居民). Any other value, including null, sets
	    // neither group's text or visibility, so both groups stay as the layout defines them.
	    if (TypeConfigUtil.TYPE_RESIDENT_FLAG.equals(entity.getIdentity())) {
            //居民需要展示基本缴费、补充缴费、财政补助
	        tv_pay_base.setVisibility(View.VISIBLE);
	        tv_pay_bc.setVisibility(View.VISIBLE);
	        tv_pay_czbz.setVisibility(View.VISIBLE);

	        // String concatenation turns a null amount into the text null元 rather than throwing.
	        // An amount of "0" is still shown here, whereas the list hides it.
	        tv_pay_base.setText(entity.getPayBaseAmount() + UNIT);
	        tv_pay_bc.setText(entity.getPayAddtionAmount() + UNIT);
	        tv_pay_czbz.setText(entity.getPayGovAmount() + UNIT);
	        
	        //隐藏职工项目
	        tv_pay_self.setVisibility(View.GONE);
	        // The worker rows are hidden explicitly rather than left to the layout, so whatever
	        // visibility the XML declares, a resident record shows only the three resident
	        // amounts.
	        tv_pay_company.setVisibility(View.GONE);
	        tv_pay_self_max.setVisibility(View.GONE);
	        tv_pay_company_max.setVisibility(View.GONE);
	        
        } else if (TypeConfigUtil.TYPE_WORKERS_FLAG.equals(entity.getIdentity())) {
            //职工需要展示个人及单位缴费项目
            tv_pay_self.setVisibility(View.VISIBLE);
            tv_pay_company.setVisibility(View.VISIBLE);
            tv_pay_self_max.setVisibility(View.VISIBLE);
            tv_pay_company_max.setVisibility(View.VISIBLE);
            
            // A worker record shows four amounts, each taken as-is from the entity: personal,
            // employer, personal large-amount and employer large-amount.
            tv_pay_self.setText(entity.getPayPerAmount() + UNIT);
            tv_pay_company.setText(entity.getPayComAmount() + UNIT);
            tv_pay_self_max.setText(entity.getPayPerBigAmount() + UNIT);
            tv_pay_company_max.setText(entity.getPayComBigAmount() + UNIT);
            
            //隐藏居民项目
            tv_pay_base.setVisibility(View.GONE);
            tv_pay_bc.setVisibility(View.GONE);
            tv_pay_czbz.setVisibility(View.GONE);
        }
	    
	}


	/**
	 * No listeners are needed beyond the action bar's back button, which onCreate already
	 * registers.
	 */
	@Override
	public void initEvent() {

	}

}
