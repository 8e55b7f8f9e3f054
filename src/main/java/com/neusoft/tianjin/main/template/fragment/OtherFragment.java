/*
 * Placeholder page fragment whose view is inflated once and cached. Its init hooks and setData are
 * empty.
 */
package com.neusoft.tianjin.main.template.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.tianjin.R;

/**
 * 模板主页的“更多”页：目前没有条目，只显示空页面提示。
 */
public class OtherFragment extends SiFragment {

    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 与其他页一样缓存视图，切回本页时复用
        if (mView == null) {
            // attachToRoot is false because the fragment manager adds the returned view itself.
            mView = inflater.inflate(R.layout.fragment_other, container, false);
            initView();
            initData();
            initEvent();
        }
        // A cached view can still be attached to its old container. It must be detached before it
        // is returned, or adding it again throws.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public <T> void setData(T t) {
    }
}
