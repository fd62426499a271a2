/*
 * Checks the request chain's rules by running ApiGetUserInfo, or subclasses that change its URL or
 * parameters, against the TestSupport server and a throwaway HttpServer. The call helper fires a
 * request and waits until either callback fills its one-slot array. It returns "ok " plus the
 * user's name, or the failure message, so each test compares one string. TokenRecordingUserInfoApi
 * appends the token each time getParam builds an attempt, which lets the tests count attempts and
 * see when the token changes. ApiServer.expireTokens is called to make the server refuse the
 * tokens it has already issued, forcing the retry path.
 */
package cn.dalbevia.yixing.request;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import cn.dalbevia.yixing.TestSupport;
import cn.dalbevia.yixing.request.api.user.login.ApiGetUserInfo;
import melmerex.request.interfaces.SwRequestCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The request chain's rules, through a real Api class of the app against the API stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RequestChainTest {
    /**
     * The chain's generic failure text; the second case in httpErrorCodeAndUnparsableDataFail
     * expects it for a reply whose data cannot be parsed.
     */
    private static final String NET_FAIL = "网络不佳，请检查网络后重试！";

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    /** ApiGetUserInfo that records the token each attempt is sent with. */
    private static class TokenRecordingUserInfoApi extends ApiGetUserInfo {
        /**
         * Passed in rather than created here, so one list can collect tokens across several
         * request objects, as the token test does.
         */
        final List<String> sent;

        TokenRecordingUserInfoApi(List<String> sent) {
            super(RuntimeEnvironment.getApplication(), "1001");
            this.sent = sent;
        }

        @Override
        protected Map<String, String> getParam() throws Exception {
            // Recorded before super.getParam runs; the tests count each entry as one attempt sent.
            sent.add(getToken());
            return super.getParam();
        }
    }

    private static String call(ApiGetUserInfo api) throws Exception {
        final String[] out = new String[1];
        api.request(new SwRequestCallback() {
            @Override
            public void swSuccess(String result) {
                // getDataBean is read inside the success callback, where the test expects the
                // parsed user to be set.
                out[0] = "ok " + api.getDataBean().getName();
            }

            @Override
            public void swFail(String msg) {
                out[0] = msg;
            }
        });
        // Blocks until a callback has run; the slot is null only before that.
        TestSupport.waitFor(() -> out[0] != null);
        return out[0];
    }

    @Test
    public void withoutNetworkNothingIsSent() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the chain reports no connection, and the empty token list shows
        // getParam was never reached, so nothing went out.
        shadowOf(cm).setActiveNetworkInfo(null);
        List<String> sent = new ArrayList<>();
        assertEquals("没有连接网络,请连接网络重试", call(new TokenRecordingUserInfoApi(sent)));
        assertEquals(0, sent.size());
    }

    /** Also a server's error reply without a data field: its details are shown. */
    @Test
    public void httpErrorCodeAndUnparsableDataFail() throws Exception {
        // A path the server does not know yields HTTP 404, which the chain reports as code and
        // reason joined by a dash, e.g. 404-Not Found.
        assertEquals("404-Not Found", call(new ApiGetUserInfo(RuntimeEnvironment.getApplication(), "1001") {
            @Override
            protected String getUrl() {
                return url + "/apiWalk/lx/noSuchApi";
            }
        }));
        // a list where the request's data type is one user
        assertEquals(NET_FAIL, call(new ApiGetUserInfo(RuntimeEnvironment.getApplication(), "1001") {
            @Override
            protected String getUrl() {
                return url + "/apiWalk/lx/selectFamilyListByUserId";
            }
        }));

        // Port 0 lets the OS pick a free port, read back below through getAddress, so this server
        // cannot clash with the shared one.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A status 0 reply with no data field; its details hold text before and after a |, and
            // only the part before the | is expected as the failure message.
            byte[] body = "{\"status\":\"0\",\"code\":\"0\",\"msg\":\"失败\",\"details\":\"用户不存在|userId=1001\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            assertEquals("用户不存在", call(new ApiGetUserInfo(RuntimeEnvironment.getApplication(), "1001") {
                @Override
                protected String getUrl() {
                    return "http://127.0.0.1:" + server.getAddress().getPort() + "/apiWalk/lx/selectUserInfoByUserId";
                }
            }));
        } finally {
            // Stopped in finally, so a failed assertion does not leave the port bound for later
            // tests.
            server.stop(0);
        }
    }

    @Test
    public void tokenIsFetchedOnceAgainAfter11003AndAtMostTwice() throws Exception {
        List<String> sent = new ArrayList<>();
        assertEquals("ok 张伟", call(new TokenRecordingUserInfoApi(sent)));
        assertEquals("ok 张伟", call(new TokenRecordingUserInfoApi(sent)));
        // Two calls in a row send the same token: it is fetched once and then reused.
        assertEquals(sent.get(0), sent.get(1));

        ApiServer.expireTokens();
        assertEquals("ok 张伟", call(new TokenRecordingUserInfoApi(sent)));
        // After expiry, the third call's first attempt still carries the old token (entry 2 equals
        // entry 0), and its retry carries a newly fetched one, giving 4 entries in all.
        assertEquals(4, sent.size());
        assertEquals(sent.get(0), sent.get(2));
        assertNotEquals(sent.get(2), sent.get(3));

        // a server that refuses every token: one retry with a new token, then the cut message
        sent.clear();
        // Expiring tokens inside getParam makes even the new token be refused, so the chain stops
        // after the second attempt and reports this message instead of retrying again.
        assertEquals("token已失效，请重新获取", call(new TokenRecordingUserInfoApi(sent) {
            @Override
            protected Map<String, String> getParam() throws Exception {
                ApiServer.expireTokens();
                return super.getParam();
            }
        }));
        assertEquals(2, sent.size());
        assertNotEquals(sent.get(0), sent.get(1));
    }
}
