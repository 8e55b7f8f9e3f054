/*
 * Fills one list row per medical expense record by copying each of the 13 MedExpenditureDTO fields
 * straight into its own TextView in item_medical_expense, with no mapping or formatting. getView
 * reuses recycled rows and keeps the found views in a ViewHolder stored as the row's tag, so
 * findViewById only runs when a row is first inflated.
 */
package com.neusoft.tianjin.function.tj.myrights.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.myrights.data.MedExpenditureDTO;

import java.util.List;

public class MedicalExpenseAdapter extends BaseListAdapter<MedExpenditureDTO>
{
	/**
	 * Builds the adapter without a list; rows come from whatever list the base class holds later.
	 */
	public MedicalExpenseAdapter(Context context)
	{
		super(context);
	}
	
	public MedicalExpenseAdapter(Context context, List<MedExpenditureDTO> list)
	{
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		// Only a new row is inflated and searched; a recycled row gets its holder back from
		// getTag, which works because every inflated row has its holder set as the tag.
		if(convertView==null ){
			// The null parent means inflate does not attach the row here; the list attaches the
			// returned view itself.
			convertView=getmInflater().inflate(R.layout.item_medical_expense, null);
			viewHolder=new ViewHolder();
			viewHolder.addLossVal=(TextView) convertView.findViewById(R.id.addLossVal);
			viewHolder.beginTimeVal=(TextView) convertView.findViewById(R.id.beginTimeVal);
			viewHolder.endTimeVal=(TextView) convertView.findViewById(R.id.endTimeVal);
			viewHolder.expenseVal=(TextView) convertView.findViewById(R.id.expenseVal);
			viewHolder.hospitalLevelVal=(TextView) convertView.findViewById(R.id.hospitalLevelVal);
			viewHolder.hospitalNameVal=(TextView) convertView.findViewById(R.id.hospitalNameVal);
			viewHolder.incurredVal=(TextView) convertView.findViewById(R.id.incurredVal);
			viewHolder.numberVal=(TextView) convertView.findViewById(R.id.numberVal);
			viewHolder.overallPaymentVal=(TextView) convertView.findViewById(R.id.overallPaymentVal);
			viewHolder.paymentLimitVal=(TextView) convertView.findViewById(R.id.paymentLimitVal);
			viewHolder.personalAccountVal=(TextView) convertView.findViewById(R.id.personalAccountVal);
			viewHolder.realStandardVal=(TextView) convertView.findViewById(R.id.realStandardVal);
			viewHolder.subsidyPaymentVal=(TextView) convertView.findViewById(R.id.subsidyPaymentVal);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=( ViewHolder) convertView.getTag();
		}
		// All 13 views are written on every call, so a reused row shows only the record at this
		// position.
		viewHolder.addLossVal.setText(getList().get(position).getAddLoss());
		viewHolder.beginTimeVal.setText(getList().get(position).getBeginTime());
		viewHolder.endTimeVal.setText(getList().get(position).getEndTime());
		viewHolder.expenseVal.setText(getList().get(position).getExpense());
		viewHolder.hospitalLevelVal.setText(getList().get(position).getHospitalLevel());
		viewHolder.hospitalNameVal.setText(getList().get(position).getHospitalName());
		viewHolder.incurredVal.setText(getList().get(position).getIncurred());
		viewHolder.numberVal.setText(getList().get(position).getNumber());
		viewHolder.overallPaymentVal.setText(getList().get(position).getOverallPayment());
		viewHolder.paymentLimitVal.setText(getList().get(position).getPaymentLimit());
		viewHolder.personalAccountVal.setText(getList().get(position).getPersonalAccount());
		viewHolder.realStandardVal.setText(getList().get(position).getRealStandard());
		viewHolder.subsidyPaymentVal.setText(getList().get(position).getSubsidyPayment());
		return convertView;
	}
	/**
	 * Holds the views found in one row; it is built once per inflated row and comes back through
	 * the tag.
	 */
	class ViewHolder{
		private  TextView	addLossVal;//起付损失
		private  TextView	beginTimeVal;//开始时间
		private  TextView	endTimeVal;//结束时间
		private  TextView	expenseVal;//自费金额
		private  TextView	hospitalLevelVal;//医院级别
		private  TextView	hospitalNameVal;
		private  TextView	incurredVal;//当年累计金额
		private  TextView	numberVal;//报销编号
		private  TextView	overallPaymentVal;//总金额
		private  TextView	paymentLimitVal;//起付限额
		private  TextView	personalAccountVal;//个人账号
		private  TextView	realStandardVal;//实际报销标准
		private  TextView	subsidyPaymentVal;//补助金额
	}

}
