/*
 * Turns each network failure kind into a user-facing Chinese message and passes it to the
 * subclass's two-argument onFailure(kind, msg). AUTH failures also open the login screen through
 * LoginModel, using the context kept at construction. BUSINESS failures take their text from a
 * URL-encoded "Error" response header, which decodeErrorMsg reads and decodes.
 */
package com.neusoft.si.base.net.callback.impl;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.callback.BaseCallback;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.net.error.SiNetError;
import com.neusoft.tianjin.account.manager.LoginModel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import retrofit.client.Header;

public abstract class Passport50xCallback<T> extends BaseCallback<T> {
    private final static String ERROR_HEADER = "Error";
    /**
     * Kept so the AUTH branch can reach LoginModel; the same context is also handed to the
     * superclass.
     */
    private Context context;

    public Passport50xCallback(Context context, TypeReference<T> typeReference) {
        super(context, typeReference);
        this.context = context;
    }

    public Passport50xCallback(Context context, Class<T> valueType) {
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
                LoginModel.Instance(context).startLoginActivity();
                break;
            case BUSINESS:
                // When there is no usable header or decoding is rejected, decodeErrorMsg reports
                // UNEXPECTED itself and returns null or empty, so the check below skips a second
                // report.
                msg = decodeErrorMsg(ex);
                if (!StrUtil.isEmpty(msg)) {
                    onFailure(ex.getKind(), msg);
                }
                break;
            case UNEXPECTED:
            case HTTP:
            case CONVERSION:
                LogUtil.e("NET_ERROR", ex.getReason());
                msg = "未知错误，请重试！";
                onFailure(ex.getKind(), msg);
                break;
        }
    }

    private String decodeErrorMsg(SiNetError ex) {
        List<Header> headers = ex.getResponse().getHeaders();
        String errMsg = null;
        // Header names are compared case-sensitively, and if several headers are named Error the
        // last one wins.
        for (Header header : headers) {
            if (header.getName().equals(ERROR_HEADER)) {
                errMsg = header.getValue();
            }
        }
        if (StrUtil.isNotEmpty(errMsg)) {
            try {
                // Percent escapes are read as UTF-8 bytes, so %E9%94%99 becomes one three-byte
                // character and '+' becomes a space; a malformed escape such as %G1 throws
                // IllegalArgumentException.
                errMsg = URLDecoder.decode(errMsg, "UTF-8");
                return errMsg;
            } catch (UnsupportedEncodingException e) {
                LogUtil.e("NET_ERROR", ex.getReason());
            } catch (IllegalArgumentException e) {
                LogUtil.e("NET_ERROR", ex.getReason());
                // Cleared so the caller gets null and does not report the undecodable text.
                errMsg = null;
            }
        }
        onFailure(NetErrorKind.UNEXPECTED, "未知错误，请重试！");

        return errMsg;
    }
}
