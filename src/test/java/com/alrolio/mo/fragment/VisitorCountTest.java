/*
 * One account visits another's page through DynamicActivity; then the visited account signs in and
 * opens the Me tab, whose txt_wdfk count must reach 1. Content providers are started first because
 * both screens are built directly rather than through the launcher.
 */
package com.alrolio.mo.fragment;

import static com.alrolio.server.Backend.until;

import android.content.Intent;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A visit to a user's page counts among that user's visitors on their Me tab. */
@RunWith(RobolectricTestRunner.class)
public class VisitorCountTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aVisitToAUserPageRaisesTheirVisitorCount() throws Exception {
        AppStarter.startProviders();
        // Only the host's id is needed here; it names the page to visit and is the suffix the wait
        // below looks for.
        String host = Backend.account(backend.server, "13800000083").get("id").getAsString();
        backend.signIn("13800000084");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class).putExtra("id", host);
        DynamicActivity page = Robolectric.buildActivity(DynamicActivity.class, in).setup().get();
        // Waiting for the host's id in tv_uid makes sure the page has loaded before the next
        // signIn replaces the saved login.
        until(() -> ((TextView) page.findViewById(R.id.tv_uid)).getText().toString().endsWith(host));

        // The visited user signs in; the Me tab shows the visitor.
        Intent main = backend.signIn("13800000083");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // ll_home4 switches to the Me tab, and txt_wdfk is looked up only after that switch.
        screen.findViewById(R.id.ll_home4).performClick();
        TextView visitors = screen.findViewById(R.id.txt_wdfk);
        // The count must read exactly 1: one visit made by one visitor.
        until(() -> visitors != null && "1".contentEquals(visitors.getText()));
    }
}
