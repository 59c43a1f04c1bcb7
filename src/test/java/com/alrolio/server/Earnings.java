/*
 * Gives a test user earnings through the server: a second account is signed in by phone, joins its
 * own room, whose id is that account's user id, and sends one of the given gift to the user there
 * with num 1 and from_pack 0. post() sends each form with the account's token and asserts the
 * reply's code is 1, putting the whole reply in the failure message.
 */
package com.alrolio.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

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
    public static JsonObject post(ApiServer server, JsonObject account, String path, String... kv) throws Exception {
        JsonObject o = Backend.call(server, account.get("token").getAsString(), path, kv);
        assertEquals(o.toString(), 1, o.get("code").getAsInt());
        return o;
    }
}
