/*
 * Drives a social security card application. It first asks the police-record service to verify the
 * logged-in person's name and ID number, then enables submission and lets the user pick a photo, a
 * service bank and, for those under sixteen, a card type before posting an ApplyCardDTO. The name
 * and ID number submitted are the verified ones from the police reply, not those from the login
 * profile. A photo goes from camera or gallery to a crop activity, then to Base64 encoding on a
 * worker thread, and the commit button stays disabled across that chain and while verification is
 * pending. Both network calls send the authorization header built in initData.
 */
package com.neusoft.tianjin.function.tj.cardcenter.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.neusoft.tianjin.function.tj.cardcenter.net.CardCenterInterface;
import com.neusoft.tianjin.function.tj.cardcenter.net.entity.ApplyCardDTO;
import com.neusoft.tianjin.function.tj.cardcenter.net.entity.PoliceDTO;
import com.neusoft.tianjin.function.tj.cardcenter.net.entity.ReturnInfoDTO;
import com.neusoft.tianjin.utils.DialogUtil;
import com.neusoft.tianjin.utils.FileUtil24;
import com.neusoft.tianjin.utils.ImgUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit.client.Header;

/**
 * 社保卡申领界面：核验公安户籍信息后，填写照片、服务银行、联系电话和发卡类别，提交申领。
 */
