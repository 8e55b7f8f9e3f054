/*
 * Shows one row per InjuryBooksDTO with its item, issue and amount. A new row is inflated and
 * bound only when getView receives no view to recycle; otherwise the ViewHolder stored as the
 * row's tag is reused. In both cases the texts are overwritten from the item at the position.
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
import com.neusoft.tianjin.function.tj.gongshang.entity.InjuryBooksDTO;

import java.util.List;

public class InjuryBooksAdapter extends BaseListAdapter<InjuryBooksDTO> {
    public InjuryBooksAdapter(Context context, List<InjuryBooksDTO> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = getmInflater().inflate(R.layout.activity_gongshang_injury_books_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // All three fields are set on every call, so a recycled row keeps no text from the item it
        // showed before.
        InjuryBooksDTO item = this.getList().get(position);
        viewHolder.tv_item.setText(item.getItem());
        viewHolder.tv_issue.setText(item.getIssue());
        viewHolder.tv_amount.setText(item.getAmount());
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_item)
        TextView tv_item;
        @Bind(R.id.tv_issue)
        TextView tv_issue;
        @Bind(R.id.tv_amount)
        TextView tv_amount;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
