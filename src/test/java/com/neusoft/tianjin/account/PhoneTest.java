/*
 * Walks through the two-screen phone change for a logged-in account: the first screen checks the
 * current phone with a code, and the second binds a new phone with its own code. A phone that is
 * not the account's own is refused when its code is requested. After success both screens close,
 * and only the new phone logs in with the unchanged password.
 */
package com.neusoft.tianjin.account;

import android.app.AlertDialog;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.activity.TJNextPhoneNumActivity;
import com.neusoft.tianjin.account.activity.TJPhoneNumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.gov.hrss.tj.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Changing the bound phone: the old phone's code, then the new phone's; the account then logs in with the new phone.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneTest extends AccountScreens {

    @Test
    public void changeTheBoundPhone() {
        Backend.login("13800000003", "Tj333333");
        TJPhoneNumActivity first = Robolectric.buildActivity(TJPhoneNumActivity.class).setup().get();
        // A phone other than the account's own is refused when the code is requested.
        type(first, R.id.oldPhone, "13800000009");
        click(first, R.id.getPhoneVer_view);
        confirmAlert(AlertDialog.BUTTON_POSITIVE);
        waitToast("原手机号不正确");

        type(first, R.id.oldPhone, "13800000003");
        click(first, R.id.getPhoneVer_view);
        confirmAlert(AlertDialog.BUTTON_POSITIVE);
        waitToast("发送成功");
        type(first, R.id.ChangeVer, sms("13800000003"));
        click(first, R.id.txt_next_cPhone);

        // waitNext is used because the second screen opens only after the code check replies; it
        // carries the old phone as an extra.
        TJNextPhoneNumActivity second = waitNext(TJNextPhoneNumActivity.class);
        assertEquals("13800000003", second.getIntent().getStringExtra("oldMobileNumber"));
        type(second, R.id.newPhone, "13900000033");
        click(second, R.id.getPhoneVerN_view);
        confirmAlert(AlertDialog.BUTTON_POSITIVE);
        waitToast("发送成功");
        type(second, R.id.captchaN_view, sms("13900000033"));
        click(second, R.id.txt_comp_cPhone);
        waitToast("手机号码修改成功");
        assertTrue(second.isFinishing());
        // the first step closes too
        Backend.settle();
        assertTrue(first.isFinishing());

        assertTrue(logsIn("13900000033", "Tj333333"));
        assertFalse(logsIn("13800000003", "Tj333333"));
    }
}
