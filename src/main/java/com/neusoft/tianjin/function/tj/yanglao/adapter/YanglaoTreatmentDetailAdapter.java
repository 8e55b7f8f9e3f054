/*
 * Adapts a list of pension detail records to list rows, each showing an amount, a begin time, an
 * end time and a repay type. Rows follow the usual reuse pattern: a new row gets a holder stored
 * in its tag, and a reused row hands that holder back. The four texts are then written from the
 * record at the requested position.
 */
package com.neusoft.tianjin.function.tj.yanglao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.yanglao.entity.PensionTreatmentDetailDTO;

import java.util.List;

/**
 * 养老待遇详细信息Adapter
 */
@SuppressWarnings("unchecked")
public class YanglaoTreatmentDetailAdapter extends BaseListAdapter<PensionTreatmentDetailDTO> {
    public YanglaoTreatmentDetailAdapter(Context context,
                                         List<PensionTreatmentDetailDTO> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = getmInflater().inflate(
                    R.layout.activity_yanglao_treatment_pension_detail_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // position must lie within the list. The cast matches the element type passed to the base
        // class.
        PensionTreatmentDetailDTO item = (PensionTreatmentDetailDTO) getList().get(position);
        holder.tv_amount.setText(item.getAmount());
        holder.tv_beginTime.setText(item.getBeginTime());
        holder.tv_endTime.setText(item.getEndTime());
        holder.tv_repayType.setText(item.getRepayType());

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_amount)
        TextView tv_amount;
        @Bind(R.id.tv_beginTime)
        TextView tv_beginTime;
        @Bind(R.id.tv_endTime)
        TextView tv_endTime;
        @Bind(R.id.tv_repayType)
        TextView tv_repayType;

        /**
         * Binding fills the four fields from the row view, and it must run before getView writes
         * any text.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
