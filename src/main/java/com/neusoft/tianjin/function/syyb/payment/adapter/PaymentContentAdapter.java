/*
 * Fills each row of a payment record list from a PaymentRecordEntity held by BaseListAdapter.
 * getView reuses convertView when given and keeps a ViewHolder in the view's tag, so the nineteen
 * bound views are looked up only when a row is inflated. It then writes all amounts, the identity
 * label, and a pay time whose label and pattern depend on the identity. hideOrShowView then
 * collapses each amount row whose value is absent or exactly "0". Because rows are recycled, every
 * text and visibility the adapter changes is set again on every call.
 */
package com.neusoft.tianjin.function.syyb.payment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.base.util.MyTimeUtil;
import com.neusoft.base.util.TypeConfigUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.codemap.IdentityCodeMapHelper;
import com.neusoft.tianjin.function.syyb.payment.activity.entity.PaymentRecordEntity;

import java.util.List;

/**
 * @ClassName PaymentContentAdapter
 */
public class PaymentContentAdapter extends BaseListAdapter<PaymentRecordEntity> {
	/**
	 * Compared as text, so only the exact string "0" hides a row; "0.00" or "00" keep it visible.
	 */
	private static String ZERO = "0";
	public PaymentContentAdapter(Context context) {
		super(context);
	}

