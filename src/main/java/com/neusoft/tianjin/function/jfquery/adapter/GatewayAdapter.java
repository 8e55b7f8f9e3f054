/*
 * Shows each GatewayListItem as a list row with an icon and a label, both picked from the item's
 * gateway id. getView inflates adapter_gateway_item for a new row and keeps a ViewHolder in the
 * row's tag. On every call it fills the icon and label from the item at the given position.
 */
package com.neusoft.tianjin.function.jfquery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.jfquery.item.GatewayListItem;

import java.util.List;

public class GatewayAdapter extends BaseListAdapter<GatewayListItem> {

	private Context context;

	private List<GatewayListItem> list;

	/**
	 * The caller's list is kept by reference, not copied, so getView reads whatever the list holds
	 * when it runs.
	 */
	public GatewayAdapter(Context ctx, List<GatewayListItem> dataList) {
		super(ctx, dataList);
		context = ctx;
		list = dataList;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = getmInflater().inflate(R.layout.adapter_gateway_item, null);
			vh = new ViewHolder();
			convertView.setTag(vh);
		} else
			vh = (ViewHolder) convertView.getTag();
		vh.gatewayName = (TextView) convertView.findViewById(R.id.text_gateway);
		vh.imag_jf_bank=(ImageView) convertView.findViewById(R.id.imag_jf_bank);
		// Ids must match one of the three exactly, case included. Any other id sets neither view,
		// so a recycled row keeps the icon and text it last showed.
		switch (list.get(position).getGatewayId()) {
			case "zfqd001":
				vh.imag_jf_bank.setImageResource(R.drawable.ic_jf_bank01);
				vh.gatewayName.setText("农业银行");
				break;
			case "zfqd002":
				vh.imag_jf_bank.setImageResource(R.drawable.ic_jf_bank02);
				vh.gatewayName.setText("招商银行");
				break;
			case "zfqd003":
				vh.imag_jf_bank.setImageResource(R.drawable.ic_jf_bank03);
				vh.gatewayName.setText("银联");
				break;
		}
		return convertView;
	}

	class ViewHolder {
		TextView gatewayName;
		ImageView imag_jf_bank;
	}

}