public class CardApplyActivity extends SiPermissionActivity {
    /**
     * Request codes routed in onActivityResult. Camera capture and gallery pick both lead to a
     * crop, and the crop's result under CROP_PIC triggers encoding.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final int RESULT_PIC_SELECT = 101;
    private static final int CROP_PIC = 102;

    private LinearLayout layoutPhoto;
    private ImageView imagePhoto;
    private TextView tvName;
    private TextView tvIdNumber;
    private EditText etPhone;
    private LinearLayout layoutBank;
    private TextView tvBank;
    private LinearLayout layoutCardType;
    private TextView tvCardType;
    private ImageView imgCardTypeTip;
    private Button btnCommit;

    private CustomPD pd;
    /**
     * Created lazily by showToast and then reused for later messages.
     */
    private Toast toast;
    /**
     * Bank display names from resources. codeOf maps the chosen name back to its code through
     * CardBankCodeMapHelper, so these labels must match that map's values exactly, or bankType
     * stays null and commit refuses to submit.
     */
    private String[] array;
    /**
     * Card type labels, mapped back to codes through CardNewCodeMapHelper. A label absent from
     * that map leaves cardType null.
     */
    private String[] cardTypeArray;
    /**
     * Token type and token joined by a space. It stays null when no login token is stored, and is
     * passed as-is to both calls.
     */
    private String authorization;
    /**
     * Taken from the first associated person of the login user info. It stays null if either login
     * record is missing.
     */
    private String personNumber;
    /** 核验通过的姓名和身份证号，提交时使用 */
    private String name;
    /**
     * Null until verification succeeds. Photo handling checks it to decide whether commit may be
     * re-enabled.
     */
    private String idNumber;
    /** 未满16周岁时可选发卡类别 */
    private boolean underSixteen;
    /**
     * Written on the worker thread after cropping; commitApply requires it to be non-empty.
     */
    private String imageBase64;
    /**
     * Null until a bank is picked; commitApply refuses to submit without it.
     */
    private String bankType;
    /**
     * Set to "2" or "3" after verification; changed later only through the card-type dialog.
     */
    private String cardType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_apply_activity);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "申领社保卡");
        // Created before initData, which shows it straight away.
        pd = new CustomPD(this);
        // Views must be bound before initData, because its verification callback writes into them
        // and enables btnCommit.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        layoutPhoto = (LinearLayout) findViewById(R.id.apply_layout_photo);
        imagePhoto = (ImageView) findViewById(R.id.apply_image_photo);
        tvName = (TextView) findViewById(R.id.apply_tv_name);
        tvIdNumber = (TextView) findViewById(R.id.apply_tv_id_number);
        etPhone = (EditText) findViewById(R.id.apply_et_phone);
        layoutBank = (LinearLayout) findViewById(R.id.apply_layout_bank);
        tvBank = (TextView) findViewById(R.id.apply_tv_bank);
        layoutCardType = (LinearLayout) findViewById(R.id.apply_layout_card_type);
        tvCardType = (TextView) findViewById(R.id.apply_tv_card_type);
        imgCardTypeTip = (ImageView) findViewById(R.id.apply_img_card_type_tip);
        btnCommit = (Button) findViewById(R.id.apply_btn_commit);
        // 身份核验通过前不能提交
        btnCommit.setEnabled(false);
    }

    @Override
    public void initData() {
        array = getResources().getStringArray(R.array.bankName);
        cardTypeArray = getResources().getStringArray(R.array.cardType);
        // These stay null if login data is missing, and the verification request is then sent with
        // null name and ID.
        String personName = null;
        String personIdNumber = null;
        // The authorization header and person fields are filled only when a non-empty token is
        // stored.
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null && LoginModel.getPersonInfo() != null) {
                // The person number comes from the first entry of the associated persons list,
                // cast to Person.
                personNumber = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getPersonNumber();
                personName = LoginModel.getPersonInfo().getName();
                personIdNumber = LoginModel.getPersonInfo().getIdNumber();
            }
        }
        // If create() returns null, no request is made and commit stays disabled from initView.
        CardCenterInterface instance = new NRestAdapter<CardCenterInterface>(this, HttpHelper.loadNewBaseUrl(this),
                CardCenterInterface.class).setCookie().create();
        if (instance != null) {
            pd.show();
            // Verifies identity against police records. The reply's name and ID number replace the
            // values held by the login data.
            instance.card_apply_police(authorization, personIdNumber, personName, new HCallback<PoliceDTO>(this, PoliceDTO.class) {
                @Override
                public void onSuccess(int i, List<Header> list, PoliceDTO oRet) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    // Both are stored for commitApply. idNumber becoming non-null is also what
                    // later lets photo handling re-enable commit.
                    name = oRet.getName();
                    idNumber = oRet.getIdNumber();
                    tvName.setText(name);
                    tvIdNumber.setText(idNumber);
                    // 发卡类别按年龄：满16周岁为成年人卡，未满时默认未成年人卡并可选择
                    underSixteen = !isFullSixteen(idNumber);
                    cardType = underSixteen ? "2" : "3";
                    tvCardType.setText(CardNewCodeMapHelper.getObject(cardType));
                    // The tip icon shows that the card type row is selectable; its click handler
                    // does nothing unless underSixteen is true.
                    imgCardTypeTip.setVisibility(underSixteen ? View.VISIBLE : View.GONE);
                    // This is the first point at which submission becomes possible.
                    btnCommit.setEnabled(true);
                }

                @Override
                public void onFailure(int i, List<Header> list, int infoCode, String infoMessage, Throwable throwable) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    // On failure the button stays disabled, so no application can be sent without
                    // a successful verification.
                    Toast.makeText(CardApplyActivity.this, infoMessage == null ? "身份核验失败" : infoMessage,
                            Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void initEvent() {
        // In each dialog, -1 means no item is preselected. Picking an option starts the matching
        // intent and closes the dialog, and the result arrives in onActivityResult.
        layoutPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(CardApplyActivity.this).setTitle("选取图像")
                        .setNegativeButton("取消", null)
                        .setCancelable(false).setSingleChoiceItems(new String[]{"拍照上传", "本地上传"}, -1,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == 0) {
                                            gotoCamera();
                                        } else {
                                            gotoFileManager();
                                        }
                                        dialog.dismiss();
                                    }
                                }).create().show();
            }
        });
        layoutBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(CardApplyActivity.this).setTitle("服务银行")
                        .setNegativeButton("取消", null)
                        .setCancelable(false).setSingleChoiceItems(array, -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tvBank.setText(array[which]);
                                // Stores the code rather than the label for submission; the code
                                // is null if the label is absent from the map.
                                bankType = codeOf(CardBankCodeMapHelper.getInstance(), array[which]);
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });
        layoutCardType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adults keep card type "3", so taps on this row are ignored for them.
                if (!underSixteen) {
                    return;
                }
                new AlertDialog.Builder(CardApplyActivity.this).setTitle("发卡类别")
                        .setNegativeButton("取消", null)
                        .setCancelable(false).setSingleChoiceItems(cardTypeArray, -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tvCardType.setText(cardTypeArray[which]);
                                // Replaces the age-based default with the chosen code.
                                cardType = codeOf(CardNewCodeMapHelper.getInstance(), cardTypeArray[which]);
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitApply();
            }
        });
    }

    /** 代码表中与显示名称对应的代码，没有时为null */
    private static String codeOf(Map<String, String> codeMap, String label) {
        // Linear scan comparing values, returning the first match. If two keys share a label,
        // whichever the map yields first is returned, and a null value in the map throws at
        // equals.
        for (Map.Entry<String, String> entry : codeMap.entrySet()) {
            if (entry.getValue().equals(label)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** 按18位身份证号中的出生日期判断是否已满16周岁；无法判断时按已满处理 */
    private static boolean isFullSixteen(String idNumber) {
        // Only an 18-character ID is read, with its 8-digit birth date at positions 6 to 13. Any
        // other length, or null, returns true, so the adult card type is used.
        if (idNumber == null || idNumber.length() != 18) {
            return true;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            // Non-lenient parsing rejects impossible dates such as month 13 instead of rolling
            // them over. Such dates fall into the catch and so return true.
            format.setLenient(false);
            Calendar sixteen = Calendar.getInstance();
            sixteen.setTime(format.parse(idNumber.substring(6, 14)));
            // Adding 16 years to the birth date gives the sixteenth birthday at midnight. On that
            // day the current time is not before it, so the person already counts as sixteen.
            sixteen.add(Calendar.YEAR, 16);
            return !Calendar.getInstance().before(sixteen);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * The camera writes the full image to ImgUtil's temp file through the Uri built by FileUtil24.
     * The same temp path later serves as both crop input and crop output.
     */
    private void gotoCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent = FileUtil24.getIntent24(intent);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileUtil24.getUri24(this, new File(ImgUtil.getOutTempFile(this)), getPackageName()));
        startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    private void gotoFileManager() {
        Intent intent;
        // Below API 19 this uses GET_CONTENT with an openable image filter; from API 19 on it
        // picks straight from external MediaStore images. Either way the result returns under
        // RESULT_PIC_SELECT.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, RESULT_PIC_SELECT);
    }

    private void commitApply() {
        String phone = etPhone.getText().toString();
        // Checks run in this order and only the first failure is reported: empty phone, a phone
        // failing isMobileNoLength, no photo, then no bank. Card type is not checked here.
        if (TextUtils.isEmpty(phone)) {
            showToast("联系电话不能为空!");
        } else if (!StrUtil.isMobileNoLength(phone)) {
            showToast("请输入正确的联系电话");
        } else if (TextUtils.isEmpty(imageBase64)) {
            showToast("请上传照片!");
        } else if (TextUtils.isEmpty(bankType)) {
            showToast("请选择服务银行!");
        } else {
            // The adapter is rebuilt for each submission. A null instance does nothing, leaving no
            // toast or progress.
            CardCenterInterface instance = new NRestAdapter<CardCenterInterface>(this, HttpHelper.loadNewBaseUrl(this),
                    CardCenterInterface.class).setCookie().create();
            if (instance != null) {
                pd.show();
                ApplyCardDTO applyDto = new ApplyCardDTO();
                // 来源：3 手机
                applyDto.setSource("3");
                applyDto.setImage(imageBase64);
                applyDto.setIdNumber(idNumber);
                applyDto.setPersonNumber(personNumber);
                applyDto.setCardType(cardType);
                applyDto.setName(name);
                applyDto.setServiceBank(bankType);
                applyDto.setPhone(phone);
                instance.card_apply(authorization, applyDto, new HCallback<ReturnInfoDTO>(this, ReturnInfoDTO.class) {
                    @Override
                    public void onSuccess(int i, List<Header> list, ReturnInfoDTO oRet) {
                        if (pd.isShowing()) {
                            pd.dismiss();
                        }
                        // Only an error code of "-1" is treated as a business failure and shows
                        // the server's message. Any other code, or a null body, is reported as
                        // success.
                        if (oRet != null && "-1".equalsIgnoreCase(oRet.getErrorCode())) {
                            DialogUtil.showDialog(CardApplyActivity.this, "提示", oRet.getErrorInfo()).show();
                        } else {
                            Toast.makeText(CardApplyActivity.this, "申领成功", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(int i, List<Header> list, int infoCode, String infoMessage, Throwable throwable) {
                        if (pd.isShowing()) {
                            pd.dismiss();
                        }
                        Toast.makeText(CardApplyActivity.this, TextUtils.isEmpty(infoMessage) ? "申领失败" : infoMessage,
                                Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }

    @Override
    public void showToast(String content) {
        // Reuses one Toast and swaps its text, so rapid validation errors update one message
        // rather than queueing several. Nothing is shown when isLive() is false.
        if (isLive()) {
            if (toast == null) {
                toast = Toast.makeText(this, content, Toast.LENGTH_LONG);
            } else {
                toast.setText(content);
            }
            toast.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery result. Content URIs are resolved to a file path through ImgUtil and other
        // schemes use the URI path directly, and the chosen file is cropped into the shared temp
        // file.
        if (requestCode == RESULT_PIC_SELECT && resultCode == RESULT_OK && data != null) {
            // 裁剪和编码完成前不能提交
            btnCommit.setEnabled(false);
            Uri uri = data.getData();
            String path = "content".equals(uri.getScheme()) ? ImgUtil.getUriFile(this, uri) : uri.getPath();
            ImgUtil.startCropActivity(this, path, ImgUtil.getOutTempFile(this), ImgUtil.getCropAreaStr(this), false,
                    CROP_PIC);
        }
        // Camera result. data is not used because the photo was already written to the temp file,
        // which is cropped in place.
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            btnCommit.setEnabled(false);
            ImgUtil.startCropActivity(this, ImgUtil.getOutTempFile(this), ImgUtil.getOutTempFile(this),
                    ImgUtil.getCropAreaStr(this), false, CROP_PIC);
        }
        // Handled the same way whichever source started the crop.
        if (requestCode == CROP_PIC) {
            if (resultCode == RESULT_OK) {
                // Encoding runs off the main thread. imageBase64 is written there and read later
                // by commitApply on the main thread.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // 编码成功后由ImgUtil恢复提交按钮（身份核验已通过时）
                            imageBase64 = ImgUtil.toBase64(CardApplyActivity.this,
                                    Uri.fromFile(new File(ImgUtil.getOutTempFile(CardApplyActivity.this))),
                                    btnCommit, idNumber != null, 120);
                            // View updates are posted to the main looper, since views may only be
                            // touched on that thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    imagePhoto.setImageBitmap(ImgUtil.toBitmap(imageBase64));
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // Re-enabled only when verification has succeeded, keeping the
                                    // rule that commit needs a verified ID.
                                    btnCommit.setEnabled(idNumber != null);
                                    showToast("照片处理失败，请重新上传");
                                }
                            });
                        }
                    }
                }.start();
            } else {
                // 取消裁剪：保留原照片，恢复提交
                btnCommit.setEnabled(idNumber != null);
            }
        }
        // Every request code is passed on to the superclass, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
