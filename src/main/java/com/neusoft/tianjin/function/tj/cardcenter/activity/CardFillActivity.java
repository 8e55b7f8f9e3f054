/*
 * Lets a logged-in person request a replacement social security card. It loads the current card
 * details, lets the user change the phone, photo, service bank and (for under-16s) card category,
 * and then submits the form. onCreate binds the views, then initData builds the authorization
 * value, fetches the card info and fills the views, and initEvent attaches the three pickers. A
 * photo goes from the camera or gallery to a crop screen, then to a worker thread that stores it
 * as Base64 in imageBase64. commitMessage sends that value together with the bankType and cardType
 * codes.
 */
package com.neusoft.tianjin.function.tj.cardcenter.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.neusoft.base.ui.CustomPD;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.cardcenter.codemap.CardBankCodeMapHelper;
import com.neusoft.tianjin.function.tj.cardcenter.codemap.CardNewCodeMapHelper;
import com.neusoft.tianjin.function.tj.cardcenter.codemap.CardStatusCodeMapHelper;
import com.neusoft.tianjin.function.tj.cardcenter.net.CardCenterInterface;
import com.neusoft.tianjin.function.tj.cardcenter.net.entity.CardInfoDTO;
import com.neusoft.tianjin.function.tj.cardcenter.net.entity.FillCardInputParDTO;
import com.neusoft.tianjin.function.tj.cardcenter.net.entity.ReturnInfoDTO;
import com.neusoft.tianjin.utils.DialogUtil;
import com.neusoft.tianjin.utils.FileUtil24;
import com.neusoft.tianjin.utils.ImgUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit.client.Header;

/**
 * 社保卡补卡界面
 */
public class CardFillActivity extends SiPermissionActivity {
    /**
     * The three request codes let onActivityResult tell camera, gallery and crop results apart, so
     * they must stay distinct.
     */
    private final static int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final int RESULT_PIC_SELECT = 101;//本地上传/选择图片
    private final static int CROP_PIC = 102;
    /**
     * Set to true whenever a captured or picked photo is handed to the crop screen.
     */
    private boolean isSelectPic = false;
    /**
     * A single Toast is reused by showToast, so a new validation message replaces the text of the
     * previous one instead of queueing behind it.
     */
    private Toast toast;
    /**
     * Progress dialog shown while the card-info request or the submit request runs; their
     * callbacks dismiss it.
     */
    private CustomPD pd;

    /**
     * Bank display names from resources, listed in the bank picker. The chosen name is mapped back
     * to its code by matching the values of CardBankCodeMapHelper's map.
     */
    private String[] array;
    /**
     * Card category names from resources, mapped back to codes through CardNewCodeMapHelper in the
     * same way.
     */
    private String[] cardTypeArray;

    /**
     * Built as type, a space, then token; for example type "Bearer" and token "abc" give "Bearer
     * abc". It stays null when no login token exists and is still sent with both requests.
     */
    private String authorization;
    private String personNumber;
    /**
     * An eight-digit birth date, passed to decCardType to decide whether the card-type picker and
     * its tip are active.
     */
    private String birthday;


    @Bind(R.id.tv_card_center_01)
    LinearLayout tvCardCenter01;
    @Bind(R.id.tv_card_center_02)
    TextView tvCardCenter02;
    @Bind(R.id.tv_card_center_03)
    EditText tvCardCenter03;
    @Bind(R.id.tv_card_center_04)
    TextView tvCardCenter04;
    @Bind(R.id.tv_card_center_05)
    TextView tvCardCenter05;
    @Bind(R.id.tv_card_center_06)
    TextView tvCardCenter06;
    @Bind(R.id.tv_card_center_07)
    TextView tvCardCenter07;
    @Bind(R.id.tv_card_center_08)
    TextView tvCardCenter08;
    @Bind(R.id.fillButtonCommit)
    Button fillButtonCommit;
    @Bind(R.id.image_person_photo)
    ImageView imagePersonPhoto;
    @Bind(R.id.buttonBank)
    LinearLayout buttonBank;

