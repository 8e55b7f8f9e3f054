/*
 * Exercises the login flow from end to end: input checks and a successful login on
 * TPLoginActivity, the LoginManager gate that holds an action until the user has logged in,
 * clearing the session, and a request made with an expired token. Backend.start runs before each
 * test. Tests then either type credentials on the login screen or call Backend.loginFirst, and
 * they poll with Backend.waitFor because replies arrive asynchronously. askPersonInfo makes a
 * direct PersonInfoInterface call, with or without setCookie, so the tests can read the HTTP
 * status the server returns.
 */
package com.neusoft.tianjin.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.AuthDTO;
import com.neusoft.tianjin.account.data.PersonInfo;
import com.neusoft.tianjin.account.manager.LoginAgent;
import com.neusoft.tianjin.account.manager.LoginManager;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.account.net.PersonInfoInterface;
import com.neusoft.tianjin.account.template.TPLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.gov.hrss.tj.Backend;
import retrofit.client.Header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in on the login screen, the login gate, logging out, and an expired token, against the
 * stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSessionTest {

    @Before
    public void setUp() {
        // Runs before every test, ahead of any screen being built, so the requests those screens
        // make have a server to reach.
        Backend.start();
    }

    private TPLoginActivity loginScreen() {
        return Robolectric.buildActivity(TPLoginActivity.class).setup().get();
    }

    /**
     * Fills both fields and presses the login button. Input that the screen rejects produces a
     * toast right away, while a valid pair starts a network request whose outcome comes later.
     */
    private static void enter(Activity screen, String phone, String password) {
        ((EditText) screen.findViewById(R.id.autoCompleteTextViewAcc)).setText(phone);
        ((EditText) screen.findViewById(R.id.editTextPwd)).setText(password);
        screen.findViewById(R.id.buttonLogin).performClick();
    }

    @Test
    public void logInOnTheLoginScreen() {
        TPLoginActivity screen = loginScreen();
        enter(screen, "13800000001", "Tj123456");
        // The wait ends once the person info is stored, which is the last data the assertions
        // below read.
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return LoginModel.getPersonInfo() != null;
            }
        });
        assertTrue(screen.isFinishing());
        assertEquals("Bearer", LoginModel.readLoginAuthDTO().getType());
        assertEquals("P0001", LoginModel.readLoginUserInfo().getAssociatedPersons().get(0).getId());
        assertEquals("张三", LoginModel.getPersonInfo().getName());
        // the account is offered next time
        AutoCompleteTextView account = (AutoCompleteTextView) loginScreen().findViewById(R.id.autoCompleteTextViewAcc);
        // A login screen built after a successful login must offer the phone just used as the
        // first suggestion in its account field.
        assertEquals("13800000001", account.getAdapter().getItem(0));
    }

    @Test
    public void badInputIsRefusedOnTheScreen() {
        TPLoginActivity screen = loginScreen();
        // Records the request count before the invalid attempts; an equal count afterwards shows
        // that none of the three rejected attempts contacted the server.
        int before = Backend.server().requests.get();
        enter(screen, "", "");
        assertEquals(screen.getString(R.string.error_account_no_phone_pwd), ShadowToast.getTextOfLatestToast());
        // A ten-digit phone fails the format check, a separate case from the empty fields.
        enter(screen, "1380000000", "Tj123456");
        assertEquals(screen.getString(R.string.error_account_error_phone), ShadowToast.getTextOfLatestToast());
        enter(screen, "13800000001", "");
        assertEquals(screen.getString(R.string.error_account_no_pwd), ShadowToast.getTextOfLatestToast());
        // settle lets pending work run first, so any request queued by a rejected attempt would
        // still show up in the count.
        Backend.settle();
        assertEquals(before, Backend.server().requests.get());

        // A wrong password does reach the server. Its failure toast arrives asynchronously, so the
        // test polls for it, and afterwards there is no session and the screen stays open.
        enter(screen, "13800000001", "wrong-password");
        final String failure = screen.getString(R.string.activity_login_not_success);
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return failure.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(LoginModel.hasLogin());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theLoginGateRunsTheActionAfterLoginAndNothingOnCancel() {
        // A one-element array lets the anonymous agents increment a counter that the test then
        // reads.
        final int[] runs = new int[1];
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LoginManager.run(from, new LoginAgent() {
            @Override
            public void execute() {
                runs[0]++;
            }
        });
        // With nobody logged in, run starts the login screen instead of running the action.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TPLoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, runs[0]);
        // cancel: back from the login screen
        Robolectric.buildActivity(TPLoginActivity.class, started).setup().get().onBackPressed();
        // Pressing back on the login screen built from that intent counts as cancelling: the count
        // stays 0 and the gate no longer holds the agent.
        assertEquals(0, runs[0]);
        assertNull(LoginManager.getAgent());

        LoginManager.run(from, new LoginAgent() {
            @Override
            public void execute() {
                runs[0]++;
            }
        });
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Logging in on the screen the gate started runs the held action once the reply arrives,
        // which raises the count to 1.
        enter(Robolectric.buildActivity(TPLoginActivity.class, started).setup().get(), "13800000001", "Tj123456");
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return runs[0] == 1;
            }
        });
        // logged in: the gate runs the action at once
        LoginManager.run(from, new LoginAgent() {
            @Override
            public void execute() {
                runs[0]++;
            }
        });
        // With a session present the gate runs the action during the call itself, so the count is
        // 2 at once with no wait.
        assertEquals(2, runs[0]);
    }

    /** Asks the backend for the logged-in person's record, the way the app's screens do. */
    private int[] askPersonInfo(AuthDTO auth, boolean withCookie) {
        // Slot 0 receives the status on success and slot 1 the status on failure. Both start at 0,
        // so the wait below ends as soon as either is set.
        final int[] result = {0, 0};
        NRestAdapter<PersonInfoInterface> adapter = new NRestAdapter<>(RuntimeEnvironment.getApplication(),
                HttpHelper.loadNewBaseUrl(RuntimeEnvironment.getApplication()), PersonInfoInterface.class);
        if (withCookie) {
            adapter.setCookie();
        }
        // The authorization value is the type, a space and the token, for example "Bearer"
        // followed by the token. With no stored auth the value passed is null.
        adapter.create().getpersonInfo(auth != null ? auth.getType() + " " + auth.getToken() : null, "P0001",
                new HCallback<PersonInfo>(RuntimeEnvironment.getApplication(), PersonInfo.class) {
                    @Override
                    public void onSuccess(int statusCode, List<Header> headers, PersonInfo oRet) {
                        result[0] = statusCode;
                    }

                    @Override
                    public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                        result[1] = statusCode;
                    }
                });
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return result[0] != 0 || result[1] != 0;
            }
        });
        return result;
    }

    @Test
    public void logOutEndsTheSession() {
        // loginFirst logs in without using the screens, so the test starts with a stored token.
        Backend.loginFirst();
        AuthDTO auth = LoginModel.readLoginAuthDTO();
        assertEquals(200, askPersonInfo(auth, true)[0]);
        LoginModel.Instance(RuntimeEnvironment.getApplication()).clearLoginInfo();
        assertFalse(LoginModel.hasLogin());
        assertNull(LoginModel.readLoginUserInfo());
        // clearLoginInfo removes the stored auth, so this request carries no token and the server
        // answers 401.
        assertEquals(401, askPersonInfo(LoginModel.readLoginAuthDTO(), true)[1]);
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheCallRetried() {
        Backend.loginFirst();
        AuthDTO old = LoginModel.readLoginAuthDTO();
        // Expiring the tokens on the server makes the stored token stale while the client's copy
        // stays the same.
        Backend.server().data().expireTokens();
        // without the refreshing interceptor the backend refuses the expired token
        assertEquals(403, askPersonInfo(old, false)[1]);
        // With setCookie the same stale token succeeds. The stored token is then a different one,
        // which shows that a new token was obtained and the call was retried.
        assertEquals(200, askPersonInfo(old, true)[0]);
        assertNotNull(LoginModel.readLoginAuthDTO());
        assertNotEquals(old.getToken(), LoginModel.readLoginAuthDTO().getToken());
    }
}
