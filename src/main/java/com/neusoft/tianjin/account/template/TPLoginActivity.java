/*
 * Runs the login screen: it checks the typed account and password, posts them as a form to
 * /uaa/oauth/token through the Retrofit interface NLogin, and on a usable reply saves the login
 * and account history through LoginModel, tells the LoginAgent, broadcasts a login action and
 * closes. The agent is fetched once in onCreate and may be null, so every call on it is guarded.
 * Leaving by back, register or find-password calls agent.onCancel, while a failed login calls
 * onLoginFail. A static field exposes the live activity from onCreate until onDestroy.
 */
package com.neusoft.tianjin.account.template;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.si.base.core.helper.AppGlobalHelper;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.AuthDTO;
import com.neusoft.tianjin.account.manager.LoginAgent;
import com.neusoft.tianjin.account.manager.LoginManager;
import com.neusoft.tianjin.account.manager.LoginModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public class TPLoginActivity extends SiPermissionActivity {
    /**
     * 登录服务
     *
     */
    public interface NLogin {
        /**
         * 登录获取token
         *
         * @param grantType 登录类型
         * @param username  用户名
         * @param password  密码
         * @param scope     客户端类型
         * @param callback  回调方法
         */
        @FormUrlEncoded
        @POST("/uaa/oauth/token")
        void login(@Field("grant_type") LoginModel.GrantType grantType, @Field("username") String username,
                   @Field("password") String password, @Field("scope") LoginModel.LoginScope scope,
                   Callback<AuthDTO> callback);
    }
    // 登录代理
    private LoginAgent agent;
    // 登录图片
    private ImageView imageViewLogin;
    // 登录文字
    private TextView textViewLogin;
    // 用户名输入框,带补全
    private AutoCompleteTextView autoCompleteTextViewAcc;
    // 密码输入框
    private EditText editTextPwd;
    // 登录按钮
    private Button buttonLogin;
    // 去注册按钮
    private Button buttonRegister;
    // 自动登录复选框
    private CheckBox checkboxAuto;
    // 找回密码按钮
    private TextView textViewFindPwd;
    /**
     * Set in onCreate and cleared in onDestroy, so instance() returns null before the screen is
     * created and after it is destroyed.
     */
    private static TPLoginActivity instance;
    public static TPLoginActivity instance() {
        return instance;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_tp);
        instance = this;
        agent = LoginManager.getAgent();
        ActionBar actionbar = SiActionBar.getTitleAndBackActionBar(
				getActionBar(), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				}, this.getResources().getString(R.string.activity_login_title));
		actionbar.getCustomView().setBackgroundResource(R.drawable.login_actionbar_bg);
		// initView must run first because initData and initEvent dereference the view fields it
		// fills; swapping the order would throw a NullPointerException.
		initView();
		initData();
		initEvent();
    }
    @Override
    public void initView() {
        imageViewLogin = (ImageView) findViewById(R.id.imageViewLogin);
        textViewLogin = (TextView) findViewById(R.id.textViewLogin);
        autoCompleteTextViewAcc = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextViewAcc);
        editTextPwd = (EditText) findViewById(R.id.editTextPwd);
        buttonLogin = (Button) findViewById(R.id.buttonLogin);
        buttonRegister = (Button) findViewById(R.id.buttonRegister);
        checkboxAuto = (CheckBox) findViewById(R.id.checkboxAuto);
        textViewFindPwd = (TextView) findViewById(R.id.textViewFindPwd);
    }
    @Override
    public void initData() {
        // 默认自动登录
        checkboxAuto.setChecked(true);
        // 加载历史信息
        initAutoComplete();
    }
    @Override
    public void initEvent() {
        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed check has already shown its toast, so nothing else happens; doLogin
                // reads the fields again instead of taking them from here.
                if (checkInput()) {
                    // 隐藏软键盘
                    hideInputMethod();
                    // 开始登录
                    doLogin();
                }
            }
        });
        buttonRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(TPLoginActivity.this, RegisterWizardActivity.class);
                startActivity(intent);
                // Going to registration counts as cancelling the login: the agent is told and this
                // screen finishes, so Back from the new screen does not return here.
                if (agent != null) {
                    agent.onCancel();
                }
                finish();
            }
        });
        textViewFindPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(TPLoginActivity.this, FindPwdWizardActivity.class);
                startActivity(intent);
                if (agent != null) {
                    agent.onCancel();
                }
                finish();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the activity closes, and the agent's cancel is sent after
        // the default back handling has run.
        super.hideInputMethod();
        super.onBackPressed();
        if (agent != null) {
            agent.onCancel();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (agent != null) {
            agent = null;
        }
        // Clearing the static reference keeps a destroyed activity from being reached through
        // instance().
        if(instance != null) {
            instance = null;
        }
    }
    /**
     * 校验登錄頁面输入是否合法
     *
     * @return 登錄信息是否合法(false:不合法;true:合法)
     */
    protected boolean checkInput() {
        // Only one toast is shown, in priority order: both empty, then account empty, then
        // password empty, then the StrUtil.isMobileNoLength test; because values are trimmed, an
        // account of spaces counts as empty. Example: empty account with password "123" shows
        // error_account_no_phone and returns false.
        boolean result = false;
        final String username = autoCompleteTextViewAcc.getText().toString().trim();
        final String passwd = editTextPwd.getText().toString().trim();
        boolean resMobileNo = StrUtil.isMobileNoLength(username);
        boolean resUn = StrUtil.isNotEmpty(username);
        boolean resPwd = StrUtil.isNotEmpty(passwd);
        if(!resUn && !resPwd) {
            Toast.makeText(this, this.getString(R.string.error_account_no_phone_pwd), Toast.LENGTH_SHORT).show();
        } else {
            if(!resUn) {
                Toast.makeText(this, this.getString(R.string.error_account_no_phone), Toast.LENGTH_SHORT).show();
            } else {
                if(!resPwd) {
                    Toast.makeText(this, this.getString(R.string.error_account_no_pwd), Toast.LENGTH_SHORT).show();
                } else {
                    if(!resMobileNo) {
                        Toast.makeText(this, this.getString(R.string.error_account_error_phone), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        // True only when all three checks pass, which matches the branch above that shows no
        // toast.
        if (resUn && resPwd && resMobileNo) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }
    /**
     * 初始化用户名自动补全内容
     */
    private void initAutoComplete() {
    	// 获取历史用户名列表
    	String longhistory = AppGlobalHelper.getSharePrefStr(
    			this, "pref_history");
        // History is one comma-joined string under "pref_history"; when it is null the field
        // simply gets no suggestions.
        if (longhistory == null) {
        	// 历史记录为空直接return
        	return;
        } else {
        	// 将历史用户名加载到下拉提示中
        	String[] hisArrays = longhistory.split(",");
        	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
    				R.layout.view_login_history_item, hisArrays);
        	// 当历史数据大于最大阈值时,只取其中的50个供显示
    		if (hisArrays.length > 50) {
    			String[] newArrays = new String[50];
    			System.arraycopy(hisArrays, 0, newArrays, 0, 50);
    			adapter = new ArrayAdapter<String>(this,
    					R.layout.view_login_history_item, newArrays);
    		}
    		autoCompleteTextViewAcc.setAdapter(adapter);
    		// Suggestions start after a single typed character.
    		autoCompleteTextViewAcc.setThreshold(1);
    		autoCompleteTextViewAcc.setDropDownHeight(LayoutParams.WRAP_CONTENT);
        }
    }
    /**
     * 执行登录操作
     */
    private void doLogin() {
    	// 请求登录服务
        NLogin nLogin = new NRestAdapter<NLogin>(this, HttpHelper.loadNewPassportUrl(this), NLogin.class).create();
        // create 的返回值可能为空
        if (nLogin != null) {
            // 读取参数
            final String acc = autoCompleteTextViewAcc.getText().toString().trim();
            // Re-read and trimmed the same way checkInput did, and held as final so the callback
            // saves exactly the account that was sent.
            final String pwd = editTextPwd.getText().toString().trim();
            // 发送登录请求
            nLogin.login(LoginModel.GrantType.password, acc, pwd, LoginModel.LoginScope.mobile,
                    new Callback<AuthDTO>() {
                        // 登录成功回调
                        @Override
                        public void success(AuthDTO oRet, Response response) {
                            // A null body is handled like a network failure: toast, setLoginFailed
                            // and onLoginFail, but here the agent gets the resource message.
                            if (oRet != null) {
                                // 1.保存登录缓存信息
                                LoginModel.Instance(TPLoginActivity.this).setLoginInfo(LoginModel.LoginType.Mobile.toString(),
                                        acc, checkboxAuto.isChecked(), oRet);
                                // 2.保存登录历史信息
                                LoginModel.Instance(TPLoginActivity.this).saveHistory(acc);
                                if (agent != null) {
                                    agent.onLoginSuccess();
                                    agent.execute();
                                }
                                // 发送广播
                                Intent intent = new Intent();
                                // Receivers must register this exact action string to learn that
                                // the login finished.
                                intent.setAction("MAINACTIVITY_LOGIN_ACTION");
                                sendBroadcast(intent);
                                finish();
                            } else {
                                Toast.makeText(TPLoginActivity.this, TPLoginActivity.this.getResources()
                                        .getString(R.string.activity_login_not_success), Toast.LENGTH_SHORT)
                                        .show();
                                // 设置登录失败Model
                                LoginModel.Instance(TPLoginActivity.this).setLoginFailed();
                                if (agent != null) {
                                    agent.onLoginFail(TPLoginActivity.this.getResources()
                                            .getString(R.string.activity_login_not_success));
                                }
                            }
                        }
                        // 登录失败回调
                        @Override
                        public void failure(RetrofitError error) {
                            Toast.makeText(TPLoginActivity.this, TPLoginActivity.this.getResources()
                                    .getString(R.string.activity_login_not_success), Toast.LENGTH_SHORT)
                                    .show();
                            LogUtil.e(TPLoginActivity.class, error.toString());
                            // 设置登录失败Model
                            LoginModel.Instance(TPLoginActivity.this).setLoginFailed();
                            if (agent != null) {
                                // Unlike the null-body case, the agent receives the error's string
                                // form rather than the resource message.
                                agent.onLoginFail(String.valueOf(error));
                            }
                        }
                    });
        }

    }
}
