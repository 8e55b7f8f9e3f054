/*
 * List adapter for medical account injections. getView inflates one row, caches its year-month and
 * amount TextViews in a ViewHolder kept as the view's tag, and fills them from the record at that
 * position.
 */
package com.neusoft.tianjin.function.tj.yiliao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.yiliao.entity.InjectionMoneyDTO;

import java.util.List;

/**
 * 医疗保险个人账户注资列表：每月一行，显示注资年月(yyyyMM)和注资金额
 */
public class PersonalYiLiaoAccountInjectAdapter extends BaseListAdapter<InjectionMoneyDTO> {

    public PersonalYiLiaoAccountInjectAdapter(Context context, List<InjectionMoneyDTO> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and looked up; a recycled one reuses the holder saved in its
        // tag.
        if (convertView == null) {
            convertView = getmInflater().inflate(R.layout.activity_personal_yi_liao_account_inject_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The tag must be the ViewHolder set above; a convertView from any other layout would
            // fail this cast.
            holder = (ViewHolder) convertView.getTag();
        }
        InjectionMoneyDTO item = getList().get(position);
        // Values are shown exactly as received, so a month like "202301" stays unformatted.
        holder.tv_injectionYearMonth.setText(item.getInjectionYearMonth());
        holder.tv_injectionMoney.setText(item.getInjectionMoney());
        return convertView;
    }

    class ViewHolder {
        TextView tv_injectionYearMonth;
        TextView tv_injectionMoney;

        ViewHolder(View view) {
            tv_injectionYearMonth = (TextView) view.findViewById(R.id.tv_injectionYearMonth);
            tv_injectionMoney = (TextView) view.findViewById(R.id.tv_injectionMoney);
        }
    }
}
