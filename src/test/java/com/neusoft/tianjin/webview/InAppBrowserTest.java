/*
 * Drives the payment web screens under Robolectric and checks how each one loads its URL or given
 * HTML. It also checks the token cookie and script it hands the page, its answers to bridge
 * messages, back keys, scans and file inputs, and how it refuses missing extras. Each test opens a
 * screen with open and then plays the page's side with page, scan or fetch. It reads the outcome
 * from the ShadowWebView, the action bar title, toasts and the activities started for a result.
 * Every test shares the process-wide CookieManager, so cookie reads see whatever the screen or an
 * earlier step in that test wrote.
 */
package com.neusoft.tianjin.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.zxing.client.android.CaptureActivity;
import com.neusoft.si.j2jlib.R;
import com.neusoft.si.j2jlib.webview.SimpleSiWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.gov.hrss.tj.Backend;
import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app browser and its J2J bridge, as the payment screens open it. Robolectric runs no page
 * HTML or JavaScript: what a page does is done here as the page would do it, through the bridge
 * stand-in's channel (a message {handlerName, data, callbackId}), through the web view's chrome
 * client (a file input), and by fetching the page from the stand-in server with the cookies the
 * web view holds (the engine's request).
 */
@RunWith(RobolectricTestRunner.class)
public class InAppBrowserTest {

    /**
     * The payment page's address on the server Backend runs; every page load and fetch in the
     * tests goes there.
     */
    private String cashierUrl;

    @Before
    public void setUp() {
        // Rebuilt before each test, so a test never depends on a URL left by another.
        cashierUrl = Backend.start().url() + "/pay/cashier";
    }

    /**
     * Extras are taken as key, value pairs, and an unpaired trailing key is dropped because the
     * loop needs i + 1 inside the array: ("A", "x", "B") puts only A=x. setup() runs the lifecycle
     * through resume, so the screen's onCreate has already loaded its page when the caller looks.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /**
     * R.id.webview is a container and the engine is its first child; the cast fails if the screen
     * ever puts another view first.
     */
    private static WebView engine(Activity screen) {
        return (WebView) ((ViewGroup) screen.findViewById(R.id.webview)).getChildAt(0);
    }

    /**
     * The shadow records loads, evaluated scripts, registered JavaScript interfaces and goBack
     * calls, and the tests assert on all of these.
     */
    private static ShadowWebView web(Activity screen) {
        return shadowOf(engine(screen));
    }

    /**
     * Reads the label inside the action bar's custom view, which Native.setNativeTitle also
     * changes, so it shows the latest title, not only the extra.
     */
    private static String title(Activity screen) {
        return ((TextView) screen.getActionBar().getCustomView().findViewById(R.id.actionBar_webView_title)).getText().toString();
    }

    /** What the page's WebViewJavascriptBridge.callHandler sends to the native side. */
    private static void page(Activity screen, String handlerName, String param, String callbackId) {
        // data is itself a JSON string nested once inside the message, and nothing escapes param,
        // so param must hold no quotes or backslashes. Example: ("Native.showToast", "hi", null)
        // gives {"handlerName":"Native.showToast","data":"{\"param\":\"hi\"}"} with no callbackId
        // key.
        String message = "{\"handlerName\":\"" + handlerName + "\",\"data\":\"{\\\"param\\\":\\\"" + param + "\\\"}\""
                + (callbackId == null ? "" : ",\"callbackId\":\"" + callbackId + "\"") + "}";
        ((BridgeWebView.Channel) web(screen).getJavascriptInterface(BridgeWebView.CHANNEL)).send(message);
        // Runs whatever the handler posted to the main thread, such as a toast, a title change or
        // an evaluated script, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page's request as the engine sends it: with the cookies the web view holds for the URL. */
    private static String fetch(String url, String form) throws IOException {
        // Sends a GET when form is null; otherwise setDoOutput turns the request into a POST
        // carrying the url-encoded form.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // getCookie gives null when the web view holds no cookie for the URL, and then no Cookie
        // header is sent.
        String cookie = CookieManager.getInstance().getCookie(url);
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        // Checked before reading, because getInputStream throws on an error status; the assertion
        // reports the code instead.
        assertEquals(200, connection.getResponseCode());
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            body.write(buffer, 0, n);
        }
        // The body is gathered in 4096-byte reads and decoded as UTF-8 only at the end, so
        // multi-byte characters split across reads stay whole.
        return body.toString("UTF-8");
    }

    @Test
    public void thePaymentPageOpensByUrlWithTheTokenCookie() throws IOException {
        // The query travels in the URL itself, so the loaded URL and the cookie lookup must both
        // match it exactly.
        String url = cashierUrl + "?tradeNo=T20240001&amount=120.50";
        Activity screen = open(TjSimpleWebviewActivity.class, "INTENT_PARAM_URL", url, "INTENT_PARAM_TITLE", "缴费界面").get();
        assertEquals("缴费界面", title(screen));
        assertEquals(url, web(screen).getLastLoadedUrl());
        // The cookie must be in place for this exact URL once setup ends, so the page's first
        // request carries the token.
        assertTrue(CookieManager.getInstance().getCookie(url).startsWith("token=DefaultSiWebViewDummyToken"));
        // the page with the token bridge loads no plain-http script or resource
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, engine(screen).getSettings().getMixedContentMode());
        // After the load, the screen hands the page the user's JSON through saveNativeAccessToken.
        assertEquals("J2J.saveNativeAccessToken('{\"name\":\"testuser\"}')", web(screen).getLastEvaluatedJavascript());
        // The server's page echoes the query values, which shows the loaded URL reached it intact.
        String page = fetch(url, null);
        assertTrue(page.contains("<span id=\"tradeNo\">T20240001</span>"));
        assertTrue(page.contains("<span id=\"amount\">120.50</span>"));
    }

    @Test
    public void thePageCallsTheNativeHandlers() {
        String url = cashierUrl + "?tradeNo=T20240002";
        Activity screen = open(TjSimpleWebviewActivity.class, "INTENT_PARAM_URL", url, "INTENT_PARAM_TITLE", "缴费界面").get();

        // Each call is one page message; the assertion after it shows that handler's effect on the
        // screen.
        page(screen, "Native.showToast", "请确认金额", null);
        assertEquals("请确认金额", ShadowToast.getTextOfLatestToast());
        page(screen, "Native.setNativeTitle", "收银台", null);
        assertEquals("收银台", title(screen));
        page(screen, "Native.requestGetToken", "", null);
        assertTrue(web(screen).getLastEvaluatedJavascript().startsWith("J2J.saveNativeAccessToken('DefaultSiWebViewDummyToken"));

        // Cookies are cleared first, so the next check only passes if requestRefreshCookie wrote
        // the token cookie again.
        CookieManager.getInstance().removeAllCookies(null);
        page(screen, "Native.requestRefreshCookie", "", null);
        assertTrue(CookieManager.getInstance().getCookie(url).startsWith("token=DefaultSiWebViewDummyToken"));
        assertEquals("J2J.onRefreshCookieSuccessed()", web(screen).getLastEvaluatedJavascript());

        // a message with a callback gets the handler's answer back
        page(screen, "Native.errorReload", "", "cb_7_1");
        assertEquals("WebViewJavascriptBridge._handleMessageFromNative('{\"responseId\":\"cb_7_1\",\"responseData\":null}')",
                web(screen).getLastEvaluatedJavascript());

        // Kept last, because the screen is finishing afterwards.
        page(screen, "Native.killSelf", "", null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theBackKeyFollowsTheModeThePageSets() {
        // screen is switched between the back modes, while plain keeps no mode and shows the
        // default.
        Activity screen = open(SimpleSiWebViewActivity.class, "INTENT_PARAM_URL", cashierUrl + "?tradeNo=T1",
                "INTENT_PARAM_TITLE", "缴费界面").get();
        // no mode yet: the key leaves the screen as Back does
        Activity plain = open(SimpleSiWebViewActivity.class, "INTENT_PARAM_URL", cashierUrl + "?tradeNo=T1",
                "INTENT_PARAM_TITLE", "缴费界面").get();
        // A full down and up press through dispatchKeyEvent, as the system delivers Back.
        plain.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        plain.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(plain.isFinishing());

        // In custom mode, the action bar's back area calls the page's onCustomGoBackSuccessed
        // instead of leaving.
        page(screen, "Native.setActionBarBackFuctionCustom", "", null);
        screen.getActionBar().getCustomView().findViewById(R.id.ll_layout_actionbar).performClick();
        assertEquals("J2J.onCustomGoBackSuccessed()", web(screen).getLastEvaluatedJavascript());

        page(screen, "Native.setActionBarBackFuctionWeb", "", null);
        // Gives the engine history; without it, web mode would have nothing to go back to.
        web(screen).setCanGoBack(true);
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // In web mode, the key goes back one page and the screen stays open.
        assertEquals(1, web(screen).getGoBackInvocations());
        assertFalse(screen.isFinishing());

        page(screen, "Native.setActionBarBackFuctionNative", "", null);
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The count stays at 1: in native mode the key closes the screen even though the engine
        // has history.
        assertEquals(1, web(screen).getGoBackInvocations());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theScannedCodeIsHandedToThePage() {
        Activity screen = open(TjSimpleWebviewActivity.class, "INTENT_PARAM_URL", cashierUrl + "?tradeNo=T1",
                "INTENT_PARAM_TITLE", "缴费界面").get();
        // An empty scan evaluates no script, so the last evaluated script is unchanged.
        String before = web(screen).getLastEvaluatedJavascript();
        assertEquals("", scan(screen, ""));
        assertEquals(before, web(screen).getLastEvaluatedJavascript());

        // Single quotes in the code are escaped with a backslash so it stays inside the
        // single-quoted script argument; the Java text \\' is backslash-quote in the script.
        scan(screen, "https://pay.example/qr?id=1&name='张三'");
        assertEquals("J2J.onQrcodeScanSuccessed('https://pay.example/qr?id=1&name=\\'张三\\'')",
                web(screen).getLastEvaluatedJavascript());
    }

    /** The page asks for a scan and the user enters code on the scanner; returns what the scanner typed. */
    private static String scan(Activity screen, String code) {
        // The scanner must be started for a result, and its answer goes back through receiveResult
        // with the same intent.
        page(screen, "Native.requestScanQrcode", "", null);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        Activity scanner = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
        // The scanner's content root holds a form whose first child is the text field and whose
        // second child is the confirm button.
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(code);
        form.getChildAt(1).performClick();
        // The scanner's own result code and intent go back to the screen, so an empty entry
        // follows the same path as a real one.
        shadowOf(screen).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return code;
    }

    @Test
    public void thePostedFormIsRenderedAndSubmitsToThePaymentPage() throws IOException {
        String body = "{\"tradeNo\":\"T20240003\",\"amount\":\"88.00\"}";
        // the form JfOnlineActivity builds for a gateway answer with a body and a postUrl
        String html = "<form id = \"paysubmit\" name=\"paysubmit\" action=\"" + cashierUrl + "\" method=\"post\">\n"
                + "<input type=\"hidden\" name=\"jsonRequestData\" value='" + body + "'/>\n"
                + "<input style=\"display:none;\"type=\"submit\" value=\"提交\"/></form><script>document.forms['paysubmit'].submit();</script>";
        // The post screen needs URL, data and title together; the HTML is given as data, so the
        // screen must not also call loadUrl.
        Activity screen = open(TjPostSimpleWebviewActivity.class, "INTENT_PARAM_URL", cashierUrl,
                "INTENT_PARAM_DATA", html, "INTENT_PARAM_TITLE", "缴费界面").get();
        ShadowWebView.LoadDataWithBaseURL loaded = web(screen).getLastLoadDataWithBaseURL();
        // cashierUrl is the base, so the form's relative parts and cookies resolve against the
        // payment server.
        assertEquals(cashierUrl, loaded.baseUrl);
        assertEquals(html, loaded.data);
        assertEquals("text/html", loaded.mimeType);
        assertNull(web(screen).getLastLoadedUrl());
        // the form's own submit, as the engine sends it
        String page = fetch(cashierUrl, "jsonRequestData=" + URLEncoder.encode(body, "UTF-8"));
        assertTrue(page.contains("<span id=\"tradeNo\">T20240003</span>"));
        assertTrue(page.contains("<span id=\"amount\">88.00</span>"));
    }

    @Test
    public void theGivenBodyIsShownWithoutUrl() {
        String body = "<html><body><h3>缴费确认</h3></body></html>";
        // This screen gets HTML only, so the base URL is null and nothing is loaded by URL.
        ActivityController<TjFxhWebviewActivity> controller = open(TjFxhWebviewActivity.class,
                "INTENT_PARAM_BODY", body, "INTENT_PARAM_TITLE", "缴费界面");
        Activity screen = controller.get();
        assertEquals("缴费界面", title(screen));
        ShadowWebView.LoadDataWithBaseURL loaded = web(screen).getLastLoadDataWithBaseURL();
        assertNull(loaded.baseUrl);
        assertEquals(body, loaded.data);
        assertNull(web(screen).getLastLoadedUrl());
        // the web back mode is preset
        web(screen).setCanGoBack(true);
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web(screen).getGoBackInvocations());
    }

    @Test
    public void aScreenWithoutItsParametersSaysSoAndCloses() {
        // Cases in order: URL missing, title missing, the post screen without data, and the body
        // screen without a body.
        assertRefused(TjSimpleWebviewActivity.class, "INTENT_PARAM_TITLE", "缴费界面");
        assertRefused(TjSimpleWebviewActivity.class, "INTENT_PARAM_URL", cashierUrl);
        assertRefused(TjPostSimpleWebviewActivity.class, "INTENT_PARAM_URL", cashierUrl, "INTENT_PARAM_TITLE", "缴费界面");
        assertRefused(TjFxhWebviewActivity.class, "INTENT_PARAM_TITLE", "缴费界面");
    }

    private static void assertRefused(Class<? extends Activity> screen, String... extras) {
        // Cleared so the latest toast can only come from the screen created in this call.
        ShadowToast.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // Only create() runs, because the screen finishes inside onCreate and the later lifecycle
        // steps would not apply.
        Activity created = Robolectric.buildActivity(screen, intent).create().get();
        assertEquals("param missing", ShadowToast.getTextOfLatestToast());
        assertTrue(created.isFinishing());
    }

    @Test
    public void aFileInputGetsThePickedPhotoOnceAndACancelOnce() throws IOException {
        // a photo in the device's gallery
        ContentValues values = new ContentValues();
        // Exactly one image is put in the media store, so the picker lists one row and the picked
        // URI can be compared with it.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "receipt.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri photo = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        ActivityController<TjSimpleWebviewActivity> controller = open(TjSimpleWebviewActivity.class,
                "INTENT_PARAM_URL", cashierUrl + "?tradeNo=T1", "INTENT_PARAM_TITLE", "缴费界面");
        Activity screen = controller.get();
        final List<Uri[]> answers = new ArrayList<>();
        // Records every delivery, so the test can count how often the screen answers the file
        // input.
        ValueCallback<Uri[]> input = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                answers.add(value);
            }
        };
        // the page's file input is tapped: the engine asks the chrome client
        assertTrue(web(screen).getWebChromeClient().onShowFileChooser(engine(screen), input, null));
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(PhotoPicker.REQUEST_CODE, started.requestCode);
        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class, started.intent).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView photos = (ListView) form.getChildAt(0);
        assertEquals(1, photos.getCount());
        // Selects the only photo, and the button then confirms the choice.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        ((Button) form.getChildAt(1)).performClick();

        // The result arrives between pause and resume, as on a real return from another activity;
        // the resume must not answer a second time.
        controller.pause();
        shadowOf(screen).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        controller.resume();
        assertEquals(1, answers.size());
        assertEquals(1, answers.get(0).length);
        assertEquals(photo, answers.get(0)[0]);

        // picking again and leaving the picker without a photo answers null, once
        answers.clear();
        // The same callback object is reused, and answers was cleared, so only the new answer
        // counts.
        web(screen).getWebChromeClient().onShowFileChooser(engine(screen), input, null);
        started = shadowOf(screen).getNextStartedActivityForResult();
        controller.pause();
        // A cancel with no intent must reach the page as a null answer.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        controller.resume();
        // One more pause and resume must not answer again, so the total stays at one.
        controller.pause().resume();
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }
}
