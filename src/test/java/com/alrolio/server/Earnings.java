package com.alrolio.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Earnings for a test's user: another account sends it a gift in that account's room, as the gift panel does. */
public final class Earnings {
    private Earnings() {
    }

    public static void giftFrom(ApiServer server, String fanPhone, String toUid, String giftId) throws Exception {
        JsonObject fan = Backend.account(server, fanPhone);
        String room = fan.get("id").getAsString();
        post(server, fan, "/api/v2/user/live/join", "roomid", room);
        post(server, fan, "/api/v2/user/live/send-gift", "roomid", room, "gift_id", giftId, "num", "1", "touids", toUid, "from_pack", "0");
    }

    /** Posts a form to the server as the account, as the app does; the reply must succeed. */
    public static void post(ApiServer server, JsonObject account, String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request req = new Request.Builder().url("http://127.0.0.1:" + server.port() + path)
                .header("token", account.get("token").getAsString()).post(form.build()).build();
        try (okhttp3.Response r = new OkHttpClient().newCall(req).execute()) {
            JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
            assertEquals(o.toString(), 1, o.get("code").getAsInt());
        }
    }
}
