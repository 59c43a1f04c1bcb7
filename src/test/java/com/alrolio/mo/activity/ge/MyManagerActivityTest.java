/*
 * Sets up a room with exactly one manager over HTTP, opens MyManagerActivity and waits for its one
 * row, then pulls up to load the next page and checks the list still holds one row.
 */
package com.alrolio.mo.activity.ge;

import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.server.Backend;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The managers of the user's own room, listed page by page from the back end. */
@RunWith(RobolectricTestRunner.class)
public class MyManagerActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void loadingMoreAfterTheOnlyPageAddsNoManagerTwice() throws Exception {
        JsonObject owner = Backend.account(backend.server, "13800000191");
        String guest = Backend.account(backend.server, "13800000192").get("id").getAsString();
        String token = owner.get("token").getAsString(), room = owner.get("id").getAsString();
        Backend.call(backend.server, token, "/api/v2/user/live/join", "roomid", room);
        // admin 1 makes the guest a manager of the room the owner has just joined.
        Backend.call(backend.server, token, "/api/v2/user/live/admin", "roomid", room, "uid", guest, "admin", "1");
        backend.signIn("13800000191");
        MyManagerActivity screen = Robolectric.buildActivity(MyManagerActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycleview);
        until(() -> rows.getAdapter().getItemCount() == 1);

        AppStarter.pullUp(screen.findViewById(R.id.swip));
        // Ends on either the no-managers toast or a second row, so a duplicated manager stops the
        // wait at once and the assert below reports it.
        until(() -> "暂无管理员".equals(ShadowToast.getTextOfLatestToast()) || rows.getAdapter().getItemCount() > 1);
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
