package com.alrolio.server;

import static org.junit.Assert.assertTrue;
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

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The stand-in back end for a test: started in-process, the app pointed at it, stopped after.
 * Also waits for the app's calls to come back, and signs a phone number in through LoginActivity.
 */
public class Backend extends ExternalResource {
    public ApiServer server;
    private String before;

    @Override
    protected void before() {
        server = ApiServer.start(0);
        before = System.getProperty("alrolio.server");
        System.setProperty("alrolio.server", "http://127.0.0.1:" + server.port());
    }

    @Override
    protected void after() {
        if (before == null) System.clearProperty("alrolio.server");
        else System.setProperty("alrolio.server", before);
        server.stop();
    }

    /** Signs a phone in on the server with a code, as the login screen does; returns the account. */
    public static JsonObject account(ApiServer server, String phone) throws Exception {
        OkHttpClient http = new OkHttpClient();
        String base = "http://127.0.0.1:" + server.port();
        post(http, base + "/api/msm", new FormBody.Builder().add("phone", phone).build());
        return post(http, base + "/api/loginMobile", new FormBody.Builder().add("phone", phone)
                .add("code", server.lastCode("phone:" + phone)).build()).getAsJsonObject("data");
    }

    private static JsonObject post(OkHttpClient http, String url, FormBody body) throws Exception {
        try (okhttp3.Response r = http.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** Runs the main looper until the condition holds (the app's calls answer on OkHttp's threads). */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                    System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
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
        until(() -> ((ImageView) login.findViewById(R.id.iv_login_captcha)).getDrawable() != null);
        type(login, R.id.et_login_shou, phone);
        type(login, R.id.et_login_captcha, server.lastCaptcha());
        login.findViewById(R.id.tv_send_yzm).performClick();
        until(() -> server.lastCode("phone:" + phone) != null);
        until(() -> !login.findViewById(R.id.tv_send_yzm).isClickable());
        type(login, R.id.et_login_mi, server.lastCode("phone:" + phone));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.tv_login_login).performClick();
        until(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }
}
