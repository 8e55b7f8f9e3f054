/*
 * A test screen whose buttons each fire one Retrofit call built through NRestAdapter2 and report
 * the outcome in a Toast. Login and token refresh both store the returned AuthDTO in two places:
 * as JSON in shared preferences under a key derived by Crc32Util.Crc32, and through
 * OkHttpCookieTokenHelper. The refresh and clear buttons read that stored DTO back, so they depend
 * on an earlier successful login. Other buttons show the helper's cookies, call the unified
 * endpoint with a bns header and a CommRequestParam body, read error headers from a 503 reply,
 * route a 403 through NCallback2, or open WebViewTestActivity.
 */
package com.neusoft.dummy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.gov.hrss.tj.R;

import com.neusoft.base.cookies.OkHttpCookieTokenHelper;
import com.neusoft.base.helper.TargetAttributeObjectHelper;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net2.MyCookieJar;
import com.neusoft.base.net2.NCallback2;
import com.neusoft.base.net2.NRestAdapter2;
import com.neusoft.base.net2.RetryInterceptor2;
import com.neusoft.base.pagination.HPaginationEntity;
import com.neusoft.base.util.Crc32Util;
import com.neusoft.si.base.core.helper.AppGlobalHelper;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.tianjin.account.data.AuthDTO;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.syyb.common.data.CommRequestParam;
import com.neusoft.tianjin.function.syyb.common.data.EmptyData;
import com.neusoft.tianjin.function.syyb.common.data.TargetAttributeObject;
import com.neusoft.tianjin.function.syyb.hospital.data.HospitalEntity;
import com.neusoft.tianjin.function.syyb.hospital.data.HospitalRequestEntity;
import com.neusoft.tianjin.function.syyb.miinfo.data.MiBaseInfoData;

