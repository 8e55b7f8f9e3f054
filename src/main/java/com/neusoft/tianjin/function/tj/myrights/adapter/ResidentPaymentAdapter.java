/*
 * Adapter that shows one resident payment record per list row. It puts seven string fields from
 * the record into seven text views, and reuses a plain ViewHolder stored in the row's tag.
 */
package com.neusoft.tianjin.function.tj.myrights.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.myrights.data.ResidentPaymentDTO;

import java.util.List;

public class ResidentPaymentAdapter extends BaseListAdapter<ResidentPaymentDTO> {

    public ResidentPaymentAdapter(Context context) {
        super(context);
    }

    public ResidentPaymentAdapter(Context context, List<ResidentPaymentDTO> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The findViewById lookups run only for a newly inflated row. A recycled row gets back its
        // already-filled holder from the tag.
        if (convertView == null) {
            convertView = getmInflater().inflate(R.layout.item_payment_resident, null);
            holder = new ViewHolder();
            holder.idNumberVal = (TextView) convertView.findViewById(R.id.idNumberVal);

            holder.nameVal = (TextView) convertView.findViewById(R.id.nameVal);
            holder.payGradeVal = (TextView) convertView.findViewById(R.id.payGradeVal);
            holder.personTypeVal = (TextView) convertView.findViewById(R.id.personTypeVal);
            holder.yearVal = (TextView) convertView.findViewById(R.id.yearVal);
            holder.insureCodeVal = (TextView) convertView.findViewById(R.id.insureCodeVal);
            holder.noteVal = (TextView) convertView.findViewById(R.id.noteVal);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is written on each call, including for recycled rows, so no text from a
        // previous record can remain.
        holder.insureCodeVal.setText(getList().get(position).getInsureCode());//缴费险种
        holder.noteVal.setText(getList().get(position).getNote());
        holder.idNumberVal.setText(getList().get(position).getIdNumber());
        holder.nameVal.setText(getList().get(position).getName());
        holder.payGradeVal.setText(getList().get(position).getPayGrade());
        holder.personTypeVal.setText(getList().get(position).getPersonType());
        holder.yearVal.setText(getList().get(position).getYear());
        return convertView;
    }

    /**
     * This is an inner (non-static) class. Its fields are set directly by getView rather than by a
     * binder.
     */
    class ViewHolder {
        private TextView nameVal;
        private TextView idNumberVal;
        private TextView payGradeVal;
        private TextView personTypeVal;
        private TextView yearVal;

        private TextView insureCodeVal;
        private TextView noteVal;
    }
}
