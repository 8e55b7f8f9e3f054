/*
 * Keeps the login session in the app's SharedPreferences. Token, user and person info are stored
 * as JSON under keys hashed by Crc32 through read and write, while the account, auto-login flag
 * and history use their plain key names. After a login, setLoginInfo writes the token, its cookie
 * and the user, then fetches person info asynchronously; at start refreshLoginForStart either logs
 * out or refreshes the token on a background thread, and clearLoginInfo ends the session.
 * hasLogin, the gate LoginManager uses, only checks for a stored non-empty token, and every method
 * shares the static appContext set by Instance.
 */
package com.neusoft.tianjin.account.manager;

import android.content.Context;
import android.content.Intent;

import com.neusoft.base.application.MyApplication;
import com.neusoft.base.helper.CookieTokenHelper;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRefreshTokenInterface;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.util.Crc32Util;
import com.neusoft.si.base.core.helper.AppGlobalHelper;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.cookie.PersistentCookieStore;
import com.neusoft.tianjin.account.data.AuthDTO;
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.data.PersonInfo;
import com.neusoft.tianjin.account.data.UserInfo;
import com.neusoft.tianjin.account.net.PersonInfoInterface;
import com.neusoft.tianjin.account.template.TPLoginActivity;
import com.neusoft.tianjin.function.syyb.common.data.EmptyData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

/**
 * 登录会话：令牌、登录用户、个人信息和登录历史，都存在应用的SharedPreferences里
 */
public class LoginModel {

    /** 登录方式，toString()用于请求路径 */
    public enum LoginType {
        /**
         * setLoginInfo stores the type before the account, so a Mobile login is saved as "Mobile:"
         * followed by the phone.
         */
        Mobile
    }

    /** 令牌授权方式(grant_type) */
    public enum GrantType {
        password
    }

    /** 客户端类型(scope) */
    public enum LoginScope {
        mobile
    }

    /**
     * These three go through read and write, which store them under the Crc32 of the name rather
     * than the name itself.
     */
    private static final String PREF_LOGIN_AUTHDTO = "login_authdto";
    private static final String PREF_LOGIN_USERINFO = "login_userinfo";
    private static final String PREF_LOGIN_PERSONINFO = "login_personinfo";
    /**
     * These three are passed straight to setSharePref unhashed, so read() would look them up under
     * the wrong key.
     */
    private static final String PREF_LOGIN_ACCOUNT = "login_account";
    private static final String PREF_AUTO_LOGIN = "login_auto";
    private static final String PREF_HISTORY = "pref_history";

    /**
     * Replaced by every Instance call; when Instance was never called, getContext falls back to
     * MyApplication so the static helpers still work.
     */
    private static Context appContext;

    private static LoginModel instance;

    private LoginModel() {
    }

    public static LoginModel Instance(Context context) {
        // Keeps the application context rather than the caller's Activity, since it lives in a
        // static field for the whole process.
        appContext = context.getApplicationContext();
        if (instance == null) {
            instance = new LoginModel();
        }
        return instance;
    }

    private static Context getContext() {
        return appContext != null ? appContext : MyApplication.getInstance();
    }

    /**
     * Returns null both when the key is absent and when decoding fails (logged), so a corrupt
     * entry reads like no entry; for the token that makes hasLogin false.
     */
    private static <T> T read(String name, Class<T> cls) {
        String value = AppGlobalHelper.getSharePrefStr(getContext(), Crc32Util.Crc32(name));
        if (value == null) {
            return null;
        }
        try {
            return JsonUtil.decode(value, cls);
        } catch (Exception e) {
            LogUtil.e(LoginModel.class, e.getMessage());
            return null;
        }
    }

    private static void write(String name, Object value) {
        String json = null;
        try {
            // A null value, or an encode failure that leaves json null, writes null under the key;
            // clearLoginInfo relies on the null case to drop entries.
            json = value != null ? JsonUtil.encode(value) : null;
        } catch (Exception e) {
            LogUtil.e(LoginModel.class, e.getMessage());
        }
        AppGlobalHelper.setSharePref(getContext(), Crc32Util.Crc32(name), json);
    }

    /**
     * @return 登录令牌，未登录时为null
     */
    public static AuthDTO readLoginAuthDTO() {
        return read(PREF_LOGIN_AUTHDTO, AuthDTO.class);
    }

