/*
 * Hosts an H5 page in a bridge-enabled WebView and connects native features to it. onCreate reads
 * the URL and title extras. Only when hasPageParams accepts them does it build the action bar, set
 * up the TenWebView (progress bar, chrome client, settings, cookie), load the page and register
 * the "Native.*" bridge handlers; otherwise it shows a toast and finishes. The action bar back
 * button and the hardware back key both run the OnGoBackDoInterface held in goBackDoFunction,
 * which the page can switch through bridge calls. Native code calls into the page with
 * "javascript:J2J..." URLs. The file chooser callbacks, photo picking and QR scanning pass state
 * between startActivityForResult, onActivityResult and onResume.
 */
package com.neusoft.si.j2jlib.webview;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.zxing.client.android.CaptureActivity;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.j2jlib.R;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;
import com.neusoft.si.j2jlib.webview.bean.ParamResult;
import com.neusoft.si.j2jlib.webview.bean.TokenParam;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;

import me.iwf.photopicker.PhotoPicker;

/**
 * SI项目中内嵌h5的基类。
 * H5 App互调方案：J2Jbridge，本质：native调用js函数 + native注册js调用的java函数
 * <br/><br/>
 * <1>启动参数（必须）：
 * <br/>
 * <font color=red>param传参：url，title</font>
 * <br/>
 * <2>设置返回按钮逻辑：
 * <br/>
 * <font color=red>GO_BACK_DO_FUNCTION_NATIVE，GO_BACK_DO_FUNCTION_WEB，GO_BACK_DO_FUNCTION_CUSTOM（js回调）</font>
 */
public class BaseSiWebViewActivity extends SiActivity {
    /**
     * Log tag for the handlers below; a subclass's own private TAG field does not replace this one
     * here.
     */
    private final String TAG = "BaseSiWebViewActivity";
    /**
     * Assigned only in the hasPageParams branch of onCreate, so it stays null when the start
     * parameters are missing.
     */
    protected TenWebView myWebView;
    /**
     * Page address from INTENT_PARAM_URL; initWebView also uses it as the cookie URL.
     */
    protected String URL;
    protected String title;
    /**
     * Back behaviour that always leaves through onBackPressed and ignores the page history.
     */
    protected OnGoBackDoInterface GO_BACK_DO_FUNCTION_NATIVE = new OnGoBackDoInterface() {
        @Override
        public void invoke() {
            BaseSiWebViewActivity.this.onBackPressed();
        }
    };
    /**
     * Steps back through the WebView history first and falls back to onBackPressed only when there
     * is no history left.
     */
    protected OnGoBackDoInterface GO_BACK_DO_FUNCTION_WEB = new OnGoBackDoInterface() {
        @Override
        public void invoke() {
            if (myWebView.canGoBack()) {
                myWebView.goBack();
            } else {
                BaseSiWebViewActivity.this.onBackPressed();
            }
        }
    };
    /**
     * Hands the back action to the page by calling J2J.onCustomGoBackSuccessed. The native side
     * does nothing else, so the page must navigate or close itself, for example through
     * Native.killSelf.
     */
    protected OnGoBackDoInterface GO_BACK_DO_FUNCTION_CUSTOM = new OnGoBackDoInterface() {
        @Override
        public void invoke() {
            myWebView.loadUrl("javascript:J2J.onCustomGoBackSuccessed()");
        }
    };
    /**
     * Back behaviour shared by the action bar back button and onKeyDown. It starts as null, so
     * until one of the three is chosen the back button does nothing and the back key gets default
     * handling.
     */
    protected OnGoBackDoInterface goBackDoFunction;
    private ProgressBar progressbar;
    /**
     * Extra keys read in onCreate; SimpleSiWebViewActivity.startActivityWithActionBar fills both.
     */
    public static final String INTENT_PARAM_URL = "INTENT_PARAM_URL";
    public static final String INTENT_PARAM_TITLE = "INTENT_PARAM_TITLE";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before findViewById below, or the WebView lookup finds nothing.
        setContentView(R.layout.activity_base_si_web_view);

