/*
 * Fills a list with bank entries. Each row inflates card_bank_item, and a ViewHolder bound through
 * ButterKnife keeps the row's three TextViews. getView fills those views with the entry's site,
 * address and phone. refreshDate swaps in a new list and redraws the rows.
 */
package com.neusoft.tianjin.function.tj.cardcenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.cardcenter.net.entity.QueryBankListDTO;

import java.util.List;

public class CardBankAdapter extends BaseListAdapter<QueryBankListDTO.QueryBankDTO> {


    public CardBankAdapter(Context context) {
        super(context);
    }

    public CardBankAdapter(Context context, List<QueryBankListDTO.QueryBankDTO> objects) {
        super(context, objects);
    }

    /**
     * Replaces the backing list through setList and then notifies observers; without the notify
     * the list would keep drawing the old rows until something else triggered a redraw.
     */
    public void refreshDate(List<QueryBankListDTO.QueryBankDTO> list) {
        setList(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled. A view is inflated and its holder stored as the tag only when no view
        // is passed in; otherwise the holder saved earlier is reused, so every row view this
        // adapter returns carries a ViewHolder tag.
        if (convertView == null) {
            convertView = getmInflater().inflate(R.layout.card_bank_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QueryBankListDTO.QueryBankDTO cardBankDTO = (QueryBankListDTO.QueryBankDTO) getItem(position);
        // A null item skips the updates, leaving a recycled view showing the texts from its
        // previous position.
        if (cardBankDTO != null) {
            holder.bankName.setText(cardBankDTO.getBankSite());
            holder.bankStress.setText(cardBankDTO.getBankAddress());
            holder.bankTell.setText(cardBankDTO.getBankPhone());
        }
        return convertView;
    }


    class ViewHolder {
        @Bind(R.id.bankName)
        TextView bankName;
        @Bind(R.id.bankStress)
        TextView bankStress;
        @Bind(R.id.bankTell)
        TextView bankTell;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
