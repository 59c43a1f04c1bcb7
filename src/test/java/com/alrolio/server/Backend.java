/*
 * A JUnit rule that starts an ApiServer before each test and points the app at it through the
 * alrolio.server system property, putting back the previous value and stopping the server after.
 * Static helpers post forms to that server with OkHttp, either as an account with its token or as
 * the account's IM client, and others pump Robolectric's main looper until a condition holds,
 * since the app's replies arrive on OkHttp's threads. signIn chains them to log a phone in through
 * LoginActivity's real views, reading the captcha and SMS code back from the server.
 */
package com.alrolio.server;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.user.LoginActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The stand-in back end for a test: started in-process, the app pointed at it, stopped after.
 * Also waits for the app's calls to come back, and signs a phone number in through LoginActivity.
 */
public class Backend extends ExternalResource {
    /**
     * One client shared by every call and test, so OkHttp's connection pool and threads are reused
     * rather than made per call.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    public ApiServer server;
    /**
     * The property's value from before the test, null when it was unset, so after() can restore it
     * exactly.
     */
    private String before;

    @Override
    protected void before() {
        // Asked for port 0; the port actually bound is read back from server.port() everywhere
        // after.
        server = ApiServer.start(0);
        before = System.getProperty("alrolio.server");
        // Set before the test body runs, so any screen built in the test sends its calls to this
        // server.
        System.setProperty("alrolio.server", "http://127.0.0.1:" + server.port());
    }

    @Override
    protected void after() {
        // Cleared rather than set when there was no earlier value, because System.setProperty
        // throws on a null value.
        if (before == null) System.clearProperty("alrolio.server");
        else System.setProperty("alrolio.server", before);
        server.stop();
    }

    /** Signs a phone in on the server with a code, as the login screen does; returns the account. */
    public static JsonObject account(ApiServer server, String phone) throws Exception {
        // Asking for an SMS code first is what gives lastCode a code to return under "phone:" plus
        // the number.
        call(server, null, "/api/msm", "phone", phone);
        return call(server, null, "/api/loginMobile", "phone", phone, "code", server.lastCode("phone:" + phone))
                .getAsJsonObject("data");
    }

    /** Posts a form (name, value, ...) to the server with the token (null: none), as the app does; returns the reply. */
    public static JsonObject call(ApiServer server, String token, String path, String... kv) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Reads names and values two at a time; a trailing name with no value is dropped, e.g.
        // ("a", "1", "b") posts only a=1.
        for (int i = 0; i + 1 < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request.Builder req = new Request.Builder().url("http://127.0.0.1:" + server.port() + path).post(form.build());
        // The token header is sent only when a token is given; the IM calls pass null and identify
        // themselves by form fields instead.
        if (token != null) req.header("token", token);
        // try-with-resources closes the response; the body is read whole and must parse as a JSON
        // object, or Gson throws.
        try (okhttp3.Response r = HTTP.newCall(req.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /**
     * A call of the server's IM service as the account's own IM client makes it (user and userSig
     * first; /im/login before the others); returns the reply.
     */
    public static JsonObject im(ApiServer server, JsonObject account, String path, String... kv) throws IOException {
        // Four leading entries carry the user id and signature, so kv is copied in from index 4;
        // e.g. kv ("group", "7") gives user, id, sig, userSig, group, 7.
        String[] all = new String[kv.length + 4];
        all[0] = "user";
        all[1] = account.get("id").getAsString();
        all[2] = "sig";
        all[3] = account.get("userSig").getAsString();
        System.arraycopy(kv, 0, all, 4, kv.length);
        return call(server, null, path, all);
    }

    /** A custom message (JSON) that the account's app sends by IM: to is "to" and a user id, or "group" and a group id. */
    public static void imCustom(ApiServer server, JsonObject account, String to, String id, String json) throws IOException {
        // The custom JSON goes as its UTF-8 bytes in Base64 under data, with elem fixed to custom,
        // sent to the kind and id given.
        im(server, account, "/im/send", to, id, "elem", "custom",
                "data", Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
    }

    /** Runs the main looper until the condition holds (the app's calls answer on OkHttp's threads). */
    public static void until(BooleanSupplier done) {
        // Ten seconds of real time, since this loop waits on other threads rather than on the
        // looper's clock.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            // Checked before each round, so the failure message carries the latest toast, which
            // often names why a call failed.
            assertTrue("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                    System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A short real sleep lets OkHttp's threads deliver and post their callbacks before
                // the next idle runs them.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds, so work posted by the same callback that made
        // it true has also run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper and its clock until the condition holds (for timers that the screens post). */
    public static void untilClock(BooleanSupplier done) throws InterruptedException {
        // 300 rounds of 50 ms of looper clock, 15 s of screen time in all, each with a 10 ms real
        // sleep for background threads.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        // Reached only when all 300 rounds pass without the condition holding.
        fail("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Types text into a view of the activity. */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Signs the phone in as a person does on LoginActivity: the captcha it fetched, the SMS code,
     * the terms ticked, login; returns the screen the app opens next.
     */
    public Intent signIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The captcha image is fetched from the server; its drawable appears only once that reply
        // has been handled.
        until(() -> ((ImageView) login.findViewById(R.id.iv_login_captcha)).getDrawable() != null);
        type(login, R.id.et_login_shou, phone);
        // The server's latest captcha answer is typed, as a person would read it off the image.
        type(login, R.id.et_login_captcha, server.lastCaptcha());
        login.findViewById(R.id.tv_send_yzm).performClick();
        // Waits for the server to record the code, then for the send button to stop being
        // clickable, so the screen has handled the reply before the code is typed.
        until(() -> server.lastCode("phone:" + phone) != null);
        until(() -> !login.findViewById(R.id.tv_send_yzm).isClickable());
        type(login, R.id.et_login_mi, server.lastCode("phone:" + phone));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.tv_login_login).performClick();
        // The login screen finishes once it has signed in and started the next screen.
        until(login::isFinishing);
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call would
        // not see it.
        return shadowOf(login).getNextStartedActivity();
    }
}
