/*
 * Shows a list of PensionTransferDTO records as rows built from activity_transfer_pension_item.
 * getView recycles rows, storing a ViewHolder in each new row's tag so the seventeen text views
 * are found once per inflated row rather than on every call. It then copies the record at the
 * requested position into those views. The holder's @Bind fields, the layout ids and the setText
 * calls in getView must match one to one. A view that is bound but never written keeps whatever
 * text it showed before.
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
import com.neusoft.tianjin.function.tj.entity.PensionTransferDTO;

import java.util.List;

public class PensionAdapter extends BaseListAdapter<PensionTransferDTO> {

    public PensionAdapter(Context context, List<PensionTransferDTO> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View conView, ViewGroup parent) {
        ViewHolder holder;
        // With no view to recycle, a new row is inflated and tagged with its holder. Otherwise the
        // tag is cast back, which relies on every row handed back here having been tagged by this
        // branch.
        if (conView == null) {
            conView = getmInflater().inflate(
                    R.layout.activity_transfer_pension_item, null);
            holder = new ViewHolder(conView);
            conView.setTag(holder);
        } else {
            holder = (ViewHolder) conView.getTag();
        }

        // position indexes the adapter's backing list directly, so it must be within the list's
        // bounds; the record found there supplies all seventeen values.
        PensionTransferDTO transferDTO = getList().get(position);

        // Every text view is set on each call, which replaces the previous record's values when a
        // recycled row is reused.
        holder.tv_name.setText(transferDTO.getName());
        holder.tv_actualPaymentMonths.setText(transferDTO.getActualPaymentMonths());
        holder.tv_firstPersonalPaytime.setText(transferDTO.getFirstPersonalPaytime());
        holder.tv_paymentBeginTime.setText(transferDTO.getPaymentBeginTime());
        holder.tv_paymentEndTime.setText(transferDTO.getPaymentEndTime());
        holder.tv_personActCreateTime.setText(transferDTO.getPersonActCreateTime());
        holder.tv_personalActTransSum.setText(transferDTO.getPersonalActTransSum());
        holder.tv_regionFundTransferSum.setText(transferDTO.getRegionFundTransferSum());
        holder.tv_socialEnsureNumber.setText(transferDTO.getSocialEnsureNumber());
        holder.tv_srcAgencyState.setText(transferDTO.getSrcAgencyState());
        holder.tv_tgtAgencyState.setText(transferDTO.getTgtAgencyState());
        holder.tv_transDirection.setText(transferDTO.getTransDirection());
        holder.tv_transferDate.setText(transferDTO.getTransferDate());
        holder.tv_transferFundSum.setText(transferDTO.getTransferFundSum());
        holder.tv_transferInAgencyName.setText(transferDTO.getTransferInAgencyName());
        holder.tv_transferOutAgencyName.setText(transferDTO.getTransferOutAgencyName());
        holder.tv_workDate.setText(transferDTO.getWorkDate());

        return conView;
    }

    /**
     * Holds the seventeen row views. The constructor binds them all from the given row and throws
     * if the layout is missing any id, so a holder never exists with some fields unset.
     */
    class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_actualPaymentMonths)
        TextView tv_actualPaymentMonths;
        @Bind(R.id.tv_firstPersonalPaytime)
        TextView tv_firstPersonalPaytime;
        @Bind(R.id.tv_paymentBeginTime)
        TextView tv_paymentBeginTime;
        @Bind(R.id.tv_paymentEndTime)
        TextView tv_paymentEndTime;
        @Bind(R.id.tv_personActCreateTime)
        TextView tv_personActCreateTime;
        @Bind(R.id.tv_personalActTransSum)
        TextView tv_personalActTransSum;
        @Bind(R.id.tv_regionFundTransferSum)
        TextView tv_regionFundTransferSum;
        @Bind(R.id.tv_socialEnsureNumber)
        TextView tv_socialEnsureNumber;
        @Bind(R.id.tv_srcAgencyState)
        TextView tv_srcAgencyState;
        @Bind(R.id.tv_tgtAgencyState)
        TextView tv_tgtAgencyState;
        @Bind(R.id.tv_transDirection)
        TextView tv_transDirection;
        @Bind(R.id.tv_transferDate)
        TextView tv_transferDate;
        @Bind(R.id.tv_transferFundSum)
        TextView tv_transferFundSum;
        @Bind(R.id.tv_transferInAgencyName)
        TextView tv_transferInAgencyName;
        @Bind(R.id.tv_transferOutAgencyName)
        TextView tv_transferOutAgencyName;
        @Bind(R.id.tv_workDate)
        TextView tv_workDate;

        /**
         * ButterKnife.bind finds the matching binder class and fills every field before getView
         * stores this holder in the row's tag.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
