/*
 * Runs the home screen of the social-insurance app. It shows the signed-in person's card number
 * and two balances, and routes each tile to a feature screen behind a login gate. On each resume
 * it rebuilds the authorization header and person number from the stored login. It then resets the
 * labels to placeholders and, when logged in and online, requests the person overview. That result
 * fills the labels and the static card-number and person-type fields that the pension tile reads.
 * Most clicks pass a LoginAgent to LoginManager.run, whose execute does the navigation. A second
 * back press within two seconds broadcasts an exit action and closes the screen.
 */
package com.neusoft.tianjin.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.util.Utils;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.certification.CombineCertificateActivity;
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginAgent;
import com.neusoft.tianjin.account.manager.LoginManager;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.jfquery.activity.JfHistoryActivity;
import com.neusoft.tianjin.function.tj.activity.RelationTransferActivity;
import com.neusoft.tianjin.function.tj.activity.TownWorkersActivity;
import com.neusoft.tianjin.function.tj.activity.ZhiyeNianjinActivity;
import com.neusoft.tianjin.function.tj.cardcenter.activity.CardApplyActivity;
import com.neusoft.tianjin.function.tj.cardcenter.activity.CardFillActivity;
import com.neusoft.tianjin.function.tj.cardcenter.activity.CardLoseActivity;
import com.neusoft.tianjin.function.tj.cardcenter.activity.CardMainActivity;
import com.neusoft.tianjin.function.tj.gongshang.activity.SearchGongShangActivity;
import com.neusoft.tianjin.function.tj.myinsurance.MyInsuranceMenuActivity;
import com.neusoft.tianjin.function.tj.myinsurance.data.PersonOverviewEntity;
import com.neusoft.tianjin.function.tj.myinsurance.net.PersonOverviewInterface;
import com.neusoft.tianjin.function.tj.myrights.SearchMenuActivity;
import com.neusoft.tianjin.function.tj.myrights.query.PersonQuanYiPrintActivity;
import com.neusoft.tianjin.function.tj.myrights.query.print.PrintCommActivity;
import com.neusoft.tianjin.function.tj.newpay.activity.NPPersonalPayAnnounceActivity;
import com.neusoft.tianjin.function.tj.shengyu.activity.SearchShengYuActivity;
import com.neusoft.tianjin.function.tj.yanglao.activity.YanglaoOnlineInfoActivity;
import com.neusoft.tianjin.function.tj.yanglao.activity.YanglaoTreatmentInfoActivity;
import com.neusoft.tianjin.function.tj.yiliao.activity.SearchYiLiaoActivity;
import com.neusoft.tianjin.utils.UpdateUtil;

import java.util.List;

import retrofit.client.Header;

public class TJMainActivity extends SiPermissionActivity {

    /**
     * Holds the person type from the last successful overview fetch. It stays empty until then,
     * and onClickYangLao treats that like any other non-"0" type.
     */
    public static String SP_PERSON_TYPE = "";
    /**
     * Holds the card number from the last successful fetch. It can be null, and because it is
     * static it outlives this activity instance.
     */
    public static String SP_CARD_NUMBER;
    /**
     * Set true just before each card-related login-gated call and reset to false inside that
     * call's execute. It therefore reads true only while such a call has started but its execute
     * has not yet run.
     */
    public static boolean SP_CARD_NUMBER_PRESS = false;
    //------------------------  上部ui------------------------
    @Bind(R.id.tv_sbkh_value)
    TextView tv_sbkh_value;
    @Bind(R.id.tv_yiliao)
    TextView tv_yiliao;// 医疗账户余额
    @Bind(R.id.tv_qiye)
    TextView tv_qiye;
    @Bind(R.id.llayout_sbk)
    LinearLayout llayoutSbk;
    @Bind(R.id.tv_more_01)
    TextView tvMore01;
    @Bind(R.id.tv_more_02)
    TextView tvMore02;
    @Bind(R.id.tv_more_03)
    TextView tvMore03;

