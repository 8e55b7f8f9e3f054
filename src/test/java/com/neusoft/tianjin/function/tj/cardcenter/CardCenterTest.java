/*
 * Runs the card centre screens end to end against Backend's server. Each test logs in an account,
 * opens a screen by intent or through a CardMainActivity row, and fills it as a user does. It then
 * checks both what the screen shows and the card or person records the server keeps. The host's
 * side is played here: choosers are answered through ShadowAlertDialog and the camera by writing a
 * JPEG where the capture Uri points. The gallery is a ContentProvider registered under the media
 * store authority, and the crop runs in a real ImageCropActivity whose result is handed back.
 * Answers to requests are awaited through the waitFor helpers at the end, which poll
 * Backend.waitFor.
 */
package com.neusoft.tianjin.function.tj.cardcenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.cardcenter.activity.CardApplyActivity;
import com.neusoft.tianjin.function.tj.cardcenter.activity.CardBankSearchActivity;
import com.neusoft.tianjin.function.tj.cardcenter.activity.CardFillActivity;
import com.neusoft.tianjin.function.tj.cardcenter.activity.CardLoseActivity;
import com.neusoft.tianjin.function.tj.cardcenter.activity.CardMainActivity;
import com.neusoft.tianjin.function.tj.cardcenter.activity.CardModifyActivity;
import com.neusoft.tianjin.function.tj.cardcenter.activity.CardPersonStatusActivity;
import com.neusoft.tianjin.function.tj.cardcenter.net.entity.QueryBankListDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import cn.gov.hrss.tj.Backend;
import tech.gaolinfeng.imagecrop.lib.ImageCropActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The card centre's jobs from its screens against the stand-in backend: apply, reissue, loss and
 * un-loss, photo change, card status and bank outlets; camera and gallery are answered as the host
 * does, the crop runs in the image-crop stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CardCenterTest {

    @Before
    public void setUp() {
        // Only the server is started here; each test logs in itself, since the account decides
        // which card record the screens see.
        Backend.start();
    }

    @Test
    public void applyForACardWithoutOne() {
        Backend.login("13800000003", "Tj333333");
        // With a null intent Robolectric supplies a plain one for the class, so the screen gets no
        // extras.
        CardMainActivity menu = open(CardMainActivity.class, null);
        // no card yet: the photo change has no record to change
        menu.findViewById(R.id.llayout_card_modify).performClick();
        // The photo change is refused with a toast instead of a started screen, so openFrom is not
        // used for it.
        waitForToast("未查询到社保卡信息");

        final CardApplyActivity screen = openFrom(menu, R.id.llayout_card_apply, CardApplyActivity.class);
        // Waiting on the id number means the applicant's data has arrived, so the name and card
        // type can be read at once.
        waitForText(screen, R.id.apply_tv_id_number, "120102199006203455");
        assertEquals("王磊", text(screen, R.id.apply_tv_name));
        assertEquals("成年人卡", text(screen, R.id.apply_tv_card_type));
        ((EditText) screen.findViewById(R.id.apply_et_phone)).setText("13900000003");
        screen.findViewById(R.id.apply_btn_commit).performClick();
        // The missing photo is caught before any request, so the toast is already there and needs
        // no wait.
        assertEquals("请上传照片!", ShadowToast.getTextOfLatestToast());
        // Camera, then crop; the commit button is waited for below because the screen enables it
        // again only after handling the photo.
        photo(screen, R.id.apply_layout_photo, true, true);
        waitForEnabled(screen, R.id.apply_btn_commit);
        screen.findViewById(R.id.apply_btn_commit).performClick();
        assertEquals("请选择服务银行!", ShadowToast.getTextOfLatestToast());
        // Bank chooser entry 9; the status screen later shows the bank this picked.
        choose(screen.findViewById(R.id.apply_layout_bank), 9);
        screen.findViewById(R.id.apply_btn_commit).performClick();
        waitForToast("申领成功");

        CardPersonStatusActivity status = openFrom(menu, R.id.llayout_card_status, CardPersonStatusActivity.class);
        // The status screen reads the record the application just wrote, so its state, bank and
        // contact kind reflect the form above.
        waitForText(status, R.id.tv_card_center_09, "制卡请求已提交");
        assertEquals("天津银行", text(status, R.id.tv_card_center_03));
        assertEquals("手机", text(status, R.id.tv_card_center_07));
        // a second application is refused by the centre
        screen.findViewById(R.id.apply_btn_commit).performClick();
        waitForDialog("您已申领社保卡，请勿重复申领");
    }

    @Test
    public void reissueACardWithANewPhotoBankAndPhone() {
        Backend.loginFirst();
        // Read straight from the server's card record, so the reissue can be shown to have
        // replaced the stored image.
        String oldImage = card("P0001").path("image").asText();
        CardFillActivity screen = open(CardFillActivity.class, null);
        waitForText(screen, R.id.tv_card_center_02, "张三");
        assertEquals("工商银行", text(screen, R.id.tv_card_center_06));
        EditText phone = (EditText) screen.findViewById(R.id.tv_card_center_03);
        // A ten-digit number is rejected by the screen before any request, so the toast is checked
        // without waiting.
        phone.setText("1390000001");
        screen.findViewById(R.id.fillButtonCommit).performClick();
        assertEquals("请输入正确的联系电话", ShadowToast.getTextOfLatestToast());
        // a cancelled crop keeps the old photo and gives the button back
        photo(screen, R.id.tv_card_center_01, false, false);
        assertTrue(screen.findViewById(R.id.fillButtonCommit).isEnabled());
        // From the gallery and cropped; waitForEnabled polls until the screen enables the commit
        // again.
        photo(screen, R.id.tv_card_center_01, false, true);
        waitForEnabled(screen, R.id.fillButtonCommit);
        // Bank chooser entry 3, which the status screen later reports as the card's bank.
        choose(screen.findViewById(R.id.buttonBank), 3);
        phone.setText("13900000001");
        screen.findViewById(R.id.fillButtonCommit).performClick();
        waitForToast("补卡成功");

        CardPersonStatusActivity status = open(CardPersonStatusActivity.class, null);
        waitForText(status, R.id.tv_card_center_09, "制卡请求已提交");
        assertEquals("建设银行", text(status, R.id.tv_card_center_03));
        // The reissue request wrote the corrected phone and a new image into the server's card
        // record.
        assertEquals("13900000001", card("P0001").path("phone").asText());
        assertNotEquals(oldImage, card("P0001").path("image").asText());
    }

    @Test
    public void reportACardLostAndCancelTheReport() {
        Backend.loginFirst();
        CardLoseActivity screen = open(CardLoseActivity.class, null);
        // Waiting on the status text means the card has loaded before any choice is made.
        waitForText(screen, R.id.sbkStatus, "正常");
        assertEquals("120101198001011234", text(screen, R.id.shbzhm));
        // buttonType entry 0 is the loss and entry 1 its cancel, as the toasts below show; with no
        // reason the loss is refused at once.
        choose(screen.findViewById(R.id.buttonType), 0);
        screen.findViewById(R.id.cardOperation).performClick();
        assertEquals("请选择挂失原因!", ShadowToast.getTextOfLatestToast());
        // a reason chosen before switching to 解挂 and back is asked for again
        choose(screen.findViewById(R.id.buttonReason), 0);
        choose(screen.findViewById(R.id.buttonType), 1);
        choose(screen.findViewById(R.id.buttonType), 0);
        // Cleared so the assertion below sees a toast from this click, not the identical one the
        // earlier click left.
        ShadowToast.reset();
        screen.findViewById(R.id.cardOperation).performClick();
        assertEquals("请选择挂失原因!", ShadowToast.getTextOfLatestToast());
        choose(screen.findViewById(R.id.buttonReason), 1);
        screen.findViewById(R.id.cardOperation).performClick();
        waitForToast("挂失成功");
        // The server stores reason entry 1 on the card as code 02.
        assertEquals("02", card("P0001").path("lossReason").asText());

        // A new screen reloads the card, now reported as lost, so the cancel is tried against that
        // state.
        screen = open(CardLoseActivity.class, null);
        waitForText(screen, R.id.sbkStatus, "挂失");
        choose(screen.findViewById(R.id.buttonType), 1);
        screen.findViewById(R.id.cardOperation).performClick();
        waitForToast("解挂成功");
        // A third screen confirms the server set the card back to its normal state.
        waitForText(open(CardLoseActivity.class, null), R.id.sbkStatus, "正常");
    }

    @Test
    public void aCardInAnotherStateIsRefused() {
        // This account's card is in a state that allows neither loss nor reissue.
        Backend.login("13800000002", "Tj654321");
        CardLoseActivity lose = open(CardLoseActivity.class, null);
        waitForText(lose, R.id.sbkStatus, "卡中心待启用");
        choose(lose.findViewById(R.id.buttonType), 0);
        choose(lose.findViewById(R.id.buttonReason), 0);
        // The server's request counter; an unchanged count after the click shows the refusal came
        // from the screen's own status check, with no request sent.
        int before = Backend.server().requests.get();
        lose.findViewById(R.id.cardOperation).performClick();
        waitForDialog("你的社保卡状态不能进行此操作！");
        // Along with the dialog, the screen leaves the operation button disabled.
        assertFalse(lose.findViewById(R.id.cardOperation).isEnabled());
        assertEquals(before, Backend.server().requests.get());

        CardFillActivity fill = open(CardFillActivity.class, null);
        // Waiting on the name means the record, with its card state, is loaded before the commit
        // is judged.
        waitForText(fill, R.id.tv_card_center_02, "李芳");
        fill.findViewById(R.id.fillButtonCommit).performClick();
        waitForDialog("社保卡当前状态不能补卡");
    }

    @Test
    public void changeTheApplicationPhotoFromTheMenu() {
        Backend.loginFirst();
        String oldImage = card("P0001").path("image").asText();
        CardMainActivity menu = open(CardMainActivity.class, null);
        CardModifyActivity screen = openFrom(menu, R.id.llayout_card_modify, CardModifyActivity.class);
        // openFrom hands over the intent CardMainActivity built, which carries the person number
        // of the logged-in card.
        assertEquals("1200000001", screen.getIntent().getStringExtra("personNumber"));
        // Camera without a crop: the cancelled crop must leave the apply button enabled.
        photo(screen, R.id.selectButton, true, false);
        assertTrue(screen.findViewById(R.id.applyButton).isEnabled());
        photo(screen, R.id.selectButton, true, true);
        waitForEnabled(screen, R.id.applyButton);
        screen.findViewById(R.id.applyButton).performClick();
        waitForDialog("修改成功");
        assertNotEquals(oldImage, card("P0001").path("image").asText());
    }

    @Test
    public void cardStatusAndBankOutletsFromTheMenu() {
        Backend.loginFirst();
        CardMainActivity menu = open(CardMainActivity.class, null);
        CardPersonStatusActivity status = openFrom(menu, R.id.llayout_card_status, CardPersonStatusActivity.class);
        waitForText(status, R.id.tv_card_center_12, "张三");
        assertEquals("正常", text(status, R.id.tv_card_center_08));
        assertEquals("个人已领卡确认", text(status, R.id.tv_card_center_09));
        assertEquals("成年人卡", text(status, R.id.tv_card_center_06));

        CardBankSearchActivity banks = openFrom(menu, R.id.llayout_card_bank, CardBankSearchActivity.class);
        // waitForCount polls this list's adapter each time, so the list is looked up once and
        // kept.
        final ListView list = (ListView) banks.findViewById(R.id.card_bank_list);
        waitForCount(list, 3);
        ((EditText) banks.findViewById(R.id.search_bank)).setText("河西");
        // The search is applied from a delayed task on the main looper, so 600 ms of looper time
        // is run before the count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("工商银行天津河西支行", site(list.getAdapter(), 0));
        // the filter: another bank, then one without outlets
        TextView filter = (TextView) banks.getActionBar().getCustomView().findViewById(R.id.imageViewTitle);
        // The action bar's title item acts as the bank filter; clicking it opens a chooser.
        assertEquals("筛选", filter.getText().toString());
        // Filter entry 2 lists two outlets of another bank; entry 10 is a bank with none, answered
        // by a dialog and an empty list.
        choose(filter, 2);
        waitForCount(list, 2);
        assertEquals("中国银行天津河北支行", site(list.getAdapter(), 0));
        choose(filter, 10);
        waitForDialog("未查询到该银行的服务网点");
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void theCardTypeIsOpenOnlyUnderSixteen() {
        // Birthdays are written into the person records as yyyyMMdd before login, so the screens
        // compute ages from them.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, -16);
        // sixteen today, and sixteen tomorrow
        person("P0001").put("birthday", format.format(day.getTime()));
        // Moving one day forward gives the second person a birthday that makes them sixteen only
        // tomorrow, so still fifteen today.
        day.add(Calendar.DATE, 1);
        person("P0002").put("birthday", format.format(day.getTime()));
        Backend.loginFirst();
        // At exactly sixteen the card-type tip is hidden.
        assertEquals(View.GONE, open(CardFillActivity.class, null).findViewById(R.id.mCardBtnTip).getVisibility());
        // The session is cleared first, because Backend.login returns at once while a session
        // exists.
        LoginModel.Instance(RuntimeEnvironment.getApplication()).clearLoginInfo();
        Backend.login("13800000002", "Tj654321");
        CardFillActivity screen = open(CardFillActivity.class, null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mCardBtnTip).getVisibility());
        waitForText(screen, R.id.tv_card_center_05, "成年人卡");
        // Card type chooser entry 0 switches the fifteen-year-old to the minor card.
        choose(screen.findViewById(R.id.fill_btnCardType), 0);
        assertEquals("未成年人卡", text(screen, R.id.tv_card_center_05));
    }

    // ---- the host's part: screens, dialogs, camera, gallery, crop ----

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup drives the activity through create, start, resume and visible, so its views exist
        // before the test touches them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks a menu row and opens the screen it starts. */
    private static <T extends Activity> T openFrom(final Activity menu, int row, Class<T> type) {
        // The screen may start only after a request answers, so peekNextStartedActivity is polled,
        // which leaves the intent queued for getNextStartedActivity.
        menu.findViewById(row).performClick();
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return shadowOf(menu).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // Fails at once if the row started a different screen than expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Opens a chooser and picks an item. */
    private static void choose(View opener, int item) {
        // The opener shows an AlertDialog list; clickOnItem picks entry item in it as a tap would.
        opener.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    /**
     * Takes a picture with the camera or picks one from the gallery, then crops it (or cancels the
     * crop).
     */
    private static void photo(Activity screen, int opener, boolean camera, boolean cropIt) {
        // Source chooser entry 0 is the camera, entry 1 the gallery.
        choose(screen.findViewById(opener), camera ? 0 : 1);
        // The first started-for-result intent goes to the device; the crop request comes second
        // and is read only after this one is answered.
        ShadowActivity.IntentForResult device = shadowOf(screen).getNextStartedActivityForResult();
        try {
            if (camera) {
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, device.intent.getAction());
                // the camera writes where the FileProvider Uri points ("app" is the files dir,
                // res/xml/file_paths); opening the Uri itself needs java.io opened to reflection
                Uri output = device.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                // The capture Uri must carry the app's own authority, which equals the package
                // name.
                assertEquals(screen.getPackageName(), output.getAuthority());
                // The Uri path is /app/ plus a path under the files dir, so /app/x.jpg is written
                // as filesDir/x.jpg.
                picture(new FileOutputStream(new File(screen.getFilesDir(), output.getPath().substring("/app/".length()))));
                // The camera answers with no data intent; the picture is the file its Uri named.
                shadowOf(screen).receiveResult(device.intent, Activity.RESULT_OK, null);
            } else {
                assertEquals(Intent.ACTION_PICK, device.intent.getAction());
                // Static so the provider, which Robolectric creates itself, can reach the file.
                Gallery.file = new File(screen.getCacheDir(), "gallery.jpg");
                picture(new FileOutputStream(Gallery.file));
                // Registers Gallery under the media store authority, so the screen's query on the
                // picked Uri lands in Gallery.query.
                Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
                // Any id works, since Gallery.query ignores the Uri and returns the one file.
                Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
                shadowOf(screen).receiveResult(device.intent, Activity.RESULT_OK, new Intent().setData(picked));
            }
        } catch (Exception e) {
            // File writes throw checked exceptions; they are rethrown unchecked so callers need no
            // throws clause.
            throw new IllegalStateException(e);
        }
        // Receiving the picture makes the screen start the crop for a result, opened here as a
        // real ImageCropActivity.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        ImageCropActivity crop = open(ImageCropActivity.class, request.intent);
        if (cropIt) {
            // The confirm button is found by its label, searching the crop window's decor view.
            button(crop.getWindow().getDecorView(), "确定").performClick();
        } else {
            // Back cancels the crop; both paths must finish the crop activity, as checked below.
            crop.onBackPressed();
        }
        assertTrue(crop.isFinishing());
        // Whatever result code and intent the crop set are handed back to the screen, as the host
        // would deliver them.
        shadowOf(screen).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** A 600×800 picture, as a JPEG. */
    private static void picture(OutputStream out) throws Exception {
        // A 600 by 800 bitmap filled with one opaque colour, compressed as JPEG at quality 90; the
        // stream is closed here, so each call needs a fresh one.
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF4CAF50);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /** The device's media store: the picked picture's file. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by photo before each gallery pick; query reads it, so it must be set before the
         * screen queries the provider.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Whatever projection is asked for, one row is returned with only the DATA column,
            // holding the written file's path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{file.getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is reported as a JPEG.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update report no rows
            // changed.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Depth-first search for the first Button whose text equals the label; null when no view
     * matches.
     */
    private static Button button(View view, String label) {
        if (view instanceof Button && label.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- waiting for what the screens show ----

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String site(ListAdapter adapter, int position) {
        // This list's adapter holds QueryBankDTO items, so the cast holds only for the bank list.
        return ((QueryBankListDTO.QueryBankDTO) adapter.getItem(position)).getBankSite();
    }

    /**
     * Polls until the view's text equals expected; text is read afresh on each poll.
     */
    private static void waitForText(final Activity screen, final int id, final String expected) {
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return expected.equals(text(screen, id));
            }
        });
    }

    private static void waitForEnabled(final Activity screen, final int id) {
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return screen.findViewById(id).isEnabled();
            }
        });
    }

    private static void waitForCount(final ListView list, final int count) {
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                // An exact count is required, and the adapter is fetched on each poll, so a
                // replaced adapter is seen too.
                return list.getAdapter().getCount() == count;
            }
        });
    }

    private static void waitForToast(final String text) {
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                // Only the latest toast counts: a match followed by any other toast does not
                // satisfy this.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static void waitForDialog(final String message) {
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                // String.valueOf turns a null message into the text null, so a dialog without a
                // message never matches.
                return dialog != null && dialog.isShowing() && message.equals(String.valueOf(shadowOf(dialog).getMessage()));
            }
        });
    }

    // ---- the stand-in backend's records ----

    private static ObjectNode card(String personId) {
        // Returns the live card node of the server's data, so requests' changes are seen here;
        // path gives a missing node when there is no card, and the cast then throws.
        return (ObjectNode) Backend.server().data().records("card.json", personId).path("card");
    }

    private static ObjectNode person(String personId) {
        // The person's info node; edits made through it before login reach what the server serves,
        // as the birthday test relies on.
        return (ObjectNode) Backend.server().data().records("persons.json", personId).path("info");
    }
}
