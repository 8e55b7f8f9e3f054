/*
 * Drives the Retrofit 2 and cookie buttons of CookieTestActivity against the server Backend.start
 * prepares, checking each result through the stored login record (readLoginAuthDTO) or the toast
 * it raises. setUp starts the backend before building the activity, so the server URLs are already
 * in the settings when the screen is created. The single test runs in a fixed order: the refresh
 * with no login, the login, cookie and data calls, two refreshes, then the 503 and 403 answers and
 * the web view start.
 */
package com.neusoft.dummy;

import android.app.Application;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import cn.gov.hrss.tj.Backend;
import cn.gov.hrss.tj.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Retrofit 2 and cookie test screen against the stand-in backend: the test passport's login,
 * the token cookie, the refresh, and the test server's 503 and 403.
 */
@RunWith(RobolectricTestRunner.class)
public class CookieTestScreenTest {

    private Application app;

    private CookieTestActivity screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Backend.start();
        screen = Robolectric.buildActivity(CookieTestActivity.class).setup().get();
    }

    /**
     * Counts toasts before clicking and waits for the count to grow, because the latest toast's
     * text would still be the previous answer's if this one has not arrived; waitFor fails after
     * ten seconds.
     */
    private void clickAndWaitForToast(int button) {
        final int toasts = ShadowToast.shownToastCount();
        screen.findViewById(button).performClick();
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return ShadowToast.shownToastCount() > toasts;
            }
        });
    }

    @Test
    public void theTestPassportLogsInAndTheTestServerAnswersItsErrors() throws Exception {
        // no login yet: the refresh has no token to send and nothing happens
        screen.findViewById(R.id.test_refresh_token_retro2).performClick();
        // Gives a request, had one been sent, time to answer, so the null below means nothing was
        // stored rather than not yet stored.
        Backend.settle();
        assertNull(screen.readLoginAuthDTO());

        screen.findViewById(R.id.test_login_retro2).performClick();
        // The login answers off the main thread; the wait ends once the screen has stored its
        // login record.
        Backend.waitFor(new Backend.Condition() {
            @Override
            public boolean met() {
                return screen.readLoginAuthDTO() != null;
            }
        });
        String token = screen.readLoginAuthDTO().getToken();
        clickAndWaitForToast(R.id.show_cookie_retro2);
        // Only the start of the cookie text is compared, with the token taken from the stored
        // record.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("access=" + token));
        // the cookie jar carries the session to the unified interface
        clickAndWaitForToast(R.id.test_miinfo_retro2);
        assertEquals("2356.80", ShadowToast.getTextOfLatestToast());
        clickAndWaitForToast(R.id.test_Listget_retro2);
        assertEquals("和平区中心医院", ShadowToast.getTextOfLatestToast());

        // the refresh replaces the stored tokens and the token cookie, and the new refresh token works
        for (int i = 0; i < 2; i++) {
            // Each round waits until the stored refresh token differs from the one just used; the
            // second round sends the token the first round received, so it passing shows that the
            // new refresh token is accepted.
            final String used = screen.readLoginAuthDTO().getRefreshToken();
            screen.findViewById(R.id.test_refresh_token_retro2).performClick();
            Backend.waitFor(new Backend.Condition() {
                @Override
                public boolean met() {
                    return !used.equals(screen.readLoginAuthDTO().getRefreshToken());
                }
            });
        }
        clickAndWaitForToast(R.id.show_cookie_retro2);
        // The cookie must now carry the access token stored by the last refresh, not the one from
        // the login.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("access=" + screen.readLoginAuthDTO().getToken()));

        clickAndWaitForToast(R.id.test_503_retro2);
        // The expected toast is a 5 and a colon followed by the message URL-encoded as UTF-8, so
        // the message is encoded the same way for the comparison.
        assertEquals("5:" + URLEncoder.encode("服务暂时不可用", "UTF-8"), ShadowToast.getTextOfLatestToast());
        clickAndWaitForToast(R.id.test_403_retro2);
        assertEquals("没有访问权限", ShadowToast.getTextOfLatestToast());

        // The web view button starts its screen through the application, where the started intent
        // is read back.
        screen.findViewById(R.id.test_J2J).performClick();
        assertEquals(WebViewTestActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
