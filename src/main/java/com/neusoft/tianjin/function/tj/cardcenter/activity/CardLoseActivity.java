/*
 * Screen that loads the signed-in person's social security card details and submits a change
 * request for that card. onCreate binds the views, creates the progress dialog and then calls
 * initData, which builds the auth header and person number and fetches the card's name, ID number
 * and state. initEvent wires two single-choice dialogs and the submit button. The type dialog sets
 * changeType, opText and isSelected, and the reason dialog sets the loss reason on lCardDTO.
 * commitLoss reads this shared state together with cardState to decide whether to send the
 * request.
 */
package com.neusoft.tianjin.function.tj.cardcenter.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.cardcenter.codemap.CardStatusCodeMapHelper;
import com.neusoft.tianjin.function.tj.cardcenter.net.CardCenterInterface;
import com.neusoft.tianjin.function.tj.cardcenter.net.entity.CardInfoDTO;
import com.neusoft.tianjin.function.tj.cardcenter.net.entity.LossCardDTO;
import com.neusoft.tianjin.function.tj.cardcenter.net.entity.ReturnInfoDTO;
import com.neusoft.tianjin.utils.DialogUtil;

import java.util.List;

import retrofit.client.Header;

public class CardLoseActivity extends SiPermissionActivity {

    @Bind(R.id.userName)
    TextView userName;
    @Bind(R.id.shbzhm)
    TextView shbzhm;
    @Bind(R.id.sbkStatus)
    TextView sbkStatus;
    @Bind(R.id.guaS_reason)
    TextView guaSReason;
    @Bind(R.id.buttonReason)
    LinearLayout buttonReason;
    @Bind(R.id.cardOperation)
    Button cardOperation;
    @Bind(R.id.layout_card_reason)
    RelativeLayout layoutCardReason;
    @Bind(R.id.guaS_type)
    TextView guaSType;
    @Bind(R.id.buttonType)
    LinearLayout buttonType;

    /**
     * Created once in initData and reused for every submission. The reason dialog fills its loss
     * reason, and commitLoss adds the person number and change type just before sending. A reason
     * therefore stays in place between submissions until the type dialog's second choice clears
     * it.
     */
    private LossCardDTO lCardDTO;
    /**
     * authorization and personNumber stay null when there is no login auth or its token is empty;
     * both are still passed to the requests.
     */
    private String authorization, personNumber, opText, changeType;

    // 初始化操作提示
    private Toast toast;
    private CustomPD pd;