        //h5entry
        URL = this.getIntent().getStringExtra(INTENT_PARAM_URL);
        title = this.getIntent().getStringExtra(INTENT_PARAM_TITLE);
        // hasPageParams reads URL and title, so both must be assigned before this check.
        if (hasPageParams()) {
            // The first listener runs the current goBackDoFunction (null-checked), the second
            // finishes the activity without touching the history, and the third reloads the
            // current page.
            SiActionBar.getWebViewActionBar(this.getActionBar(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goBackDoFunction != null)
                        goBackDoFunction.invoke();
                }
            }, title, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseSiWebViewActivity.this.finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myWebView.reload();
                }
            });
            myWebView = (TenWebView) this.findViewById(R.id.webview);
            // Bridge messages that name no registered handler go to this DefaultHandler.
            myWebView.setDefaultHandler(new DefaultHandler());
            // Horizontal progress bar placed at (0,0) inside the WebView, full width and 23 px
            // high; TenWebChromeClient shows, hides and updates it.
            progressbar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
            progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                    AbsoluteLayout.LayoutParams.MATCH_PARENT, 23, 0, 0));
            myWebView.addView(progressbar);
            myWebView.setWebChromeClient(new TenWebChromeClient());
            // Settings and the cookie are applied before loadPage, so the first request already
            // carries the token cookie; initWebView needs URL to be set.
            initWebView(myWebView);
            myWebView.setDownloadListener(new MyWebViewDownLoadListener());//if have download,then go default...
            loadPage();
            //register
            registerNativeMethod4J2J();
        } else {
            //the first,must valid this param
            Toast.makeText(BaseSiWebViewActivity.this, "param missing", Toast.LENGTH_SHORT).show();
            // Returns with no further setup, so myWebView stays null; onDestroy checks for that.
            BaseSiWebViewActivity.this.finish();
        }

    }

    /**
     * 启动参数是否齐全（url，title），子类按自己的参数覆盖
     */
    protected boolean hasPageParams() {
        // Both extras must be non-empty; a subclass with other start parameters overrides this
        // check.
        return !StrUtil.isEmpty(URL) && !StrUtil.isEmpty(title);
    }

    /**
     * 加载页面，子类按自己的内容覆盖
     */
    protected void loadPage() {
        // myWebView is fully configured when this runs; a subclass can override it to load other
        // content.
        myWebView.loadUrl(URL);
    }

    /**
     * 注册H5调用native方法
     *
     */
    protected void registerNativeMethod4J2J() {
        // Every handler answers with onCallBack(null), so the page's callback receives no data.
        // The toast and title handlers also answer when decoding fails, while the other handlers
        // only log on an exception and send no answer.
        myWebView.registerHandler("Native.showToast", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // data must be JSON that decodes to ParamResult; its param text is what gets
                    // shown.
                    ParamResult paramResult = JsonUtil.decode(data, ParamResult.class);
                    Toast.makeText(BaseSiWebViewActivity.this, paramResult.getParam(), Toast.LENGTH_SHORT).show();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, "Native.showToast failed", e);
                    function.onCallBack(null);
                }
            }
        });
        myWebView.registerHandler("Native.killSelf", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // finish() only schedules the close, so the callback below is still sent.
                    BaseSiWebViewActivity.this.finish();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
        myWebView.registerHandler("Native.setNativeTitle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    ParamResult paramResult = JsonUtil.decode(data, ParamResult.class);
                    // Changes the custom title TextView, not the activity title.
                    BaseSiWebViewActivity.this.setActionBarTitle(paramResult.getParam());
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, "Native.setNativeTitle failed", e);
                    function.onCallBack(null);
                }
            }
        });
        myWebView.registerHandler("Native.setActionBarBackFuctionNative", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The back button and back key now close the activity directly.
                    BaseSiWebViewActivity.this.setActionBarBackFuctionNative();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
        myWebView.registerHandler("Native.setActionBarBackFuctionWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The back button and back key now step through the page history first.
                    BaseSiWebViewActivity.this.setActionBarBackFunctionWeb();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });

        myWebView.registerHandler("Native.requestGetToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Pushes a new time-stamped token to the page through
                    // J2J.saveNativeAccessToken; the bridge answer itself carries nothing.
                    BaseSiWebViewActivity.this.setNativeAccessToken();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });

        //cookie刷新，由子类写逻辑
        myWebView.registerHandler("Native.requestRefreshCookie", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The base version only logs. SimpleSiWebViewActivity re-syncs the cookie here
                    // and then calls callRefreshCookieSuccessed.
                    BaseSiWebViewActivity.this.requestRefreshCookie();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
        //自定义返回逻辑，由H5处理
        myWebView.registerHandler("Native.setActionBarBackFuctionCustom", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // From here on, back actions are reported to the page and not handled
                    // natively.
                    BaseSiWebViewActivity.this.setActionBarBackFunctionCustom();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
        //错误页重新加载，只做回调
        myWebView.registerHandler("Native.errorReload", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Only acknowledges the call; the page handles its own reload.
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
        //打开二维码扫描界面
        myWebView.registerHandler("Native.requestScanQrcode", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Opens the scanner and answers the bridge call at once. The scanned text
                    // reaches the page later through J2J.onQrcodeScanSuccessed from
                    // onActivityResult.
                    BaseSiWebViewActivity.this.beginScanQRCode();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });


    }

    /**
     * 初始化web setting
     *
     */
    private void initWebView(TenWebView myWebView) {
        // Receives the same WebView as the field; called once from onCreate.
        WebSettings webSettings = myWebView.getSettings();

        // JavaScript is required by the bridge. File access, app cache, DOM storage and database
        // storage are switched on here; their storage path is set below.
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // With an active network, pages load normally. With none, cached copies are used even when
        // stale, and the network is tried only if nothing is cached.
        ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connMgr.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // default
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Folder inside the app's private files directory, used for both database and app cache
        // storage.
        String cacheDirPath = this.getFilesDir().getAbsolutePath() + "/cache";
        Log.e("cacheDirPath==", cacheDirPath);
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setAppCachePath(cacheDirPath);
        // Lets pages open new windows, including from script without a user gesture.
        webSettings.setSupportMultipleWindows(true); // 支持多窗口
        // 让JavaScript自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Fits the page to the screen width and honours the page's viewport settings.
        webSettings.setLoadWithOverviewMode(true); // 网页缩放至屏幕大小
        webSettings.setUseWideViewPort(true); // 支持viewport

        // getSysInnerToken can be overridden, so a subclass's token is the one written into the
        // first cookie.
        syncCookie(this, URL, getSysInnerToken());

        // https页面不加载http资源
        if (Build.VERSION.SDK_INT >= 21) {
            // Uses the platform constant for the SDK's setting: https pages may not load http
            // subresources. It is applied only on API 21 and higher.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    /**
     * Relies on the custom action bar view set up in onCreate containing actionBar_webView_title.
     */
    public void setActionBarTitle(String title) {
        TextView inner_title = (TextView) getActionBar().getCustomView()
                .findViewById(R.id.actionBar_webView_title);
        inner_title.setText(title);
    }
    //以下3个函数是为了切换不同的返回按钮逻辑。具体函数体见变量定义处

    public void setActionBarBackFuctionNative() {
        // The three setters only swap the object in goBackDoFunction; the bridge handlers and
        // subclasses call them at any time.
        this.goBackDoFunction = this.GO_BACK_DO_FUNCTION_NATIVE;
    }

    public void setActionBarBackFunctionWeb() {
        this.goBackDoFunction = this.GO_BACK_DO_FUNCTION_WEB;
    }

    public void setActionBarBackFunctionCustom() {
        this.goBackDoFunction = this.GO_BACK_DO_FUNCTION_CUSTOM;
    }

    /**
     * Each call fetches a fresh token and passes its value to the page as a single-quoted JS
     * string argument.
     */
    public void setNativeAccessToken() {
        TokenParam tokenParam = getSysInnerToken();
        String token = tokenParam.getTokenValue();
        myWebView.loadUrl("javascript:J2J.saveNativeAccessToken('" + token + "')");
    }

    /**
     * 用于设置APP自身接口的token。
     * <br/><br/>
     * 可修改逻辑，现在只约定2点：<br/>
     * 1)是个不定值，会变化<br/>
     * 2)同一个时间点，APP自身接口token为同一个值。
     */
    public TokenParam getSysInnerToken() {
        // The value is a fixed prefix plus the current epoch milliseconds; at time 1000 it is
        // "BaseSiWebViewToken1000". Two calls in the same millisecond return equal values.
        TokenParam tokenParam = new TokenParam();
        tokenParam.setTokenKey("token");
        tokenParam.setTokenValue("BaseSiWebViewToken" + new Date().getTime());
        return tokenParam;
    }

    /**
     * 刷新cookie，由子类实现
     */
    public void requestRefreshCookie() {
        // No cookie is refreshed here; a subclass supplies that and then calls
        // callRefreshCookieSuccessed.
        LogUtil.d(TAG, "BaseSiWebView requestRefreshCookie");
    }

    /**
     * cookie刷新后，需要通知H5刷新数据，让js重新请求接口
     */
    public void callRefreshCookieSuccessed() {
        // Tells the page that the cookie is new, so it can repeat its requests.
        myWebView.loadUrl("javascript:J2J.onRefreshCookieSuccessed()");
    }


    /**
     * 设置cookie.供webview调用
     *
     * @param context
     * @param url
     * @param tokenParam
     */
    protected void syncCookie(Context context, String url, TokenParam tokenParam) {
        // Any exception is caught and only logged, so the cookie is simply not set. This includes
        // URISyntaxException from getDomainName and a URL with no host.
        try {
            LogUtil.d("Nat: webView.syncCookie.url", url);
            //1)先创建实例，后面的同步操作才能进行
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            //2)移除旧cookie
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            String oldCookie = cookieManager.getCookie(url);
            if (oldCookie != null)
                LogUtil.d("Nat: webView.syncCookieOutter.oldCookie", "length=" + oldCookie.length());

            //3)设置新的cookie，按域名设置，path为/
            String newCookie = String.format(tokenParam.getTokenKey() + "=%s", tokenParam.getTokenValue()) +
                    String.format(";domain=%s", getDomainName(url)) +
                    String.format(";path=%s", "/");
            cookieManager.setCookie(url, newCookie);
            //4)同步
            CookieSyncManager.getInstance().sync();
            // Read back only to log its length.
            String newCookie2 = cookieManager.getCookie(url);
            if (newCookie2 != null)
                LogUtil.d("Nat: webView.syncCookie.newCookie", "length=" + newCookie2.length());
        } catch (Exception e) {
            LogUtil.e("Nat: webView.syncCookie failed", e.toString());
        }
    }

    //获取url域名,用于cookie设置参数
    public static String getDomainName(String url) throws URISyntaxException {
        URI uri = new URI(url);
        String domain = uri.getHost();
        return domain.startsWith("www.") ? domain.substring(4) : domain;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same goBackDoFunction as the action bar button, and returning true
        // consumes the event. With none chosen, the key falls through to default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {//返回键交给当前的返回逻辑
            if (this.goBackDoFunction != null) {
                this.goBackDoFunction.invoke();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Request code for the scanner, matched in onActivityResult.
     */
    private int SCAN_CODE = 888;

    protected void onResume() {
        super.onResume();
        //未完成的图片选择回调传null
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        if (mUploadMessages != null) {
            mUploadMessages.onReceiveValue(null);
            mUploadMessages = null;
        }

        // Restarts the JavaScript timers and WebView work paused in onPause.
        myWebView.resumeTimers();
        myWebView.onResume();
    }

    /**
     * 暂停webview及js定时器
     */
    public void onPause() {
        super.onPause();
        myWebView.onPause();
        myWebView.pauseTimers();
    }

    //进度条与上传图片
    class TenWebChromeClient extends WebChromeClient {
        //加载进度
        public void onProgressChanged(WebView view, int newProgress) {
            // 如果进度已完成
            if (newProgress == 100) {
                // Hidden at 100 and shown again by the next progress value below 100.
                progressbar.setVisibility(View.GONE);// 进度条隐藏
            } else {
                // 进度未完成，进度条可见
                if (progressbar.getVisibility() == View.GONE)
                    progressbar.setVisibility(View.VISIBLE);
                // 设置进度值
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        /**
         * 文件上传
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            Log.i("test", "openFileChooser 1");
            // Single-file callback from the older chooser hooks. All three overloads store it in
            // mUploadMessage and open the picker; onActivityResult or onResume answers it.
            mUploadMessage = uploadMsg;
            choosePicture();
        }

        /**
         * 文件上传
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsgs) {
            Log.i("test", "openFileChooser 2");
            mUploadMessage = uploadMsgs;
            choosePicture();
        }

        /**
         * 文件上传
         */
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");
            mUploadMessage = uploadMsg;
            choosePicture();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
            // Multi-file callback; returning true means the app takes on answering it.
            mUploadMessages = filePathCallback;
            choosePicture();
            return true;
        }

    }

    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessages;


    /**
     * Up to 9 photos, with camera and GIFs allowed and preview off; the result comes back under
     * PhotoPicker.REQUEST_CODE.
     */
    private void choosePicture() {
        PhotoPicker.builder()
                .setPhotoCount(9)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start(BaseSiWebViewActivity.this, PhotoPicker.REQUEST_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. A cancelled scan sends nothing to the page, and a
        // cancelled pick leaves its callback for onResume to answer with null.
        if (resultCode == RESULT_OK && requestCode == SCAN_CODE) {
            // 扫描完成
            Bundle bundle = data.getExtras();
            //获取扫描到的文本信息
            if (bundle != null) {
                // The scanned text is read from the "value" extra; null or the one fixed text
                // compared below is skipped, so the page is told nothing.
                String msg = bundle.getString("value");
                if (msg != null && !"无法识别".equals(msg)) {
                    //扫描解码成功，扫描结果为msg
                    processAfterScan(msg);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            // 图片选择完成
            if (mUploadMessage != null) {
                Uri result = null;
                if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
                    ArrayList<String> photos =
                            data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);

                    // The single-Uri callback receives only the first selected photo, turned into
                    // a media store content Uri.
                    result = getImageContentUri(BaseSiWebViewActivity.this, new File(photos.get(0)));
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                } else {
                    // 取消时,通知一个null值给接收方
                    mUploadMessage.onReceiveValue(null);
                }
            }
            if (mUploadMessages != null) {
                Uri[] selectedResults = null;
                if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
                    ArrayList<String> photos =
                            data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);

                    // Each selected path is turned into a content Uri in selection order, and the
                    // whole array is sent in one call.
                    selectedResults = new Uri[photos.size()];
                    for (int i = 0; i < photos.size(); i++) {
                        selectedResults[i] = getImageContentUri(BaseSiWebViewActivity.this, new File(photos.get(i)));
                        Log.e("photos" + i, photos.get(i));
                        Log.e("selectedResults" + i, selectedResults[i].toString());
                    }
                    mUploadMessages.onReceiveValue(selectedResults);
                    mUploadMessages = null;
                } else {
                    mUploadMessages.onReceiveValue(null);
                }
            }
        }
    }

    /**
     * Passes every download URL to an ACTION_VIEW intent, so another app handles the file and the
     * WebView does not download it.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {

            Log.i("tag", "url=" + url);
            Log.i("tag", "userAgent=" + userAgent);
            Log.i("tag", "contentDisposition=" + contentDisposition);
            Log.i("tag", "mimetype=" + mimetype);
            Log.i("tag", "contentLength=" + contentLength);
            Uri uri = Uri.parse(url);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

        }
    }


    @Override
    protected void onDestroy() {
        if (myWebView != null) {
            // Destroyed before super.onDestroy while the view still exists; skipped when start
            // parameters were missing.
            myWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 打开扫描界面
     */
    private void beginScanQRCode() {
        Intent openCameraIntent = new Intent();
        openCameraIntent.setClass(this, CaptureActivity.class);
        // The scan result arrives in onActivityResult under SCAN_CODE.
        startActivityForResult(openCameraIntent, SCAN_CODE);
    }

    /**
     * 扫描后的处理
     *
     * @param msg 扫描结果
     */
    private void processAfterScan(String msg) {
        // 转义后放入js字符串
        String escaped = msg.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // Backslashes are escaped first so those added for quotes and line breaks are not doubled;
        // for example, it's becomes it\'s inside the single-quoted JS argument.
        myWebView.loadUrl("javascript:J2J.onQrcodeScanSuccessed('" + escaped + "')");
    }


    // 由文件路径获取媒体库的content uri，查不到时插入媒体库
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null)
                cursor.close();
            // When the image is not indexed, an existing file is inserted into the media store
            // with only DATA set and the new Uri is returned; a missing file gives null.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }
}
