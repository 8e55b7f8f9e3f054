/*
 * Shows each PaymentDTOItem as a detail row built from adapter_preview_sy. getView inflates the
 * layout for a new row and keeps a ViewHolder in its tag. It takes the item at the given position
 * and writes eleven of its values into text views; only the insure code is translated on the way,
 * and the rest go in as the item gives them.
 */
package com.neusoft.tianjin.function.jfquery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.codemap.StyleCodeMapHelper;
import com.neusoft.tianjin.function.jfquery.item.PaymentDTOItem;

import java.util.List;

public class PersonDetailSYAdapter extends BaseListAdapter<PaymentDTOItem> {

	private Context context;

	private List<PaymentDTOItem> list;

	public PersonDetailSYAdapter(Context ctx, List<PaymentDTOItem> dataList) {
		super(ctx, dataList);
		context = ctx;
		list = dataList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = getmInflater().inflate(R.layout.adapter_preview_sy, null);
			vh = new ViewHolder();
			convertView.setTag(vh);
		} else
			vh = (ViewHolder) convertView.getTag();
		// The item is fetched once and used for all eleven bindings; position must be a valid
		// index into the caller's list, which is held by reference, not copied.
		PaymentDTOItem pension = list.get(position);
		vh.startTime = (TextView) convertView.findViewById(R.id.yanglao_startTime);
		vh.endTime = (TextView) convertView.findViewById(R.id.yanglao_endTime);
		vh.name = (TextView) convertView.findViewById(R.id.yanglao_name);
		vh.fund = (TextView) convertView.findViewById(R.id.yanglao_fund);
		vh.percent = (TextView) convertView.findViewById(R.id.yanglao_percent);
		vh.money = (TextView) convertView.findViewById(R.id.yanglao_money);
		vh.month = (TextView) convertView.findViewById(R.id.jf_month);
		vh.btMoney = (TextView) convertView.findViewById(R.id.butie_money);
		vh.znjMoney = (TextView) convertView.findViewById(R.id.znj_money);
		vh.bzjMoney = (TextView) convertView.findViewById(R.id.bzj_money);
		vh.sum = (TextView) convertView.findViewById(R.id.sum_money);
		vh.startTime.setText(pension.getBeginTime());
		vh.endTime.setText(pension.getEndTime());
		// The insure code is looked up in the shared StyleCodeMapHelper instance. The cast fails
		// at run time if the stored value is not a CharSequence.
		vh.name.setText((CharSequence) StyleCodeMapHelper.getInstance().get(pension.getInsureCode()));
		vh.fund.setText(pension.getPensonBase());
		vh.percent.setText(pension.getYlbl());
		vh.money.setText(pension.getMoney());
		vh.month.setText(pension.getMonts());
		vh.btMoney.setText(pension.getSubsidyAmount());
		vh.znjMoney.setText(pension.getZnj());
		vh.bzjMoney.setText(pension.getBzAndLx());
		// The total is shown as the item supplies it; nothing here adds up the other amounts.
		vh.sum.setText(pension.getSum());
		return convertView;
	}

	/**
	 * The holder is the row's tag, so a recycled row returns it. Its eleven references are looked
	 * up and refilled on every call.
	 */
	class ViewHolder {
		TextView startTime;
		TextView endTime;
		TextView name;
		TextView fund;
		TextView percent;
		TextView money;
		TextView month;
		TextView btMoney;
		TextView znjMoney;
		TextView bzjMoney;
		TextView sum;
	}
}
