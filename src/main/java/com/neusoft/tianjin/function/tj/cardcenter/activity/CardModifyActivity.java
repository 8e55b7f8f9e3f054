/*
 * Shows a card holder's current photo, lets the user replace it with a camera shot or a gallery
 * picture followed by a crop step, and sends the record with the photo to the card-update service.
 * initData reads the person number, authorization and a CardInfoDTO from the launching intent, and
 * initEvent decodes the stored Base64 image into the preview. A new picture passes through
 * onActivityResult twice: the pick or capture result starts the crop, and the crop result is
 * encoded to Base64 on a worker thread that replaces imageBase64 and the preview. ImgUtil's temp
 * file path is shared by the camera output, the crop and the encoder. apply sends whatever
 * imageBase64 holds at that moment.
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
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.cardcenter.net.CardCenterInterface;
import com.neusoft.tianjin.function.tj.cardcenter.net.entity.ApplyCardDTO;
import com.neusoft.tianjin.function.tj.cardcenter.net.entity.CardInfoDTO;
import com.neusoft.tianjin.function.tj.cardcenter.net.entity.ReturnInfoDTO;
import com.neusoft.tianjin.utils.DialogUtil;
import com.neusoft.tianjin.utils.FileUtil24;
import com.neusoft.tianjin.utils.ImgUtil;

import java.io.File;
import java.util.List;

import retrofit.client.Header;

public class CardModifyActivity extends SiPermissionActivity {
    @Bind(R.id.image_modify_photo)
    ImageView imagePersonPhoto;
    @Bind(R.id.selectButton)
    Button selectButton;
    @Bind(R.id.applyButton)
    Button applyButton;
    /**
     * Starts as the photo from the intent's CardInfoDTO. It is written on the worker thread after
     * a crop and read on the main thread by the preview and apply.
     */
    private String imageBase64;
    private String name;
    private String bankType;
    private String idNumber;
    private String personNumber;
    private String authorization;
    private String cardType;
    private String phone;
    private CustomPD pd;
    /**
     * These three request codes tell onActivityResult which result it has: camera, gallery or
     * crop.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 256;
    private static final int RESULT_PIC_SELECT = 257;
    private static final int CROP_PIC = 258;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_photo_activity);
        ButterKnife.bind(this);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "修改照片");
        // initData must run before initEvent, because initEvent decodes the imageBase64 that
        // initData sets.
        initView();
        initData();
        initEvent();
    }

    /**
     * Returns true when any field of the record is empty, and then shows the tip. The photo is not
     * checked, as this screen is where a new one is given. If every field is filled, it
     * returns false with no message. It is called on the main thread in onActivityResult, before
     * the encoding thread starts.
     */
    private boolean checkParams() {
        boolean isTip = true;
        if (TextUtils.isEmpty(idNumber) || TextUtils.isEmpty(name) || TextUtils.isEmpty(cardType) ||
                TextUtils.isEmpty(bankType) || TextUtils.isEmpty(phone)|| TextUtils.isEmpty(personNumber)) {
            showToast("基本信息不全，请您到柜台维护信息");
        } else {
            isTip = false;
        }
        return isTip;
    }

    @Override
    public void initView() {
        pd = new CustomPD(this);
    }

    @Override
    public void initData() {
        personNumber = getIntent().getStringExtra("personNumber");
        authorization = getIntent().getStringExtra("authorization");

        // The caller must put a CardInfoDTO under "cardInfo"; without it getSerializableExtra
        // returns null and the next line throws.
        CardInfoDTO cardInfo = (CardInfoDTO) getIntent().getSerializableExtra("cardInfo");
        name = cardInfo.getName();
        imageBase64 = cardInfo.getImage();
        idNumber = cardInfo.getIdNumber();
        bankType = cardInfo.getServiceBank();
        phone = cardInfo.getPhone();
        cardType = cardInfo.getCardType();
    }

    @Override
    public void initEvent() {
        imagePersonPhoto.setImageBitmap(ImgUtil.toBitmap(imageBase64));
    }

    private void apply() {
        ApplyCardDTO applyDto = new ApplyCardDTO();
        applyDto.setSource("3");
        applyDto.setImage(imageBase64);
        applyDto.setIdNumber(idNumber);
        applyDto.setPersonNumber(personNumber);
        applyDto.setCardType(cardType);
        applyDto.setName(name);
        applyDto.setServiceBank(bankType);
        applyDto.setPhone(phone);
        // The progress dialog is shown before the adapter is created, so each outcome below
        // dismisses it: success, failure or a null interface.
        pd.show();
        NRestAdapter nRestAdapter = new NRestAdapter<CardCenterInterface>(this, HttpHelper.loadNewBaseUrl(this), CardCenterInterface.class).setCookie();
        CardCenterInterface cardCenterInterface = (CardCenterInterface) nRestAdapter.create();
        if (null != cardCenterInterface) {
            cardCenterInterface.card_apply_update(authorization, applyDto, new HCallback<ReturnInfoDTO>(this, ReturnInfoDTO.class) {

                @Override
                public void onSuccess(int i, List<Header> list, ReturnInfoDTO oRet) {
                    // Only errorCode "-1" counts as an error and shows the server's errorInfo. Any
                    // other code, a null code or a null body shows the success dialog.
                    if (oRet != null && oRet.getErrorCode() != null) {
                        if (oRet.getErrorCode().equals("-1")) {
                            DialogUtil.showDialog(CardModifyActivity.this, "提示", oRet.getErrorInfo()).show();
                        } else {
                            DialogUtil.showDialog(CardModifyActivity.this, "修改成功", "修改成功").show();
                        }
                    } else {
                        DialogUtil.showDialog(CardModifyActivity.this, "修改成功", "修改成功").show();
                    }
                    if (pd.isShowing() && pd != null) {
                        pd.dismiss();
                    }
                }

                @Override
                public void onFailure(int i, List<Header> list, int infocode, String infoMsg, Throwable throwable) {
                    if (pd.isShowing() && pd != null) {
                        pd.dismiss();
                    }
                    // Shows the server's message when there is one, otherwise a fixed failure
                    // text.
                    Toast.makeText(CardModifyActivity.this, infoMsg == null ? "修改失败" : infoMsg, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            pd.dismiss();
        }

    }

    @OnClick({R.id.selectButton, R.id.applyButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectButton:
                selectPic();
                break;
            case R.id.applyButton:
                apply();
                break;
        }
    }

    private void selectPic() {
        // Setting the dialog not cancelable means Cancel or one of the items is the only way out.
        // The -1 preselects no item, so which is 0 for the camera and 1 for the gallery.
        AlertDialog.Builder popDialog = new AlertDialog.Builder(this).setTitle("选取图像").setNegativeButton("取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setCancelable(false).setSingleChoiceItems(new String[]{"拍照上传", "本地上传"}, -1, new DialogInterface.OnClickListener() {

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
        popDialog.create().show();
    }

    private void gotoCamera() {
        Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        in = FileUtil24.getIntent24(in);
        // The camera writes its image to the temp path given as EXTRA_OUTPUT rather than returning
        // it in the result intent. The capture branch of onActivityResult therefore reads that
        // file and does not check data.
        in.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil24.getUri24(this, new File(ImgUtil.getOutTempFile(this)), getPackageName()));
        startActivityForResult(in, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    private void gotoFileManager() {
        Intent intent;
        // Below API 19 an openable image is requested with GET_CONTENT. From 19 on the picker
        // works directly on the external image store.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {//如果是4.4及以上版本
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, RESULT_PIC_SELECT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 选取图像
        if (requestCode == RESULT_PIC_SELECT && resultCode == RESULT_OK && data != null) {
            // Apply is disabled as soon as a new photo is on its way. The button is handed to
            // ImgUtil.toBase64 after cropping, or enabled again when the crop is cancelled.
            applyButton.setEnabled(false);
            String path = null;
            Uri fileUri = data.getData();
            if ("content".equals(fileUri.getScheme())) {
                path = ImgUtil.getUriFile(this, fileUri);
            } else {
                path = fileUri.getPath();
            }
            // The crop is started with the picked image's path and the temp path. The crop branch
            // below encodes the file at that temp path.
            ImgUtil.startCropActivity(this, path, ImgUtil.getOutTempFile(this), ImgUtil.getCropAreaStr(this), false,
                    CROP_PIC);
        }
        // 拍照
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            applyButton.setEnabled(false);
            // The camera's output file and the crop's temp path are the same path, so the captured
            // image is read from where the camera left it.
            ImgUtil.startCropActivity(this, ImgUtil.getOutTempFile(this),
                    ImgUtil.getOutTempFile(this), ImgUtil.getCropAreaStr(this), false, CROP_PIC);
        }
        if (requestCode == CROP_PIC && resultCode == RESULT_OK) {
            // Checked on the main thread before the worker starts, because checkParams may show a
            // toast. The result is final so both inner classes can read it. A missing field keeps
            // apply disabled even after a good photo.
            final boolean canApply = !checkParams();
            // 消耗时间较长的操作，不去阻塞UI线程，另起子线程做这些操作
            new Thread() {
                @Override
                public void run() {
                    // The thread gets its own Looper because work on it may create toasts, and
                    // Android only creates a Toast on a thread that has a Looper. The Looper is
                    // quit below so the thread can end.
                    Looper.prepare();
                    try {
                        // The crop result is read back from the temp file and encoded together
                        // with the apply button and canApply.
                        imageBase64 = ImgUtil.toBase64(CardModifyActivity.this, Uri.fromFile(new File(ImgUtil.getOutTempFile
                                (CardModifyActivity.this))), applyButton, canApply, 120);//子线程中去做一些耗时操作
                        // Views may only be changed on the main thread, so the preview update is
                        // posted to the main Looper.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {//更新UI
                            @Override
                            public void run() {
                                imagePersonPhoto.setImageBitmap(ImgUtil.toBitmap(imageBase64));
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On failure imageBase64 keeps its old value, apply returns to the
                        // canApply state and the user is asked to upload again.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                applyButton.setEnabled(canApply);
                                showToast("照片处理失败，请重新上传");
                            }
                        });
                    }
                    Looper.myLooper().quit();
                }
            }.start();
        } else if (requestCode == CROP_PIC) {
            applyButton.setEnabled(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
