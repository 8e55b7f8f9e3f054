/*
 * Runs the retiree certification screens under Robolectric against a Backend started for each
 * test, whose URL setUp writes into the HttpHelper preferences for both the service and the
 * download key. faceScanned posts a multipart face registration through AuthRegNetInf, then saves
 * the ID, the returned token and the images in the RipSingleton under STORAGE. The RipManager flow
 * then reads that singleton. waitForStarted polls for the next started activity, and each screen
 * is built from that intent, so the tests walk the entry, certification, success and
 * already-certified screens in the order the app starts them. The RipAgent counts onRipDone and
 * onTurntoNextRip calls in one-element arrays.
 */
package com.neusoft.si.inspay;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.neusoft.base.http.HttpHelper;
import com.neusoft.si.facescan.net.AuthRegNetInf;
import com.neusoft.si.inspay.retiredliveness.activity.RetiredCertiActivity;
import com.neusoft.si.inspay.retiredliveness.activity.RetiredLivenessActivity;
import com.neusoft.si.inspay.retiredliveness.activity.RetiredLivenessSuccessActivity;
import com.neusoft.si.inspay.retiredliveness.activity.RetiredLivenessedActivity;
import com.neusoft.si.inspay.retiredliveness.data.PensqfyInfoDTO;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.ISRestAdapter;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvrip.lib.config.RipRunConfig;
import com.neusoft.si.lvrip.lib.config.proxy.RipConfigProxy;
import com.neusoft.si.lvrip.lib.manager.RipAgent;
import com.neusoft.si.lvrip.lib.manager.RipManager;
import com.neusoft.si.mobile.android.module.lvrip.R;
import com.neusoft.si.singleton.RipSingleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import cn.gov.hrss.tj.Backend;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Retiree certification after the face scan, against the stand-in backend: the status check,
 * the certification, the already-certified screen and the certificate downloads, and the failures
 * the flow has to survive.
 */
@RunWith(RobolectricTestRunner.class)
public class RetiredCertificationTest {

    private static final String STORAGE = "rip";

    /**
     * The retiree the tests certify; the downloaded certificate must contain this ID.
     */
    private static final String LI_FANG = "120105196503152340";

    private Application app;

    /**
     * Kept so setServiceUrl can restore the backend after a test points the service key at an
     * unreachable address.
     */
    private String url;

    /**
     * Times onRipDone was called.
     */
    private final int[] done = new int[1];

    /**
     * Times onTurntoNextRip was called.
     */
    private final int[] next = new int[1];

