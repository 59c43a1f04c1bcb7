/*
 * Buys nobility through NobilityMallActivity and reads the gold balance from a freshly built
 * MyPackageActivity each time. The test starts from 2000 gold and buys the first of four listed
 * tiers. It then expects the level label to change and the balance to drop to 1000. It then tries
 * the second tier and expects a refusal toast with the balance unchanged at 1000.
 */
package com.alrolio.mo.activity.home;

import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.user.MyPackageActivity;
import com.alrolio.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Nobility bought with gold in the mall: the price leaves the balance the package screen shows; a dearer one is refused. */
@RunWith(RobolectricTestRunner.class)
public class NobilityMallActivityTest {

    @Rule
    public final Backend backend = new Backend();

    private static void buy(NobilityMallActivity mall, RecyclerView list, int position) {
        // The row must already have a view holder, or this line throws a NullPointerException; the
        // order row, buy button, then the dialog's tv_confirm is the purchase flow.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        mall.findViewById(R.id.btn_buy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    private static String gold() {
        TextView money = Robolectric.buildActivity(MyPackageActivity.class).setup().get().findViewById(R.id.tv_money);
        // The balance view shows "0" until the fetch answers, so a real balance of zero would
        // never end this wait.
        until(() -> !"0".equals(money.getText().toString()));
        return money.getText().toString();
    }

    @Test
    public void aNobilityBoughtTakesItsPriceOffTheGoldAndADearerOneIsRefused() {
        backend.signIn("13800000075");
        assertEquals("2000", gold());
        NobilityMallActivity mall = Robolectric.buildActivity(NobilityMallActivity.class).setup().get();
        RecyclerView list = mall.findViewById(R.id.recyclerView);
        // Waiting for position 1 to have a holder as well means the rows are bound before any is
        // clicked.
        until(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(1) != null);
        TextView level = mall.findViewById(R.id.tv_current_level);
        assertEquals("当前等级：暂无爵位", level.getText().toString());

        buy(mall, list, 0);
        until(() -> "当前等级：男爵".equals(level.getText().toString()));
        assertEquals("1000", gold());

        // The list may rebind after the first purchase, so the second row's holder is awaited
        // again before it is clicked.
        until(() -> list.findViewHolderForAdapterPosition(1) != null);
        buy(mall, list, 1);
        until(() -> "金币余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1000", gold());
    }
}
