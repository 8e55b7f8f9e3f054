/*
 * Binds a list of CanBaoCompanyDTO items to list rows, each showing a unit name and its
 * organization code. Each row is inflated once and then reused through a ViewHolder stored as the
 * view's tag. updateData swaps in a new list and asks the list view to redraw.
 */
package com.neusoft.tianjin.function.tj.myinsurance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.myinsurance.data.CanBaoCompanyDTO;

import java.util.List;

/**
 * 参保单位信息适配器
 */
public class CanBaoCompanyAdapter extends BaseListAdapter<CanBaoCompanyDTO> {

    public CanBaoCompanyAdapter(Context context, List<CanBaoCompanyDTO> list) {
        super(context, list);
    }

    /**
     * The list is replaced first and observers are notified afterwards; without the notify call,
     * the list view keeps drawing the old rows until its next layout pass.
     */
    public void updateData(List<CanBaoCompanyDTO> list) {
        this.setList(list);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row, so a new one is inflated and given a
        // holder. Otherwise the holder saved on the recycled row is reused, which avoids calling
        // findViewById again.
        if (convertView == null) {
            convertView = getmInflater().inflate(R.layout.canbaocompany_item, null);
            viewHolder = new ViewHolder();
            viewHolder.nameVal = (TextView) convertView.findViewById(R.id.nameVal);
            viewHolder.organizationCodeVal = (TextView) convertView.findViewById(R.id.organizationCodeVal);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.nameVal.setText(getList().get(position).getName());
        viewHolder.organizationCodeVal.setText(getList().get(position).getOrganizationCode());
        return convertView;
    }

    class ViewHolder {
        private TextView nameVal;
        private TextView organizationCodeVal;
    }
}
