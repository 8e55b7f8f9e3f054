/*
 * Covers four ways to recover or change a password: the three-step find wizard using an SMS code
 * and identity details, the two-screen reset that also checks an ID number, the wizard that checks
 * name, ID and insurance number, and the two-step change made while logged in. Each flow finds the
 * page for a step, types into its fields and clicks, then waits for a toast or a step change,
 * because the server replies asynchronously. Each successful flow ends on the login screen and
 * proves the result by logging in with the new password and failing with the old one.
 */
package com.neusoft.tianjin.account;

import android.app.AlertDialog;
import android.view.View;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.activity.NewFindPwdWizardActivity1;
import com.neusoft.tianjin.account.activity.TJNextPassWordActivity;
import com.neusoft.tianjin.account.activity.TJPassWordActivity;
import com.neusoft.tianjin.account.fragment.NewFindPwdStepFragment1;
import com.neusoft.tianjin.account.fragment.NewFindPwdStepFragment2;
import com.neusoft.tianjin.account.fragment.template.FindPwdStepFragment1;
import com.neusoft.tianjin.account.fragment.template.FindPwdStepFragment2;
import com.neusoft.tianjin.account.fragment.template.FindPwdStepFragment3;
import com.neusoft.tianjin.account.fragment.template.ModPwdStepFragment1;
import com.neusoft.tianjin.account.fragment.template.ModPwdStepFragment2;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.account.template.FindPwdWizardActivity;
import com.neusoft.tianjin.account.template.ModPwdWizardActivity;
import com.neusoft.tianjin.account.template.TPLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.gov.hrss.tj.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Finding a forgotten password on its three screens, and changing the password while logged in: afterwards the new
 * password logs in and the old one does not.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends AccountScreens {

    @Test
    public void findThePasswordWithTheWizard() {
        FindPwdWizardActivity wizard = Robolectric.buildActivity(FindPwdWizardActivity.class).setup().get();
        View step1 = page(wizard, FindPwdStepFragment1.class);
        type(step1, R.id.editTextPhoneNumber, "13800000002");
        click(step1, R.id.buttonGetCode);
        // Asking for a code first shows a confirmation dialog; only after it is confirmed does the
        // wizard move to step 1.
        confirmMyAlert(wizard.getString(R.string.activity_register_getcode));
        waitStep(wizard, 1);

        View step2 = page(wizard, FindPwdStepFragment2.class);
        // The code sent to the phone is read back through sms, so the test can enter both a wrong
        // value and the right one.
        String code = sms("13800000002");
        // A wrong code keeps the wizard on this page and shows the error toast. Steps count from
        // 0, so waitStep 2 below means the right code has reached the third page.
        type(step2, R.id.editTextCode, wrong(code));
        click(step2, R.id.buttonSendCode);
        waitToast(wizard.getString(R.string.activity_register_error_codeerr));
        type(step2, R.id.editTextCode, code);
        click(step2, R.id.buttonSendCode);
        waitStep(wizard, 2);

        View step3 = page(wizard, FindPwdStepFragment3.class);
        // Fills in the name, ID number and district of the account this phone belongs to, followed
        // by the new password twice.
        type(step3, R.id.editTextName, "李芳");
        type(step3, R.id.editTextIdno, "120105196503152340");
        type(step3, R.id.editTextInfo1, "河西区");
        type(step3, R.id.editTextPwd, "Lf888888");
        type(step3, R.id.editTextPwdConfirm, "Lf888888");
        click(step3, R.id.buttonSubmit);
        confirmMyAlert(wizard.getString(R.string.activity_findpwd_success_title));
        // Confirming the success dialog opens the login screen and closes the wizard.
        next(TPLoginActivity.class);
        assertTrue(wizard.isFinishing());

        // logsIn reports whether the pair works, so the new password must succeed and the old one
        // must fail.
        assertTrue(logsIn("13800000002", "Lf888888"));
        assertFalse(logsIn("13800000002", "Tj654321"));
    }

    @Test
    public void resetThePasswordOnTheTianjinScreens() {
        TJPassWordActivity first = Robolectric.buildActivity(TJPassWordActivity.class).setup().get();
        type(first, R.id.phone, "13800000003");
        type(first, R.id.fWd_IDCard, "120102199006203455");
        click(first, R.id.fWd_Captcha_view);
        // The dialog's positive button sends the code, and the test waits for the sent toast
        // before going on.
        confirmAlert(AlertDialog.BUTTON_POSITIVE);
        waitToast("发送成功");
        click(first, R.id.txt_next_fPwd);
        // The screen refuses Next with an empty code, so the toast is read at once.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(first, R.id.fWd_Captcha, sms("13800000003"));
        click(first, R.id.txt_next_fPwd);

        // The screen that the click started is returned as the second reset step.
        TJNextPassWordActivity second = next(TJNextPassWordActivity.class);
        type(second, R.id.passWd_find, "Wl777777");
        // The screen catches the mismatched confirmation itself, before any request is made.
        type(second, R.id.passWd2_find, "Wl777778");
        click(second, R.id.txt_comp_find);
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        type(second, R.id.passWd2_find, "Wl777777");
        click(second, R.id.txt_comp_find);
        waitToast("重置密码成功！");
        // A successful reset closes the second screen and opens the login screen.
        assertTrue(second.isFinishing());
        next(TPLoginActivity.class);

        assertTrue(logsIn("13800000003", "Wl777777"));
        assertFalse(logsIn("13800000003", "Tj333333"));
    }

    @Test
    public void aResetNeedsTheOwnersIdNumber() {
        TJPassWordActivity first = Robolectric.buildActivity(TJPassWordActivity.class).setup().get();
        type(first, R.id.phone, "13800000003");
        // This ID number belongs to a different account from the phone, so the code request is
        // refused with a mismatch toast and the flow ends there.
        type(first, R.id.fWd_IDCard, "120101198001011234");
        click(first, R.id.fWd_Captcha_view);
        confirmAlert(AlertDialog.BUTTON_POSITIVE);
        waitToast("身份证号与手机号不匹配");
    }

    @Test
    public void findThePasswordWithNameIdAndCard() {
        NewFindPwdWizardActivity1 wizard = Robolectric.buildActivity(NewFindPwdWizardActivity1.class).setup().get();
        View step1 = page(wizard, NewFindPwdStepFragment1.class);
        type(step1, R.id.editTextName, "张三");
        type(step1, R.id.editTextIdCard, "120101198001011234");
        // A wrong insurance number is refused first; correcting only that field and submitting
        // again moves the wizard on.
        type(step1, R.id.editTextInsId, "A12000009");
        click(step1, R.id.buttonSubmit);
        waitToast("社保卡号不正确");
        type(step1, R.id.editTextInsId, "A12000001");
        click(step1, R.id.buttonSubmit);
        waitStep(wizard, 1);

        View step2 = page(wizard, NewFindPwdStepFragment2.class);
        type(step2, R.id.editTextPwd, "Zs999999");
        type(step2, R.id.editTextPwdConfirm, "Zs999999");
        click(step2, R.id.buttonSubmit);
        confirmMyAlert(wizard.getString(R.string.activity_findpwd_success_title));
        next(TPLoginActivity.class);

        assertTrue(logsIn("13800000001", "Zs999999"));
        assertFalse(logsIn("13800000001", "Tj123456"));
    }

    @Test
    public void changeThePasswordWhileLoggedIn() {
        // The change wizard works on the current session, so the test logs in before building it.
        Backend.loginFirst();
        ModPwdWizardActivity wizard = Robolectric.buildActivity(ModPwdWizardActivity.class).setup().get();
        View step1 = page(wizard, ModPwdStepFragment1.class);
        // A wrong original password leaves the wizard on step 0 with an error toast.
        type(step1, R.id.editTextOriginalPwd, "Tj000000");
        click(step1, R.id.buttonSubmit);
        waitToast("原密码不正确");
        type(step1, R.id.editTextOriginalPwd, "Tj123456");
        click(step1, R.id.buttonSubmit);
        waitStep(wizard, 1);

        View step2 = page(wizard, ModPwdStepFragment2.class);
        type(step2, R.id.editTextPwd, "Zs555555");
        type(step2, R.id.editTextPwdConfirm, "Zs555555");
        click(step2, R.id.buttonSubmit);
        confirmMyAlert(wizard.getString(R.string.activity_findpwd_success_title));
        // the session ends with the change
        assertFalse(LoginModel.hasLogin());
        // The session is already gone before the login screen appears, so the logsIn checks below
        // start from no session.
        next(TPLoginActivity.class);

        assertTrue(logsIn("13800000001", "Zs555555"));
        assertFalse(logsIn("13800000001", "Tj123456"));
    }
}
