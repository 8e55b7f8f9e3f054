/*
 * Adapter that renders each PersonalPaymentDTO as one row of adapter_preview_yliao. The row has
 * eleven text views: the period start and end, a name looked up from the insure code through
 * StyleCodeMapHelper, and the base, ylbl, money, month count, subsidy, znj, bzAndLx and sum
 * strings taken directly from the DTO. Nothing is computed here, so the sum shown is whatever the
 * DTO returns. Recycled rows come back through convertView, with their ViewHolder stored in the
 * tag.
 */
package com.neusoft.tianjin.function.tj.newpay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.codemap.StyleCodeMapHelper;
import com.neusoft.tianjin.function.tj.entity.PersonalPaymentDTO;

import java.util.List;

/**
 * 医疗保险缴费信息预览的adapter
 */
public class PersonPreviewYLiaoAdapter extends BaseListAdapter<PersonalPaymentDTO> {

    private Context context;

    /**
     * The same list is handed to the base class, and getView reads rows from it by position.
     */
    private List<PersonalPaymentDTO> list;


    public PersonPreviewYLiaoAdapter(Context context,
                                     List<PersonalPaymentDTO> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the row root's layout parameters from
            // adapter_preview_yliao are not applied.
            convertView = getmInflater().inflate(R.layout.adapter_preview_yliao, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final PersonalPaymentDTO pension = list.get(position);
        // These ids are the same as in the other payment row layouts, so adapter_preview_yliao
        // must declare all of them. The lookups run again on every call, for new and recycled rows
        // alike.
        holder.startTime = (TextView) convertView.findViewById(R.id.yanglao_startTime);
        holder.endTime = (TextView) convertView.findViewById(R.id.yanglao_endTime);
        holder.name = (TextView) convertView.findViewById(R.id.yanglao_name);
        holder.fund = (TextView) convertView.findViewById(R.id.yanglao_fund);
        holder.percent = (TextView) convertView.findViewById(R.id.yanglao_percent);
        holder.money = (TextView) convertView.findViewById(R.id.yanglao_money);
        holder.month = (TextView) convertView.findViewById(R.id.jf_month);
        holder.btMoney = (TextView) convertView.findViewById(R.id.butie_money);
        holder.znjMoney = (TextView) convertView.findViewById(R.id.znj_money);
        holder.bzjMoney = (TextView) convertView.findViewById(R.id.bzj_money);
        holder.sum = (TextView) convertView.findViewById(R.id.sum_money);
        holder.startTime.setText(pension.getBeginTime());
        holder.endTime.setText(pension.getEndTime());
        // The insure code is turned into display text by the shared code map; a null result leaves
        // the field blank.
        holder.name.setText((CharSequence) StyleCodeMapHelper.getInstance().get(pension.getInsureCode()));
        holder.fund.setText(pension.getPensonBase());
        holder.percent.setText(pension.getYlbl());
        holder.money.setText(pension.getMoney());
        holder.month.setText(pension.getMonts());
        // The subsidy, znj, bzAndLx and sum strings are shown unchanged, so the DTO decides their
        // format.
        holder.btMoney.setText(pension.getSubsidyAmount());
        holder.znjMoney.setText(pension.getZnj());
        holder.bzjMoney.setText(pension.getBzAndLx());
        holder.sum.setText(pension.getSum());
        return convertView;
    }

    /**
     * Caches the eleven views of one row; getView reassigns and refills every field on each call.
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
