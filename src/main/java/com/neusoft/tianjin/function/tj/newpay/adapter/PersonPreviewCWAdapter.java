/*
 * Adapter that renders each WrongListDTO as one row of five text views. The row shows the record's
 * start and end times, a display name looked up from its insure code through StyleCodeMapHelper,
 * and its jfbz and cw values as given. Rows are recycled through convertView, with the holder kept
 * in the view's tag.
 */
package com.neusoft.tianjin.function.tj.newpay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.codemap.StyleCodeMapHelper;
import com.neusoft.tianjin.function.tj.entity.WrongListDTO;

import java.util.List;

/**
 * 错误信息预览的adapter
 */
public class PersonPreviewCWAdapter extends BaseListAdapter<WrongListDTO> {

    private Context context;

    /**
     * The same list reference is passed to the base class; getView indexes this field by position.
     */
    private List<WrongListDTO> list;


    public PersonPreviewCWAdapter(Context context,
                                  List<WrongListDTO> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the root layout parameters from the row XML are not applied to
            // the inflated view.
            convertView = getmInflater().inflate(R.layout.adapter_preview_cw, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final WrongListDTO wrong = list.get(position);
        // The text views are looked up again on every call, so a recycled row always writes into
        // its own views.
        holder.startTime = (TextView) convertView.findViewById(R.id.wrongList_startTime);
        holder.endTime = (TextView) convertView.findViewById(R.id.wrongList_endTime);
        holder.name = (TextView) convertView.findViewById(R.id.wrongList_name);
        holder.jfbz = (TextView) convertView.findViewById(R.id.wrongList_jfbz);
        holder.cw = (TextView) convertView.findViewById(R.id.wrongList_cw);
        holder.startTime.setText(wrong.getStartTime());
        holder.endTime.setText(wrong.getEndTime());
        // If the lookup returns null, setText shows an empty field.
        holder.name.setText((CharSequence) StyleCodeMapHelper.getInstance().get(wrong.getInsureCode()));
        holder.jfbz.setText(wrong.getJfbz());
        holder.cw.setText(wrong.getCw());
        return convertView;
    }

    class ViewHolder {
        TextView startTime;
        TextView endTime;
        TextView name;
        TextView jfbz;
        TextView cw;
    }

}
