/*
 * Drives the app's client layers against the shared StubServer. The first test asks for a
 * verification code, reads that code back from the server's store, registers, and logs in again
 * with the same query. It then sets the returned session on the ApiManager client and reads the
 * profile through a GetUserInfo query. The second test runs a login through an anonymous
 * SimpleHttpRequest and checks that an error answer comes back as the task result's error code and
 * message. The server's store maps are read directly to check state that the clients do not
 * return.
 */
package com.brimelia.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import co.brimelia.api.ApiManager;
import co.brimelia.api.okhttp.UserCredentials;
import co.brimelia.api.query.GetUserInfo;

import com.brimelia.StandIn;
import com.brimelia.common.os.SimpleHttpRequest;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.user.entity.BrimeliaUser;
import com.brimelia.user.entity.RegisterQuery;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;
import telvalix.model.busy.BusyTaskResult;

/**
 * The three client layers against the server stand-in on loopback: an account registered through
 * HttpClient, logged in through NetworkClient, read back through an ApiClient query; and an error
 * answer turned into its message by the tasks' request handling.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerStandInTest {
    /**
     * Set once before either test runs; the first test reads its vcodes and sessions maps
     * directly.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.shared();
    }

    @Test
    public void accountGoesThroughEachClientLayer() throws Exception {
        RegisterQuery query = new RegisterQuery();
        query.setBtype("email");
        query.setUsername("ann@example.org");
        query.setVerifyAct("send");
        JsonResult sent = Json2Object.createJavaBean(HttpClient.getInstance().verify(query), JsonResult.class);
        assertFalse(sent.isError());
        // The code the verify call issued is taken from the server's vcodes map, keyed by the
        // username, and set on the same query that register then sends.
        query.setVcode(server.store.vcodes.get("ann@example.org"));
        query.setPassword("secret1");
        JsonResult registered = Json2Object.createJavaBean(HttpClient.getInstance().register(query), JsonResult.class);
        BrimeliaUser user = JsonUtils.parseObject(registered.getData(), BrimeliaUser.class);
        // The token handed back on registration must map to the new uid in the server's sessions
        // map, which shows a session was opened for it.
        assertEquals(user.getUid(), server.store.sessions.get(user.getToken()));

        // Logs in with the same query object, which still carries the username and the password
        // set for registration.
        JsonResult loggedIn = Json2Object.createJavaBean(NetworkClient.getInstance().loginAccount(query), JsonResult.class);
        BrimeliaUser again = JsonUtils.parseObject(loggedIn.getData(), BrimeliaUser.class);
        assertEquals(user.getUid(), again.getUid());

        // The credentials from the login answer are set on the ApiManager client, so the
        // GetUserInfo request that follows is sent with this session.
        ApiManager.getClient().setSession(new UserCredentials(again.getToken(), again.getUid()));
        BrimeliaUser info = ApiManager.getClient().newRequest(new GetUserInfo()).execute(BrimeliaUser.class);
        assertEquals("ann@example.org", info.getEmail());
    }

    @Test
    public void wrongPasswordAnswerBecomesTheTasksErrorMessage() {
        final RegisterQuery query = new RegisterQuery();
        query.setBtype("email");
        query.setUsername("nobody@example.org");
        query.setPassword("wrong");
        SimpleHttpRequest<RegisterQuery, BrimeliaUser> login = new SimpleHttpRequest<RegisterQuery, BrimeliaUser>() {
            @Override
            protected boolean doReauestWithLogin() {
                return false;
            }

            @Override
            protected String doRequest(RegisterQuery... params) {
                return HttpClient.getInstance().login(params[0]);
            }

            @Override
            protected BrimeliaUser parseResult(JsonResult jo) {
                return JsonUtils.parseObject(jo.getData(), BrimeliaUser.class);
            }
        };
        // call returns its result directly, so the error can be asserted without waiting; the
        // parsed user is not expected here, only getError().
        BusyTaskResult<BrimeliaUser> result = login.call(query);
        assertEquals(2, result.getError().getCode());
        assertEquals("account or password is wrong", result.getError().getMsg());
    }
}
