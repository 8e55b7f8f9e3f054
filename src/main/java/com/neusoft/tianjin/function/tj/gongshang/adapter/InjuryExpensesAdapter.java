/*
 * Turns a list of InjuryExpensesDTO records into rows showing clinic, issue and amount. getView
 * recycles rows by keeping a ViewHolder in each row's tag, so the ButterKnife view lookups run
 * once per inflated row. It then writes the item at the requested position into the holder's
 * TextViews.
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
import com.neusoft.tianjin.function.tj.gongshang.entity.InjuryExpensesDTO;

import java.util.List;

public class InjuryExpensesAdapter extends BaseListAdapter<InjuryExpensesDTO> {
    public InjuryExpensesAdapter(Context context, List<InjuryExpensesDTO> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // No recycled row is available here, so one is inflated and its holder attached as the tag
        // for later reuse.
        if (convertView == null) {
            convertView = getmInflater().inflate(R.layout.activity_gongshang_injury_expenses_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        InjuryExpensesDTO item = this.getList().get(position);
        viewHolder.tv_clinic.setText(item.getClinic());
        viewHolder.tv_issue.setText(item.getIssue());
        viewHolder.tv_amount.setText(item.getAmount());
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_clinic)
        TextView tv_clinic;
        @Bind(R.id.tv_issue)
        TextView tv_issue;
        @Bind(R.id.tv_amount)
        TextView tv_amount;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
