/*
 * Registers new accounts on the wizard, on the two Tianjin screens and on the single older screen,
 * and checks that a phone or ID number already in use is refused. The flows read SMS codes through
 * sms and picture codes through AccountHandler.lastCaptchaWord, and use wrong to get a value the
 * server refuses. They wait on toasts, wizard steps or view state because replies arrive
 * asynchronously. Success shows either as the wizard or older screen logging the new account in,
 * or as logsIn succeeding once the login screen opens.
 */
package com.neusoft.tianjin.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.activity.RegisterActivity;
import com.neusoft.tianjin.account.activity.TJNextRegisterActivity;
import com.neusoft.tianjin.account.activity.TJRegisterActivity;
import com.neusoft.tianjin.account.activity.UserAgreementActivity;
import com.neusoft.tianjin.account.fragment.template.RegStepFragment1;
import com.neusoft.tianjin.account.fragment.template.RegStepFragment2;
import com.neusoft.tianjin.account.fragment.template.RegStepFragment3;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.account.template.RegisterWizardActivity;
import com.neusoft.tianjin.account.template.TPLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.gov.hrss.tj.Backend;
import standin.AccountHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registering on the three register screens against the stand-in backend; the new account then logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountScreens {

    @Test
    public void theAgreementAcceptedAfterTheWizardWasRecreatedTicksItsBox() {
        // The controller is kept, not just the activity, so the test can recreate the wizard
        // between opening the agreement and receiving its result.
        ActivityController<RegisterWizardActivity> wizard = Robolectric.buildActivity(RegisterWizardActivity.class).setup();
        click(page(wizard.get(), RegStepFragment1.class), R.id.TextViewRule);
        // Recreating tears down and rebuilds the activity and its fragments, so the result has to
        // reach the new step page, not the one that was clicked.
        wizard.recreate();
        // The result goes straight to the rebuilt activity with the agreement request code and no
        // data, and its checkbox must end up ticked.
        wizard.get().onActivityResult(RegisterWizardActivity.ACTIVITY_RESULT_AGREEMENT, Activity.RESULT_OK, null);
        View step1 = page(wizard.get(), RegStepFragment1.class);
        assertTrue(((CheckBox) step1.findViewById(R.id.checkboxFollowRule)).isChecked());
    }

    @Test
    public void registerWithTheWizard() {
        RegisterWizardActivity wizard = Robolectric.buildActivity(RegisterWizardActivity.class).setup().get();
        View step1 = page(wizard, RegStepFragment1.class);
        type(step1, R.id.editTextPhoneNumber, "13900000011");
        // Asking for a code before the agreement is accepted is refused on the screen, so the
        // toast is read at once.
        click(step1, R.id.buttonGetCode);
        assertEquals(wizard.getString(R.string.error_account_agreement), ShadowToast.getTextOfLatestToast());

        // the agreement, accepted
        click(step1, R.id.TextViewRule);
        // The agreement link starts the agreement screen. Building that screen from the captured
        // intent and accepting sets RESULT_OK, which is then handed back to the wizard so its box
        // is ticked.
        Intent agreement = shadowOf(wizard).getNextStartedActivity();
        Activity agreementScreen = Robolectric.buildActivity(UserAgreementActivity.class, agreement).setup().get();
        click(agreementScreen, R.id.buttonAccept);
        assertEquals(Activity.RESULT_OK, shadowOf(agreementScreen).getResultCode());
        shadowOf(wizard).receiveResult(agreement, Activity.RESULT_OK, null);

        click(step1, R.id.buttonGetCode);
        confirmMyAlert(wizard.getString(R.string.activity_register_getcode));
        waitStep(wizard, 1);

        View step2 = page(wizard, RegStepFragment2.class);
        type(step2, R.id.editTextCode, sms("13900000011"));
        click(step2, R.id.buttonSendCode);
        waitStep(wizard, 2);

        View step3 = page(wizard, RegStepFragment3.class);
        type(step3, R.id.editTextName, "赵敏");
        type(step3, R.id.editTextIdno, "120103199205150022");
        type(step3, R.id.editTextInfo1, "和平区");
        // An all-digit password breaks the password rule, and the screen refuses it with no
        // request made.
        type(step3, R.id.editTextPwd, "12345678");
        type(step3, R.id.editTextPwdConfirm, "12345678");
        click(step3, R.id.buttonSubmit);
        assertEquals(wizard.getString(R.string.error_account_rule_pwd), ShadowToast.getTextOfLatestToast());

        type(step3, R.id.editTextPwd, "Zm123456");
        type(step3, R.id.editTextPwdConfirm, "Zm123456");
        click(step3, R.id.buttonSubmit);
        confirmMyAlert(wizard.getString(R.string.activity_register_success_title));
        // Confirming the success dialog closes the wizard. The login that follows completes later,
        // so the test waits until the person info is stored.
        assertTrue(wizard.isFinishing());
        // the wizard logs the new account in
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return LoginModel.getPersonInfo() != null;
            }
        });
        assertEquals("13900000011", LoginModel.readLoginUserInfo().getMobile());
        assertEquals("赵敏", LoginModel.getPersonInfo().getName());
        assertEquals("2", LoginModel.getPersonInfo().getSex());
    }

    @Test
    public void registerOnTheTianjinScreens() {
        TJRegisterActivity first = Robolectric.buildActivity(TJRegisterActivity.class).setup().get();
        type(first, R.id.txtRegName, "钱伟");
        type(first, R.id.txtIDCard, "120104198811110014");
        type(first, R.id.txtPhone, "13900000022");
        click(first, R.id.getCaptcha);
        confirmAlert(AlertDialog.BUTTON_POSITIVE);
        waitToast("发送成功");
        type(first, R.id.regCaptcha, sms("13900000022"));
        click(first, R.id.txt_next_register);

        final TJNextRegisterActivity second = next(TJNextRegisterActivity.class);
        // The test polls until the picture-code view is enabled, treating that as the picture
        // having loaded.
        final ImageView picture = (ImageView) second.findViewById(R.id.reg_captcha_view);
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return picture.isEnabled();
            }
        });
        type(second, R.id.txtPassword, "Qw123456");
        type(second, R.id.txtConfirmPwd, "Qw654321");
        // The right picture word is entered, but the confirmation password differs, so the screen
        // blocks submission and shows the notEqual marker.
        type(second, R.id.reg_captcha, AccountHandler.lastCaptchaWord(Backend.server().data()));
        click(second, R.id.txt_ok);
        assertEquals(View.VISIBLE, second.findViewById(R.id.notEqual).getVisibility());

        // a wrong picture code is refused, and a new picture comes
        String shown = AccountHandler.lastCaptchaWord(Backend.server().data());
        // The word currently shown is kept so that wrong can produce a different one. After the
        // refusal a new picture loads, and the marker hides now that the passwords match.
        type(second, R.id.txtConfirmPwd, "Qw123456");
        type(second, R.id.reg_captcha, wrong(shown));
        click(second, R.id.txt_ok);
        waitToast("图形验证码不正确！");
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return picture.isEnabled();
            }
        });
        assertEquals(View.INVISIBLE, second.findViewById(R.id.notEqual).getVisibility());

        // The word is read again because the refusal replaced the picture.
        type(second, R.id.reg_captcha, AccountHandler.lastCaptchaWord(Backend.server().data()));
        click(second, R.id.txt_ok);
        waitToast(second.getString(R.string.activity_register_success));
        assertTrue(second.isFinishing());
        next(TPLoginActivity.class);
        assertTrue(logsIn("13900000022", "Qw123456"));
    }

    @Test
    public void registerOnTheOlderScreen() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(screen, R.id.editTextPhoneNumber, "13900000044");
        click(screen, R.id.buttonReget);
        // the dialog's left button confirms
        confirmAlert(AlertDialog.BUTTON_NEGATIVE);
        // The test waits for the sent toast before filling the rest of the form, so the code
        // exists when it is read below.
        waitToast("发送成功");

        type(screen, R.id.editTextName, "孙丽");
        type(screen, R.id.editTextIdCard, "120106199507070035");
        type(screen, R.id.editTextPwd, "Sl123456");
        type(screen, R.id.editTextPwdConfirm, "Sl123456");
        // The server refuses a wrong SMS code, and no session is created.
        type(screen, R.id.editTextCode, wrong(sms("13900000044")));
        click(screen, R.id.buttonSubmit);
        waitToast("短信验证码不正确");
        assertFalse(LoginModel.hasLogin());

        type(screen, R.id.editTextCode, sms("13900000044"));
        click(screen, R.id.buttonSubmit);
        confirmMyAlert(screen.getString(R.string.activity_register_success_title));
        assertTrue(screen.isFinishing());
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return LoginModel.hasLogin();
            }
        });
        assertEquals("孙丽", LoginModel.readLoginUserInfo().getName());
    }

    @Test
    public void aRegisteredPhoneOrIdNumberIsRefused() {
        RegisterWizardActivity wizard = Robolectric.buildActivity(RegisterWizardActivity.class).setup().get();
        View step1 = page(wizard, RegStepFragment1.class);
        ((CheckBox) step1.findViewById(R.id.checkboxFollowRule)).setChecked(true);
        // Ticking the box directly skips the agreement screen, which the first test already
        // covers.
        type(step1, R.id.editTextPhoneNumber, "13800000001");
        click(step1, R.id.buttonGetCode);
        confirmMyAlert(wizard.getString(R.string.activity_register_getcode));
        // The phone already belongs to an account, so the code request is refused.
        waitToast("该手机号已注册");

        // a new phone, but the ID number of an account that exists
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(screen, R.id.editTextPhoneNumber, "13900000055");
        click(screen, R.id.buttonReget);
        confirmAlert(AlertDialog.BUTTON_NEGATIVE);
        waitToast("发送成功");
        type(screen, R.id.editTextName, "张三");
        type(screen, R.id.editTextIdCard, "120101198001011234");
        type(screen, R.id.editTextPwd, "Zs123456");
        type(screen, R.id.editTextPwdConfirm, "Zs123456");
        type(screen, R.id.editTextCode, sms("13900000055"));
        // The duplicate ID number is refused only on submit, after the code was sent. No account
        // is created, so the pair does not log in.
        click(screen, R.id.buttonSubmit);
        waitToast("该身份证号已注册");
        assertFalse(logsIn("13900000055", "Zs123456"));
    }
}
