/*
 * Adapter that shows one resident payment entry per row. The row holds the year, the pay grade,
 * the insurance type name mapped from its code, and a status label. The ViewHolder is bound by
 * ButterKnife on creation and kept in the view's tag for reuse.
 */
package com.neusoft.tianjin.function.tj.myrights.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.codemap.StyleCodeMapHelper;
import com.neusoft.tianjin.function.tj.myrights.query.ResidentPaymentForPhoneDTOS;

import java.util.List;

public class ResidentPaymentForPhoneAdapter extends BaseListAdapter<ResidentPaymentForPhoneDTOS.ResidentPaymentForPhoneDTO> {


    /**
     * A static nested class, so it is bound from the generated binder without any reference to the
     * adapter.
     */
    static class ViewHolder {
        @Bind(R.id.payPTime)
        TextView payPTime;
        @Bind(R.id.payPBase)
        TextView payPBase;
        @Bind(R.id.payStyleName)
        TextView payStyleName;
        @Bind(R.id.payStyle)
        TextView payStyle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public ResidentPaymentForPhoneAdapter(Context context) {
        super(context);
    }

    public ResidentPaymentForPhoneAdapter(Context context, List<ResidentPaymentForPhoneDTOS.ResidentPaymentForPhoneDTO> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Inflation and binding happen only when there is no recycled row to reuse.
        if (convertView == null) {
            convertView = getmInflater().inflate(R.layout.resident_payment_for_phone_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //缴费年限
        holder.payPTime.setText(getList().get(position).getYear());
        //缴费档次
        holder.payPBase.setText(getList().get(position).getPayGrade());
        //险种/缴费险种
        holder.payStyleName.setText(StyleCodeMapHelper.getInstance().get(getList().get(position).getInsureCode()));
        //缴费标识
        holder.payStyle.setText("已缴费");


        // The status text is set to the paid label for every entry, because no status field of the
        // record is read.
        return convertView;
    }
}
