/*
 * Checks that the personal info screen shows the logged-in person's record, and that a correction
 * made on the follow-up screen is saved and then shown. waitText polls a TextView because the
 * record loads asynchronously. The correction screen is started for a result, built from the
 * captured intent, and its RESULT_OK is passed back to the first screen, which then shows the new
 * values.
 */
package com.neusoft.tianjin.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.activity.PersonInfoCorrectActivity;
import com.neusoft.tianjin.account.activity.PersonalInfoDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cn.gov.hrss.tj.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal info screen, and correcting the address, home phone and zip code from it.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest extends AccountScreens {

    /**
     * Polls through Backend.waitFor until the view's text exactly equals the expected string. The
     * parameters are final so the anonymous condition can read them.
     */
    private static void waitText(final Activity screen, final int id, final String text) {
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return text.equals(((TextView) screen.findViewById(id)).getText().toString());
            }
        });
    }

    @Test
    public void showAndCorrectThePersonalInfo() {
        Backend.loginFirst();
        PersonalInfoDataActivity screen = Robolectric.buildActivity(PersonalInfoDataActivity.class).setup().get();
        // Once the address is shown the record has arrived, so name and sex can be read without
        // waiting.
        waitText(screen, R.id.tv_personresidentAddressAddress, "天津市和平区南京路100号");
        assertEquals("张三", ((TextView) screen.findViewById(R.id.tv_personName)).getText().toString());
        assertEquals("男", ((TextView) screen.findViewById(R.id.tv_personSex)).getText().toString());

        click(screen, R.id.btn_correct);
        // The correct button starts the correction screen for a result, using the request code
        // that the screen declares as a constant.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PersonInfoCorrectActivity.FROM_PERSONINFOCORRECTACTIVITY, started.requestCode);
        PersonInfoCorrectActivity correct = Robolectric.buildActivity(PersonInfoCorrectActivity.class, started.intent)
                .setup().get();
        // The correction screen is filled from the intent it was started with, so the home phone
        // already shows before anything is typed.
        assertEquals("022-23000001", ((TextView) correct.findViewById(R.id.tv_personhomePhone)).getText().toString());
        type(correct, R.id.tv_personresidentAddressAddress, "天津市南开区鞍山西道5号");
        type(correct, R.id.tv_personzipCode, "300192");
        click(correct, R.id.btn_correct);
        waitToast("请求成功");
        assertTrue(correct.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(correct).getResultCode());

        // Robolectric does not deliver the result on its own, so the test passes it back. The
        // first screen then shows the new address and zip code, and the home phone stays the same
        // because it was not edited.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        waitText(screen, R.id.tv_personresidentAddressAddress, "天津市南开区鞍山西道5号");
        assertEquals("300192", ((TextView) screen.findViewById(R.id.tv_personzipCode)).getText().toString());
        assertEquals("022-23000001", ((TextView) screen.findViewById(R.id.tv_personhomePhone)).getText().toString());
    }
}
