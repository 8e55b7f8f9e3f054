/*
 * Test login screen that authenticates with a password instead of a face scan. The ID card arrives
 * as the "idCard" intent extra and the password is typed in. The button sends both through the
 * password grant and stores the returned token or error message on the storage singleton.
 * handleResult then returns a JSON result to the caller, in the same result/resultcode form that
 * ResultActivity.initData parses, and closes the screen.
 */
package com.neusoft.si.facescan.test;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.neusoft.si.base.core.utils.HashUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.facescan.R;
import com.neusoft.si.facescan.config.FaceScanRunConfig;
import com.neusoft.si.facescan.config.proxy.FaceScanConfigProxy;
import com.neusoft.si.facescan.net.AuthLoginNetInf;
import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.si.lib.lvrip.base.config.proxy.StorageConfigProxy;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.ISRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.token.AuthToken;
import com.neusoft.base.ui.CustomPD;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class TestPasswordActivity extends SiActivity {
    private static final String TAG = "TestPasswordActivity";

    private Button btnLogin;
    private EditText editTextIdCard;
    /**
     * Sent as the username; null if the launching intent carried no "idCard" extra.
     */
    private String idCard;

    private Call<AuthToken> call;

    private CustomPD pd;
    private FaceScanRunConfig config;
    private AbsSingleton singleton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_fs_activity_test_password);
        SiActionBar.getTitleActionBar(getActionBar(),"测试登录");

        this.config = FaceScanConfigProxy.getInstance().getRunConfig();

        Class<? extends AbsSingleton> singletonClass = StorageConfigProxy.getInstance().getRunConfig().getValue(config.getStorageName());
        // Looks up the storage factory by the configured storage name and resolves the singleton
        // class from that same name.
        this.singleton = StorageFactory.getFactory(config.getStorageName()).getSingleton(this, singletonClass);

        idCard = getIntent().getStringExtra("idCard");

        pd = new CustomPD(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        btnLogin = (Button) findViewById(R.id.btnLogin);
        editTextIdCard = (EditText) findViewById(R.id.editTextIdcard);

    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows a toast and sends nothing; the progress dialog is shown
                // only when a request is actually made.
                if (!TextUtils.isEmpty(editTextIdCard.getText())) {
                    pd.show();
                    doPost();
                } else {
                    Toast.makeText(TestPasswordActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void doPost() {
        AuthLoginNetInf authLoginNetInf = new ISRestAdapter<>(this, "api.example",
                AuthLoginNetInf.class).create();

        if (authLoginNetInf == null) {
            // Without a network interface the result is reported at once as a network error, and
            // handleResult dismisses the dialog just shown.
            handleResult(R.string.module_fs_network_error);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("username", idCard);
            // The password is sent as the MD5 hash of the typed text prefixed with "Neu_", not in
            // plain form.
            map.put("password", HashUtil.md5("Neu_" + editTextIdCard.getText()));
            // The scope is the configured auth scope with "test" prepended, for example "abc"
            // becomes "testabc".
            map.put("scope", "test" + config.getScopeAuth());
            map.put("grant_type", "password");

            call = authLoginNetInf.pAuth(map);
            call.enqueue(new ISCallback<AuthToken>(this, AuthToken.class) {
                @Override
                public void onSuccess(int code, AuthToken authToken) {
                    LogUtil.d(TAG, "onSuccess() executed");
                    TestPasswordActivity.this.singleton.setAuthToken(authToken);
                    handleResult(R.string.module_fs_verify_success);
                }

                @Override
                public void onFailure(NetErrorKind netErrorKind, String message) {
                    LogUtil.d(TAG, "onFailure() executed netErrorKind->" + netErrorKind + ";s->" + message);
                    // The message is stored even when empty; ResultActivity falls back to its
                    // stock text in that case.
                    singleton.setLiveLoginErrorMsg(message);
                    if(!TextUtils.isEmpty(message)){
                        Toast.makeText(TestPasswordActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                    handleResult(R.string.module_fs_live_login_error);
                }
            });
        }
    }

    private void handleResult(int resID) {
        // Guards against dismissing a dialog that was never shown or is already closed.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        JSONObject jsonObject = new JSONObject();
        // The resource text goes in "result" and the ID in "resultcode"; for
        // module_fs_verify_success the text is exactly what ResultActivity compares against to
        // decide success.
        String resultString = this.getResources().getString(resID);
        try {
            jsonObject.put("result", resultString);
            jsonObject.put("resultcode", resID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reuses the launching intent, so its "idCard" extra travels back together with the new
        // "result" extra.
        Intent intent = this.getIntent();
        intent.putExtra("result", jsonObject.toString());
        this.setResult(RESULT_OK, intent);
        finish();
    }
}
