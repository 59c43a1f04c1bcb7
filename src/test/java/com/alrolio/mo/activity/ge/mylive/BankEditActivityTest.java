/*
 * Adds a bank card through the list's add button and the edit screen, then builds a fresh list to
 * check that the server kept the card. list() is called twice on purpose, because the second
 * instance loads from the server.
 */
package com.alrolio.mo.activity.ge.mylive;

import static com.alrolio.server.Backend.type;
import static com.alrolio.server.Backend.until;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A bank card added from the card list is kept by the back end and listed on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class BankEditActivityTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Each call builds a new list with "type" "2" and "pay_type" 3, so nothing carries over from
     * the earlier screen.
     */
    private BankListActivity list() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), BankListActivity.class)
                .putExtra("type", "2").putExtra("pay_type", 3);
        return Robolectric.buildActivity(BankListActivity.class, in).setup().get();
    }

    @Test
    public void aCardAddedOnBankEditIsListedAgain() {
        backend.signIn("13800000041");
        BankListActivity cards = list();
        cards.findViewById(R.id.iv_add).performClick();
        BankEditActivity edit = Robolectric.buildActivity(BankEditActivity.class,
                shadowOf(cards).getNextStartedActivity()).setup().get();
        // All three fields are filled before submitting. The page finishes only once the save is
        // done.
        type(edit, R.id.et_bank_num, "6222020000000000001");
        type(edit, R.id.et_bank_name, "Harbour Bank");
        type(edit, R.id.et_user, "Lee");
        edit.getTopView(2).performClick();
        until(edit::isFinishing);

        // The new list has to load the card from the server, so exactly one row is awaited.
        RecyclerView rows = list().findViewById(R.id.recycler);
        until(() -> rows.getAdapter().getItemCount() == 1);
    }
}
