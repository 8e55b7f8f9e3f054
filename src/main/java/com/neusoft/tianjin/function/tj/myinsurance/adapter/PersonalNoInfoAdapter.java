/*
 * Shows PersonalNoInfoDisplay items as rows with the personal number, join date, payment state and
 * a checkbox image that reflects each item's selected flag. The payment state is shown as stored,
 * with no code-map lookup. getView redraws the checkbox from isSelected every time, so toggling a
 * selection means changing the item and then redrawing the list.
 */
package com.neusoft.tianjin.function.tj.myinsurance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.myinsurance.data.PersonalNoInfoDisplay;

import java.util.List;

/**
 * 个人编号适配器
 */
public class PersonalNoInfoAdapter extends BaseListAdapter<PersonalNoInfoDisplay> {


    static class ViewHolder {
        TextView tv_grbh;
        TextView txt_cbsj;
        TextView txt_cbzt;
        ImageView iv_select_sign;
    }

    /**
     * Creates the adapter with no items; getView reads getList(), so a list must be supplied
     * through the base class before any rows are drawn.
     */
    public PersonalNoInfoAdapter(Context context) {
        super(context);
    }

    public PersonalNoInfoAdapter(Context context, List<PersonalNoInfoDisplay> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getmInflater().inflate(R.layout.view_personal_no_info_list_item, null);
            holder = new ViewHolder();
            holder.iv_select_sign = (ImageView) convertView.findViewById(R.id.iv_select_sign);
            holder.tv_grbh = (TextView) convertView.findViewById(R.id.tv_grbh);
            holder.txt_cbsj = (TextView) convertView.findViewById(R.id.txt_cbsj);
            holder.txt_cbzt = (TextView) convertView.findViewById(R.id.txt_cbzt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PersonalNoInfoDisplay personNoInfoData = getList().get(position);
        holder.tv_grbh.setText(personNoInfoData.getPersonNo());
        holder.txt_cbsj.setText(personNoInfoData.getJoinDate());
        holder.txt_cbzt.setText(personNoInfoData.getPaymentState());

        // Both branches set an image, because a recycled row would otherwise keep the previous
        // item's checkbox state.
        if (personNoInfoData.isSelected()) {
            holder.iv_select_sign.setImageResource(R.drawable.checkbox_blue_h);
        } else {
            holder.iv_select_sign.setImageResource(R.drawable.checkbox_n);
        }
        return convertView;
    }
}