    private final RipAgent agent = new RipAgent() {
        @Override
        public void onRipDone() {
            done[0]++;
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onTurntoNextRip() {
            next[0]++;
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // start() returns the running server; url() gives the base address that both preference
        // keys are set to.
        url = Backend.start().url();
        setServiceUrl(url);
        // Clears the ID, token and images a previous test stored.
        StorageFactory.getFactory(STORAGE).resetSingleton(app);
    }

    private void setServiceUrl(String serviceUrl) {
        // Only the service URL varies; the download key always gets the backend URL. commit writes
        // synchronously, so the next request reads the new value.
        app.getSharedPreferences(HttpHelper.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(HttpHelper.KEY_LVRIP_SERVICE, serviceUrl).putString(HttpHelper.KEY_LVRIP_DOWNLOAD, url).commit();
    }

    private RipSingleton singleton() {
        return StorageFactory.getFactory(STORAGE).getSingleton(app, RipSingleton.class);
    }

    /** What the face-scan login hands on: the ID, the token of the face registration and the images. */
    private void faceScanned(String idNumber) throws Exception {
        Map<String, byte[]> images = new HashMap<>();
        // Form fields regist_type, idno and scope, plus a text part named delta.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("regist_type", "pface").addFormDataPart("idno", idNumber).addFormDataPart("scope", "rip")
                .addFormDataPart("delta", "delta", RequestBody.create(MediaType.parse("text/plain"), "standin"));
        // Each image goes into the map as "image_" + name; "best" and "env" are sent as parts
        // "bestf" and "envf", and actions keep their names, e.g. "best" goes to part "bestf" and
        // key "image_best".
        for (String name : new String[]{"best", "env", "action1", "action2", "action3"}) {
            byte[] image = ("jpeg " + name).getBytes(StandardCharsets.US_ASCII);
            images.put("image_" + name, image);
            String part = name.startsWith("action") ? name : name + "f";
            body.addFormDataPart(part, part, RequestBody.create(MediaType.parse("image/jpeg"), image));
        }
        // The registration goes to the service URL written in setUp.
        AuthRegNetInf register = new ISRestAdapter<>(app, HttpHelper.KEY_LVRIP_SERVICE, AuthRegNetInf.class).create();
        RipSingleton singleton = singleton();
        singleton.setIdCard(idNumber);
        // execute() runs the call on the test thread; the response body becomes the stored auth
        // token.
        singleton.setAuthToken(register.regPost(body.build()).execute().body());
        singleton.setFaceImgMap(images);
        // Persisting makes the stored ID, token and images visible to the screens, which read
        // through the same factory.
        StorageFactory.getFactory(STORAGE).persistSingleton(app, singleton);
    }

    private Intent waitForStarted() {
        // One-element array so the condition can hand back the intent it polled.
        final Intent[] started = new Intent[1];
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                // getNextStartedActivity removes the intent from the queue, so each started screen
                // is returned exactly once.
                started[0] = shadowOf(app).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aRetireeIsCertifiedAndDownloadsTheCertificate() throws Exception {
        faceScanned(LI_FANG);
        RipManager.run(app, agent, new RipRunConfig(STORAGE, "120000"));
        // The entry screen checks the retiree's status, then starts the next screen and finishes.
        RetiredLivenessActivity entry = Robolectric.buildActivity(RetiredLivenessActivity.class, waitForStarted()).setup().get();
        Intent toCerti = waitForStarted();
        assertEquals(RetiredCertiActivity.class.getName(), toCerti.getComponent().getClassName());
        assertTrue(entry.isFinishing());
        // The status answer travels to RetiredCertiActivity as the serializable "datamap" extra,
        // here with status "3" and the name.
        Map<?, ?> datamap = (Map<?, ?>) toCerti.getSerializableExtra("datamap");
        assertEquals("3", datamap.get("status"));
        assertEquals("李芳", datamap.get("name"));

        final RetiredCertiActivity certi = Robolectric.buildActivity(RetiredCertiActivity.class, toCerti).setup().get();
        // Submit becomes enabled only after the details have loaded, so the text checks below wait
        // for it.
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return certi.findViewById(R.id.btn_motion).isEnabled();
            }
        });
        assertEquals("李芳", text(certi, R.id.tv_retired_liveness_name));
        assertEquals("2025年01月01日至2025年12月31日", text(certi, R.id.tv_retired_liveness_bussYear));
        assertEquals("中国工商银行天津河西支行", text(certi, R.id.tv_retired_liveness_bank));
        // The account number is shown masked, with only its first and last four digits.
        assertEquals("6222 **** **** 4567", text(certi, R.id.tv_retired_liveness_account));
        assertEquals("天津市河西区社会保险基金管理中心", text(certi, R.id.tv_neighadd));
        assertEquals("13800000002", text(certi, R.id.tv_PhoneSelf));
        certi.findViewById(R.id.btn_motion).performClick();

        Intent toSuccess = waitForStarted();
        assertEquals(RetiredLivenessSuccessActivity.class.getName(), toSuccess.getComponent().getClassName());
        // The certification's serial number comes back in the "dataMap" extra under "sn" and names
        // the PDF saved below.
        String sn = (String) ((Map<?, ?>) toSuccess.getSerializableExtra("dataMap")).get("sn");
        assertEquals("RZ202501011200000002", sn);
        assertEquals("1", ((PensqfyInfoDTO) toSuccess.getSerializableExtra("result")).getStatus());
        RetiredLivenessSuccessActivity success = Robolectric.buildActivity(RetiredLivenessSuccessActivity.class, toSuccess)
                .setup().get();
        // The download saves the certificate as download/120000110 + sn + ".pdf" under the files
        // dir and opens it with ACTION_VIEW.
        success.findViewById(R.id.llayout_download).performClick();
        Intent view = waitForStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        String certificate = new String(Files.readAllBytes(new File(app.getFilesDir(), "download/120000110" + sn + ".pdf").toPath()),
                StandardCharsets.US_ASCII);
        assertTrue(certificate.startsWith("%PDF") && certificate.contains(sn) && certificate.contains(LI_FANG));
        // Back from the success screen ends the run, calls onRipDone once and finishes.
        success.onBackPressed();
        assertEquals(1, done[0]);
        assertTrue(success.isFinishing());

        // the next time she is already certified
        RipManager.run(app, agent, new RipRunConfig(STORAGE, "120000"));
        // On a second run the entry screen finds her certified and starts
        // RetiredLivenessedActivity instead.
        Robolectric.buildActivity(RetiredLivenessActivity.class, waitForStarted()).setup();
        Intent toDone = waitForStarted();
        assertEquals(RetiredLivenessedActivity.class.getName(), toDone.getComponent().getClassName());
        RetiredLivenessedActivity certified = Robolectric.buildActivity(RetiredLivenessedActivity.class, toDone).setup().get();
        assertEquals("李芳", text(certified, R.id.tv_name));
        assertEquals(LI_FANG, text(certified, R.id.tv_idNo));
        assertEquals("2025年01月01日至2025年12月31日", text(certified, R.id.tv_bussYear));
        certified.findViewById(R.id.btn_status_pdf).performClick();
        assertEquals(Intent.ACTION_VIEW, waitForStarted().getAction());
        // The certificate from this screen is saved without the serial, as download/120000110.pdf.
        assertTrue(new File(app.getFilesDir(), "download/120000110.pdf").length() > 0);
        // Helping another person calls onTurntoNextRip and clears the stored ID.
        certified.findViewById(R.id.btn_helpother).performClick();
        assertEquals(1, next[0]);
        assertNull(singleton().getIdCard());
    }

    /**
     * Runs the flow for a region and waits for the entry screen's error layout; the progress
     * dialog must be dismissed by then.
     */
    private RetiredLivenessActivity entryWithError(String region) {
        RipManager.run(app, agent, new RipRunConfig(STORAGE, region));
        final RetiredLivenessActivity entry = Robolectric.buildActivity(RetiredLivenessActivity.class, waitForStarted())
                .setup().get();
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return entry.findViewById(R.id.layout_error).getVisibility() == View.VISIBLE;
            }
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return entry;
    }

