package com.alrolio.sound.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.server.ApiServer;
import com.alrolio.sound.view.MyGiftBottomDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** In a room, a gift picked on the gift panel and sent to the seated owner is paid from the sender's gold. */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftTest {
    private final OkHttpClient http = new OkHttpClient();
    private ApiServer server;
    private String base;
    private final String serverBefore = System.getProperty("alrolio.server");

    @After
    public void tearDown() {
        if (serverBefore == null) {
            System.clearProperty("alrolio.server");
        } else {
            System.setProperty("alrolio.server", serverBefore);
        }
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void sendGiftToSeatedOwner() throws Exception {
        server = ApiServer.start(0);
        base = "http://127.0.0.1:" + server.port();
        System.setProperty("alrolio.server", base);
        // The owner opens its room and takes a seat.
        JsonObject owner = login("13800000011");
        String ownerId = owner.get("id").getAsString();
        String ownerToken = owner.get("token").getAsString();
        call("/api/v2/user/live/join", ownerToken, "roomid", ownerId);
        call("/api/v2/user/live/seat", ownerToken, "roomid", ownerId, "action", "up");
        JsonObject me = login("13800000012");
        String myToken = me.get("token").getAsString();
        long goldBefore = gold(myToken);
        Application app = RuntimeEnvironment.getApplication();
        LoginBean.ObjBean user = new LoginBean.ObjBean();
        user.setId(me.get("id").getAsString());
        user.setName("tester");
        user.setGold(String.valueOf(goldBefore));
        UserInfoUtils.setToken(myToken);
        UserInfoUtils.setToken_New(me.get("tokenNew").getAsString());
        UserInfoUtils.saveUserInfo(app, user);
        UserInfoUtils.setUserSig(app, me.get("userSig").getAsString());
        UserInfoUtils.refreshOkGoCommonAuthHeaders();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);

        AppStarter.startProviders();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.sound_rv);
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        SoundLiveOnLineActivityNew room = Robolectric.buildActivity(SoundLiveOnLineActivityNew.class, next[0]).setup().get();
        await(() -> room.imReady && !room.giftList.isEmpty() && room.seats.seatOf(ownerId) != null);

        room.binding.roomBottomSendGiftIv.performClick();
        MyGiftBottomDialog[] panel = new MyGiftBottomDialog[1];
        await(() -> (panel[0] = (MyGiftBottomDialog) room.getSupportFragmentManager().findFragmentByTag("gift")) != null
                && panel[0].getView() != null && panel[0].getView().findViewById(R.id.rv_li_wu) != null);
        View dialog = panel[0].getView();
        // The receiver: the owner's head in the panel's row of seated people.
        RecyclerView heads = dialog.findViewById(R.id.li_wu_vp);
        await(() -> heads.findViewHolderForAdapterPosition(0) != null);
        heads.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(ownerId, panel[0].getGiftMidArrParam());
        // The gift: the second one of the first tab (棒棒糖, 20).
        RecyclerView grid = dialog.findViewById(R.id.rv_li_wu);
        await(() -> grid.findViewHolderForAdapterPosition(1) != null);
        View giftItem = grid.findViewHolderForAdapterPosition(1).itemView;
        giftItem.findViewById(R.id.ll_li_wu).performClick();
        assertEquals("棒棒糖", panel[0].getSelectedGiftBean().getGiviName());
        long price = Long.parseLong(panel[0].getSelectedGiftBean().getGiviGold());
        dialog.findViewById(R.id.tv_li_wu_song).performClick();

        await(() -> gold(myToken) == goldBefore - price);
        // The panel's balance follows, and the owner's seat shows the charm the gift brought.
        await(() -> String.valueOf(goldBefore - price).equals(((TextView) dialog.findViewById(R.id.tv_li_wu_qian)).getText().toString()));
        await(() -> room.seats.seatOf(ownerId) != null && String.valueOf(price).equals(room.seats.seatOf(ownerId).getCharm()));
    }

    private long gold(String token) {
        try {
            return call("/api/User/myMoney", token).getAsJsonObject("obj").get("gold").getAsLong();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (and its clock) until the condition holds; server replies arrive meanwhile. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    private JsonObject login(String phone) throws IOException {
        call("/api/msm", null, "phone", phone);
        JsonObject reply = call("/api/loginMobile", null, "phone", phone, "code", server.lastCode("phone:" + phone));
        assertTrue(reply.toString(), reply.has("data"));
        return reply.getAsJsonObject("data");
    }

    private JsonObject call(String path, String token, String... kv) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request.Builder req = new Request.Builder().url(base + path).post(form.build());
        if (token != null) {
            req.header("token", token);
        }
        try (Response r = http.newCall(req.build()).execute()) {
            JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
            assertNotNull(o);
            return o;
        }
    }
}
