/*
 * Opens another user's relation settings after a full app start and IM login, then checks the
 * screen once the profile has loaded: the peer's name in the name field, "LV0" on the level and no
 * text on the blacklist switch.
 */
package com.alrolio.mo.activity.msg;

import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.server.Backend;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The relation settings of another user: the profile from the IM service, the follow and blacklist switches. */
@RunWith(RobolectricTestRunner.class)
public class RelateSettingActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void theOtherUsersLevelShowsOnTheLevelAndNotOnTheBlacklistSwitch() throws Exception {
        JsonObject peer = Backend.account(backend.server, "13800000201");
        // Runs the launcher for five seconds of app time, allowing each permission request.
        new AppStarter().run(5);
        Robolectric.buildActivity(MainActivity.class, backend.signIn("13800000202")).setup();
        // The screen's profile comes from the IM service, so its login must finish first.
        until(() -> !V2TIMManager.getInstance().getLoginUser().isEmpty());
        Intent in = new Intent(RuntimeEnvironment.getApplication(), RelateSettingActivity.class)
                .putExtra("id", peer.get("id").getAsString());
        RelateSettingActivity screen = Robolectric.buildActivity(RelateSettingActivity.class, in).setup().get();
        TextView name = screen.findViewById(R.id.user_set_name_tv);
        // The name appearing is the sign that the profile answer arrived and the other fields were
        // set.
        until(() -> peer.get("name").getAsString().equals(name.getText().toString()));
        assertEquals("LV0", ((TextView) screen.findViewById(R.id.relate_level_tv)).getText().toString());
        assertEquals("", ((TextView) screen.findViewById(R.id.relate_lh_sb)).getText().toString());
    }
}
