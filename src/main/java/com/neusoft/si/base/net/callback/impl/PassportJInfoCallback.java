/*
 * Turns network failures into Chinese messages for a BaseJInfoCallback subclass and passes the
 * kind and text to its onFailure(kind, msg) overload. NETWORK, AUTH and the UNEXPECTED, HTTP and
 * CONVERSION group each get a fixed message, and AUTH also starts the login activity through
 * LoginModel with the stored context. Kinds not listed in the switch produce no callback.
 * decodeErrorMsg reads a URL-encoded "Error" header into a message.
 */
package com.neusoft.si.base.net.callback.impl;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.callback.BaseJInfoCallback;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.net.error.SiNetError;
import com.neusoft.tianjin.account.manager.LoginModel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import retrofit.client.Header;

public abstract class PassportJInfoCallback<T> extends BaseJInfoCallback<T> {
    private final static String ERROR_HEADER = "Error";
    private Context context;

    public PassportJInfoCallback(Context context, TypeReference<T> typeReference) {
        super(context, typeReference);
        this.context = context;
    }

    public PassportJInfoCallback(Context context, Class<T> valueType) {
        super(context, valueType);
        this.context = context;
    }

    @Override
    public void onFailure(SiNetError ex) {
        String msg;
        switch (ex.getKind()) {
            case NETWORK:
                msg = "网络出错，请检查您的网络！";
                onFailure(ex.getKind(), msg);
                break;
            case AUTH:
                msg = "无法验证您的身份信息，请重新登录！";
                onFailure(ex.getKind(), msg);
                // Runs after the subclass callback, so the message is delivered before the login
                // screen is requested.
                LoginModel.Instance(context).startLoginActivity();
                break;
            case UNEXPECTED:
            case HTTP:
            case CONVERSION:
                // Only these three kinds are logged, with the error's reason text, while the user
                // sees a generic retry message.
                LogUtil.e("NET_ERROR", ex.getReason());
                msg = "未知错误，请重试！";
                onFailure(ex.getKind(), msg);
                break;
        }
    }

    private String decodeErrorMsg(SiNetError ex) {
        List<Header> headers = ex.getResponse().getHeaders();
        String errMsg = null;
        for (Header header : headers) {
            if (header.getName().equals(ERROR_HEADER)) {
                errMsg = header.getValue();
            }
        }
        // An absent or empty header skips decoding and falls through to the generic UNEXPECTED
        // report, returning null or the empty value.
        if (StrUtil.isNotEmpty(errMsg)) {
            try {
                // Malformed percent escapes throw IllegalArgumentException, which is not caught
                // here and reaches the caller.
                errMsg = URLDecoder.decode(errMsg, "UTF-8");
                return errMsg;
            } catch (UnsupportedEncodingException e) {
                LogUtil.e("NET_ERROR", ex.getReason());
            }
        }
        onFailure(NetErrorKind.UNEXPECTED, "未知错误，请重试！");

        return errMsg;
    }

}