    @Bind(R.id.mCardBtnTip)
    ImageView mCardBtnTip;
    /**
     * Starts as the photo returned by the server, so the user can submit without taking a new
     * picture. It is replaced after a successful crop, and commitMessage refuses to submit while
     * it is empty.
     */
    private String imageBase64;
    /**
     * Server code of the service bank, not its display name. It is loaded from the card info and
     * overwritten by a reverse lookup when the user picks a bank.
     */
    private String bankType;
    /**
     * Card category code, filled and replaced in the same way as bankType.
     */
    private String cardType;

    @Bind(R.id.fill_btnCardType)
    LinearLayout fill_btnCardType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.card_fill_item);
        // Binding must happen before initData and initEvent, because both use the bound view
        // fields.
        ButterKnife.bind(this);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "社保卡补卡管理");
        // The dialog has to exist before initData, which shows it straight away.
        pd = new CustomPD(this);
        initData();
        initView();
        initEvent();
    }

    @Override
    public void initView() {

    }


    @Override
    public void initData() {
        cardTypeArray = getResources().getStringArray(R.array.cardType);
        array = getResources().getStringArray(R.array.bankName);

        // Only with a non-empty token are the authorization value, person number and birthday
        // filled; otherwise all three stay null for the request below.
        if (LoginModel.readLoginAuthDTO() != null) {
            if (StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
                authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();

                if (LoginModel.readLoginUserInfo() != null && LoginModel.getPersonInfo() != null) {
                    // The person number comes from the first associated person, so the user info
                    // must list at least one.
                    personNumber = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0))
                            .getPersonNumber();
                    birthday = LoginModel.getPersonInfo().getBirthday();

                }
            }

        }

        // Shown before the request starts. It is dismissed in either callback, or at once if the
        // adapter could not be created.
        pd.show();
        CardCenterInterface instance = null;
        instance = new NRestAdapter<>(this, HttpHelper.loadNewBaseUrl(this),
                CardCenterInterface.class).setCookie().create();
        if (instance != null) {
            instance.SearchCardMessage(authorization, personNumber, new HCallback<CardInfoDTO>(this,
                    CardInfoDTO.class) {
                @Override
                public void onSuccess(int i, List<Header> list, CardInfoDTO oRet) {
                    // A null response leaves the views empty but still dismisses the dialog.
                    if (oRet != null) {
                        imageBase64 = oRet.getImage();
                        tvCardCenter02.setText(oRet.getName());
                        tvCardCenter03.setText(oRet.getPhone());
                        // Status, category and bank codes are shown as text through the code-map
                        // helpers. cardType and bankType keep the raw codes for submission.
                        tvCardCenter04.setText(CardStatusCodeMapHelper.getObject(oRet.getCardState()));
                        tvCardCenter05.setText(CardNewCodeMapHelper.getObject(oRet.getCardType()));//发卡类别
                        cardType = oRet.getCardType();
                        bankType = oRet.getServiceBank();
                        tvCardCenter06.setText(CardBankCodeMapHelper.getObject(bankType));
                        tvCardCenter07.setText(oRet.getBankCardNumber());
                        tvCardCenter08.setText(CardBankCodeMapHelper.getObject(oRet.getBank()));//电子银行账户
                        if (!TextUtils.isEmpty(imageBase64)) {
                            imagePersonPhoto.setImageBitmap(ImgUtil.toBitmap(imageBase64));
                        }
                    }
                    if (pd.isShowing() && pd != null) {
                        pd.dismiss();
                    }
                }

                @Override
                public void onFailure(int i, List<Header> list, int infoCode, String infoMessage,
                                      Throwable throwable) {
                    if (pd.isShowing() && pd != null) {
                        pd.dismiss();
                    }
                    // A null failure message falls back to a generic "unknown error, please retry"
                    // text.
                    Toast.makeText(CardFillActivity.this, infoMessage == null ? "未知错误，请重试" : infoMessage, Toast.LENGTH_LONG).show();
                }
            });
            // This runs right after the request is queued, not inside its callback, because it
            // only needs the birthday from login. For example, someone born 14 years before the
            // current year makes decCardType return false, so the tip is shown.
            if (decCardType(birthday)) {
                mCardBtnTip.setVisibility(View.GONE);
            } else {
                mCardBtnTip.setVisibility(View.VISIBLE);
            }
        } else {
            pd.dismiss();
        }
    }


    @Override
    public void initEvent() {
        // Item 0 opens the camera and item 1 the gallery. An index of -1 means nothing is
        // preselected, and the dialog closes after either choice.
        tvCardCenter01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CardFillActivity.this)
                        .setTitle("选取图像")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setCancelable(false).setSingleChoiceItems(new String[]{"拍照上传", "本地上传"},
                                -1, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == 0) {
                                            gotoCamera();
                                        }
                                        if (1 == which) {
                                            gotoFileManager();
                                        }
                                        dialog.dismiss();
                                    }
                                });
                builder.create().show();
            }
        });

        buttonBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CardFillActivity.this)
                        .setTitle("服务银行")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setCancelable(false).setSingleChoiceItems(array, -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The chosen name is shown at once. The loop then scans the bank
                                // map for an entry whose value equals that name and takes its key
                                // as bankType. If no value matches, bankType keeps its old code;
                                // if several match, the last one iterated wins.
                                tvCardCenter06.setText(array[which]);
                                Map<String, String> instance = CardBankCodeMapHelper.getInstance();

                                for (Map.Entry<String, String> entry : instance.entrySet()) {
                                    if (entry.getValue().equals(array[which])) {
                                        bankType = entry.getKey();
                                    }
                                }
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        });
        fill_btnCardType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card-type picker only opens while decCardType returns false, that is, while
                // the user is under 16.
                if (!decCardType(birthday)) {
                    selectCardType();
                }
            }
        });
    }

    /**
     * 跳转照相
     */
    private void gotoCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        //打开相机，并指定打开相机后拍照照片保存到文件
        intent = FileUtil24.getIntent24(intent);
        // The camera writes the full image to ImgUtil's temp file, passed as a Uri built by
        // FileUtil24. onActivityResult then crops that same file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileUtil24.getUri24(this, new File(ImgUtil.getOutTempFile(this)), getPackageName()));
        startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * 跳转图片选择
     */
    private void gotoFileManager() {
        Intent resultIntent;
        // Below API 19 the picker uses GET_CONTENT restricted to openable images. From 19 up it
        // uses ACTION_PICK on the external image store. Both return under RESULT_PIC_SELECT.
        if (Build.VERSION.SDK_INT < 19) {
            resultIntent = new Intent(Intent.ACTION_GET_CONTENT);
            resultIntent.setType("image/*");
            resultIntent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            resultIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(resultIntent, RESULT_PIC_SELECT);
    }

    @OnClick(R.id.fillButtonCommit)
    public void onClickCommit() {
        commitMessage();
    }

    //补卡提交
    private void commitMessage() {
        //联系电话
        String phoneNumber = tvCardCenter03.getText().toString();
        String chooseBank = tvCardCenter06.getText().toString();
        // The checks run in order and the first failure only shows its toast, so nothing is sent:
        // an empty phone, a phone failing StrUtil's mobile length check, no photo, and then a
        // missing bank code or empty bank text.
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast("联系电话不能为空!");
        } else if (!StrUtil.isMobileNoLength(phoneNumber)) {
            showToast("请输入正确的联系电话");
        } else if (TextUtils.isEmpty(imageBase64)) {
            showToast("请上传照片!");
        } else if (TextUtils.isEmpty(bankType) || TextUtils.isEmpty(chooseBank)) {
            showToast("请选择服务银行!");
        } else {
            CardCenterInterface instance = null;
            instance = new NRestAdapter<>(this, HttpHelper.loadNewBaseUrl(this),
                    CardCenterInterface.class).setCookie().create();
            if (instance != null) {
                pd.show();
                FillCardInputParDTO inputParDTO = new FillCardInputParDTO();
                inputParDTO.setPhone(phoneNumber);
                inputParDTO.setImage(imageBase64);
                inputParDTO.setServiceBank(bankType);
                // The channel is always sent as "3".
                inputParDTO.setChannel("3");
                inputParDTO.setPersonNumber(personNumber);
                inputParDTO.setCardType(cardType);
                instance.CardFill(authorization, inputParDTO, new HCallback<ReturnInfoDTO>(CardFillActivity.this, ReturnInfoDTO.class) {
                    @Override
                    public void onSuccess(int i, List<Header> list, ReturnInfoDTO returnInfoDTO) {
                        // An error code of "-1" (compared ignoring case) shows the server's
                        // errorInfo in a dialog. Any other code, a null code or a null response
                        // all show the success toast.
                        if (returnInfoDTO != null && returnInfoDTO.getErrorCode() != null) {
                            if (returnInfoDTO.getErrorCode().equalsIgnoreCase("-1")) {
                                DialogUtil.showDialog(CardFillActivity.this, "提示", returnInfoDTO
                                        .getErrorInfo()).show();
                            } else {
                                Toast.makeText(CardFillActivity.this, "补卡成功", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(CardFillActivity.this, "补卡成功", Toast.LENGTH_LONG).show();
                        }
                        if (pd.isShowing() && pd != null) {
                            pd.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int i, List<Header> list, int infoCode, String infoMessage,
                                          Throwable throwable) {
                        if (pd.isShowing() && pd != null) {
                            pd.dismiss();
                        }

                        // An empty failure message falls back to a generic "card replacement
                        // failed" text.
                        if (!TextUtils.isEmpty(infoMessage)) {
                            Toast.makeText(CardFillActivity.this, infoMessage, Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(CardFillActivity.this, "补卡失败", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }
    }

    //图片转化base64
    private void toBase64() {
        // The image view's current drawable is redrawn at its intrinsic size into a new bitmap,
        // which is then compressed as PNG and Base64 encoded with flag 0 (DEFAULT). The drawable
        // must report a positive width and height, since createBitmap rejects other sizes.
        Drawable mImage = imagePersonPhoto.getDrawable();
        // An opaque drawable gets RGB_565, which has no alpha; anything else gets ARGB_8888 so
        // transparency survives the redraw.
        Bitmap b = Bitmap.createBitmap(mImage.getIntrinsicWidth(), mImage.getIntrinsicHeight(),
                mImage.getOpacity()
                        != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(b);
        mImage.setBounds(0, 0, mImage.getIntrinsicWidth(), mImage.getIntrinsicHeight());
        mImage.draw(canvas);
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, bStream);
        b.recycle();
        byte[] bytes = bStream.toByteArray();
        try {
            bStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        imageBase64 = Base64.encodeToString(bytes, 0);

    }

    /**
     * 弹出toast
     */
    @Override
    public void showToast(String content) {
        // Nothing is shown unless isLive() returns true. The first call creates the toast and
        // later calls only change its text.
        if (isLive()) {
            if (null == toast) {
                toast = Toast.makeText(CardFillActivity.this, content, Toast.LENGTH_LONG);
            } else {
                toast.setText(content);
            }
            toast.show();
        }
    }

    /**
     * activity回调返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The three branches are independent ifs and each needs RESULT_OK, so cancelling the
        // camera or picker changes nothing; a cancelled crop gives commit back.
        if (requestCode == RESULT_PIC_SELECT && resultCode == RESULT_OK) {
            // A null result intent does nothing, and in that case the commit button stays enabled.
            if (data != null) {//图片选择结果
                fillButtonCommit.setEnabled(false);
                isSelectPic = true;
                Uri originalUri = data.getData();
                String originalFilePath;
                // A content Uri is resolved to a file path by ImgUtil.getUriFile; any other Uri
                // uses its own path. The crop screen reads from that path and writes to the temp
                // file.
                if ("content".equals(originalUri.getScheme())) {
                    originalFilePath = ImgUtil.getUriFile(this, originalUri);
                } else {
                    originalFilePath = originalUri.getPath();
                }
                ImgUtil.startCropActivity(this, originalFilePath,
                        ImgUtil.getOutTempFile(this), ImgUtil.getCropAreaStr(this), false,
                        CROP_PIC);
            }
        }
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) { // 如果是拍照回调
            fillButtonCommit.setEnabled(false);
            isSelectPic = true;
            // The camera already wrote to the temp file, so that same path serves as both the crop
            // input and the crop output.
            ImgUtil.startCropActivity(this, ImgUtil.getOutTempFile(this),
                    ImgUtil.getOutTempFile(
                            this), ImgUtil.getCropAreaStr(this), false, CROP_PIC);
        }
        if (requestCode == CROP_PIC && resultCode == RESULT_OK) { // 裁剪返回
            // Decoding and encoding run off the main thread; results go back through a Handler
            // bound to the main Looper, because views may only be touched there.
            new Thread() {
                @Override
                public void run() {
                    // Gives this worker thread a Looper, so code running here that needs one can
                    // do so. myLooper().quit() at the end of run releases it.
                    Looper.prepare();
                    try {
                        // imageBase64 is written on this worker thread, and the photo is only
                        // displayed in the posted runnable.
                        imageBase64 = ImgUtil.toBase64(CardFillActivity.this,
                                Uri.fromFile(new File(ImgUtil.getOutTempFile(CardFillActivity
                                        .this))),
                                fillButtonCommit, true, 120);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                imagePersonPhoto.setImageBitmap(ImgUtil.toBitmap(imageBase64));
                            }
                        });//设置头像
                    } catch (Exception e) {
                        e.printStackTrace();
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                fillButtonCommit.setEnabled(true);
                                showToast("照片处理失败，请重新上传");
                            }
                        });
                    }
                    Looper.myLooper().quit();
                }
            }.start();
        } else if (requestCode == CROP_PIC) {
            fillButtonCommit.setEnabled(true);
        }
        // The superclass still receives every result, including the three codes handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void selectCardType() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("发卡类别")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false).setSingleChoiceItems(cardTypeArray, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Works like the bank picker: the chosen name is shown, and then the key
                        // whose map value equals it becomes cardType. The raw Map.Entry type is
                        // why the key needs a String cast.
                        tvCardCenter05.setText(cardTypeArray[which]);
                        Map<String, String> instance = CardNewCodeMapHelper.getInstance();

                        for (Iterator<Map.Entry<String, String>> ite = instance.entrySet().iterator(); ite.hasNext(); ) {
                            Map.Entry entry = ite.next();
                            if (entry.getValue().equals(cardTypeArray[which])) {
                                cardType = (String)entry.getKey();
                            }
                        }
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Expects birthday as 8 digits, year first, then month and day. Empty input, any other length,
     * or non-numeric text returns true. The result is false only while the user is under 16; on
     * the sixteenth birthday itself it is true.
     */
    private boolean decCardType(String birthday) {
        //判断用户是否已满16周岁，未满时返回false
        boolean flag = true;
        if (!TextUtils.isEmpty(birthday) && birthday.length() == 8) {
            GregorianCalendar gregorianCalendar = new GregorianCalendar(Locale.CHINA);
            //当前时间
            int curYear = gregorianCalendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so 1 is added to compare with the birthday's month
            // numbered 1 to 12.
            int curMonth = gregorianCalendar.get(Calendar.MONTH) + 1;
            int curDay = gregorianCalendar.get(Calendar.DATE);
            //用户
            String strYear = birthday.substring(0, 4);
            try {
                int userYear = Integer.parseInt(strYear);
                // The year difference decides alone unless it is exactly 16. For example, a
                // difference of 16 with a birth month of 7 in month 5 gives false. With equal
                // months, birth day 10 against current day 9 also gives false, while equal days
                // give true.
                if (curYear - userYear < 16) {

                    flag = false;
                } else if (16 == curYear - userYear) {
                    String strMonth = birthday.substring(4, 6);
                    String strDay = birthday.substring(6, 8);
                    int userMonth = Integer.parseInt(strMonth);
                    int userDay = Integer.parseInt(strDay);
                    if (curMonth < userMonth) {
                        flag = false;
                    } else if (curMonth == userMonth) {
                        if (curDay < userDay) {
                            flag = false;
                        }
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

}
