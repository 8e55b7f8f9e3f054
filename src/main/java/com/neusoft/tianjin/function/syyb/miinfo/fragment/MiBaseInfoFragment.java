/*
 * Shows the user's insurance balances and lock state, fetched by one network request, plus five
 * rows that open related screens. onCreateView inflates and binds the layout only once and caches
 * it; that first pass creates the loading dialog and fires the request, and later passes return
 * the cached view. The success callback fills the text fields and sets mPolicy from the returned
 * identity, and the policy row later hands mPolicy to MiBaseInfoPolicyActivity. The loading dialog
 * is shown before the request and hidden again in the failure callback and at the end of the
 * success callback.
 */
package com.neusoft.tianjin.function.syyb.miinfo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.neusoft.base.helper.CookieTokenHelper;
import com.neusoft.base.helper.TargetAttributeObjectHelper;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.MyLoadingDialog;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.codemap.LockReasonCodeMapHelper;
import com.neusoft.tianjin.codemap.LockStateCodeMapHelper;
import com.neusoft.tianjin.function.syyb.accinput.activity.AccInputActivity;
import com.neusoft.tianjin.function.syyb.common.data.CommRequestParam;
import com.neusoft.tianjin.function.syyb.common.data.EmptyData;
import com.neusoft.tianjin.function.syyb.common.data.TargetAttributeObject;
import com.neusoft.tianjin.function.syyb.miinfo.activity.MiBaseInfoPolicyActivity;
import com.neusoft.tianjin.function.syyb.miinfo.data.MiBaseInfoData;
import com.neusoft.tianjin.function.syyb.miinfo.net.MiBaseInfoInterface;
import com.neusoft.tianjin.function.syyb.mistatus.activity.MiStatusActivity;
import com.neusoft.tianjin.function.syyb.payment.activity.PaymentRecordActivity;
import com.neusoft.tianjin.function.syyb.treatmentinfo.activity.TreatmentInfoActivity;

import java.util.List;

import retrofit.client.Header;

/**
 * 医保基础信息查询界面
 */
public class MiBaseInfoFragment extends SiFragment {

    @Bind(R.id.txt_mibalance)
    TextView txtMibalance;
    @Bind(R.id.txt_mibaseavaliable)
    TextView txtMibaseavaliable;
    @Bind(R.id.txt_mibigavaliable)
    TextView txtMibigavaliable;
    @Bind(R.id.txt_milockstate)
    TextView txtMilockstate;

