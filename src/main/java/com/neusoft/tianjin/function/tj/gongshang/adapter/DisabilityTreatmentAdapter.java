/*
 * Adapts a list of DisabilityTreatmentDTO records into rows showing treatment name, year-month,
 * payment amount and reduction amount. getView reuses a recycled row through the ViewHolder kept
 * in its tag, and only inflates and binds a new row when none is passed in. The item at the
 * position is then read from the list held by BaseListAdapter.
 */
package com.neusoft.tianjin.function.tj.gongshang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.gongshang.entity.DisabilityTreatmentDTO;

import java.util.List;

/**
 * 伤残治疗费
 */
public class DisabilityTreatmentAdapter extends BaseListAdapter<DisabilityTreatmentDTO> {
    public DisabilityTreatmentAdapter(Context context, List<DisabilityTreatmentDTO> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflating with a null parent means the root layout parameters from the row XML are
            // not applied against the list.
            convertView = getmInflater().inflate(R.layout.activity_gongshang_injury_disability_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // Only rows inflated above carry a ViewHolder tag, so this cast holds for rows this
            // adapter produced.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DisabilityTreatmentDTO item = this.getList().get(position);
        viewHolder.tv_treatmrntName.setText(item.getTreatmrntName());
        viewHolder.tv_yearMonth.setText(item.getYearMonth());
        viewHolder.tv_paymentAmount.setText(item.getPaymentAmount());
        viewHolder.tv_reductionAmount.setText(item.getReductionAmount());
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_treatmrntName)
        TextView tv_treatmrntName;
        @Bind(R.id.tv_yearMonth)
        TextView tv_yearMonth;
        @Bind(R.id.tv_paymentAmount)
        TextView tv_paymentAmount;
        @Bind(R.id.tv_reductionAmount)
        TextView tv_reductionAmount;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
