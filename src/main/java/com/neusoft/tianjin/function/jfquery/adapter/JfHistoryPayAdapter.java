/*
 * Shows each PaymentYes record as a row of seven text fields. getView inflates adapter_jf_list for
 * a new row and stores a ViewHolder as its tag. It then binds the record at the given position:
 * payment and order states appear as dictionary labels, and the other five fields appear as the
 * record gives them.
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

public class JfHistoryPayAdapter extends BaseListAdapter<PaymentYes> {

	private List<PaymentYes> list;

	/**
	 * The list is kept by reference, not copied, so edits the caller makes later show on the next
	 * getView.
	 */
	public JfHistoryPayAdapter(Context ctx, List<PaymentYes> dataList) {
		super(ctx, dataList);
		list = dataList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			// With a null parent, the inflater creates no layout parameters for the row's root, so
			// the list view supplies its own defaults.
			convertView = getmInflater().inflate(R.layout.adapter_jf_list, null);
			vh = new ViewHolder();
			convertView.setTag(vh);
		} else
			vh = (ViewHolder) convertView.getTag();
		vh.txtPaymentNotificationNum = (TextView) convertView.findViewById(R.id.txt_paymentNotificationNum);
		vh.txtPaymentState = (TextView) convertView.findViewById(R.id.txt_paymentState);
		vh.txtOrderCreateTime = (TextView) convertView.findViewById(R.id.txt_orderCreateTime);
		vh.txtOrderState = (TextView) convertView.findViewById(R.id.txt_orderState);
		vh.txtOrderNum = (TextView) convertView.findViewById(R.id.txt_orderNum);
		vh.txtPayMoneyTime = (TextView) convertView.findViewById(R.id.txt_payMoneyTime);
		vh.txtSocialPaySuccessTime = (TextView) convertView.findViewById(R.id.txt_socialPaySuccessTime);
		vh.txtPaymentNotificationNum.setText(list.get(position).getPaymentNotificationNum());
		// PAYMENT_STATE_MAP and ORDER_STATE_MAP are two separate DictionaryMap tables, and each
		// state code is turned into text through its own table.
		vh.txtPaymentState.setText(DictionaryMap.getValueByKey("PAYMENT_STATE_MAP", list.get(position).getPaymentState()));
		vh.txtOrderCreateTime.setText(list.get(position).getOrderCreateTime());
		vh.txtOrderState.setText(DictionaryMap.getValueByKey("ORDER_STATE_MAP", list.get(position).getOrderState()));
		vh.txtOrderNum.setText(list.get(position).getOrderNum());
		vh.txtPayMoneyTime.setText(list.get(position).getPayMoneyTime());
		vh.txtSocialPaySuccessTime.setText(list.get(position).getSocialPaySuccessTime());
		return convertView;
	}

	/**
	 * The holder rides on the row as its tag, so a recycled row hands back the same instance; its
	 * fields are set again on every call.
	 */
	class ViewHolder {
		TextView txtPaymentNotificationNum;
		TextView txtPaymentState;
		TextView txtOrderCreateTime;
		TextView txtOrderState;
		TextView txtOrderNum;
		TextView txtPayMoneyTime;
		TextView txtSocialPaySuccessTime;
	}
}
