/*
 * Checks, against the server that StandIn.shared provides, what ApiErrorHandler makes of three
 * failures: the server's error answer to a login query, an ApiException with no payload, and an
 * HttpExecption wrapping an empty IOException. Each case is judged by the latest Robolectric toast
 * and by the host activity staying open.
 */
package co.brimelia.api.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import co.brimelia.api.ApiManager;
import co.brimelia.api.query.EmailLoginQuery;

import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.user.entity.BrimeliaUser;
import com.brimelia.user.ui.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** An error answer of the server stand-in to an ApiClient query, turned into its message by ApiErrorHandler. */
@RunWith(RobolectricTestRunner.class)
public class ApiErrorHandlerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Provided once for the whole class, before any ApiManager client call.
        StandIn.shared();
    }

    @Test
    public void anErrorAnswerBecomesTheMessageShown() throws Exception {
        // A real activity built through Robolectric's lifecycle, since handle needs a host to show
        // the toast on.
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EmailLoginQuery query = new EmailLoginQuery();
        query.setEmail("nobody@example.org");
        query.setPassword("wrong");
        try {
            // The request is expected to throw ApiException; reaching fail means the server
            // accepted the login.
            ApiManager.getClient().newRequest(query).execute(BrimeliaUser.class);
            fail("the stand-in accepted an unknown account");
        } catch (ApiException e) {
            new ApiErrorHandler().handle(host, e);
        }
        // The toast text is the server's message for the rejected login, not a local string.
        assertEquals("account or password is wrong", ShadowToast.getTextOfLatestToast());
        // The handler reports the error without closing the screen.
        assertFalse(host.isFinishing());
    }

    /** An answer without an error key, and a failed connection whose cause has no message, still give a message. */
    @Test
    public void errorsWithoutDetailsStillShowAMessage() throws Exception {
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        new ApiErrorHandler().handle(host, new ApiException(null));
        assertEquals("json no error key", ShadowToast.getTextOfLatestToast());

        // The IOException has no message, so the toast falls back to the nonetwork_text resource.
        HttpExecption failed = new HttpExecption(null, new IOException());
        // Not a cancel, so the handler goes on to report it.
        assertFalse(failed.isCancel());
        new ApiErrorHandler().handle(host, failed);
        assertEquals(host.getString(R.string.nonetwork_text), ShadowToast.getTextOfLatestToast());
        assertFalse(host.isFinishing());
    }
}