    // 挂失类型
    private String[] reasonValue = new String[]{"遗失挂失", "损毁挂失"};
    /**
     * Paired by index with reasonValue: picking the label at index i sends the code at index i.
     * For example, index 1 shows the second label and sets the loss reason to "02".
     */
    private String[] reasonArray = new String[]{"01", "02"};
    /**
     * The chosen label also becomes the button text and the prefix of the success and failure
     * toasts through opText.
     */
    private String[] typeValue = new String[]{"挂失", "解挂"};
    /**
     * True only after the type dialog's first choice. commitLoss requires a reason only while this
     * is set.
     */
    private boolean isSelected = false;
    /**
     * Null until the card lookup succeeds. commitLoss blocks submission when this is non-empty and
     * is neither "1" nor "2".
     */
    private String cardState;//社保卡状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_lose_activity);
        ButterKnife.bind(this);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "社保卡挂失、解挂");
        // Must exist before initData runs, because initData shows it right away.
        pd = new CustomPD(CardLoseActivity.this);

        initData();
        initView();
        initEvent();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        lCardDTO = new LossCardDTO();
        if ((LoginModel.readLoginAuthDTO() != null) && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            // Joins the auth type and token with one space; type T and token K give "T K".
            authorization = (LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken());
            if (LoginModel.readLoginUserInfo() != null) {
                personNumber = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getPersonNumber();
            }
        }

        // Every path after this dismisses it: both callbacks do, and so does the else branch when
        // the adapter returns null.
        pd.show();
        CardCenterInterface cardCenterInterface = new NRestAdapter<CardCenterInterface>(this, HttpHelper.loadNewBaseUrl(this), CardCenterInterface.class).setCookie().create();
        if (cardCenterInterface != null) {
            cardCenterInterface.SearchCardMessage(authorization, personNumber, new HCallback<CardInfoDTO>(this, CardInfoDTO.class) {
                @Override
                public void onSuccess(int statusCode, List<Header> headers, CardInfoDTO oRet) {
                    if (oRet != null) {
                        cardState = oRet.getCardState();
                        userName.setText(oRet.getName());
                        shbzhm.setText(oRet.getIdNumber());
                        // The raw state code is kept in cardState for commitLoss, while the label
                        // shows the text that CardStatusCodeMapHelper maps it to.
                        sbkStatus.setText(CardStatusCodeMapHelper.getObject(cardState));
                    }
                    if (pd.isShowing() && pd != null) {
                        pd.dismiss();
                    }
                }

                @Override
                public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                    if (pd.isShowing() && pd != null) {
                        pd.dismiss();
                    }
                }
            });
        } else {
            pd.dismiss();
        }
    }

    @Override
    public void initEvent() {
        buttonReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CardLoseActivity.this)
                        .setTitle("挂失原因")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setCancelable(false).setSingleChoiceItems(reasonValue, -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int checkedItem) {
                                // Updates the visible label and the code sent in the request
                                // together, so the two always match.
                                guaSReason.setText(reasonValue[checkedItem]);
                                lCardDTO.setLossReason(reasonArray[checkedItem]);
                                dialogInterface.dismiss();
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
        cardOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitLoss();
            }
        });
        buttonType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays hidden until a pick is made here, because only this handler
                // makes it visible.
                AlertDialog.Builder builder = new AlertDialog.Builder(CardLoseActivity.this)
                        .setTitle("变更类型")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setCancelable(false).setSingleChoiceItems(typeValue, -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                guaSType.setText(typeValue[which]);
                                // The first type sends change type "22" and shows the reason row.
                                // The second sends "25", hides the row and clears any earlier
                                // reason, field and text, so it is not submitted and a later
                                // loss asks for it again.
                                if (which == 0) {
                                    changeType = "22";
                                    isSelected = true;
                                    layoutCardReason.setVisibility(View.VISIBLE);
                                } else if (1 == which) {
                                    layoutCardReason.setVisibility(View.GONE);
                                    changeType = "25";
                                    lCardDTO.setLossReason("");
                                    guaSReason.setText("");
                                    isSelected = false;
                                }
                                // opText is stored so the submit button reads as the chosen
                                // operation and the later toasts can name it.
                                opText = typeValue[which];
                                cardOperation.setText(opText);
                                cardOperation.setVisibility(View.VISIBLE);
                                dialog.dismiss();
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
    }

    private void commitLoss() {
        // Checks run in order: first a missing reason, which applies only after the first type was
        // chosen, then the card state, and only then the request. For example, cardState "3" with
        // a chosen reason reaches the second branch.
        if (TextUtils.isEmpty(guaSReason.getText()) && isSelected) {
            showToast("请选择挂失原因!");
        } else if (!TextUtils.isEmpty(cardState) && !cardState.equals("1") && !cardState.equals("2")) {
            // Nothing in this class enables the button again, so the user must reopen the screen
            // to retry.
            cardOperation.setEnabled(false);
            DialogUtil.showDialog(this, "提示", "你的社保卡状态不能进行此操作！").show();
        } else {
            pd.show();
            // Person number and change type are copied at submit time, so a type changed after an
            // earlier submit is picked up.
            lCardDTO.setPersonNumber(personNumber);
            lCardDTO.setChangeType(changeType);
            CardCenterInterface cardCenterInterface = new NRestAdapter<CardCenterInterface>(this, HttpHelper.loadNewBaseUrl(this), CardCenterInterface.class).setCookie().create();
            if (cardCenterInterface != null) {
                cardCenterInterface.CardLoss(authorization, lCardDTO, new HCallback<ReturnInfoDTO>(this, ReturnInfoDTO.class) {
                    @Override
                    public void onSuccess(int statusCode, List<Header> headers, ReturnInfoDTO oRet) {
                        // Only an error code of "-1", compared without case, counts as a failure
                        // and shows the server's errorInfo. Any other code, a missing code or a
                        // null body all show "<opText>成功".
                        if (oRet != null && oRet.getErrorCode() != null) {
                            if (oRet.getErrorCode().equalsIgnoreCase("-1")) {
                                DialogUtil.showDialog(CardLoseActivity.this, "提示", oRet.getErrorInfo()).show();
                            } else {
                                Toast.makeText(CardLoseActivity.this, opText + "成功", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(CardLoseActivity.this, opText + "成功", Toast.LENGTH_LONG).show();
                        }
                        if (pd.isShowing() && pd != null) {
                            pd.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                        if (pd.isShowing() && pd != null) {
                            pd.dismiss();
                        }
                        // Shows the server's message when one is given. Otherwise it shows opText
                        // followed by the failure suffix, for example "挂失失败".
                        Toast.makeText(CardLoseActivity.this, (infoMessage == null ? opText + "失败" : infoMessage), Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                pd.dismiss();
            }
        }
    }

    @Override
    public void showToast(String msg) {
        // Does nothing when isLive() is false. Otherwise it reuses one Toast and only swaps its
        // text, so a repeated warning replaces the shown one instead of queueing behind it.
        if (isLive()) {
            if (toast == null) {
                toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
            } else {
                toast.setText(msg);
            }
            toast.show();
        }
    }
}
