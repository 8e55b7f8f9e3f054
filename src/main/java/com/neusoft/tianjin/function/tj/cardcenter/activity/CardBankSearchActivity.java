/*
 * Shows bank sites returned for a bank code and filters them by the text typed in the search box.
 * onCreate runs initData, which loads the bank name array, creates the shown list and builds the
 * authorization value. It then runs initView, which attaches the adapter and queries code "102",
 * and finally initEvent, which hooks the search box. queryBankList appends a result to two lists:
 * queryBankDTO, which the adapter displays, and dtoTemp, which keeps the full result for
 * filtering. Picking a bank name in the dialog maps it back to its code and queries again.
 */
package com.neusoft.tianjin.function.tj.cardcenter.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.cardcenter.adapter.CardBankAdapter;
import com.neusoft.tianjin.function.tj.cardcenter.codemap.CardBankCodeMapHelper;
import com.neusoft.tianjin.function.tj.cardcenter.net.CardCenterInterface;
import com.neusoft.tianjin.function.tj.cardcenter.net.entity.QueryBankListDTO;
import com.neusoft.tianjin.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit.client.Header;

public class CardBankSearchActivity extends SiPermissionActivity {

    @Bind(R.id.card_bank_list)
    ListView cardBankList;
    @Bind(R.id.search_bank)
    EditText searchBank;
    private CardBankAdapter cardBankAdapter;
    private Handler handler;
    private String personNumber;
    /**
     * The list the adapter displays. The network result and the search filter both change this one
     * instance in place, and it is the one handed to the adapter in initView.
     */
    private List<QueryBankListDTO.QueryBankDTO> queryBankDTO;
    private String bankType;
    private int count;
    private String authorization;
    private String[] array;
    private CustomPD pd;
    /**
     * Full copy of the last query's result. The search filter reads from it, so narrowing the
     * shown list never loses entries.
     */
    List<QueryBankListDTO.QueryBankDTO> dtoTemp = new ArrayList<QueryBankListDTO.QueryBankDTO>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_bank_search_activity);
        ButterKnife.bind(this);

        SiActionBar.getHomeAndTitleActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBankType();
            }
        }, "筛选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "银行网点查询");
        // pd must exist before initView runs, because initView's first query calls pd.show().
        pd = new CustomPD(this);
        // initData has to come before initView. Without queryBankDTO, no adapter would be made,
        // and queryBankList would then call notifyDataSetChanged on null.
        initData();
        initView();
        initEvent();

    }


    /**
     * Lists the bank names from the string array as single-choice items, with none preselected.
     * Picking one closes the dialog and runs a query. The dialog cannot be cancelled by back press
     * or outside touch, only by its negative button, which runs no query.
     */
    private void selectBankType() {
        AlertDialog.Builder builder= new AlertDialog.Builder(this).setSingleChoiceItems(array, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, String> instance = CardBankCodeMapHelper.getInstance();
                // Reverse lookup in the code map: every entry is scanned, and the key of the last
                // one whose value equals the chosen name is kept. When none matches, bankType
                // keeps its previous value, which is null before the first pick.
                for (Map.Entry<String, String> entry : instance.entrySet()) {
                    if (entry.getValue().equals(array[which])) {
                        bankType = entry.getKey();
                    }
                }
                dialog.dismiss();
                queryBankList(bankType);
            }
        }).setTitle("银行名称").setCancelable(false).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void queryBankList(String bankType) {
        pd.show();
        // Both lists are emptied and the adapter is notified before the request, so old sites
        // vanish while the progress dialog shows. The new result is then appended to the empty
        // lists.
        dtoTemp.clear();
        queryBankDTO.clear();
        cardBankAdapter.notifyDataSetChanged();

        CardCenterInterface cardCenterInterface = new NRestAdapter<CardCenterInterface>(this, HttpHelper.loadNewBaseUrl(this), CardCenterInterface.class).setCookie().create();
        if (cardCenterInterface != null) {
            // authorization is still null here when initData found no login record with a
            // non-empty token.
            cardCenterInterface.CardBankSearch(authorization, bankType, new HCallback<QueryBankListDTO>(this, QueryBankListDTO.class) {
                @Override
                public void onSuccess(int statusCode, List<Header> headers, QueryBankListDTO oRet) {
                    if (oRet != null) {

                        // A null error code counts as success, the same as any code other than
                        // "-1" compared without case. Only "-1" shows the returned error text in a
                        // dialog, and the lists then stay empty.
                        if (oRet.getErrorCode() != null) {
                            if (!oRet.getErrorCode().equalsIgnoreCase("-1")) {
                                queryBankDTO.addAll(oRet.getQueryBankDTO());
                                // The copy into dtoTemp happens after queryBankDTO is filled. Both
                                // lists were cleared at the start, so they end up holding the same
                                // entries.
                                dtoTemp.addAll(queryBankDTO);
                                cardBankAdapter.notifyDataSetChanged();
                            } else {
                                cardBankAdapter.notifyDataSetChanged();
                                DialogUtil.showDialog(CardBankSearchActivity.this, "提示", oRet.getErrorInfo()).show();
                            }
                        } else {
                            queryBankDTO.addAll(oRet.getQueryBankDTO());
                            dtoTemp.addAll(queryBankDTO);
                            cardBankAdapter.notifyDataSetChanged();
                        }
                    }

                    if (pd.isShowing() && pd != null) {
                        pd.dismiss();
                    }

                }

                @Override
                public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                    // On failure the lists stay empty as cleared at the start. The message shown
                    // is the returned info text, or a fixed text when that is null.
                    if (pd.isShowing() && pd != null) {
                        pd.dismiss();
                    }
                    if (infoMessage == null) {
                        Toast.makeText(CardBankSearchActivity.this, "查询失败", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(CardBankSearchActivity.this, infoMessage, Toast.LENGTH_LONG).show();
                    }

                }
            });
        }
    }

    @Override
    public void initView() {
        // The adapter wraps queryBankDTO itself. In-place changes to that list appear after
        // notifyDataSetChanged.
        if (queryBankDTO != null) {
            cardBankAdapter = new CardBankAdapter(this, queryBankDTO);
            cardBankList.setAdapter(cardBankAdapter);
        }
        // Loads sites for the fixed code "102" as soon as the screen opens, before any bank is
        // picked.
        queryBankList("102");
    }

    @Override
    public void initData() {
        handler = new Handler();
        //获取银行筛选数组
        array = getResources().getStringArray(R.array.bankName);

        queryBankDTO = new ArrayList<QueryBankListDTO.QueryBankDTO>();
        // The value is the token type and the token joined by one space; for example, type
        // "Bearer" with token "abc" gives "Bearer abc". It is set only when a login record with a
        // non-empty token exists.
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
        }
    }


    @Override
    public void initEvent() {
        searchBank.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit posts its own Search carrying the text at that moment, to run 500 ms
                // later. Earlier posts are not removed, so they all run in posting order, and the
                // last one, holding the final text, decides what the list shows.
                handler.postDelayed(new Search(s.toString()), 500);

            }
        });
    }

    /**
     * Runs on the thread whose looper the Handler took in initData, which is the one onCreate runs
     * on. It filters with the text captured when it was posted.
     */
    private class Search implements Runnable {

        private String text;

        public Search(String text) {
            this.text = text;

        }

        @Override
        public void run() {
            // The shown list is rebuilt from dtoTemp on each run, so a later filter never works on
            // an already narrowed list.
            queryBankDTO.clear();
            if (text.length() > 0) {
                for (QueryBankListDTO.QueryBankDTO temp : dtoTemp) {
                    // && binds tighter than ||, so a site matches when a non-null bankSite or a
                    // non-null bankAddress contains the text as a case-sensitive substring. For
                    // example, text "A" matches a site whose bankSite is "A1", whatever its
                    // address.
                    if (temp.getBankSite() != null && temp.getBankSite().contains(text) || temp.getBankAddress() != null && temp.getBankAddress().contains(text)) {
                        queryBankDTO.add(temp);
                    }
                }
                // queryBankDTO is passed back to the adapter, which holds that same instance.
                cardBankAdapter.refreshDate(queryBankDTO);
            } else {
                // Empty text restores the full last result.
                queryBankDTO.addAll(dtoTemp);
                cardBankAdapter.refreshDate(queryBankDTO);
            }
        }

    }

}