    /**
     * @return 登录用户，未登录时为null
     */
    public static UserInfo readLoginUserInfo() {
        return read(PREF_LOGIN_USERINFO, UserInfo.class);
    }

    public static void saveLoginUserInfo(UserInfo userInfo) {
        write(PREF_LOGIN_USERINFO, userInfo);
    }

    /**
     * @return 登录后取到的个人信息，还没取到时为null
     */
    public static PersonInfo getPersonInfo() {
        return read(PREF_LOGIN_PERSONINFO, PersonInfo.class);
    }

    public static boolean hasLogin() {
        AuthDTO authDTO = readLoginAuthDTO();
        // No expiry check: any stored token with a non-empty token string counts as logged in
        // until clearLoginInfo runs.
        return authDTO != null && StrUtil.isNotEmpty(authDTO.getToken());
    }

    /**
     * 登录成功后保存令牌和登录用户，并取个人信息
     */
    public void setLoginInfo(String loginType, String account, boolean autoLogin, AuthDTO authDTO) {
        // authDTO must be non-null, since its user info is read two lines down.
        saveLoginAuthDTO(authDTO);
        saveToken(authDTO);
        saveLoginUserInfo(authDTO.getUserInfo());
        AppGlobalHelper.setSharePref(getContext(), PREF_LOGIN_ACCOUNT, loginType + ":" + account);
        // Stored as "true" or "false"; refreshLoginForStart treats anything but exactly "true" as
        // off.
        AppGlobalHelper.setSharePref(getContext(), PREF_AUTO_LOGIN, String.valueOf(autoLogin));
        // Must come last: loadPersonInfo reads the token and user back from preferences, not from
        // these arguments.
        loadPersonInfo();
    }

    public void saveLoginAuthDTO(AuthDTO authDTO) {
        write(PREF_LOGIN_AUTHDTO, authDTO);
    }

    /**
     * 令牌存为cookie，供带cookie的请求使用
     */
    public void saveToken(AuthDTO authDTO) {
        new CookieTokenHelper(getContext()).saveToken(authDTO);
    }

