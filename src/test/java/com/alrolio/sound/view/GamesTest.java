/*
 * Robolectric tests that play the voice room's games through their real screens and check each
 * charge twice: in the balance the screen shows, and in the gold the server reports through
 * money(). enterRoom signs a fresh phone in, has a second account join a room, and walks from
 * MainActivity's list into SoundLiveOnLineActivityNew. openGameFromBanner then taps a banner page
 * and returns the view of the game dialog it opens. Dialogs are found by class through findDialog,
 * and every wait is a condition handed to Backend.untilClock instead of a fixed sleep. Expected
 * balances are 2000 minus the prices shown, e.g. 2000 − 50 = 1950.
 */
package com.alrolio.sound.view;

import static com.alrolio.server.Backend.untilClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.mo.view.HistoryCornerDialog;
import com.alrolio.mo.view.RoundCornerDialog;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.server.Backend;
import com.alrolio.sound.activity.SoundLiveOnLineActivityNew;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The room's games: their draws and bets are paid from the gold the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /**
     * The rule supplies backend.server, which every sign-in, account lookup and post goes through.
     * Each test uses its own pair of phone numbers, and each one asserts that the signed-in user
     * starts at 2000 gold.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aTreasureDrawIsPaidFromTheBalanceAndItsPrizeShowsInTheRecord() throws Exception {
        SoundLiveOnLineActivityNew room = enterRoom("13800000061", "13800000062");
        // The treasure draw opens from the switcher of the game the room's banner opens.
        View klpy = openGameFromBanner(room, 1);
        klpy.findViewById(R.id.voice_room_game_switch_dwhj).performClick();
        View dwhj = shownGame(room, DwhjBottomDialog.class);
        TextView gold = dwhj.findViewById(R.id.dwhj_diamond_tv);
        // Waiting for the first price to read 50 shows the draw prices have loaded. The balance
        // read on the next line is then the loaded one, and 50 is the cost expected below.
        untilClock(() -> "50".equals(text(dwhj, R.id.price1)));
        assertEquals("2000", gold.getText().toString());

        // The first draw option costs the 50 shown in price1. So 2000 − 50 = 1950 is awaited on
        // both the screen and the server, together with the prize overlay.
        dwhj.findViewById(R.id.dwhj_wd1_iv).performClick();
        untilClock(() -> "1950".equals(gold.getText().toString())
                && dwhj.findViewById(R.id.dwhj_reward_overlay).getVisibility() == View.VISIBLE);
        assertEquals(1950, money());
        // The newest record of game 1 is read straight from the server, so the screen's record row
        // can be compared with what was really drawn.
        JsonObject drawn = post(UserInfoUtils.getToken(), "/api/v2/user/live/game-my-record/1")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();

        dwhj.findViewById(R.id.dwhj_record_iv).performClick();
        RecyclerView records = dwhj.findViewById(R.id.dwhj_record_rv);
        // An item count of 1 can be reached before the list lays out, so the wait also needs the
        // row's holder before itemView is read.
        untilClock(() -> records.getAdapter().getItemCount() == 1 && records.findViewHolderForAdapterPosition(0) != null);
        View row = records.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(drawn.get("title").getAsString(), text(row, R.id.dwhj_record_title_tv));
        assertEquals("×1", text(row, R.id.dwhj_record_num_tv));
        // The time is month-day plus a zero-padded clock with no year, e.g. 3-7 09:05:12 or 12-25
        // 18:00:00.
        assertTrue(text(row, R.id.dwhj_record_time_tv).matches("\\d{1,2}-\\d{1,2} \\d{2}:\\d{2}:\\d{2}"));
    }

    @Test
    public void aSpaceBetAboveTheBalanceIsRefused() throws Exception {
        SoundLiveOnLineActivityNew room = enterRoom("13800000063", "13800000064");
        // The seed's rounds take bets in the first 45 seconds of each minute.
        while (System.currentTimeMillis() / 1000 % 60 >= 38) Thread.sleep(200);
        View klpy = openGameFromBanner(room, 1);
        // The countdown starting with the selection prefix is the sign that bets are open at this
        // moment.
        untilClock(() -> text(klpy, R.id.klpy_countdown_tv).startsWith(klpy.getContext().getString(R.string.klpy_countdown_select_prefix)));
        assertEquals("2000", text(klpy, R.id.klpy_balance_tv));
        // Chip 2 is the 5000 that the confirm dialog shows below. That is more than the 2000 held,
        // so the bet must be refused.
        klpy.findViewById(R.id.klpy_chip_2).performClick();
        klpy.findViewById(R.id.klpy_animal_slot_0).performClick();
        // A one-slot array lets the wait's lambda keep the dialog it found, since a lambda can
        // only capture effectively final locals.
        DialogFragment[] confirm = new DialogFragment[1];
        untilClock(() -> (confirm[0] = findDialog(room, KlpyBetConfirmDialog.class)) != null && confirm[0].getView() != null);
        // Only the digits are kept, so any unit or separator around the amount does not affect the
        // comparison.
        assertEquals("5000", text(confirm[0].getView(), R.id.klpy_bet_confirm_amount).replaceAll("\\D", ""));
        confirm[0].getView().findViewById(R.id.klpy_bet_confirm_ok).performClick();

        // The refusal arrives as the toast for an insufficient gold balance. The two checks after
        // it prove nothing was charged on the screen or on the server.
        untilClock(() -> "金币余额不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("2000", text(klpy, R.id.klpy_balance_tv));
        assertEquals(2000, money());
    }

    @Test
    @Config(instrumentedPackages = "pl.droidsonroids.gif", shadows = ShadowGifInfoHandle.class)
    public void aSmashIsPaidFromTheBalanceAndItsPrizeShowsInTheResultAndTheHistory() throws Exception {
        SoundLiveOnLineActivityNew room = enterRoom("13800000131", "13800000132");
        View smash = openGameFromBanner(room, 0);
        untilClock(() -> "2000".equals(text(smash, R.id.shengyu_zashi)));
        // The gold egg is chosen when the game opens; the left button smashes once.
        smash.findViewById(R.id.left_btn_re).performClick();
        // The gold egg costs 200 (see za_number in theSmashEggPricesShownAreThoseCharged), so 2000
        // − 200 = 1800. The prize appears in a RoundCornerDialog.
        untilClock(() -> "1800".equals(text(smash, R.id.shengyu_zashi)) && ShadowDialog.getLatestDialog() instanceof RoundCornerDialog);
        assertEquals(1800, money());
        // The prize row is kept to compare with the history row. The dialog is dismissed next, so
        // the following latest dialog is the one that liwu_icon opens.
        View won = onlyRow(ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().dismiss();

        smash.findViewById(R.id.liwu_icon).performClick();
        untilClock(() -> ShadowDialog.getLatestDialog() instanceof HistoryCornerDialog
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.firm_rv)).getChildCount() == 1);
        View history = onlyRow(ShadowDialog.getLatestDialog());
        // Both rows use the same ids, so the three fields, ending with the count, must match one
        // by one between the result and the history.
        for (int id : new int[]{R.id.record_item_tv1, R.id.record_item_tv2, R.id.record_num}) assertEquals(text(won, id), text(history, id));
        assertEquals("x1", text(history, R.id.record_num));
        ShadowDialog.getLatestDialog().dismiss();

        smash.findViewById(R.id.close_icon).performClick();
        // The close is proven by the smash dialog no longer being among the room's fragments.
        untilClock(() -> findDialog(room, SmashGoldenDialogSelect.class) == null);
    }

    @Test
    public void theGiftBoxRecordsOfTheWholeServerListAnotherUsersBoxButMineDoNot() throws Exception {
        SoundLiveOnLineActivityNew room = enterRoom("13800000133", "13800000134");
        // The owner sends gift 10 to this user, not from the pack. The box records checked below
        // list this send under the owner's name.
        JsonObject owner = Backend.account(backend.server, "13800000134");
        post(owner.get("token").getAsString(), "/api/v2/user/live/send-gift", "roomid", owner.get("id").getAsString(),
                "gift_id", "10", "num", "1", "touids", UserInfoUtils.getUserId(room), "from_pack", "0");
        // giftList filling shows the room has loaded its gifts before the gift button is tapped.
        untilClock(() -> !room.giftList.isEmpty());
        room.findViewById(R.id.room_bottom_send_gift_iv).performClick();
        View[] panel = new View[1];
        // The panel is a fragment tagged "gift". Its view can still be null just after it is
        // added, so the wait stores the view only once it exists.
        untilClock(() -> room.getSupportFragmentManager().findFragmentByTag("gift") != null
                && (panel[0] = room.getSupportFragmentManager().findFragmentByTag("gift").getView()) != null);
        // The panel's second tab holds the boxes; its detail link opens their records.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) panel[0].findViewById(R.id.new_gift_tab)).getChildAt(0);
        // The tab label reads 宝箱, treasure box.
        assertEquals("宝箱", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        // Idling the main looper lets the tab switch finish before the box detail link is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        panel[0].findViewById(R.id.tv_gift_box_detail).performClick();
        View box = shownGame(room, GiftBoxDetailDialog.class);

        box.findViewById(R.id.tv_lucky_tab_global_record).performClick();
        RecyclerView all = box.findViewById(R.id.rv_lucky_global_record);
        untilClock(() -> all.getChildCount() == 1);
        // There must be exactly one whole-server record, made by the owner's send above, with 送礼
        // (send gift) as its type.
        assertEquals(owner.get("name").getAsString(), text(all.getChildAt(0), R.id.tv_global_record_name));
        assertEquals("送礼", text(all.getChildAt(0), R.id.tv_global_record_type));
        box.findViewById(R.id.tv_lucky_tab_my_record).performClick();
        RecyclerView mine = box.findViewById(R.id.rv_lucky_my_record);
        // My records must be empty, because this user received the box but sent nothing. The wait
        // also needs the my-record panel visible, so an empty list cannot just be a tab that has
        // not switched yet.
        untilClock(() -> mine.getAdapter().getItemCount() == 0 && box.findViewById(R.id.ll_lucky_my_record_panel).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aSpaceTravelBetNeedsAChipAndIsPaidFromTheBalance() throws Exception {
        SoundLiveOnLineActivityNew room = enterRoom("13800000135", "13800000136");
        while (System.currentTimeMillis() / 1000 % 60 >= 38) Thread.sleep(200);
        View tkmy = openGameFromBanner(room, 2);
        untilClock(() -> "2000".equals(text(tkmy, R.id.tkmy_balance_tv))
                && text(tkmy, R.id.tkmy_countdown_tv).startsWith(tkmy.getContext().getString(R.string.tkmy_countdown_prefix)));
        // The earth (×45) is the stage's fifth slot; a planet tapped before a chip bets nothing.
        View earth = tkmy.findViewById(R.id.tkmy_planet_slot_4);
        earth.performClick();
        // This is checked without waiting, so the tap made with no chip must raise its toast
        // (asking to choose a bet amount first) right away.
        assertEquals("请先选择下注分数", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // Chip 1 is worth 100: the bet lowers 2000 to 1900 and shows 100 on the earth's slot.
        tkmy.findViewById(R.id.tkmy_chip_iv_1).performClick();
        earth.performClick();
        untilClock(() -> "1900".equals(text(tkmy, R.id.tkmy_balance_tv)) && "100".equals(text(earth, R.id.tkmy_planet_bet_tv)));
        assertEquals(1900, money());
    }

    /** The single row of a dialog's firm_rv list. */
    private static View onlyRow(android.app.Dialog d) throws Exception {
        RecyclerView rv = d.findViewById(R.id.firm_rv);
        untilClock(() -> rv.getChildCount() == 1);
        return rv.getChildAt(0);
    }

    /** Signs the phone in, has the owner open a room, and enters it from the home list. */
    private SoundLiveOnLineActivityNew enterRoom(String phone, String ownerPhone) throws Exception {
        Intent home = backend.signIn(phone);
        JsonObject owner = Backend.account(backend.server, ownerPhone);
        post(owner.get("token").getAsString(), "/api/v2/user/live/join", "roomid", owner.get("id").getAsString());
        // Granted up front, since Robolectric denies runtime permissions by default.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppStarter.startProviders();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        RecyclerView list = main.findViewById(R.id.sound_rv);
        // The room is expected at adapter position 1 of the home list. The wait needs that row's
        // holder bound, not just the data present.
        untilClock(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent[] next = new Intent[1];
        // Robolectric only records the started activity, so the test takes the intent and builds
        // SoundLiveOnLineActivityNew from it itself.
        untilClock(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(SoundLiveOnLineActivityNew.class, next[0]).setup().get();
    }

    /** Taps the page of the room's game banner: 0 smash eggs, 1 the space game with animals, 2 the space travel. */
    private static View openGameFromBanner(SoundLiveOnLineActivityNew room, int page) throws Exception {
        // The banner's first child is the pager, whose children are the pages. The wait covers
        // pages that arrive after the activity is set up.
        ViewGroup pager = (ViewGroup) ((ViewGroup) room.findViewById(R.id.sound_room_banner)).getChildAt(0);
        untilClock(() -> pager.getChildCount() > page);
        pager.getChildAt(page).performClick();
        // The page index picks the dialog class to wait for. Any index of 2 or more waits for
        // TaikongManyouBottomDialog.
        return shownGame(room, page == 0 ? SmashGoldenDialogSelect.class
                : page == 1 ? KongLongPengYouBottomDialog.class : TaikongManyouBottomDialog.class);
    }

    private static View shownGame(SoundLiveOnLineActivityNew room, Class<? extends DialogFragment> type) throws Exception {
        DialogFragment[] d = new DialogFragment[1];
        // getView stays null until the fragment has created its view, so both conditions must hold
        // before the view is returned.
        untilClock(() -> (d[0] = findDialog(room, type)) != null && d[0].getView() != null);
        return d[0].getView();
    }

    /**
     * Searches the room's fragments and one level of their children, and returns the first
     * instance of type, or null. Deeper nesting is not searched. The null result is what the close
     * checks wait for.
     */
    private static DialogFragment findDialog(SoundLiveOnLineActivityNew room, Class<? extends DialogFragment> type) {
        for (androidx.fragment.app.Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (DialogFragment) f;
            for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) return (DialogFragment) c;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if no such view is under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The gold the server keeps for the signed-in user. */
    private long money() throws Exception {
        // Reads obj.gold from the server's response, so it shows what was really charged,
        // independent of the screen.
        return post(UserInfoUtils.getToken(), "/api/User/myMoney")
                .getAsJsonObject("obj").get("gold").getAsLong();
    }

    private JsonObject post(String token, String path, String... kv) throws Exception {
        // kv holds alternating names and values, e.g. "roomid", id.
        return Backend.call(backend.server, token, path, kv);
    }

    @Test
    public void theDragonEggGameOpensItsPageFromTheSwitcher() throws Exception {
        SoundLiveOnLineActivityNew room = enterRoom("13800000137", "13800000138");
        View klpy = openGameFromBanner(room, 1);
        klpy.findViewById(R.id.voice_room_game_switch_dragon_egg).performClick();
        View egg = shownGame(room, FuhuaWebBottomSheetDialog.class);
        // The switcher replaces the game: the animal game's dialog must be gone, not just covered.
        untilClock(() -> findDialog(room, KongLongPengYouBottomDialog.class) == null);
        String page = shadowOf((WebView) egg.findViewById(R.id.dialog_webview)).getLastLoadedUrl();
        // The loaded page must be the dragon-egg game, with the user's getToken_New token as t.
        assertTrue(page, page.startsWith("https://h5.voiceroom.example/#/pages/game/dragon-egg/index?t=" + UserInfoUtils.getToken_New()));
    }

    @Test
    @Config(instrumentedPackages = "pl.droidsonroids.gif", shadows = ShadowGifInfoHandle.class)
    public void theSmashEggPricesShownAreThoseCharged() throws Exception {
        SoundLiveOnLineActivityNew room = enterRoom("13800000139", "13800000140");
        // Entered: the room counts the owner and this user.
        untilClock(() -> "2".equals(text(room.getWindow().getDecorView(), R.id.sound_live_online_num_tv)));
        View smash = openGameFromBanner(room, 0);
        untilClock(() -> "2000".equals(text(smash, R.id.shengyu_zashi)));
        // The gold egg, chosen at opening, then the silver one; the left button smashes once.
        assertEquals("200", text(smash, R.id.za_number));
        assertEquals("2000", text(smash, R.id.zuan_jin_number));
        smash.findViewById(R.id.za_yin).performClick();
        assertEquals("20", text(smash, R.id.za_number));
        smash.findViewById(R.id.left_btn_re).performClick();
        untilClock(() -> "1980".equals(text(smash, R.id.shengyu_zashi)));
        assertEquals(1980, money());
    }

    @Test
    public void twoAnimalBetsShowOnTheirAnimalsAndTheCountdownFollowsTheServer() throws Exception {
        SoundLiveOnLineActivityNew room = enterRoom("13800000141", "13800000142");
        // Bets close 45 s into each minute; both bets and the check fit well before that.
        while (System.currentTimeMillis() / 1000 % 60 >= 30) Thread.sleep(200);
        View klpy = openGameFromBanner(room, 1);
        // 50 on the rabbit (stage slot 0), then 500 on the tiger (slot 6), each confirmed in its dialog.
        int[][] bets = {{R.id.klpy_chip_0, R.id.klpy_animal_slot_0, 1950}, {R.id.klpy_chip_1, R.id.klpy_animal_slot_6, 1450}};
        for (int[] bet : bets) {
            klpy.findViewById(bet[0]).performClick();
            klpy.findViewById(bet[1]).performClick();
            DialogFragment[] confirm = new DialogFragment[1];
            untilClock(() -> (confirm[0] = findDialog(room, KlpyBetConfirmDialog.class)) != null && confirm[0].getView() != null);
            confirm[0].getView().findViewById(R.id.klpy_bet_confirm_ok).performClick();
            // Each bet's charge is confirmed on its own before the next bet is placed.
            untilClock(() -> String.valueOf(bet[2]).equals(text(klpy, R.id.klpy_balance_tv)));
        }
        assertEquals(1450, money());
        View rabbit = klpy.findViewById(R.id.klpy_animal_slot_0), tiger = klpy.findViewById(R.id.klpy_animal_slot_6);
        untilClock(() -> "50".equals(text(rabbit, R.id.klpy_animal_bet_tv)) && "500".equals(text(tiger, R.id.klpy_animal_bet_tv)));
        assertEquals(View.VISIBLE, rabbit.findViewById(R.id.klpy_animal_bet_tv).getVisibility());
        assertEquals(View.VISIBLE, tiger.findViewById(R.id.klpy_animal_bet_tv).getVisibility());
        // The current round of game 2 as the server holds it. my_bets maps cell numbers to the
        // amounts this user put on them.
        JsonObject round = post(UserInfoUtils.getToken(), "/api/v2/user/live/space/current/2").getAsJsonObject("data");
        // The server keeps them by cell: the rabbit's 4 and the tiger's 2.
        assertEquals(50, round.getAsJsonObject("my_bets").get("4").getAsLong());
        assertEquals(500, round.getAsJsonObject("my_bets").get("2").getAsLong());
        long remain = round.get("remain").getAsLong();
        // The local timer runs on Robolectric's clock and resyncs to the server's remain on each 3 s poll.
        long shown = Long.parseLong(text(klpy, R.id.klpy_countdown_tv).replaceAll("\\D", ""));
        // A gap of up to 4 s is accepted, to cover the poll gap and the test's own delay. E.g. 20
        // shown against 17 remaining passes, but 22 against 17 fails.
        assertTrue(shown + "s shown, " + remain + "s on the server", Math.abs(shown - remain) <= 4);
    }
}
