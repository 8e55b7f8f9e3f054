/*
 * Checks SimpleUpdateHelper under Robolectric. Each test first edits the release record in the
 * Backend's main.json, then runs a check on a bare Activity. offer() starts a check and waits for
 * the AlertDialog. From there, the download path waits for the install intent and checks
 * update.apk under AppSystem.getAppUpdatePath, while an equal version makes the check show a toast
 * instead. The record is shared server data, so whatever is put into it before check() decides
 * what the check sees.
 */
package com.neusoft.si.function.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.function.update.impl.SimpleUpdateHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.gov.hrss.tj.Backend;
import cn.gov.hrss.tj.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older update check (SimpleUpdateHelper) against the stand-in's release record: a newer
 * version is offered, downloaded and handed to the installer; the same version is "latest".
 * Its openers (the older main screen and its user tab) start it the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    private Activity screen;

    @Before
    public void setUp() {
        Backend.start();
        // An empty Activity hosts the dialog and receives the started install intent.
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void check() {
        // A new helper for each check, pointed at the URL HttpHelper.loadNewPassportUrl gives for
        // this context.
        new SimpleUpdateHelper(screen, HttpHelper.loadNewPassportUrl(screen)).checkUpdate();
    }

    /** Checks for an update and waits for the offer. */
    private AlertDialog offer() {
        check();
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static ObjectNode release() {
        // Walks versions, cn.gov.hrss.tj, a; path never returns null, but a missing node is not an
        // ObjectNode, so the cast would fail.
        return (ObjectNode) Backend.server().data().file("main.json").path("versions").path("cn.gov.hrss.tj").path("a");
    }

    @Test
    public void aNewerVersionIsDownloadedAndInstalledTheSameIsLatest() {
        // vcode 2 counts as newer. The HTML paragraphs render as lines with a blank line between
        // them, which the trim and the expected text below rely on.
        release().put("vcode", 2).put("comment", "<p>1. 医保查询支持自定义时间段</p><p>2. 修复预约挂号无法提交的问题</p>");
        AlertDialog dialog = offer();
        assertEquals("1. 医保查询支持自定义时间段\n\n2. 修复预约挂号无法提交的问题",
                ((TextView) dialog.findViewById(R.id.textViewUpdateDialogContent)).getText().toString().trim());
        assertEquals("取消更新", ((Button) dialog.findViewById(R.id.buttonUpdateDialogLeft)).getText().toString());
        // The right button starts the download, which ends with an ACTION_VIEW intent for the APK
        // type.
        dialog.findViewById(R.id.buttonUpdateDialogRight).performClick();
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return shadowOf(screen).peekNextStartedActivity() != null;
            }
        });
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(AppSystem.getAppUpdatePath(screen), "update.apk");
        assertTrue(apk.length() > 0);

        // vcode 1 counts as the current version, so this check toasts instead of offering.
        release().put("vcode", 1);
        // Counting first lets the wait pass only on a toast shown after this check.
        int toasts = ShadowToast.shownToastCount();
        check();
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return ShadowToast.shownToastCount() > toasts;
            }
        });
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aForcedUpdateStaysOfferedWhenBackIsPressed() {
        release().put("vcode", 2).put("force", true);
        AlertDialog dialog = offer();
        // With force set, back leaves the offer on screen.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
