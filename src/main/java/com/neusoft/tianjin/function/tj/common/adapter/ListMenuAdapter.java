/*
 * Turns each MenuData entry into one row whose TextView shows the entry's name, its icon on the
 * left and a fixed arrow on the right. getView reuses row views handed back by the list, keeping
 * the TextView lookup in a ViewHolder stored as the view's tag, so inflation and findViewById run
 * only for new rows.
 */
package com.neusoft.tianjin.function.tj.common.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.base.util.Utility;
import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.common.data.MenuData;

import java.util.List;

/**
 * 两边都有图片的菜单列表adapter
 * 
 */
public class ListMenuAdapter extends BaseListAdapter<MenuData> {

    private Context context;
    /**
     * Icons are read from this field while names come from getList(), so the two must hold the
     * same entries in the same order.
     */
    private List<MenuData> list;

    /** 构造函数 */
    public ListMenuAdapter(Context context, List<MenuData> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = getmInflater().inflate(R.layout.menu_item_adapter, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MenuData item = getList().get(position);
        viewHolder.tv_content.setText(item.getName());
        Drawable imgLeft = context.getResources().getDrawable(list.get(position).getIcon());
        Drawable imgRight = context.getResources().getDrawable(R.drawable.arrow_item_r);
        // 调整图片大小
        if (imgLeft != null) {
            // setCompoundDrawables draws each drawable within its own bounds, so both are sized
            // here: the left icon to a 23dp square and the arrow to 14dp, each converted to
            // pixels.
            imgLeft.setBounds(0, 0, Utility.dip2px(23), Utility.dip2px(23));
        }
        if (imgRight != null) {
            imgRight.setBounds(0, 0, Utility.dip2px(14), Utility.dip2px(14));
        }
        viewHolder.tv_content.setCompoundDrawables(imgLeft, null, imgRight, null);
        return convertView;
    }

    class ViewHolder {
        TextView tv_content;
    }

}
