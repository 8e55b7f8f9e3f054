/*
 * Starts a package update check through a new SimpleUpdateHelpers built from the caller's Context
 * and the update address supplied by HttpHelper.
 */
package com.neusoft.tianjin.utils;

import android.content.Context;

import com.neusoft.base.http.HttpHelper;
import com.neusoft.tianjin.main.newupdate.SimpleUpdateHelpers;

public class UpdateUtil {
    private static UpdateUtil instance;
    private UpdateUtil(){

    }
    public static UpdateUtil getInstance(){
        if (instance==null){
            instance=new UpdateUtil();
        }
        return instance;
    }

    public void checkPkgUpdate(Context context ,boolean isShowToast) {
        // A fresh helper is built on every call, so nothing from an earlier check is reused; the
        // flag is passed straight to checkUpdate.
        SimpleUpdateHelpers helpers = new SimpleUpdateHelpers(context, HttpHelper.updateLoadNewPassportUrl(context));
        helpers.checkUpdate(isShowToast);
    }
}
