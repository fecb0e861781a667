/*
 * Checks what reaches the game after WeChat answers WXEntryActivity: each test sends the intent
 * WeChat would, expects the activity to finish at once, then waits for a single onLoginResult with
 * the login server's JSON or a status 5 failure. The successful login runs its own HttpServer on
 * login_url's host, port and path, and the unreachable case expects nothing listening there.
 */
package com.quavoto.tctxz.zqb.wxapi;

import com.beldaza.Example;
import com.beldaza.MainApplication;
import com.beldaza.ZqgameSdkListener;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private final List<String> calls = new ArrayList<>();
    private MainApplication app;

    @Before
    public void setUp() {
        app = MainApplication.getInstance();
        // Replaced before each test so calls only sees this test's results.
        app.setZqgameSdkListener(Example.listener(ZqgameSdkListener.class, calls));
    }

    private WXEntryActivity answer(BaseResp resp) {
        return Robolectric.buildActivity(WXEntryActivity.class, Example.weChatAnswer(app, resp)).setup().get();
    }

    private JSONObject login(int errCode, String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        calls.clear();
        // The activity must finish straight away; the login result comes later from the request
        // thread.
        assertTrue(answer(resp).isFinishing());
        Example.awaitCall(calls, "onLoginResult:");
        // Exactly one call: a second result for one answer would fail here.
        assertEquals(1, calls.size());
        return new JSONObject(calls.get(0).substring("onLoginResult:".length()));
    }

    @Test
    public void successfulLoginReachesTheGameWithTheServersAnswer() throws Exception {
        URI loginUrl = URI.create(app.getPropertiesByKey("login_url"));
        // Backlog 0 lets the system choose its default queue length.
        HttpServer server = HttpServer.create(new InetSocketAddress(loginUrl.getHost(), loginUrl.getPort()), 0);
        List<String> posted = new ArrayList<>();
        server.createContext(loginUrl.getPath(), exchange -> {
            posted.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"status\":\"1\",\"id\":\"42\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            JSONObject result = login(BaseResp.ErrCode.ERR_OK, "auth-code");
            // Type 4 is what the activity sends for this login; auth-code needs no URL escaping,
            // so the body is plain.
            assertEquals(List.of("code=auth-code&type=4"), posted);
            assertEquals("1", result.getString("status"));
            assertEquals("42", result.getString("id"));
        } finally {
            // Stopping with no delay frees the port for the next test.
            server.stop(0);
        }
    }

    @Test
    public void unreachableLoginServerGivesStatus5() throws Exception {
        JSONObject result = login(BaseResp.ErrCode.ERR_OK, "auth-code");
        assertEquals("5", result.getString("status"));
        // The message comes from the failed connection's exception.
        assertFalse(result.getString("errmsg").isEmpty());
    }

    @Test
    public void failedLoginsGiveStatus5() throws Exception {
        JSONObject cancelled = login(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("5", cancelled.getString("status"));
        // A cancel gives status 5 with an empty errmsg, while a denial carries the activity's
        // fixed denial text.
        assertEquals("", cancelled.getString("errmsg"));
        JSONObject denied = login(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        assertEquals("5", denied.getString("status"));
        assertEquals("微信用户拒绝授权", denied.getString("errmsg"));
        assertEquals("5", login(BaseResp.ErrCode.ERR_COMM, null).getString("status"));
    }

    @Test
    public void shareAnswerOnlyFinishes() {
        assertTrue(answer(new SendMessageToWX.Resp()).isFinishing());
        // A share answer only finishes the activity; no login result is sent.
        assertTrue(calls.isEmpty());
    }
}