    // ------------------------底部ui-------------------------
    @Bind(R.id.shebaoka_01)
    LinearLayout shebaoka01;
    @Bind(R.id.shebaoka_02)
    LinearLayout shebaoka02;
    @Bind(R.id.shebaoka_03)
    LinearLayout shebaoka03;
    @Bind(R.id.llayout_zggrjf)
    LinearLayout llayoutZggrjf;
    @Bind(R.id.tjllayout_grqyd)
    LinearLayout tjllayoutGrqyd;
    @Bind(R.id.tjllayout_yanglao)
    LinearLayout tjllayoutYanglao;
    @Bind(R.id.tjllayout_yiliao)
    LinearLayout tjllayoutYiliao;
    //-------------------实名认证 + 缴费通知单打印-------------------
    LinearLayout llayout_jftzddy;
    LinearLayout llayout_smrz;
    private TextView statSMRZ;

    /**
     * Placeholder amount shown before data arrives, and kept whenever a fetched balance is empty
     * or negative.
     */
    private String money = "--.--";//初始显示
    /**
     * Built by initLogin as token type, a space and the token, and sent with the overview request.
     */
    private String authorization;
    private String personid;
    private String refreshToken;
    private String personNo;

    /**
     * Static, so a single toast is reused by every instance; it is created with the application
     * context.
     */
    private static Toast toast;
    /**
     * Stays true for two seconds after a back press; a back press while it is true exits.
     */
    private boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and binding must come before initView
        // and initData, because init writes to the bound text views. The action bar click listener
        // opens TJUserInfoActivity.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tjmain);
        ButterKnife.bind(this);
        SiActionBar.getHomeAndMeActionBar(getActionBar(),
                getResources().getString(R.string.app_name), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpTo(TJUserInfoActivity.class);
                    }
                });
        initView();
        initData();
        initEvent();
        UpdateUtil.getInstance().checkPkgUpdate(this, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so getIntent reads the newly delivered action
        // extra rather than the one the activity was started with.
        setIntent(intent);
        String thisAction = getIntent().getStringExtra("action");
        // "goPrintComm" opens the print screen with type 4, and "goPayHistory" opens payment
        // history. An empty or unknown action does nothing. Both branches navigate directly,
        // without the login gate that the tile handlers use.
        if (StrUtil.isNotEmpty(thisAction)) {
            if ("goPrintComm".equals(thisAction)) {//缴费通知单打印
                Intent i = new Intent();
                i.putExtra("type", 4);
                turnTo(PrintCommActivity.class, i);
            } else if ("goPayHistory".equals(thisAction)) {//缴费历史查询
                turnTo(JfHistoryActivity.class);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initLogin must run before checkUp, because fetchData sends the authorization and
        // personNo values that initLogin fills in.
        initLogin();
        checkUp();
        // Keeps the soft keyboard hidden when this screen comes back, as long as the input method
        // manager reports itself active.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        // Runs on every resume, so a login or real-name check finished on another screen is
        // reflected on return.
        initSmrzStatus();
    }

    /**
     * 实名认证状态初始化
     */
    private void initSmrzStatus() {
        // Chooses among three states: logged in and authenticated, logged in but not
        // authenticated, and logged out. The result drives the status text and which of the two
        // rows is visible.
        if (LoginModel.hasLogin()) {
            String hrna = null;
            if (LoginModel.readLoginUserInfo() != null) {
                hrna = LoginModel.readLoginUserInfo().getHasRealNameAuth();
            }

            // Any non-empty value other than "0" or "false" counts as authenticated, such as "1"
            // or "true"; null, "", "0" and "false" all take the other branch. When authenticated,
            // the certification row is hidden and the notice-print row shown; otherwise it is the
            // reverse.
            if (StrUtil.isNotEmpty(hrna) && (!"0".equals(hrna) && !"false".equals(hrna))) {//hrna：0未实名,1已实名
                statSMRZ.setText("已实名认证");
                statSMRZ.setTextColor(getResources().getColor(R.color.smrz_done));
                llayout_smrz.setVisibility(View.GONE);
                llayout_jftzddy.setVisibility(View.VISIBLE);
            } else {
                statSMRZ.setText("未实名认证");
                statSMRZ.setTextColor(getResources().getColor(R.color.smrz_undo));
                llayout_smrz.setVisibility(View.VISIBLE);
                llayout_jftzddy.setVisibility(View.GONE);
            }

        } else {
            // When logged out the status text is cleared, but the certification row stays visible
            // so the flow can still be started from it.
            statSMRZ.setText("");
            statSMRZ.setTextColor(getResources().getColor(R.color.smrz_unlogin));
            llayout_smrz.setVisibility(View.VISIBLE);
            llayout_jftzddy.setVisibility(View.GONE);
        }
    }

    /**
     * 主页-养老，按人员类型跳转
     */
    @OnClick(R.id.tjllayout_yanglao)
    void onClickYangLao() {
        LoginManager.run(this, new LoginAgent() {
            @Override
            public void execute() {
                // Reads the person type from the latest fetch. "0" opens the online info screen;
                // any other value, including the initial empty string before any fetch succeeds,
                // opens the treatment info screen.
                String personType = SP_PERSON_TYPE;
                if ("0".equals(personType)) {
                    turnTo(YanglaoOnlineInfoActivity.class);
                } else {
                    turnTo(YanglaoTreatmentInfoActivity.class);
                }
            }
        });
    }

    /**
     * 主页-医疗
     */
    @OnClick(R.id.tjllayout_yiliao)
    void onClickYiLiao() {
        // The navigation is handed to LoginManager.run as a LoginAgent and happens from execute,
        // not directly in this handler.
        LoginManager.run(this, new LoginAgent() {
            @Override
            public void execute() {
                turnTo(SearchYiLiaoActivity.class);
            }
        });
    }

    /**
     * 主页-生育
     */
    @OnClick(R.id.tjllayout_shengyu)
    void onClickShengYu() {
        LoginManager.run(this, new LoginAgent() {
            @Override
            public void execute() {
                turnTo(SearchShengYuActivity.class);
            }
        });
    }


    /**
     * 主页-工伤
     */
    @SuppressWarnings("unused")
    void onClickGongShang() {
        LoginManager.run(this, new LoginAgent() {
            @Override
            public void execute() {
                turnTo(SearchGongShangActivity.class);
            }
        });
    }

    /**
     * 主页-关系转移
     */
    @SuppressWarnings("unused")
    void onClickRelationTransfer() {
        LoginManager.run(this, new LoginAgent() {
            @Override
            public void execute() {
                turnTo(RelationTransferActivity.class);
            }
        });
    }

    /**
     * 主页-职业年金
     */
    @OnClick(R.id.llayout_nianjin)
    void onClickZhiyeNianjin() {
        LoginManager.run(this, new LoginAgent() {
            @Override
            public void execute() {
                turnTo(ZhiyeNianjinActivity.class);
            }
        });
    }

    public void checkUp() {
        // Placeholders are restored first, so figures from an earlier fetch are not left on screen
        // while a new request is pending or after logout.
        init();
        // Logged in and online starts the fetch. Being offline shows the same toast whether or not
        // anyone is logged in. Logged out and online does nothing further.
        if (LoginModel.hasLogin()) {
            if (Utils.isNetworkAvailable(this)) {
                fetchData();
            } else {
                Utils.toast(this, "网络不可用，请连接网络...");
            }
        } else if (!Utils.isNetworkAvailable(this)) {
            Utils.toast(this, "网络不可用，请连接网络...");
        }
    }

    @Override
    public void initView() {
        // Must run before the first onResume, because initSmrzStatus calls methods on these three
        // views.
        statSMRZ = (TextView) findViewById(R.id.smrzStatus);
        llayout_smrz = (LinearLayout) findViewById(R.id.llayout_smrz);
        llayout_jftzddy = (LinearLayout) findViewById(R.id.llayout_tzddy);
    }

    @Override
    public void initData() {
        // Only sets the placeholders; the data request itself starts from onResume through
        // checkUp.
        init();
    }

    /**
     * 登录成功后获取所需要的基本信息
     */
    public void initLogin() {
        // Each step needs stored auth data with a non-empty token; otherwise the fields keep
        // whatever values they held before. For example, type "T" with token "abc" gives the
        // authorization "T abc".
        if (LoginModel.readLoginAuthDTO() != null) {
            if (StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
                authorization = LoginModel.readLoginAuthDTO().getType() + " "
                        + LoginModel.readLoginAuthDTO().getToken();
                if (LoginModel.readLoginUserInfo() != null) {
                    // Both the person id and the person number come from the first associated
                    // person. The refresh token is only updated when user info is also present.
                    personid = ((Person) LoginModel.readLoginUserInfo()
                            .getAssociatedPersons().get(0)).getId();
                    personNo = ((Person) LoginModel.readLoginUserInfo()
                            .getAssociatedPersons().get(0))
                            .getPersonNumber();
                    refreshToken = LoginModel.readLoginAuthDTO().getRefreshToken();
                }
            }
        }
    }


    public void fetchData() {
        // Builds the REST interface against the base URL from HttpHelper with cookies enabled. It
        // then requests the overview using the authorization and personNo set by initLogin.
        String testUrl = HttpHelper.loadNewBaseUrl(this);
        PersonOverviewInterface mPersonOverviewInterface = new NRestAdapter<PersonOverviewInterface>(
                this, testUrl, PersonOverviewInterface.class).setCookie()
                .create();

        mPersonOverviewInterface.getInfo(authorization, personNo,
                new HCallback<PersonOverviewEntity>(this,
                        PersonOverviewEntity.class) {
                    @Override
                    public void onSuccess(int statusCode,
                                          List<Header> headers,
                                          PersonOverviewEntity oRet) {
                        // A balance replaces the placeholder only when it is non-empty and parses
                        // to zero or more; otherwise the "--.--" set by init stays. For example,
                        // "12.50" is shown as "¥ 12.50 元".
                        if (StrUtil.isNotEmpty(oRet.getMedicalBalance()) && Double.valueOf(oRet.getMedicalBalance()) >= 0) {
                            tv_yiliao.setText(TextContent(oRet.getMedicalBalance()));
                        }
                        if (StrUtil.isNotEmpty(oRet.getZynj()) && Double.valueOf(oRet.getZynj()) >= 0) {
                            tv_qiye.setText(TextContent(oRet.getZynj()));
                        }
                        String personType = oRet.getPersonProfile()
                                .getPersonType();
                        String cardNumber = oRet.getPersonCardDTO().getCardNumber();
                        // Both values are stored in static fields, which makes the person type
                        // available to onClickYangLao on later clicks.
                        SP_CARD_NUMBER = cardNumber;
                        SP_PERSON_TYPE = personType;
                        String activeText="";
                        // A null or "0" status counts as not activated; any other value counts as
                        // activated.
                        if (oRet.getPersonCardDTO().getActiveStatus() != null && !oRet.getPersonCardDTO().getActiveStatus().equals("0")) {
                            activeText="已激活";
                        } else {
                            activeText="未激活";
                        }
                        // activeText is passed both as the colour selector and as the bracketed
                        // label. A null or empty card number is replaced by a prompt to apply for
                        // the card.
                        tv_sbkh_value.setText(tv_sBKH(activeText, cardNumber == null || TextUtils.isEmpty(cardNumber) ?
                                "请前往申领社保卡" : cardNumber,activeText));
                    }

                    @Override
                    public void onFailure(int statusCode,
                                          List<Header> headers, int infoCode,
                                          String infoMessage, Throwable throwable) {
                        // Shows the server's message when there is one, otherwise a generic
                        // failure text. The labels keep their placeholders in either case.
                        if (StrUtil.isNotEmpty(infoMessage)) {
                            Toast.makeText(TJMainActivity.this, infoMessage,
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(TJMainActivity.this, "获取医疗、养老、企业金额失败",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    private void init() {
        // The "--.--" placeholder goes through TextContent, so the placeholders get the same
        // styling as real balances.
        tv_sbkh_value.setText("----");
        tv_yiliao.setText(TextContent(money));
        tv_qiye.setText(TextContent(money));
    }


    @Override
    public void initEvent() {
        // These tiles are wired in code rather than through the binder, and each one passes its
        // navigation through LoginManager.run.
        tjllayoutGrqyd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.run(TJMainActivity.this, new LoginAgent() {
                    @Override
                    public void execute() {
                        turnTo(PersonQuanYiPrintActivity.class);
                    }
                });
            }
        });

        llayoutZggrjf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.run(TJMainActivity.this, new LoginAgent() {
                    @Override
                    public void execute() {
                        turnTo(NPPersonalPayAnnounceActivity.class);
                    }
                });
            }
        });
        /**申领社保卡*/
        shebaoka01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is raised before the login check and lowered inside execute just before
                // the card-application screen opens.
                SP_CARD_NUMBER_PRESS = true;
                LoginManager.run(TJMainActivity.this, new LoginAgent() {
                    @Override
                    public void execute() {
                        SP_CARD_NUMBER_PRESS = false;
                        turnTo(CardApplyActivity.class);
                    }
                });

            }
        });
        shebaoka02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.run(TJMainActivity.this, new LoginAgent() {
                    @Override
                    public void execute() {
                        turnTo(CardFillActivity.class);
                    }
                });
            }
        });
        /** 挂失解挂*/
        shebaoka03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.run(TJMainActivity.this, new LoginAgent() {
                    @Override
                    public void execute() {
                        turnTo(CardLoseActivity.class);
                    }
                });
            }
        });
        tvMore01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.run(TJMainActivity.this, new LoginAgent() {
                    @Override
                    public void execute() {
                        turnTo(JfMainActivity.class);
                    }
                });
            }
        });
        tvMore02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.run(TJMainActivity.this, new LoginAgent() {
                    @Override
                    public void execute() {
                        turnTo(PersonMainActivity.class);
                    }
                });
            }
        });
        tvMore03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flag handling as shebaoka01, but this one leads to the card centre screen.
                SP_CARD_NUMBER_PRESS = true;
                LoginManager.run(TJMainActivity.this, new LoginAgent() {
                    @Override
                    public void execute() {
                        SP_CARD_NUMBER_PRESS = false;
                        turnTo(CardMainActivity.class);
                    }
                });
            }
        });
    }

    @OnClick(R.id.tv_wdsb)
    void clickMysb() {
        LoginManager.run(this, new LoginAgent() {
            @Override
            public void execute() {
                // Uses jumpTo, which starts the screen with a plain explicit intent, while the
                // tile handlers use turnTo.
                jumpTo(TownWorkersActivity.class);
            }
        });

    }

    @OnClick(R.id.llayout_sbk)
    void clickSBK() {
        // Repeats the flag handling of the card tiles and then opens the card centre screen, the
        // same one tvMore03 opens.
        SP_CARD_NUMBER_PRESS = true;
        LoginManager.run(this, new LoginAgent() {
            @Override
            public void execute() {
                SP_CARD_NUMBER_PRESS = false;
                turnTo(CardMainActivity.class);
            }
        });
    }


    public void processClickcbxy() {
        // Opens the insurance menu behind the login gate, using jumpTo.
        LoginManager.run(this, new LoginAgent() {
            @Override
            public void execute() {
                jumpTo(MyInsuranceMenuActivity.class);
            }
        });
    }

    public void processClickjfxy() {
        LoginManager.run(this, new LoginAgent() {
            @Override
            public void execute() {
                jumpTo(SearchMenuActivity.class);
            }
        });
    }

    private void jumpTo(Class<?> clazz) {
        // A plain explicit intent with no extras or flags.
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        startActivity(intent);
    }

    public SpannableStringBuilder TextContent(String money) {
        // Produces the text "¥ ", money, " 元" and styles three ranges. Positions 0 to 2 (the sign
        // and a space) get 10dip in the first colour. Positions 2 to length-2 (the amount) get
        // 11dip in the second colour. The trailing " 元" is left unstyled. With "--.--" the text is
        // 9 characters long and the amount span runs from index 2 to 7.
        String sb = "¥ " + money + " 元";
        SpannableStringBuilder style = new SpannableStringBuilder(sb);
        style.setSpan(new ForegroundColorSpan(0xFFFE4B00), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int dp = 10;
        // Passing true makes the size dip-based instead of raw pixels.
        style.setSpan(new AbsoluteSizeSpan(dp, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        style.setSpan(new ForegroundColorSpan(0xFFFF6D01), 2, sb.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int dp2 = 11;
        style.setSpan(new AbsoluteSizeSpan(dp2, true), 2, sb.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return style;
    }

    public SpannableStringBuilder tv_sBKH(String colorText, String num, String text) {
        // The text is the number, a space, a line break and the bracketed status. For example, num
        // "123" with text "已激活" gives "123 \n( 已激活 ) ".
        String sb = num + " " + "\n" + "( " + text + " ) ";
        SpannableStringBuilder style = new SpannableStringBuilder(sb);
        int dp2 = 9;
        // Everything from num.length() to the end is 9dip. It gets the first colour exactly when
        // colorText equals "未激活", and the second colour otherwise.
        style.setSpan(new AbsoluteSizeSpan(dp2, true), num.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(colorText.equals("未激活") ? 0xFFFE4B00 : 0xFF18AD22), num.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    @Override
    public void onBackPressed() {
        // A press while the flag is armed cancels the toast, broadcasts the exit action and calls
        // super.onBackPressed. The rest of the method still runs afterwards, re-arming the flag
        // without showing the toast.
        if (doubleBackToExitPressedOnce) {
            if (toast != null) {
                toast.cancel();
            }
            Intent intent = new Intent();
            intent.setAction("com.neusoft.si.action.EXIT");
            // Any receiver registered for this action gets the broadcast before this screen
            // finishes.
            sendBroadcast(intent);
            super.onBackPressed();
        }
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), "再按一次退出应用！", Toast.LENGTH_SHORT);
        }
        // The first press shows the toast and arms the flag; a Handler clears the flag 2000 ms
        // later.
        if (!doubleBackToExitPressedOnce) {
            toast.show();
        }
        doubleBackToExitPressedOnce = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The pause, stop and destroy overrides add nothing beyond calling super.
        super.onDestroy();
    }


    /**
     * 缴费历史查询
     *
     * @param view
     */
    public void goJflscx(View view) {
        // The View argument is not used. Opens payment history behind the login gate, the same
        // screen onNewIntent opens for "goPayHistory" without the gate.
        LoginManager.run(this, new LoginAgent() {
            @Override
            public void execute() {
                turnTo(JfHistoryActivity.class);
            }
        });
    }

    /**
     * 实名认证
     *
     * @param view
     */
    public void goSmrz(View view) {
        // Opens the combined certification screen behind the login gate. The status shown on
        // return comes from initSmrzStatus in onResume.
        LoginManager.run(this, new LoginAgent() {
            @Override
            public void execute() {
                turnTo(CombineCertificateActivity.class);
            }
        });
    }

    /**
     * 缴费通知单打印
     *
     * @param view
     */
    public void goTzddy(View view) {
        // Passes type 4 to the print screen, matching the "goPrintComm" branch of onNewIntent, but
        // behind the login gate.
        LoginManager.run(this, new LoginAgent() {
            @Override
            public void execute() {
                Intent intent = new Intent();
                intent.putExtra("type", 4);
                turnTo(PrintCommActivity.class, intent);
            }
        });
    }


}
