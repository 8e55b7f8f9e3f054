/*
 * Adapter that builds one list row per payment item. Each row shows the pay date and pay base,
 * then a nested sub-row for every insurance-type status of that item inside payStyleLayout. Rows
 * are recycled through a ButterKnife-bound ViewHolder kept in the view's tag. The nested sub-rows
 * are rebuilt on every getView call, because their number changes from item to item.
 */
package com.neusoft.tianjin.function.tj.myrights.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.codemap.StyleCodeMapHelper;
import com.neusoft.tianjin.function.tj.myrights.data.PaymentForPhoneDTO;
import com.neusoft.tianjin.function.tj.myrights.data.PaymentForPhoneItemDTO;
import com.neusoft.tianjin.utils.CustomDateUtils;
import com.neusoft.tianjin.utils.StringUtils;

import java.util.List;

public class PaymentForPhoneAdapter extends BaseListAdapter<PaymentForPhoneItemDTO> {


    static class ViewHolder {
        @Bind(R.id.payPTime)
        TextView payPTime;
        @Bind(R.id.payPBase)
        TextView payPBase;
        @Bind(R.id.payStyleLayout)
        LinearLayout payStyleLayout;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public PaymentForPhoneAdapter(Context context) {
        super(context);
    }

    public PaymentForPhoneAdapter(Context context, List<PaymentForPhoneItemDTO> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A row is inflated and bound only when there is no recycled view. A reused row gets back
        // its holder from the tag and skips the view lookups.
        if (convertView == null) {
            convertView = getmInflater().inflate(R.layout.payment_for_phone_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.payPTime.setText(getList().get(position).getPayDate());
        holder.payPBase.setText(getList().get(position).getPayBase());
        List<PaymentForPhoneDTO> paymentForStyle=getList().get(position).getPaymentForStatus();

        // The row may be recycled from another item. Without this clear, that item's status
        // sub-rows would stay and the new ones would be appended after them.
        holder.payStyleLayout.removeAllViews();
        // One pay_style_item is inflated per status entry. An empty list leaves the layout with no
        // children.
        for(int i=0; i<paymentForStyle.size(); i++){
            View v = getmInflater().inflate(R.layout.pay_style_item, null);
            TextView payStyleName = (TextView) v.findViewById(R.id.payStyleName);
            TextView payStyle = (TextView) v.findViewById(R.id.payStyle);
            TextView payYM=(TextView)v.findViewById(R.id.payYM);
            TextView payArriveYM=(TextView)v.findViewById(R.id.payArriveYM);
            // The insure code is mapped to a display name through the shared StyleCodeMapHelper
            // instance.
            payStyleName.setText(StyleCodeMapHelper.getInstance().get(paymentForStyle.get(i).getInsureCode()));
            // Only a status of exactly "1" counts as paid and is shown in dark gray. Any other
            // value is shown as unpaid in red.
            boolean bPayStyle=paymentForStyle.get(i).getPaymentStatus().equals("1");
            payStyle.setText(bPayStyle?"已缴费":"未缴费");
            payStyle.setTextColor(bPayStyle?Color.DKGRAY:Color.RED);

            // The pay time is passed with input pattern yyyyMM and output pattern yyyy年MM月. An
            // empty value clears the text instead.
            if(!StringUtils.isNullOrEmpty(paymentForStyle.get(i).getPayTime())){
                payYM.setText(CustomDateUtils.StrToDate(paymentForStyle.get(i).getPayTime(),"yyyyMM","yyyy年MM月"));
            }else{
                payYM.setText("");
            }

            if(!StringUtils.isNullOrEmpty(paymentForStyle.get(i).getMoneyTransferIntoTime())){
                // The length picks the input pattern. 14 characters are read as yyyyMMddHHmmss and
                // shown down to the day, while 6 characters are read as yyyyMM. Any other length
                // sets no text, so the freshly inflated view keeps its layout default.
                if(paymentForStyle.get(i).getMoneyTransferIntoTime().length()==14) {
                    payArriveYM.setText(CustomDateUtils.StrToDate(paymentForStyle.get(i).getMoneyTransferIntoTime(), "yyyyMMddHHmmss", "yyyy年MM月dd日"));
                }else if(paymentForStyle.get(i).getMoneyTransferIntoTime().length()==6){
                    payArriveYM.setText(CustomDateUtils.StrToDate(paymentForStyle.get(i).getMoneyTransferIntoTime(),"yyyyMM","yyyy年MM月"));
                }
            }else{
                payArriveYM.setText("");
            }



            // Inserting at index i keeps the sub-rows in the same order as the status list.
            holder.payStyleLayout.addView(v, i);
        }






        return convertView;
    }
}
