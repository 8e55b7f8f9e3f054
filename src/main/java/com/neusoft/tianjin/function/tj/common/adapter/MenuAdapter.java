/*
 * Builds menu rows from MenuData entries: each row's TextView gets the entry name, the entry icon
 * on the left and a fixed arrow on the right. Row views are recycled through a ViewHolder kept in
 * the view tag, so the layout is inflated and the TextView looked up once per new row view.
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
 * 菜单列表适配器
 */
public class MenuAdapter extends BaseListAdapter<MenuData> {

    /**
     * Both the row text and the left icon resource come from this list by position.
     */
    private List<MenuData> list;
    private Context context;

    /**
     * 构造函数
     */

    public MenuAdapter(Context context, List<MenuData> list) {
        super(context, list);
        this.list = list;
        this.context = context;
    }

    /**
     * 
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getView(int, android.view.View,
     *      android.view.ViewGroup)
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = getmInflater().inflate(R.layout.menu_item, null);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(R.id.txtViewMenu);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.name.setText(list.get(position).getName());
        Drawable imgLeft = context.getResources().getDrawable(list.get(position).getIcon());
        Drawable imgRight = context.getResources().getDrawable(R.drawable.arrow_item_r);
        // Compound drawables are drawn within their bounds, so each needs bounds here: the icon is
        // forced to a 23dp square while the arrow keeps its own minimum width and height.
        imgLeft.setBounds(0, 0, Utility.dip2px(23), Utility.dip2px(23));
        imgRight.setBounds(0, 0, imgRight.getMinimumWidth(), imgRight.getMinimumHeight());
        viewHolder.name.setCompoundDrawables(imgLeft, null, imgRight, null);
        return convertView;
    }

    class ViewHolder {
        private TextView name;
    }
}
