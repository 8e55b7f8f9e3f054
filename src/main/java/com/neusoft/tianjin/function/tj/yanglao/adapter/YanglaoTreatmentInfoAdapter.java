/*
 * Adapts a list of pension treatment records to list rows and lets the user open a detail screen
 * from a row. getView reuses rows through a holder kept in the row tag and writes seven text
 * values from the record. It then shows the row's content area, with a click on it, only when both
 * the grant date and the repay number pass StrUtil.isNotEmpty. The click starts
 * YanglaoTreatmentDetailActivity with those two values as Intent extras.
 */
package com.neusoft.tianjin.function.tj.yanglao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.yanglao.activity.YanglaoTreatmentDetailActivity;
import com.neusoft.tianjin.function.tj.yanglao.entity.PensionTreatmentDTO;

import java.util.List;

/**
 * 养老待遇信息Adapter
 */
@SuppressWarnings("unchecked")
public class YanglaoTreatmentInfoAdapter extends BaseListAdapter<PensionTreatmentDTO> {

    /**
     * Kept for the click listener, which builds the Intent and starts the activity with it.
     */
    private Context context;

    public YanglaoTreatmentInfoAdapter(Context context,
                                       List<PensionTreatmentDTO> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = getmInflater().inflate(R.layout.activity_yanglao_treatment_pension_item,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // position and item are final so the anonymous listener below can capture them. Each
        // listener keeps the record of the row it was created for.
        final PensionTreatmentDTO item = (PensionTreatmentDTO) getList().get(position);
        holder.tv_realGrantDate.setText(item.getRealGrantDate());
        holder.tv_pension.setText(item.getPension());
        holder.tv_subtractLargeMedical.setText(item.getSubtractLargeMedical());
        holder.tv_heatingFee.setText(item.getHeatingFee());
        holder.tv_realGrantSum.setText(item.getRealGrantSum());
        holder.tv_repayAmount.setText(item.getRepayAmount());
        holder.tv_repayNumber.setText(item.getRepayNumber());

        // 是否显示详细信息
        if (StrUtil.isNotEmpty(item.getRealGrantDate())
                && StrUtil.isNotEmpty(item.getRepayNumber())) {
            // The area is shown only when StrUtil.isNotEmpty accepts both values; for example, a
            // record whose repay number fails that check gets GONE. Both branches set visibility
            // because a reused row keeps the state of its last record.
            holder.ll_content.setVisibility(View.VISIBLE);
            holder.ll_content.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Both extras come from the same captured record that passed the visibility
                    // check, so the started screen receives the values that made this row
                    // clickable.
                    intent.putExtra("realGrantDate", item.getRealGrantDate());
                    intent.putExtra("repayNumber", item.getRepayNumber());
                    intent.setClass(context, YanglaoTreatmentDetailActivity.class);
                    context.startActivity(intent);
                }
            });
        } else {
            // A listener set for an earlier record stays on the view here, but a GONE view
            // receives no clicks.
            holder.ll_content.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_realGrantDate)
        TextView tv_realGrantDate;
        @Bind(R.id.tv_pension)
        TextView tv_pension;
        @Bind(R.id.tv_subtractLargeMedical)
        TextView tv_subtractLargeMedical;
        @Bind(R.id.tv_heatingFee)
        TextView tv_heatingFee;
        @Bind(R.id.tv_realGrantSum)
        TextView tv_realGrantSum;
        @Bind(R.id.tv_repayAmount)
        TextView tv_repayAmount;
        @Bind(R.id.tv_repayNumber)
        TextView tv_repayNumber;
        @Bind(R.id.ll_content)
        LinearLayout ll_content;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
