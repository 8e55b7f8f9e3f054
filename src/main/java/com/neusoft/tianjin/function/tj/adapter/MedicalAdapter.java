/*
 * Turns a list of MedicalTransferDTO records into list rows, each built from an inflated
 * activity_transfer_medical_item layout. getView reuses a recycled row when the list offers one,
 * keeping the ViewHolder in the row's tag so the eleven text views are looked up once per inflated
 * row. It then copies the record at the given position into those views.
 */
package com.neusoft.tianjin.function.tj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.entity.MedicalTransferDTO;

import java.util.List;

public class MedicalAdapter extends BaseListAdapter<MedicalTransferDTO> {

    public MedicalAdapter(Context context, List<MedicalTransferDTO> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View conView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means nothing can be recycled, so a new row is inflated and its
        // holder is created and attached. Later calls take the else branch and read the holder
        // back from the tag, which works only because every row this adapter returns was tagged
        // here.
        if (conView == null) {
            conView = getmInflater().inflate(
                    R.layout.activity_transfer_medical_item, null);
            holder = new ViewHolder(conView);
            conView.setTag(holder);
        } else {
            holder = (ViewHolder) conView.getTag();
        }

        // All eleven fields are written on every call, so a recycled row shows only the current
        // record's values and none left over from the record it showed before.
        MedicalTransferDTO transferDTO = getList().get(position);

        holder.tv_name.setText(transferDTO.getName());
        holder.tv_changeDate.setText(transferDTO.getChangeDate());
        holder.tv_medicalTransferFundSum.setText(transferDTO.getMedicalTransferFundSum());
        holder.tv_operator.setText(transferDTO.getOperator());
        holder.tv_socialEnsureNumber.setText(transferDTO.getSocialEnsureNumber());
        holder.tv_srcAgencyName.setText(transferDTO.getSrcAgencyName());
        holder.tv_srcAgencyPhone.setText(transferDTO.getSrcAgencyPhone());
        holder.tv_srcAgencyState.setText(transferDTO.getSrcAgencyState());
        holder.tv_tgtAgencyName.setText(transferDTO.getTgtAgencyName());
        holder.tv_tgtAgencyState.setText(transferDTO.getTgtAgencyState());
        holder.tv_transDirection.setText(transferDTO.getTransDirection());

        return conView;
    }

    class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_changeDate)
        TextView tv_changeDate;
        @Bind(R.id.tv_medicalTransferFundSum)
        TextView tv_medicalTransferFundSum;
        @Bind(R.id.tv_operator)
        TextView tv_operator;
        @Bind(R.id.tv_socialEnsureNumber)
        TextView tv_socialEnsureNumber;
        @Bind(R.id.tv_srcAgencyName)
        TextView tv_srcAgencyName;
        @Bind(R.id.tv_srcAgencyPhone)
        TextView tv_srcAgencyPhone;
        @Bind(R.id.tv_srcAgencyState)
        TextView tv_srcAgencyState;
        @Bind(R.id.tv_tgtAgencyName)
        TextView tv_tgtAgencyName;
        @Bind(R.id.tv_tgtAgencyState)
        TextView tv_tgtAgencyState;
        @Bind(R.id.tv_transDirection)
        TextView tv_transDirection;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
