/*
 * Fills the rows of a list with pension account records, one record per row, each row showing
 * seven text values. getView reuses a recycled row when it is given one and keeps the row's holder
 * in the row's tag. This means the seven views are looked up only when a row is first inflated.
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
import com.neusoft.tianjin.function.tj.yanglao.entity.PensionTreatmentAccountDTO;

import java.util.List;

/**
 * 养老待遇账户信息Adapter
 */
@SuppressWarnings("unchecked")
public class YanglaoOnlineInfoAdapter extends BaseListAdapter<PensionTreatmentAccountDTO> {
    public YanglaoOnlineInfoAdapter(Context context,
                                    List<PensionTreatmentAccountDTO> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is free for reuse, so a new one is inflated and its
        // holder attached as the tag. The else branch relies on that tag when the same view comes
        // back later.
        if (null == convertView) {
            convertView = getmInflater().inflate(
                    R.layout.activity_yanglao_treatment_account_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All seven texts are set on every call because a reused row still shows the values of the
        // record it last held.
        PensionTreatmentAccountDTO item = (PensionTreatmentAccountDTO) getList().get(position);
        holder.tv_payYear.setText(item.getPayYear());
        holder.tv_payMonth.setText(item.getPayMonth());
        holder.tv_payBase.setText(item.getPayBase());
        holder.tv_principal.setText(item.getPrincipal());
        holder.tv_interest.setText(item.getInterest());
        holder.tv_cumulativeMonth.setText(item.getCumulativeMonth());
        holder.tv_cumulativePrincipal.setText(item.getCumulativePrincipal());


        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_payYear)
        TextView tv_payYear;
        @Bind(R.id.tv_payMonth)
        TextView tv_payMonth;
        @Bind(R.id.tv_payBase)
        TextView tv_payBase;
        @Bind(R.id.tv_principal)
        TextView tv_principal;
        @Bind(R.id.tv_interest)
        TextView tv_interest;
        @Bind(R.id.tv_cumulativeMonth)
        TextView tv_cumulativeMonth;
        @Bind(R.id.tv_cumulativePrincipal)
        TextView tv_cumulativePrincipal;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
