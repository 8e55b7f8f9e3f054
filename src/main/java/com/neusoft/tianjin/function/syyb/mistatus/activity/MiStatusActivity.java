/*
 * Fetches a list of status entries from the server once on creation and shows them in a ListView
 * through MiStatusContentAdapter. For an empty result or a failure it shows a prompt view instead.
 * onCreate runs initView, which finds the views, then initData, which builds the adapter and the
 * network interface and starts the asynchronous fetch, then initEvent, which attaches the adapter.
 * The callback either appends rows and notifies the adapter or calls showPromptView, which swaps
 * the list for the prompt. The loading dialog field is shared by onResume, where it is created,
 * and the fetch and its callback, which show and hide it.
 */
package com.neusoft.tianjin.function.syyb.mistatus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.helper.CookieTokenHelper;
import com.neusoft.base.helper.TargetAttributeObjectHelper;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.pagination.HPaginationEntity;
import com.neusoft.base.ui.MyLoadingDialog;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.common.data.CommRequestParam;
import com.neusoft.tianjin.function.syyb.common.data.EmptyData;
import com.neusoft.tianjin.function.syyb.common.data.TargetAttributeObject;
import com.neusoft.tianjin.function.syyb.mistatus.adapter.MiStatusContentAdapter;
import com.neusoft.tianjin.function.syyb.mistatus.data.MiStatusEntity;
import com.neusoft.tianjin.function.syyb.mistatus.net.MiStatusNetInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;

public class MiStatusActivity extends SiPermissionActivity {

    /**
     * Prompt panel used for both the empty and the error case; after a response only one of it and
     * the list is visible.
     */
    private View viewPrompt;
    private ListView listViewContent;

    private MiStatusContentAdapter mContentAdapter;
    /**
     * Rows handed to the adapter; the success callback appends to this list and then notifies the
     * adapter.
     */
    private List<MiStatusEntity> mContentList;

    private MiStatusNetInterface miStatusNetInterface;

    /**
     * Created in onResume, so it can still be null while the fetch started from onCreate runs;
     * every use is therefore null-checked.
     */
    private MyLoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mi_status);
        initView();
        initData();
        // Must follow initData, because it attaches the adapter created there.
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh dialog is built on every resume. The first fetch has already been started from
        // onCreate by then, so that fetch runs without a visible dialog.
        progressDialog = MyLoadingDialog.createProgrssDialog(this);
    }

    @Override
    public void initView() {
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiStatusActivity.this.finish();
            }
        }, this.getResources().getString(R.string.activity_mi_status));
        listViewContent = (ListView) this.findViewById(R.id.lv_status_list);
        viewPrompt = this.findViewById(R.id.viewPrompt);
    }

    @Override
    public void initData() {
        mContentList = new ArrayList<MiStatusEntity>();
        mContentAdapter = new MiStatusContentAdapter(this, mContentList);

        miStatusNetInterface = new NRestAdapter<>(this, HttpHelper.loadNewBaseUrl(this), MiStatusNetInterface.class)
                .setCookie(new CookieTokenHelper(this)).create();

        // The request is asynchronous; its callback can arrive after initEvent has attached the
        // adapter.
        fetchMiStatus();
    }

    private void fetchMiStatus() {
        // When the interface is null nothing is sent, and no prompt is shown either.
        if (miStatusNetInterface != null) {
            if (progressDialog != null && !progressDialog.isShow()) {
                progressDialog.show();
            }
            // The envelope carries a target attribute object built from two codes, with empty
            // content.
            CommRequestParam<EmptyData> emptyParam = new CommRequestParam<>();
            TargetAttributeObject attributeObject = TargetAttributeObjectHelper.getTargetAttributeObject(
                    "0006", "860001");
            EmptyData empty = new EmptyData();
            emptyParam.setTargetAttributeObject(attributeObject);
            emptyParam.setTargetContent(empty);

            // The same code is passed as the bns header and was also given to the target attribute
            // object above.
            miStatusNetInterface.list("0006", emptyParam, new HCallback<HPaginationEntity<MiStatusEntity>>(
                    this, new TypeReference<HPaginationEntity<MiStatusEntity>>() {
            }) {
                @Override
                public void onSuccess(int statusCode, List<Header> headers, HPaginationEntity<MiStatusEntity> oRet) {
                    // The list is made visible first; in the empty branch showPromptView hides it
                    // again.
                    listViewContent.setVisibility(View.VISIBLE);
                    viewPrompt.setVisibility(View.GONE);
                    // An empty content list leads to the empty prompt rather than a blank list.
                    if (oRet.getContent().size() != 0) {
                        // 展示参保信息
                        mContentList.addAll(oRet.getContent());
                        mContentAdapter.notifyDataSetChanged();
                    } else {
                        // 展示空界面
                        showPromptView(true);
                    }
                    if (progressDialog != null && progressDialog.isShow()) {
                        progressDialog.hideLoading();
                    }
                }

                @Override
                public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                    // The server message is shown only when infoCode lies strictly between -10 and
                    // 10 and the message is non-empty. For example, infoCode 3 with a message
                    // shows that message, while infoCode 10, or any code with an empty message,
                    // shows error_unknown.
                    if (infoCode > -10 && infoCode < 10 && StrUtil.isNotEmpty(infoMessage)) {
                        // 业务异常
                        Toast.makeText(MiStatusActivity.this, infoMessage, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MiStatusActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
                    }
                    if (progressDialog != null && progressDialog.isShow()) {
                        progressDialog.hideLoading();
                    }
                    // 展示异常界面
                    showPromptView(false);
                }
            });
        }
    }

    @Override
    public void initEvent() {
        listViewContent.setAdapter(mContentAdapter);

    }

    /**
     * 提示view
     *
     * @param isEmpty true 空数据view, 否则error数据view
     */
    private void showPromptView(boolean isEmpty) {
        // Shows the prompt, fills its image and texts for the chosen case, and hides the list
        // last, so that only the prompt remains on screen.
        viewPrompt.setVisibility(View.VISIBLE);
        TextView textViewTitle = (TextView) viewPrompt.findViewById(R.id.textViewErrorTitle);
        TextView textViewDetail = (TextView) viewPrompt.findViewById(R.id.textViewErrorDetail);
        ImageView imageViewPic = (ImageView) viewPrompt.findViewById(R.id.imageViewErrorPic);
        if (isEmpty) {
            // 设置空图片
            imageViewPic.setImageResource(R.drawable.ico_blank_cry);
            textViewTitle.setText(getString(R.string.blank_error_title_sorry));
            textViewDetail.setText(getString(R.string.blank_error_content_mistatus));
        } else {
            // 设置异常图片
            imageViewPic.setImageResource(R.drawable.ico_error);
            textViewTitle.setText(getString(R.string.real_error_title));
            textViewDetail.setText(R.string.real_error_content_common);
        }
        listViewContent.setVisibility(View.GONE);
    }
}
