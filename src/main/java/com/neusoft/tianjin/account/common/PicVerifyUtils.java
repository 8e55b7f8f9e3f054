/*
 * Fetches an image captcha in two steps and shows it in an ImageView. getPicVerifyId disables the
 * view and asks for a captcha id. The id goes to the OnSendData listener, and the image for that
 * id is then downloaded. The decoded bitmap is handed through a static field to a Handler, which
 * sets it on the view and re-enables it. Every failure path shows a toast and re-enables the view
 * instead. setData must be called before a request succeeds, because the success path calls the
 * listener without a null check.
 */
package com.neusoft.tianjin.account.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.tianjin.account.data.VerifyDTO;
import com.neusoft.tianjin.account.net.PicVerifyInterface;

import java.io.InputStream;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

/**
 * 获取图片验证公共类
 */
public class PicVerifyUtils {

    private Context context;
    private PicVerifyInterface picVerifyInterface;
    /**
     * Replaced on every getInstance call, so the image goes to the view passed to the most recent
     * getInstance call.
     */
    private static MyHandler handler;
    /**
     * Written on the network callback and read in dispatchMessage; it carries the decoded image
     * between the two.
     */
    private static Bitmap bitmap;
    /**
     * Created once, so it keeps the Context from the first getInstance call; contexts passed later
     * are ignored.
     */
    private static PicVerifyUtils instance;


    private PicVerifyUtils(Context context) {
        this.context = context;

    }

    public static PicVerifyUtils getInstance(Context context, View captchaView) {
        if (instance == null) {
            instance = new PicVerifyUtils(context);
        }
        // A Handler built without a Looper binds to the calling thread's looper, so getInstance
        // must be called on a thread that has one.
        handler = new MyHandler(captchaView);
        return instance;
    }

    public void getPicVerifyId(final View captchaView) {
        // The handler re-enables the view after an image is shown; a failed request re-enables it too.
        captchaView.setEnabled(false);

        // A new adapter is built for each request against the base URL from loadNewPassportUrl.
        picVerifyInterface = new NRestAdapter<>(context,
                HttpHelper.loadNewPassportUrl(context),
                PicVerifyInterface.class).create();

        if (picVerifyInterface != null) {
            picVerifyInterface.getPicNextVerify(new HCallback<VerifyDTO>(context, VerifyDTO.class) {
                @Override
                public void onSuccess(int statusCode, List<Header> headers, VerifyDTO verifyDTO) {
                    // A reply needs both an id and a 2xx status; anything else shows a toast and re-enables the view.
                    if ((verifyDTO == null || verifyDTO.getId() == null)
                            || !(statusCode >= 200 && statusCode <300)) {
                        Toast.makeText(context, "获取验证码失败", Toast.LENGTH_SHORT).show();
                        captchaView.setEnabled(true);
                        return;
                    } else {
                        // The id is reported to the listener before the image download starts.
                        data.sendVerify(verifyDTO.getId());
                        getPicVerify(verifyDTO);
                    }
                }

                @Override
                public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                    Toast.makeText(context, "获取验证码失败", Toast.LENGTH_SHORT).show();
                    captchaView.setEnabled(true);
                }
            });
        }
    }

    /**
     * Uses a raw Response callback so the body stream can be decoded straight into a Bitmap.
     */
    private void getPicVerify(VerifyDTO verifyDTO) {
        picVerifyInterface.getPicVerify(verifyDTO.getId(), new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                if (response2 != null) {
                    try {
                        InputStream input = response2.getBody().in();
                        bitmap = BitmapFactory.decodeStream(input);
                        Message message = Message.obtain();
                        // Same what code that dispatchMessage matches on.
                        message.what = 1193046;
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        Toast.makeText(context, "获取验证码失败", Toast.LENGTH_SHORT).show();
                        // Re-enables the view held by the handler, which may differ from the one
                        // passed to getPicVerifyId.
                        handler.captchaView.setEnabled(true);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(context, "获取验证码失败", Toast.LENGTH_SHORT).show();
                handler.captchaView.setEnabled(true);
            }
        });
    }

    private OnSendData data;

    public void setData(OnSendData data) {
        this.data = data;
    }

    public interface OnSendData {
        void sendVerify(String verify);
    }


    /**
     * The constructor casts to ImageView, so the captcha view must be an ImageView.
     */
    private static class MyHandler extends Handler {
        private ImageView captchaView;

        private MyHandler(View view) {
            captchaView = (ImageView) view;

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

        /**
         * Handles the image message first, then lets super dispatch as usual.
         */
        @Override
        public void dispatchMessage(Message msg) {

            switch (msg.what) {
                case 1193046:
                    captchaView.setImageBitmap(bitmap);
                    captchaView.setEnabled(true);
                    break;
            }
            super.dispatchMessage(msg);
        }

    }
}
