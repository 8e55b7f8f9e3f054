/*
 * Binds CanBaoDTO records to list rows that show the organization code, insurance type, payment
 * state, a date and two base amounts. The insurance and payment codes are turned into display text
 * through the two code-map helper singletons; the other fields are shown as received. Rows are
 * recycled through a ViewHolder kept in each view's tag, and updateData swaps the list and
 * triggers a redraw.
 */
package com.neusoft.tianjin.function.tj.myinsurance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.codemap.ResultCodeMapHelper;
import com.neusoft.tianjin.codemap.StyleCodeMapHelper;
import com.neusoft.tianjin.function.tj.myinsurance.data.CanBaoDTO;

import java.util.List;

/**
 * 参保信息适配器
 */
public class CanBaoInfoAdapter extends BaseListAdapter<CanBaoDTO> {

    public CanBaoInfoAdapter(Context context, List<CanBaoDTO> list) {
        super(context, list);
    }

    /**
     * The new list is set before notifying, so the redraw reads the replacement items.
     */
    public void updateData(List<CanBaoDTO> list) {
        this.setList(list);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The six TextViews are looked up and cached only for a new row; a recycled row already
        // carries its holder as its tag.
        if (convertView == null) {
            convertView = getmInflater().inflate(R.layout.canbaoinfo_item, null);
            viewHolder = new ViewHolder();
            viewHolder.organizationCodeVal = (TextView) convertView.findViewById(R.id.organizationCodeVal);
            viewHolder.insuranceCode = (TextView) convertView.findViewById(R.id.insuranceCode);
            viewHolder.paymentState = (TextView) convertView.findViewById(R.id.paymentState);
            viewHolder.firstJoinDate = (TextView) convertView.findViewById(R.id.firstJoinDate);
            viewHolder.salary = (TextView) convertView.findViewById(R.id.salary);
            viewHolder.paybase = (TextView) convertView.findViewById(R.id.paybase);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.organizationCodeVal.setText(getList().get(position).getOrganizationCode());
        // The result of the code-map lookup is cast to CharSequence, so every mapped value must be
        // a CharSequence or the cast throws ClassCastException.
        viewHolder.insuranceCode.setText((CharSequence) StyleCodeMapHelper.getInstance().get(getList().get(position).getInsuranceCode()));
        // The payment state goes through a different map from the insurance code, so each kind of
        // code is looked up in its own table.
        viewHolder.paymentState.setText((CharSequence) ResultCodeMapHelper.getInstance().get(getList().get(position).getPaymentState()));
        viewHolder.firstJoinDate.setText(getList().get(position).getJoinDate());
        viewHolder.salary.setText(getList().get(position).getSalary());
        viewHolder.paybase.setText(getList().get(position).getPaybase());
        return convertView;
    }

    class ViewHolder {
        private TextView organizationCodeVal;
        private TextView insuranceCode;
        private TextView paymentState;
        private TextView firstJoinDate;
        private TextView salary;
        private TextView paybase;
    }
}
