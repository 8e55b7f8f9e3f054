/*
 * Replaces the failure reason with a fixed user-facing message chosen by error kind before calling
 * onFailure(kind, msg), so subclasses receive text ready to show.
 */
package com.neusoft.si.base.net.callback.impl;

import android.content.Context;

import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.net.callback.BaseCallback;
import com.neusoft.si.base.net.error.SiNetError;

/**
 * 把失败种类换成固定提示文字的回调
 */
public abstract class BaseCallbackImpl<T> extends BaseCallback<T> {

    public BaseCallbackImpl(Context context, Class<T> valueType) {
        super(context, valueType);
    }

    @Override
    public void onFailure(SiNetError ex) {
        String msg;
        // Only NETWORK and AUTH get their own text; BUSINESS, HTTP, CONVERSION and UNEXPECTED all
        // log the raw reason and show the generic retry message.
        switch (ex.getKind()) {
            case NETWORK:
                msg = "网络出错，请检查您的网络！";
                break;
            case AUTH:
                msg = "无法验证您的身份信息，请重新登录！";
                break;
            default:
                LogUtil.e("NET_ERROR", ex.getReason());
                msg = "未知错误，请重试！";
                break;
        }
        onFailure(ex.getKind(), msg);
    }
}
