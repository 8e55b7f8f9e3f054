/*
 * List adapter base that stores a context, its LayoutInflater and the data list; the count and
 * each item come straight from the list, and an item's position serves as its id.
 */
package com.neusoft.si.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类，子类只需实现 getView。传入的列表按引用保存，
 * 调用方修改列表后调用 notifyDataSetChanged 即可刷新。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private Context context;

    private LayoutInflater mInflater;

    private List<T> list;

    public BaseListAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public BaseListAdapter(Context context, List<T> list) {
        this(context);
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * 替换数据列表（调用方随后自行 notifyDataSetChanged）
     */
    public void setList(List<T> list) {
        this.list = list;
    }

    public LayoutInflater getmInflater() {
        return mInflater;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, so the adapter can be attached before setList is called.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this assumes a list is set and that position lies in 0 to getCount() -
        // 1.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Because the position is used as the id, an item's id changes whenever items before it
        // are added or removed.
        return position;
    }
}
