/*
 * Covers the bank card flow against the Backend server. One test adds a card through
 * BankEditActivity, opened from the list's add button, and counts it on a newly built list; the
 * other stores a card over HTTP and opens BankEditActivity by its id to check the fields are
 * filled from the server.
 */
package com.alrolio.mo.activity.ge.mylive;

import static com.alrolio.server.Backend.type;
import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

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
     * Builds the card list with extras type "2" and pay_type 3, the same pay_type the edit screen
     * is given in the second test.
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
        type(edit, R.id.et_bank_num, "6222020000000000001");
        type(edit, R.id.et_bank_name, "Harbour Bank");
        type(edit, R.id.et_user, "Lee");
        // getTopView(2) is the top bar view that submits; the save counts as done once the screen
        // is finishing.
        edit.getTopView(2).performClick();
        until(edit::isFinishing);

        // A second list is built so its row can only come from the server.
        RecyclerView rows = list().findViewById(R.id.recycler);
        until(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aSavedCardOfABankTheLookupDoesNotKnowOpensWithItsBankName() throws Exception {
        backend.signIn("13800000042");
        String token = Backend.account(backend.server, "13800000042").get("token").getAsString();
        Backend.call(backend.server, token, "/api/bankCardAdd", "type", "Harbour Bank", "number", "9100000000000001",
                "card_name", "Lee", "class_id", "3");
        // The card list comes back under obj; the test takes the first card's id to open it.
        String id = Backend.call(backend.server, token, "/api/bankCard", "class_id", "3")
                .getAsJsonArray("obj").get(0).getAsJsonObject().get("id").getAsString();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), BankEditActivity.class)
                .putExtra("id", id).putExtra("pay_type", 3);
        BankEditActivity edit = Robolectric.buildActivity(BankEditActivity.class, in).setup().get();
        TextView number = edit.findViewById(R.id.et_bank_num);
        // The number is polled because the fields fill only after the card is fetched; the bank
        // name must then be the stored one.
        until(() -> "9100000000000001".equals(number.getText().toString()));
        assertEquals("Harbour Bank", ((TextView) edit.findViewById(R.id.et_bank_name)).getText().toString());
    }
}
