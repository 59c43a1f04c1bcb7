/*
 * Checks that this program's OkGo and WebSocketManager send every request to the MockWebServer
 * named in the alrolio.server property, whatever host the URL gives. Each test enqueues its
 * response, starts the server and only then sets the property, since url() needs the bound port;
 * tearDown undoes both. Requests finish off the calling thread, so results are collected in events
 * or in the log and polled with await.
 */
package com.zhangke.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The OkGo and web socket stand-ins against a local server, reached through alrolio.server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkStandInsTest {
    /**
     * A fresh MockWebServer for each test, since JUnit builds a new instance for every test
     * method.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // Cleared first, so the next test does not inherit this test's address.
        System.clearProperty("alrolio.server");
        server.shutdown();
    }

    @Test
    public void requestSucceedsThenRefusedConnectionReachesOnError() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":1}"));
        server.start();
        System.setProperty("alrolio.server", server.url("/").toString());
        OkGo.init(RuntimeEnvironment.getApplication());
        HttpHeaders common = new HttpHeaders();
        common.put("token", "t1");
        // The common token header must reach the server, as checked on the recorded request below.
        OkGo.getInstance().setRetryCount(1).addCommonHeaders(common);
        List<String> events = new ArrayList<>();
        StringCallback callback = new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                events.add("success " + body);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Records only whether a response came. A refused connection has none, which gives
                // "error true".
                events.add("error " + (response == null));
            }
        };

        // The host api.example is replaced, but the path and query are kept. The params are
        // form-encoded in the order given: id=7&page=2.
        OkGo.post("https://api.example/api/Like/uplike?x=1").params("id", "7").params("page", 2).execute(callback);
        await(() -> events.size() == 1);
        assertEquals("success {\"code\":1}", events.get(0));
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/Like/uplike?x=1", request.getPath());
        assertEquals("id=7&page=2", request.getBody().readUtf8());
        assertEquals("t1", request.getHeader("token"));

        // With the server stopped, the second call's connection is refused, and that must reach
        // onError.
        server.shutdown();
        OkGo.get("https://api.example/api/msm").params("id", "7").execute(callback);
        await(() -> events.size() == 2);
        assertEquals("error true", events.get(1));
    }

    @Test
    public void webSocketConnectsToTheServerAndReceivesAMessage() throws Exception {
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                webSocket.send("hello");
            }
        }));
        server.start();
        System.setProperty("alrolio.server", server.url("/").toString());
        WebSocketSetting setting = new WebSocketSetting();
        // The configured host is not where the socket goes: it is expected at the mock server,
        // upgraded on path /.
        setting.setConnectUrl("ws://203.0.113.10:8283");
        setting.setConnectTimeout(5000);
        setting.setConnectionLostTimeout(30);
        setting.setReconnectFrequency(12);
        WebSocketManager manager = new WebSocketManager(setting);
        assertEquals(0, manager.getState());

        manager.start();
        // Waits for the server's hello in the manager's log under tag WebSocketManager, which
        // ShadowLog captures.
        await(() -> ShadowLog.getLogsForTag("WebSocketManager").stream().anyMatch(l -> l.msg.equals("received hello")));
        assertEquals(2, manager.getState());
        assertEquals("/", server.takeRequest().getPath());
    }

    /** Runs the main looper until done holds, for up to 10 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms, so 10 s in all. Each round idles the main looper so
        // callbacks posted to it run, and a timeout fails at the final assert.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
