/*
 * Renders each status entry as a list row showing time, status, company and insurance type. Rows
 * are reused through a holder kept in each view's tag. Status and insurance-type codes become
 * display text through the two code-map helpers.
 */
package com.neusoft.tianjin.function.syyb.mistatus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.base.util.MyTimeUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.codemap.MiInsuranceTypeCodeMapHelper;
import com.neusoft.tianjin.codemap.MiStatusCodeMapHelper;
import com.neusoft.tianjin.function.syyb.mistatus.data.MiStatusEntity;

import java.util.List;

public class MiStatusContentAdapter extends BaseListAdapter<MiStatusEntity> {

    public MiStatusContentAdapter(Context context) {
        super(context);
    }

    /**
     * 构造函数
     *
     * @param context context
     * @param mList   列表参数
     */
    public MiStatusContentAdapter(Context context, List<MiStatusEntity> mList) {
        super(context, mList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are inflated and their children looked up only for new rows. Recycled rows take
        // the holder from their tag, so that tag must always be a ViewHolder.
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null root, so the item root's layout attributes are not applied from
            // the parent.
            convertView = getmInflater().inflate(R.layout.view_mi_status_list_item, null);
            holder = new ViewHolder();
            holder.txtTime = (TextView) convertView.findViewById(R.id.txtTime);
            holder.txtStatus = (TextView) convertView.findViewById(R.id.txtStatus);
            holder.txtCompany = (TextView) convertView.findViewById(R.id.txtCompany);
            holder.txtInsuranceType = (TextView) convertView.findViewById(R.id.txtInsuranceType);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reset on every call, because a recycled row keeps whatever was set on it before.
        convertView.setBackgroundColor(getContext().getResources().getColor(R.color.white));

        MiStatusEntity entry = this.getList().get(position);
        // A time that cannot be converted is logged, and this row's time text is cleared.
        try {
            holder.txtTime.setText(MyTimeUtil.transYyyyMMddHHmmss2NYR(entry.getTime()));
        } catch (Exception ex) {
            LogUtil.e(MiStatusContentAdapter.class.getSimpleName(), ex.getMessage());
            holder.txtTime.setText("");
        }
        // The value mapped for the status code is cast to CharSequence for setText; the insurance
        // type below is handled the same way.
        holder.txtStatus.setText((CharSequence) MiStatusCodeMapHelper.getInstance().get(entry.getStatus()));
        holder.txtCompany.setText(entry.getCompany());
        holder.txtInsuranceType.setText((CharSequence) MiInsuranceTypeCodeMapHelper.getInstance().get(entry.getInsuranceType()));
        return convertView;
    }

    /**
     * Caches the four child views so that recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView txtTime;
        TextView txtStatus;
        TextView txtCompany;
        TextView txtInsuranceType;
    }
}
