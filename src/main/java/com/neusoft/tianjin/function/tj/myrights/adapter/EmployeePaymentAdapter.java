/*
 * Fills one list row per employee payment record, putting each DTO field into its own TextView in
 * item_payment_employee. getView reuses a recycled row when it gets one and caches its views in a
 * ViewHolder kept as the row's tag. The insurance code is not shown as is; it is looked up in the
 * num table, and the string at the same index of the insurancecode resource array is shown
 * instead.
 */
package com.neusoft.tianjin.function.tj.myrights.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.myrights.data.EmployeePaymentDTO;

import java.util.List;

public class EmployeePaymentAdapter extends BaseListAdapter<EmployeePaymentDTO>
{
  /**
   * 14 insurance codes, in the order that INSURANCECODE has to follow, since a match at num[i]
   * shows INSURANCECODE[i].
   */
  String[] num = new String[] {
	    "110", "120", "170", "210", "310", "320", "330", "340", "350",
	    "360", "390", "410", "510", "180"
	  };
  /**
   * Loaded from R.array.insurancecode, and only by the constructor that takes a list.
   */
  String[] INSURANCECODE;//保险种类
	public EmployeePaymentAdapter(Context context)
	{
		super(context);
	}
	
	public EmployeePaymentAdapter(Context context, List<EmployeePaymentDTO> list)
	{
		super(context, list);
		INSURANCECODE=context.getResources().getStringArray(R.array.insurancecode);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		// A null convertView means a new row: it is inflated, its views are found once and the
		// holder is saved as the tag; after that a recycled row reuses the tag without any
		// lookups.
		if(convertView==null ){
			convertView=getmInflater().inflate(R.layout.item_payment_employee, null);
			viewHolder=new ViewHolder();
			viewHolder.accountIncomeVal=(TextView) convertView.findViewById(R.id.accountIncomeVal);
			viewHolder.companyOverallPayVal=(TextView) convertView.findViewById(R.id.companyOverallPayVal);
			viewHolder.companyPayVal=(TextView) convertView.findViewById(R.id.companyPayVal);
			viewHolder.insureCodeVal=(TextView) convertView.findViewById(R.id.insureCodeVal);
			viewHolder.noteVal=(TextView) convertView.findViewById(R.id.noteVal);
			viewHolder.payBaseVal=(TextView) convertView.findViewById(R.id.payBaseVal);
			viewHolder.payCompanyVal=(TextView) convertView.findViewById(R.id.payCompanyVal);
			viewHolder.payCompanyNumberVal=(TextView) convertView.findViewById(R.id.payCompanyNumberVal);
			viewHolder.payCountVal=(TextView) convertView.findViewById(R.id.payCountVal);
			viewHolder.payDateVal=(TextView) convertView.findViewById(R.id.payDateVal);
			viewHolder.personOverallPayVal=(TextView) convertView.findViewById(R.id.personOverallPayVal);
			viewHolder.personPayVal=(TextView) convertView.findViewById(R.id.personPayVal);
			viewHolder.payTimeVal=(TextView) convertView.findViewById(R.id.payTimeVal);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=( ViewHolder) convertView.getTag();
		}
		// Every field is set again on each call, so a recycled row never keeps text from the
		// record it showed before.
		viewHolder.accountIncomeVal.setText(getList().get(position).getAccountIncome());
		viewHolder.companyOverallPayVal.setText(getList().get(position).getCompanyOverallPay());
		viewHolder.companyPayVal.setText(getList().get(position).getCompanyPay());
		// Maps the code to its display name. For example, "310" sits at index 4, so
		// INSURANCECODE[4] is shown. A null or unlisted code matches nothing and leaves the text
		// empty.
		viewHolder.insureCodeVal.setText("");
		// The codes in num are all different, so at most one index can match even though the loop
		// runs to the end.
		for(int i=0;i<num.length;i++){
			if(num[i].equals(getList().get(position).getInsureCode())){
				viewHolder.insureCodeVal.setText(INSURANCECODE[i]);
			}
		}
		
		viewHolder.noteVal.setText(getList().get(position).getNote());
		viewHolder.payBaseVal.setText(getList().get(position).getPayBase());
		viewHolder.payCompanyVal.setText(getList().get(position).getPayCompany());
		viewHolder.payCompanyNumberVal.setText(getList().get(position).getPayCompanyNumber());
		viewHolder.payCountVal.setText(getList().get(position).getPayCount());
		viewHolder.payDateVal.setText(getList().get(position).getPayDate());
		viewHolder.personOverallPayVal.setText(getList().get(position).getPersonOverallPay());
		viewHolder.personPayVal.setText(getList().get(position).getPersonPay());
		viewHolder.payTimeVal.setText(getList().get(position).getPayTime());
		return convertView;
	}
	class ViewHolder{
		private  TextView	accountIncomeVal;//是否到账
		private  TextView	companyOverallPayVal;//企业总应缴费
		private  TextView	companyPayVal;//企业应缴费
		private  TextView	insureCodeVal;//保险种类
		private  TextView	noteVal;//备注
		private  TextView	payBaseVal;//缴费基数
		private  TextView	payCompanyVal;//企业缴费
		private  TextView	payCompanyNumberVal;//单位编号
		private  TextView	payCountVal;//缴费月数
		private  TextView	payDateVal;//缴费日期
		private  TextView	personOverallPayVal;//个人总应缴费
		private  TextView	personPayVal;//个人应缴费
		private  TextView	payTimeVal;//缴费时间
	}

}
