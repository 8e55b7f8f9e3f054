/*
 * Shows each PaymentYes record as a short bill row with notification number, state label and
 * creation time. getView inflates adapter_unjf_list for a new row and keeps a ViewHolder in its
 * tag. It also colours the state text by the numeric payment state.
 */
package com.neusoft.tianjin.function.jfquery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.jfquery.item.PaymentYes;
import com.neusoft.tianjin.function.jfquery.tools.DictionaryMap;

import java.util.List;

public class JfHistoryUnPayAdapter extends BaseListAdapter<PaymentYes> {

	private Context context;
	
	private List<PaymentYes> list;

	public JfHistoryUnPayAdapter(Context ctx, List<PaymentYes> dataList) {
		super(ctx, dataList);
		context = ctx;
		list = dataList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = getmInflater().inflate(R.layout.adapter_unjf_list, null);
			vh = new ViewHolder();
			convertView.setTag(vh);
		} else
			vh = (ViewHolder) convertView.getTag();
		vh.txtBillNo = (TextView) convertView.findViewById(R.id.txt_bill_no);
		vh.txtBillStatus = (TextView) convertView.findViewById(R.id.txt_bill_status);
		vh.txtBillCreate = (TextView) convertView.findViewById(R.id.txt_bill_create);
		vh.txtBillNo.setText(list.get(position).getPaymentNotificationNum());
		vh.txtBillStatus.setText(DictionaryMap.getValueByKey("PAYMENT_STATE_MAP", list.get(position).getPaymentState()));
		// The state string is parsed as an integer, so a null or non-numeric state throws before
		// any colour is set. States 1 and 3 get green_light and every other number gets
		// error_page_text_orange: "3" turns green and "2" orange. Each branch sets a colour, so a
		// recycled row never keeps the previous row's tint.
		switch (Integer.valueOf(list.get(position).getPaymentState())) {
		case 1:
		case 3:
			vh.txtBillStatus.setTextColor(context.getResources().getColor(R.color.green_light));
			break;
		default:
			vh.txtBillStatus.setTextColor(context.getResources().getColor(R.color.error_page_text_orange));
			break;
		}
		vh.txtBillCreate.setText(list.get(position).getOrderCreateTime());
		return convertView;
	}

	class ViewHolder {
		TextView txtBillNo;
		TextView txtBillStatus;
		TextView txtBillCreate;
	}

}