    @Test
    public void whoCannotBeCertifiedIsToldSo() throws Exception {
        // This ID is registered but not retired, so the entry shows the not-retired message.
        faceScanned("120101198001011234");
        assertEquals("您尚未退休，不能进行认证", text(entryWithError("120000"), R.id.textview_error));

        // Cleared so the second registration starts from an empty singleton.
        StorageFactory.getFactory(STORAGE).resetSingleton(app);
        faceScanned(LI_FANG);
        // no pension in that region: an empty answer
        assertEquals("现在不能进行认证", text(entryWithError("130000"), R.id.textview_error));

        // no certificate before the first certification
        RipConfigProxy.getInstance().setRunConfig(new RipRunConfig(STORAGE, "120000"));
        // The already-certified screen is built directly with only a name; the run config set just
        // above supplies STORAGE and the region.
        HashMap<String, Object> datamap = new HashMap<>();
        datamap.put("name", "李芳");
        Intent intent = new Intent(app, RetiredLivenessedActivity.class).putExtra("datamap", datamap);
        RetiredLivenessedActivity certified = Robolectric.buildActivity(RetiredLivenessedActivity.class, intent).setup().get();
        certified.findViewById(R.id.btn_status_pdf).performClick();
        // With no certification yet, the PDF request ends in the no-record toast and the progress
        // dialog is closed.
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return "没有认证记录".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());

        // the face-scan session has expired: it can't be refreshed, the person has to scan again
        Backend.server().data().expireTokens();
        // After the tokens expire, the certification screen cannot refresh them; it shows its
        // error layout and the refresh-failed toast.
        HashMap<String, Object> toCertify = new HashMap<>();
        toCertify.put("status", "3");
        intent = new Intent(app, RetiredCertiActivity.class).putExtra("datamap", toCertify);
        final RetiredCertiActivity certi = Robolectric.buildActivity(RetiredCertiActivity.class, intent).setup().get();
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return certi.findViewById(R.id.layout_error).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(certi.getString(R.string.module_base_msg_error_common_refresh_token_failed_tip),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedSubmissionIsSentAgainAfterARefresh() throws Exception {
        faceScanned(LI_FANG);
        RipManager.run(app, agent, new RipRunConfig(STORAGE, "120000"));
        Robolectric.buildActivity(RetiredLivenessActivity.class, waitForStarted()).setup();
        final RetiredCertiActivity certi = Robolectric.buildActivity(RetiredCertiActivity.class, waitForStarted()).setup().get();
        final View submit = certi.findViewById(R.id.btn_motion);
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return submit.isEnabled();
            }
        });
        // the service can't be reached while submitting
        setServiceUrl("http://127.0.0.1:1");
        // Port 1 on loopback refuses the connection, so the submission fails and the error layout
        // appears.
        submit.performClick();
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return certi.findViewById(R.id.layout_error).getVisibility() == View.VISIBLE;
            }
        });
        // Restore the backend before refreshing, so the refresh reloads the details and shows the
        // normal layout again.
        setServiceUrl(url);
        certi.findViewById(R.id.btn_refresh).performClick();
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return certi.findViewById(R.id.rlayout_normal).getVisibility() == View.VISIBLE;
            }
        });
        // The same button now submits successfully and starts the success screen.
        submit.performClick();
        assertEquals(RetiredLivenessSuccessActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }
}