import java.io.IOException;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.Headers;
import okhttp3.HttpUrl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class CookieTestActivity extends Activity {
    /**
     * Preference name that is always passed through Crc32Util.Crc32 before use, so the stored key
     * is the derived value, not this literal.
     */
    public static final String PREF_LOGIN_AUTHDTO = "login_authdto";
    /**
     * Header names read only in the 503 handler, where their two values are joined as
     * code:message.
     */
    private static final String ERROR = "Error";    // 获取HeadersKey
    private static final String ERROR_CODE = "Error-Code";    // 获取HeadersKey
    Button test_login_retro2,show_cookie_retro2,clear_cookie_retro2,test_miinfo_retro2,test_503_retro2,
            test_refresh_token_retro2,test_403_retro2,test_Listget_retro2,test_J2J;
    /**
     * Created in initData, which onCreate runs before initEvent; it is shared by the login,
     * refresh, show-cookie and clear-cookie handlers.
     */
    OkHttpCookieTokenHelper okHttpCookieTokenHelper;

    private final int PAGE_SIZE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cookie_test);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        test_login_retro2=(Button)findViewById(R.id.test_login_retro2);
        show_cookie_retro2=(Button)findViewById(R.id.show_cookie_retro2);
        clear_cookie_retro2=(Button)findViewById(R.id.clear_cookie_retro2);
        test_miinfo_retro2=(Button)findViewById(R.id.test_miinfo_retro2);
        test_503_retro2=(Button)findViewById(R.id.test_503_retro2);
        test_refresh_token_retro2 = (Button)findViewById(R.id.test_refresh_token_retro2);
        test_403_retro2 = (Button)findViewById(R.id.test_403_retro2);
        test_Listget_retro2 = (Button)findViewById(R.id.test_Listget_retro2);
        test_J2J = (Button)findViewById(R.id.test_J2J);
    }

    private void initData() {
        okHttpCookieTokenHelper = new OkHttpCookieTokenHelper(this);
    }

    private void initEvent() {
        test_login_retro2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The login adapter carries a RetryInterceptor2; create() is null-checked below,
                // so a null service turns the click into a no-op.
                NRestAdapter2<NLogin2> loginRestAdapter = new NRestAdapter2<NLogin2>(CookieTestActivity.this,
                        HttpHelper.loadCommonUrl(CookieTestActivity.this), NLogin2.class).setInterceptor(
                            new RetryInterceptor2(CookieTestActivity.this)
                        );
                NLogin2 nLogin = loginRestAdapter.create();
                if (nLogin != null) {
                    // Form-encoded POST to /passport/auth.action with the password grant type and
                    // mobile scope as form fields.
                    Call<AuthDTO> call = nLogin.login(LoginModel.GrantType.password, "13900000000", "YOUR_PASSWORD", LoginModel.LoginScope.mobile);
                    call.enqueue(new Callback<AuthDTO>() {
                        @Override
                        public void onResponse(Call<AuthDTO> call, Response<AuthDTO> response) {
                            // Only a 2xx reply stores the DTO; any other status just shows the
                            // HTTP reason phrase and leaves the earlier stored token untouched.
                            if (response.isSuccessful()) {
                                AuthDTO login_result = response.body();
                                //返回结果处理
                                saveLoginAuthDTO(login_result);

                                //关键：将token存入appcache
                                okHttpCookieTokenHelper.saveToken(login_result);

                            } else {
                                Toast.makeText(CookieTestActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<AuthDTO> call, Throwable t) {
                            // Network or conversion failures show the throwable's message; nothing
                            // is stored.
                            Toast.makeText(CookieTestActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });


        show_cookie_retro2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The URL is built from the common host alone with the http scheme so the helper
                // can match cookies for that host; each cookie gets its own Toast and an empty
                // list shows nothing.
                HttpUrl uri = new HttpUrl.Builder().host(HttpHelper.loadCommonUrlHost(CookieTestActivity.this)).scheme("http").build();
                List<Cookie> cookies = okHttpCookieTokenHelper.getToken(uri);
                for (Cookie cookie : cookies) {
                    Toast.makeText(CookieTestActivity.this, cookie.toString(), Toast.LENGTH_SHORT).show();
                }

            }
        });

        clear_cookie_retro2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears by the DTO saved at login; when nothing was saved, readLoginAuthDTO
                // yields null and that null is what the helper receives.
                okHttpCookieTokenHelper.clearToken(readLoginAuthDTO());
            }
        });


        test_miinfo_retro2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This adapter uses a fresh MyCookieJar instead of the retry interceptor that the
                // login adapter uses.
                NRestAdapter2<MiBaseInfoInterface2> miBaseInfoRestAdapter = new NRestAdapter2<MiBaseInfoInterface2>(CookieTestActivity.this,
                        HttpHelper.loadCommonUrl(CookieTestActivity.this), MiBaseInfoInterface2.class).setCookieJar(
                            new MyCookieJar()
                        );

                MiBaseInfoInterface2 miBaseInfoInterface = miBaseInfoRestAdapter.create();
                if (miBaseInfoInterface != null) {
                    CommRequestParam<EmptyData> request = new CommRequestParam<EmptyData>();
                    // The operation id "0003" appears both in the target attribute object and in
                    // the bns header passed below, so changing one means changing the other.
                    TargetAttributeObject targetAttributeObject = TargetAttributeObjectHelper.getTargetAttributeObject("0003", "860001");
                    EmptyData emptyData = new EmptyData();
                    request.setTargetAttributeObject(targetAttributeObject);
                    request.setTargetContent(emptyData);
                    // The body is the CommRequestParam wrapper holding the target attributes and
                    // an EmptyData content.
                    Call<MiBaseInfoData> call = miBaseInfoInterface.getMiBaseInfo("0003",request);
                    call.enqueue(new Callback<MiBaseInfoData>() {
                        @Override
                        public void onResponse(Call<MiBaseInfoData> call, Response<MiBaseInfoData> response) {
                            if (response.isSuccessful()) {
                                MiBaseInfoData oRet = response.body();
                                // Shows only the balance field of the decoded reply.
                                Toast.makeText(CookieTestActivity.this, oRet.getMibalance(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(CookieTestActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<MiBaseInfoData> call, Throwable t) {

                        }
                    });
                }
            }
        });

        test_503_retro2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Points at the test work base URL and the test503 path from DummyUrls, with no
                // interceptor or cookie jar set.
                NRestAdapter2<Test503Interface2> test503Adapter = new NRestAdapter2<Test503Interface2>(CookieTestActivity.this,
                        HttpHelper.loadTestWorkUrl(CookieTestActivity.this), Test503Interface2.class);
                Test503Interface2 test503Interface = test503Adapter.create();
                if (test503Interface != null) {
                    Call<String> call = test503Interface.test503();
                    call.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            // result stays null for any non-2xx status other than 503, and that
                            // null is what the Toast is given.
                            String result = null;
                            if (response.isSuccessful()) {
                                result = response.body();
                            } else {
                                //当appserver出错时
                                if (response.code() == 503) {
                                    // Headers.get returns null for an absent header, so with only
                                    // Error set to "Busy" the text becomes "null:Busy" through
                                    // string concatenation.
                                    String remoteErrorCode = response.headers().get(ERROR_CODE);
                                    String remoteError = response.headers().get(ERROR);
                                    //TODO 对应的statuscode和错误码code的对应规则
                                    result = remoteErrorCode + ":" + remoteError;
                                }
                            }
                            Toast.makeText(CookieTestActivity.this, result, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            Toast.makeText(CookieTestActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        test_refresh_token_retro2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Delegates to doRefresh, which does nothing when no AuthDTO has been saved.
                doRefresh();

            }
        });


        test_403_retro2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NRestAdapter2<Test403Interface2> test403Adapter = new NRestAdapter2<Test403Interface2>(CookieTestActivity.this,
                        HttpHelper.loadTestWorkUrl(CookieTestActivity.this), Test403Interface2.class);
                Test403Interface2 test403Interface = test403Adapter.create();
                if (test403Interface != null) {
                    Call<String> call = test403Interface.test403();
                    // Unlike the 503 test, no status code is checked here: NCallback2 decides
                    // between onSuccessful and onFail and passes the status, headers and an info
                    // code and message.
                    call.enqueue(new NCallback2<String>(CookieTestActivity.this) {
                        @Override
                        public void onSuccessful(int statusCode, Headers headers, String oRet) {
                            Toast.makeText(CookieTestActivity.this, oRet, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFail(int statusCode, Headers headers, int infoCode, String infoMessage, Throwable t) {
                            Toast.makeText(CookieTestActivity.this, infoMessage, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

        });


        test_Listget_retro2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Requests page 1 of size 10 with empty name, district and level filters and
                // onlyOrder false; the operation id "8001" is repeated in the target attributes,
                // the request entity and the bns header.
                CommRequestParam<HospitalRequestEntity> request1 = new CommRequestParam<HospitalRequestEntity>();
                TargetAttributeObject targetAttributeObject1 = TargetAttributeObjectHelper.getTargetAttributeObject("8001", "860001");
                HospitalRequestEntity hRequestEntity = new HospitalRequestEntity();
                hRequestEntity.setPageNo(1);
                hRequestEntity.setPageSize(10);
                hRequestEntity.setName("");
                hRequestEntity.setDistrict("");
                hRequestEntity.setLevel("");
                hRequestEntity.setOnlyOrder(false);
                hRequestEntity.setOperationID("8001");
                request1.setTargetAttributeObject(targetAttributeObject1);
                request1.setTargetContent(hRequestEntity);

                // Like the medical-insurance call, this adapter gets its own new MyCookieJar.
                NRestAdapter2<HospitalNetInterface2> hospitalRestAdapter = new NRestAdapter2<HospitalNetInterface2>(CookieTestActivity.this,
                        HttpHelper.loadCommonUrl(CookieTestActivity.this), HospitalNetInterface2.class).setCookieJar(new MyCookieJar());
                HospitalNetInterface2 hospitalNetInterface = hospitalRestAdapter.create();
                if (hospitalNetInterface != null) {
                    Call<HPaginationEntity<HospitalEntity>> call = hospitalNetInterface.list("8001", request1);
                    call.enqueue(new NCallback2<HPaginationEntity<HospitalEntity>>(CookieTestActivity.this) {
                        @Override
                        public void onSuccessful(int statusCode, Headers headers, HPaginationEntity<HospitalEntity> oRet) {
                            // Only the first hospital's name is shown; a null or empty content
                            // list shows nothing.
                            List<HospitalEntity> list = oRet.getContent();
                            if (list != null && !list.isEmpty()) {
                                Toast.makeText(CookieTestActivity.this, list.get(0).getName(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFail(int statusCode, Headers headers, int infoCode, String infoMessage, Throwable t) {
                            Toast.makeText(CookieTestActivity.this, infoMessage, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        test_J2J.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Explicit intent to WebViewTestActivity with no extras.
                Intent intent = new Intent();
                intent.setClass(CookieTestActivity.this, WebViewTestActivity.class);
                startActivity(intent);
            }

        });

    }

    /**
     * Exchanges the stored refresh token for a new AuthDTO and stores it the same two ways login
     * does; returns silently when no DTO has been saved, after the adapter and service are already
     * created.
     */
    private void doRefresh() {
        NRestAdapter2<NLogin2> restAdapter2 = new NRestAdapter2<NLogin2>(CookieTestActivity.this,
                HttpHelper.loadCommonUrl(CookieTestActivity.this), NLogin2.class);
        NLogin2 nLogin2 = restAdapter2.create();

        AuthDTO savedAuthDTO = readLoginAuthDTO();
        if (savedAuthDTO == null) {
            return;
        }
        // GET to /passport/refresh.action with refresh_token, grant_type and scope as query
        // parameters.
        Call<AuthDTO> call = nLogin2.refresh(savedAuthDTO.getRefreshToken(), LoginModel.GrantType.password, LoginModel.LoginScope.mobile);
        call.enqueue(new Callback<AuthDTO>() {
            @Override
            public void onResponse(Call<AuthDTO> call, Response<AuthDTO> response) {
                if (response.isSuccessful()) {
                    AuthDTO authDTO = response.body();
                    // Saved to preferences first and then to the cookie helper, the same order as
                    // the login handler.
                    saveLoginAuthDTO(authDTO);
                    okHttpCookieTokenHelper.saveToken(authDTO);
                } else {
                    Toast.makeText(CookieTestActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AuthDTO> call, Throwable t) {
                Toast.makeText(CookieTestActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Encodes the DTO as JSON and writes it under the derived key; any exception is only printed,
     * so a failed save is silent and a later read returns whatever was stored before.
     */
    public void saveLoginAuthDTO(AuthDTO authDTO) {
        try {
            AppGlobalHelper.setSharePref(this, Crc32Util.Crc32(PREF_LOGIN_AUTHDTO), JsonUtil.encode(authDTO));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses saveLoginAuthDTO: returns null when the key has no value, and also when reading or
     * decoding throws, because both catch blocks only print the trace.
     */
    public AuthDTO readLoginAuthDTO() {
        String authDTO2Str = null;
        AuthDTO authDTO2Obj = null;
        try {
            authDTO2Str = AppGlobalHelper.getSharePrefStr(this, Crc32Util.Crc32(PREF_LOGIN_AUTHDTO));
            if (authDTO2Str == null) {
                authDTO2Obj = null;
            } else {
                authDTO2Obj = JsonUtil.decode(authDTO2Str, AuthDTO.class);
            }
        } catch (IOException ie) {
            ie.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return authDTO2Obj;
    }


    /**
     * Both paths start with "/", so Retrofit resolves them against the host root of the base URL
     * and drops any path the base URL has.
     */
    public interface NLogin2 {
        @FormUrlEncoded
        @POST("/passport/auth.action")
        Call<AuthDTO> login(@Field("grant_type") LoginModel.GrantType t, @Field("username") String username,
                            @Field("password") String password, @Field("scope") LoginModel.LoginScope l);

        @GET("/passport/refresh.action")
        Call<AuthDTO> refresh(@Query("refresh_token") String refreshToken, @Query("grant_type") LoginModel.GrantType t, @Query("scope") LoginModel.LoginScope l);
    }

    /**
     * Unified endpoint: the bns header carries the operation id and the JSON body holds the target
     * attributes and content.
     */
    public interface MiBaseInfoInterface2 {
        @POST("/yx/unifyinter.action")
        Call<MiBaseInfoData> getMiBaseInfo(@Header("bns") String operationId,@Body CommRequestParam<EmptyData> request);
    }

    /**
     * The path is a DummyUrls constant, which works here because annotation values must be
     * compile-time constants.
     */
    public interface Test503Interface2 {
        @GET(DummyUrls.url_test_503_dummy)
        Call<String> test503();
    }

    public interface Test403Interface2 {
        @GET(DummyUrls.url_test_403_dummy)
        Call<String> test403();
    }

    /**
     * Same unified endpoint as MiBaseInfoInterface2, with a hospital query body and a paginated
     * hospital reply.
     */
    public interface HospitalNetInterface2 {
        @POST("/yx/unifyinter.action")
        Call<HPaginationEntity<HospitalEntity>> list(@Header("bns") String operationId, @Body CommRequestParam<HospitalRequestEntity> request);
    }

}
