/*
 * Binds each MedicinesData to a list row showing name, phone and address. It uses the ViewHolder
 * pattern so that recycled rows skip findViewById. getView inflates a row only when convertView is
 * null and caches the holder in the view's tag; reused rows read the holder back. The phone and
 * address sections are hidden when their text is empty.
 */
package com.neusoft.tianjin.function.syyb.medicines.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.medicines.data.MedicinesData;

import java.util.List;

public class MedicinesAdapter extends BaseAdapter {

    private Context context;

    private List<MedicinesData> list;

    public MedicinesAdapter(Context context, List<MedicinesData> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {

        // A null list throws NullPointerException here; an empty list yields zero rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Every row reports id 0, so item ids cannot tell rows apart; the click handler relies on
        // position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated with attachToRoot false, so the ListView adds it to the layout
        // itself.
        if (convertView == null) {

            // 加载定点零售药店画面
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_item_medicines, parent, false);

            holder = new ViewHolder();

            // 定点零售药店名称
            holder.tvMedicinesName = (TextView) convertView
                    .findViewById(R.id.tv_medicines_name);
            // 定点零售药店电话
            holder.tvMedicinesPhone = (TextView) convertView
                    .findViewById(R.id.tv_medicines_phone);
            // 定点零售药店地址
            holder.tvMedicinesAddress = (TextView) convertView
                    .findViewById(R.id.tv_medicines_address);

            // 电话栏
            holder.llayout_phone = (LinearLayout) convertView.findViewById(R.id.llayout_phone);

            // 地址栏
            holder.llayout_address = (LinearLayout) convertView.findViewById(R.id.llayout_address);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 定点零售药店名称
        holder.tvMedicinesName.setText(list.get(position).getName());

        // 定点零售药店 电话
        holder.tvMedicinesPhone.setText(list.get(position).getPhone());

        // 定点零售药店 地址
        holder.tvMedicinesAddress
                .setText(list.get(position).getAddress());

        // 电话栏的显示隐藏
        if(StrUtil.isEmpty(list.get(position).getPhone())){
            holder.llayout_phone.setVisibility(View.GONE);
        }else {
            // Visibility is set to VISIBLE in this branch as well. A recycled row whose previous
            // item had no phone would otherwise stay hidden.
            holder.llayout_phone.setVisibility(View.VISIBLE);
        }

        // 地址栏的显示隐藏
        if(StrUtil.isEmpty(list.get(position).getAddress())) {
            holder.llayout_address.setVisibility(View.GONE);
        }else{
            holder.llayout_address.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Created once per inflated row and stored in its tag, so later reuse reads the cached views.
     */
    class ViewHolder {
        TextView tvMedicinesName;
        TextView tvMedicinesPhone;
        TextView tvMedicinesAddress;
        LinearLayout llayout_phone;
        LinearLayout llayout_address;
    }

}