    @Bind(R.id.layout_mipolicy)
    LinearLayout llayoutMipolicy;
    @Bind(R.id.layout_mi_status)
    LinearLayout llayoutMiStatus;
    @Bind(R.id.layout_acc_input)
    LinearLayout llayoutAccInput;
    @Bind(R.id.layout_treatment)
    LinearLayout llayoutTreatment;
    @Bind(R.id.layout_payment)
    LinearLayout llayoutPayment;
    /**
     * 加载圆圈
     */
    MyLoadingDialog progressDialog;
    /**
     * The root view is cached across onCreateView calls, so a recreated view reuses the same
     * layout and its loaded values instead of inflating and requesting again.
     */
    private View mView;
    private LayoutInflater inflater;
    private Activity mActivity;
    private String identity;
    /**
     * mPolicy is null until a successful response carries identity "1" or "2". It keeps its last
     * value if a later identity matches neither.
     */
    private String mPolicy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mActivity = getActivity();
        this.inflater = inflater;
        LogUtil.d(MiBaseInfoFragment.class.getSimpleName(), "On Create View!");
        // Only the first call inflates, binds and loads. initView runs before initData so that the
        // dialog already exists when refreshDate tries to show it.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_mi_base_info, container,
                    false);
            ButterKnife.bind(this, mView);
            LogUtil.d(MiBaseInfoFragment.class.getSimpleName(),
                    "Real On Create View!");
            initView();
            initData();
            initEvent();
        }

        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    @Override
    public void initView() {

        // The dialog belongs to the host activity, which was captured in onCreateView before this
        // runs.
        progressDialog = MyLoadingDialog.createProgrssDialog(mActivity);

    }

    @Override
    public void initData() {
        refreshDate();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public <T> void setData(T data) {

    }


    /**
     * 参保政策
     * 点击事件
     */
    @OnClick(R.id.layout_mipolicy)
    public void processllayoutMipolicy() {
        // The extra may be null if the data has not arrived yet or the identity matched no policy
        // text, in which case the policy screen keeps its layout text.
        Intent mIntent = new Intent();
        mIntent.setClass(mActivity, MiBaseInfoPolicyActivity.class);
        mIntent.putExtra("policy", mPolicy);
        mActivity.startActivity(mIntent);
    }

    /**
     * 参保状态
     */
    @OnClick(R.id.layout_mi_status)
    public void processLlayoutMiStatus() {

        // Opens the next screen with no extras, as do the other three navigation rows.
        jumpByIntent(MiStatusActivity.class);
    }

    /**
     * 账户录入查询
     */
    @OnClick(R.id.layout_acc_input)
    public void processLlayoutAccInput() {

        jumpByIntent(AccInputActivity.class);
    }

    /**
     * 就诊信息查询
     */
    @OnClick(R.id.layout_treatment)
    public void processLlayoutTreatment() {

        jumpByIntent(TreatmentInfoActivity.class);
    }

    /**
     * 支付记录查询
     */
    @OnClick(R.id.layout_payment)
    public void processLlayoutPayment() {

        jumpByIntent(PaymentRecordActivity.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Through the generated ViewBinder, unbinding sets every bound field to null. The request
        // callback checks txtMibalance for null to detect a removed view.
        ButterKnife.unbind(this);
    }

    /**
     * 获取基础数据
     */
    private void refreshDate() {

        // A new REST client is built on each call, using the base URL from HttpHelper and a cookie
        // helper tied to the activity. Nothing is requested if create returns null.
        MiBaseInfoInterface mi_base_info_interface = new NRestAdapter<MiBaseInfoInterface>(mActivity, HttpHelper.loadNewBaseUrl(mActivity), MiBaseInfoInterface.class).setCookie(new CookieTokenHelper(mActivity)).create();

        // 接口创建成功时请求数据
        if (mi_base_info_interface != null) {
            // The dialog is shown only when it is not already up, so an overlapping call does not
            // try to show it twice.
            if (progressDialog != null && !progressDialog.isShow()) {
                progressDialog.showLoading(null);
            }
            CommRequestParam<EmptyData> mCommRequestParam = new CommRequestParam<EmptyData>();
            // The request target is made from two fixed codes. The same "0003" is also passed as
            // the first argument of getMiBaseInfo.
            TargetAttributeObject mTTargetAttributeObject = TargetAttributeObjectHelper
                    .getTargetAttributeObject("0003", "860001");
            // The request carries an empty body object; the target attribute object alone tells
            // the server what to return.
            EmptyData mEmptyData = new EmptyData();
            mCommRequestParam.setTargetAttributeObject(mTTargetAttributeObject);
            mCommRequestParam.setTargetContent(mEmptyData);

            mi_base_info_interface.getMiBaseInfo("0003", mCommRequestParam,
                    new HCallback<MiBaseInfoData>(mActivity, MiBaseInfoData.class) {
                        @Override
                        public void onSuccess(int statusCode,
                                              List<Header> headers, MiBaseInfoData oRet) {
                            // The view is gone when the user left before the answer came.
                            if (txtMibalance == null) {
                                return;
                            }
                            // The three amounts are shown exactly as the server returns them, each
                            // followed by the currency unit.
                            txtMibalance.setText(oRet.getMibalance() + "元");
                            txtMibaseavaliable.setText(oRet.getMibaseavaliable() + "元");
                            txtMibigavaliable.setText(oRet.getMibigavaliable() + "元");

                            // Two lines are shown only when the state code is not "0" and a lock
                            // reason is present. For example, state "1" with a non-empty reason
                            // shows the mapped state text, a newline, then the mapped reason text.
                            // State "0" (not locked, per MiBaseInfoData) or an empty reason shows
                            // only the mapped state text.
                            if ((!"0".equals(oRet.getMilockstate())) && (!StrUtil.isEmpty(oRet.getLockreason()))) {
                                String txtStatusLock = LockStateCodeMapHelper.getInstance().get(oRet.getMilockstate());
                                String txtReasonLock = LockReasonCodeMapHelper.getInstance().get(oRet.getLockreason());
                                txtMilockstate.setText(txtStatusLock + "\n" + txtReasonLock);
                            } else {
                                txtMilockstate.setText((CharSequence) LockStateCodeMapHelper.getInstance().get(oRet.getMilockstate()));

                            }


                            identity = oRet.getIdentity();

                            // Identity "2" picks the citizen policy text and "1" the worker policy
                            // text. Any other value leaves mPolicy as it was.
                            if ("2".equals(identity)) {
                                mPolicy = getResources().
                                        getString(R.string.activity_mi_policy_content_citizen);
                            }
                            if ("1".equals(identity)) {
                                mPolicy = getResources().
                                        getString(R.string.activity_mi_policy_content_worker);
                            }
                            if (progressDialog != null && progressDialog.isShow()) {
                                progressDialog.hideLoading();
                            }

                        }

                        @Override
                        public void onFailure(int statusCode,
                                              List<Header> headers, int infocode,
                                              String errorInfo,
                                              Throwable throwable) {

                            // The server's message is shown only when infocode lies between -9 and
                            // 9 and the message is not empty. For example, infocode 3 with a
                            // message shows that message, while infocode 10 or an empty message
                            // shows the generic unknown-error text.
                            if (infocode > -10 && infocode < 10 && StrUtil.isNotEmpty(errorInfo)) {
                                Toast.makeText(mActivity, errorInfo, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mActivity, R.string.error_unknown, Toast.LENGTH_SHORT).show();
                            }
                            if (progressDialog != null && progressDialog.isShow()) {
                                progressDialog.hideLoading();
                            }


                        }
                    });
        }
    }

    /**
     * 公共跳转方法
     */
    private <T> void jumpByIntent(Class<?> targetClass) {
        // Starts the given activity class from the host activity, with no extras and no result
        // expected.
        Intent mIntent = new Intent();
        mIntent.setClass(mActivity, targetClass);
        mActivity.startActivity(mIntent);

    }
}