	public PaymentContentAdapter(Context context, List<PaymentRecordEntity> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled row is available, so one is inflated and its holder
		// stored in the tag. Otherwise the tag already holds the holder created when that view was
		// first inflated.
		if (convertView == null) {
			convertView = getmInflater().inflate(R.layout.view_payment_list_item,
					null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		convertView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
		PaymentRecordEntity item = getList().get(position);
		//各项缴费金额
		holder.txt_payTotalAmount.setText(item.getPayTotalAmount()+ "元");
		// All seven detail amounts are written for every record regardless of identity. Which rows
		// actually show is decided afterwards by hideOrShowView, from the values alone.
		holder.txt_payPerAmount.setText(item.getPayPerAmount()+"元");
		holder.txt_payComAmount.setText(item.getPayComAmount()+"元");
		holder.txt_payPerBigAmount.setText(item.getPayPerBigAmount()+"元");
		holder.txt_payComBigAmount.setText(item.getPayComBigAmount()+"元");
		holder.txt_payBaseAmount.setText(item.getPayBaseAmount()+"元");
		holder.txt_payAddtionAmount.setText(item.getPayAddtionAmount()+"元");
		holder.txt_payGovAmount.setText(item.getPayGovAmount()+"元");
		//身份
		holder.txt_identity.setText((CharSequence)IdentityCodeMapHelper.getInstance().get(item.getIdentity()));
		//缴费年月或者年度
		if(item.getIdentity() != null && item.getIdentity().equals(TypeConfigUtil.TYPE_WORKERS_FLAG)){
		    //职工
		    holder.txt_title_paytime.setText("缴费年月：");
			// The worker patterns describe input such as 201903 and output such as 2019年03月. If
			// MyTimeUtil throws, the raw string is shown and the message is logged.
			try {
				holder.txt_payTime.setText(MyTimeUtil.transferDateByStr(item.getPayTime(), "yyyyMM", "yyyy年MM月"));
			} catch (Exception e) {
				holder.txt_payTime.setText(item.getPayTime());
				LogUtil.e(PaymentContentAdapter.class.getSimpleName(), e.getMessage());
			}
		}else if(item.getIdentity() != null && item.getIdentity().equals(TypeConfigUtil.TYPE_RESIDENT_FLAG)){
			//居民
		    holder.txt_title_paytime.setText("缴费年度：");
			// Resident pay time is read with the year-only pattern yyyy and shown as, for example,
			// 2019年, under the label 缴费年度 instead of 缴费年月.
			try {
				holder.txt_payTime.setText(MyTimeUtil.transferDateByStr(item.getPayTime(), "yyyy", "yyyy年"));
			} catch (Exception e) {
				holder.txt_payTime.setText(item.getPayTime());
				LogUtil.e(PaymentContentAdapter.class.getSimpleName(), e.getMessage());
			}
		}else{
			// A null or unrecognised identity gets an empty label and the unconverted time, so a
			// recycled row never keeps the label of a previous record.
			holder.txt_title_paytime.setText("");
			holder.txt_payTime.setText(item.getPayTime());
		}
		//根据金额隐藏或显示各项
		hideOrShowView(item,holder);
		return convertView;
	}
	/**
	 * Each of the seven amount rows is shown only when its value is non-null, non-empty and not
	 * "0". For example, null, "" and "0" give GONE, while "12.5" gives VISIBLE. The total row and
	 * the identity row are not touched here.
	 */
	private void hideOrShowView(PaymentRecordEntity item,ViewHolder holder){
		if(item.getPayPerAmount() != null && !item.getPayPerAmount().equals("") && !item.getPayPerAmount().equals(ZERO)){
			holder.layout_payPerAmount.setVisibility(View.VISIBLE);
		}else{
			holder.layout_payPerAmount.setVisibility(View.GONE);
		}
		
		if(item.getPayComAmount() != null && !item.getPayComAmount().equals("") && !item.getPayComAmount().equals(ZERO)){
			holder.layout_payComAmount.setVisibility(View.VISIBLE);
		}else{
			holder.layout_payComAmount.setVisibility(View.GONE);
		}
		
		if(item.getPayPerBigAmount() != null && !item.getPayPerBigAmount().equals("") && !item.getPayPerBigAmount().equals(ZERO)){
			holder.layout_payPerBigAmount.setVisibility(View.VISIBLE);
		}else{
			holder.layout_payPerBigAmount.setVisibility(View.GONE);
		}
		
		if(item.getPayComBigAmount() != null && !item.getPayComBigAmount().equals("") && !item.getPayComBigAmount().equals(ZERO)){
			holder.layout_payComBigAmount.setVisibility(View.VISIBLE);
		}else{
			holder.layout_payComBigAmount.setVisibility(View.GONE);
		}
		
		if(item.getPayBaseAmount() != null && !item.getPayBaseAmount().equals("") && !item.getPayBaseAmount().equals(ZERO)){
			holder.layout_payBaseAmount.setVisibility(View.VISIBLE);
		}else{
			holder.layout_payBaseAmount.setVisibility(View.GONE);
		}
		
		if(item.getPayAddtionAmount() != null && !item.getPayAddtionAmount().equals("") && !item.getPayAddtionAmount().equals(ZERO)){
			holder.layout_payAddtionAmount.setVisibility(View.VISIBLE);
		}else{
			holder.layout_payAddtionAmount.setVisibility(View.GONE);
		}
		
		if(item.getPayGovAmount() != null && !item.getPayGovAmount().equals("") && !item.getPayGovAmount().equals(ZERO)){
			holder.layout_payGovAmount.setVisibility(View.VISIBLE);
		}else{
			holder.layout_payGovAmount.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Holds one row's views. ButterKnife fills the annotated fields, so they stay package-private
	 * and non-final.
	 */
	static class ViewHolder {
		@Bind(R.id.txt_title_paytime)
		TextView txt_title_paytime;
		@Bind(R.id.txt_year)
		TextView txt_payTime;
		@Bind(R.id.txt_total)
		TextView txt_payTotalAmount;
		@Bind(R.id.txt_payPerAmount)
		TextView txt_payPerAmount;
		@Bind(R.id.txt_payComAmount)
		TextView txt_payComAmount;
		@Bind(R.id.txt_payPerBigAmount)
		TextView txt_payPerBigAmount;
		@Bind(R.id.txt_payComBigAmount)
		TextView txt_payComBigAmount;
		@Bind(R.id.txt_payBaseAmount)
		TextView txt_payBaseAmount;
		@Bind(R.id.txt_payAddtionAmount)
		TextView txt_payAddtionAmount;
		@Bind(R.id.txt_payGovAmount)
		TextView txt_payGovAmount;
		@Bind(R.id.txt_identity)
		TextView txt_identity;
		@Bind(R.id.layout_payPerAmount)
		LinearLayout layout_payPerAmount;
		@Bind(R.id.layout_payComAmount)
		LinearLayout layout_payComAmount;
		@Bind(R.id.layout_payPerBigAmount)
		LinearLayout layout_payPerBigAmount;
		@Bind(R.id.layout_payComBigAmount)
		LinearLayout layout_payComBigAmount;
		@Bind(R.id.layout_payBaseAmount)
		LinearLayout layout_payBaseAmount;
		@Bind(R.id.layout_payAddtionAmount)
		LinearLayout layout_payAddtionAmount;
		@Bind(R.id.layout_payGovAmount)
		LinearLayout layout_payGovAmount;
		@Bind(R.id.layout_identity)
		LinearLayout layout_identity;
		
		/**
		 * Binding happens once per inflated row; recycled rows reuse the holder from the view's
		 * tag instead of binding again.
		 */
		public ViewHolder(final View view) {
			ButterKnife.bind(this, view);
		}
	}
}
