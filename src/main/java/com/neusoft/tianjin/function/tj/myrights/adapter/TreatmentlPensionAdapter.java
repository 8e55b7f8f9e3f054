/*
 * Adapter that lists pension treatment records, one row per record. It shows seven string fields:
 * heating fee, pension, grant date, grant sum, repayment amount, repayment count and the
 * large-medical deduction. It uses the inflate-once pattern with a holder stored in the row's tag.
 */
package com.neusoft.tianjin.function.tj.myrights.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.myrights.data.PensionTreatmentDTO;

import java.util.List;

/**<养老待遇适配器>
 */
public class TreatmentlPensionAdapter extends BaseListAdapter<PensionTreatmentDTO> {

	
	  //定义构造器
    public TreatmentlPensionAdapter(Context context) {
        // Both constructors only pass through to BaseListAdapter. That class supplies the inflater
        // and the list that getView reads from.
        super(context);
    }

    public TreatmentlPensionAdapter(Context context, List<PensionTreatmentDTO> data) {
        super(context, data);
    }
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up by id only for a newly inflated row. Recycled rows skip the lookups
		// by reading the holder from the tag.
		if (convertView == null) {
			convertView = getmInflater().inflate(R.layout.item_treatment_pension, null);
			holder = new ViewHolder();
			holder.heatingFeeVal = (TextView) convertView.findViewById(R.id.heatingFeeVal);
			holder.pensionVal = (TextView) convertView.findViewById(R.id.pensionVal);
			holder.realGrantDateVal = (TextView) convertView.findViewById(R.id.realGrantDateVal);
			holder.realGrantSumVal = (TextView) convertView.findViewById(R.id.realGrantSumVal);
			holder.repayAmountVal = (TextView) convertView.findViewById(R.id.repayAmountVal);
			holder.repayNumberVal = (TextView) convertView.findViewById(R.id.repayNumberVal);
			holder.subtractLargeMedicalVal = (TextView) convertView.findViewById(R.id.subtractLargeMedicalVal);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// All seven fields are reassigned on each call. This overwrites any text left from the
		// record a recycled row showed before.
		holder.heatingFeeVal.setText(getList().get(position).getHeatingFee());//供暖费
		holder.pensionVal.setText(getList().get(position).getPension());//养老金
		holder.realGrantDateVal.setText(getList().get(position).getRealGrantDate());//实发日期
		holder.realGrantSumVal.setText(getList().get(position).getRealGrantSum());//实发合计
		holder.repayAmountVal.setText(getList().get(position).getRepayAmount());//偿还金额
		holder.repayNumberVal.setText(getList().get(position).getRepayNumber());//偿还期数
		holder.subtractLargeMedicalVal.setText(getList().get(position).getSubtractLargeMedical());//扣大病医疗
		
		return convertView;
	}

	/**
	 * A plain holder whose fields getView fills directly. Each field matches one id in
	 * item_treatment_pension.
	 */
	class ViewHolder {
		private TextView heatingFeeVal;//供暖费
		private TextView pensionVal;//养老金
		private TextView realGrantDateVal;//实发日期
		private TextView realGrantSumVal;//实发合计累计
		private TextView repayAmountVal;//偿还金额
		private TextView repayNumberVal;//偿还期数
		private TextView subtractLargeMedicalVal;//扣大病医疗
	}
}