    /**
     * 登录账号记入历史(逗号分隔，最新的在前)
     */
    public void saveHistory(String account) {
        // The new account goes first, then the old entries in order, skipping blanks and repeats.
        // Example: old "b,a" and account "a" give [a, b], stored as "a,b". Nothing trims the list.
        List<String> history = new ArrayList<>();
        history.add(account);
        String old = AppGlobalHelper.getSharePrefStr(getContext(), PREF_HISTORY);
        if (old != null) {
            for (String item : Arrays.asList(old.split(","))) {
                if (StrUtil.isNotEmpty(item) && !history.contains(item)) {
                    history.add(item);
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String item : history) {
            // The comma is added only after something is written, so none precedes the first item.
            sb.append(sb.length() > 0 ? "," : "").append(item);
        }
        AppGlobalHelper.setSharePref(getContext(), PREF_HISTORY, sb.toString());
    }

    /**
     * 登录失败：清掉登录状态
     */
    public void setLoginFailed() {
        clearLoginInfo();
    }

    /**
     * 退出登录：清掉令牌、用户、个人信息和cookie
     */
    public void clearLoginInfo() {
        // Account and history entries are kept, so only the session ends; a null auto-login reads
        // as off at the next start, and removing all cookies drops the one saveToken stored.
        write(PREF_LOGIN_AUTHDTO, null);
        write(PREF_LOGIN_USERINFO, null);
        write(PREF_LOGIN_PERSONINFO, null);
        AppGlobalHelper.setSharePref(getContext(), PREF_AUTO_LOGIN, null);
        new PersistentCookieStore(getContext()).removeAll();
    }

    public void startLoginActivity() {
        Intent intent = new Intent(getContext(), TPLoginActivity.class);
        // Required because getContext is an application context, and Android needs a new task to
        // start an activity from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * 启动时：勾选了自动登录则在后台刷新令牌（刷新被拒绝时退出登录），否则退出登录
     */
    public void refreshLoginForStart() {
        // Three cases: no token does nothing; auto-login not exactly "true" logs out; otherwise
        // the refresh runs on a new thread because refreshToken blocks on the network.
        if (!hasLogin()) {
            return;
        }
        if (!"true".equals(AppGlobalHelper.getSharePrefStr(getContext(), PREF_AUTO_LOGIN))) {
            clearLoginInfo();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (refreshToken() != null) {
                    loadPersonInfo();
                }
            }
        }).start();
    }

    /**
     * 用刷新令牌换新令牌并保存（同步，不可在主线程调用）
     *
     * @return 新令牌；刷新失败时为null，服务端拒绝时同时退出登录
     */
    public AuthDTO refreshToken() {
        AuthDTO old = readLoginAuthDTO();
        NRefreshTokenInterface refreshInterface = new NRestAdapter<NRefreshTokenInterface>(getContext(),
                HttpHelper.loadNewPassportUrl(getContext()), NRefreshTokenInterface.class).create();
        // No stored token, or an adapter that could not be built, ends without touching the
        // session.
        if (old == null || refreshInterface == null) {
            return null;
        }
        try {
            // Synchronous Retrofit call: returns the new token or throws RetrofitError.
            AuthDTO authDTO = refreshInterface.refresh("your-client-id", "your-client-secret", "",
                    "refresh_token", old.getRefreshToken(), new EmptyData());
            saveLoginAuthDTO(authDTO);
            saveToken(authDTO);
            // User info is replaced only when the reply carries one; otherwise the stored user
            // stays.
            if (authDTO.getUserInfo() != null) {
                saveLoginUserInfo(authDTO.getUserInfo());
            }
            return authDTO;
        } catch (RetrofitError e) {
            LogUtil.e(LoginModel.class, e.getMessage());
            // Only an HTTP error, where the server answered with a failure status, logs out; other
            // kinds such as network errors keep the session so a later start can retry.
            if (e.getKind() == RetrofitError.Kind.HTTP) {
                clearLoginInfo();
            }
            return null;
        }
    }

    /**
     * 注册后在后台登录
     */
    public void doLoginBackend(final String phone, String password) {
        // Asynchronous: returns before the login finishes. On success the phone is saved as a
        // Mobile login with auto-login on and moved to the front of the history; a failure is only
        // logged and the user stays logged out.
        TPLoginActivity.NLogin nLogin = new NRestAdapter<TPLoginActivity.NLogin>(getContext(),
                HttpHelper.loadNewPassportUrl(getContext()), TPLoginActivity.NLogin.class).create();
        if (nLogin == null) {
            return;
        }
        nLogin.login(GrantType.password, phone, password, LoginScope.mobile, new Callback<AuthDTO>() {
            @Override
            public void success(AuthDTO authDTO, Response response) {
                setLoginInfo(LoginType.Mobile.toString(), phone, true, authDTO);
                saveHistory(phone);
            }

            @Override
            public void failure(RetrofitError error) {
                LogUtil.e(LoginModel.class, error.getMessage());
            }
        });
    }

    /**
     * 取登录用户本人的个人信息并保存
     */
    private void loadPersonInfo() {
        AuthDTO authDTO = readLoginAuthDTO();
        UserInfo userInfo = readLoginUserInfo();
        // Needs a token and at least one associated person; otherwise nothing is fetched and the
        // stored person info stays as it was.
        if (authDTO == null || userInfo == null || userInfo.getAssociatedPersons() == null
                || userInfo.getAssociatedPersons().isEmpty()) {
            return;
        }
        PersonInfoInterface personInfoInterface = new NRestAdapter<PersonInfoInterface>(getContext(),
                HttpHelper.loadNewBaseUrl(getContext()), PersonInfoInterface.class).create();
        if (personInfoInterface == null) {
            return;
        }
        Person person = userInfo.getAssociatedPersons().get(0);
        // Authorization value is the token type, a space, then the token, e.g. type "bearer" and
        // token "abc" give "bearer abc".
        personInfoInterface.getpersonInfo(authDTO.getType() + " " + authDTO.getToken(), person.getId(),
                new HCallback<PersonInfo>(getContext(), PersonInfo.class) {
                    @Override
                    public void onSuccess(int statusCode, List<Header> headers, PersonInfo personInfo) {
                        // Written when the reply arrives, so getPersonInfo can still return null
                        // right after setLoginInfo.
                        write(PREF_LOGIN_PERSONINFO, personInfo);
                    }

                    @Override
                    public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                        LogUtil.e(LoginModel.class, infoMessage);
                    }
                });
    }
}
