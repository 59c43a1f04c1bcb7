/*
 * Runs gift sending and how gifts show in the room. loadGifts fills both the panel's category list
 * and the activity's flat giftList from the catalogue API; showPanel opens MyGiftBottomDialog on
 * the current seats plus an optional extra receiver, and panel clicks lead to the send-gift API,
 * whose returned message is relayed to the room. Incoming gift and gift-box IM messages become a
 * chat row through the chat part, a banner in llgiftcontent, an optional SVGA effect and flights
 * toward the receivers' seat avatars. One effect overlay is shared by all gifts; release stops it
 * and cancels flights still running.
 */
package com.alrolio.sound.activity;

import android.text.TextUtils;
import android.widget.FrameLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.mo.activity.live.gift.SendGiftBean;
import com.alrolio.mo.bean.SendGiftBoxPushBean;
import com.alrolio.mo.bean.ZuoqiEnterDataBean;
import com.alrolio.mo.utils.ApiJsonCompat;
import com.alrolio.mo.utils.GoActivityUtils;
import com.alrolio.mo.utils.IMTYPE;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ZuoqiSvgaLocalResolver;
import com.alrolio.sound.adapter.RewardAdapter;
import com.alrolio.sound.adapter.SoundChatMessageAdapter;
import com.alrolio.sound.bean.LiWuLieBiaoBean;
import com.alrolio.sound.bean.MyPackageBean;
import com.alrolio.sound.bean.SoundBoSeatBean;
import com.alrolio.sound.event.PackageEvent;
import com.alrolio.sound.util.GiftBoxOpenFlyHelper;
import com.alrolio.sound.util.GiftSvgaTopOverlay;
import com.alrolio.sound.util.OrdinaryGiftFlyView;
import com.alrolio.sound.util.SendGiftNewImMapper;
import com.alrolio.sound.view.MyGiftBottomDialog;
import com.alrolio.sound.view.PayBottomDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/** The gift panel, sending gifts, and what a gift shows in the room: banner, effect and flight to the seats. */
class SoundLiveOnLineActivityNewGifts {
    private final SoundLiveOnLineActivityNew a;
    /**
     * Catalogue categories as last loaded; used by the panel and to map package gift names to ids.
     */
    private final List<LiWuLieBiaoBean.ObjBean> categories = new ArrayList<>();
    /**
     * One overlay serves every effect; the callback hides it when an effect finishes.
     */
    private final GiftSvgaTopOverlay overlay = new GiftSvgaTopOverlay();
    private MyGiftBottomDialog panel;
    private boolean panelVisible;
    /**
     * The package item last picked in the panel; read only by a package send (type 5).
     */
    private MyPackageBean.ObjBean.PsackBean packGift;
    /**
     * Receiver given to showPanel, kept so refreshHeads can still list it when it holds no seat.
     */
    private String preselectedUid;
    /**
     * True from a send request until its success or failure callback runs.
     */
    boolean sending;
    /**
     * Toggled from the tool sheet; while set, playEffect plays nothing.
     */
    boolean effectsOff;

    SoundLiveOnLineActivityNewGifts(SoundLiveOnLineActivityNew a) {
        this.a = a;
        a.binding.llgiftcontent.setAdapter(new RewardAdapter(a));
        overlay.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                overlay.stopAndHide();
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
    }

    void loadGifts() {
        a.api("/api/v2/user/live/gifts", o -> {
            // The array is read from obj, or from data when obj is absent; anything that is not an
            // array leaves both lists untouched.
            JsonElement e = o.has("obj") ? o.get("obj") : o.get("data");
            if (e == null || !e.isJsonArray()) {
                return;
            }
            List<LiWuLieBiaoBean.ObjBean> list = a.gson.fromJson(e, new TypeToken<List<LiWuLieBiaoBean.ObjBean>>() {}.getType());
            // Both lists are cleared only once a valid array arrives, then rebuilt together.
            categories.clear();
            a.giftList.clear();
            for (LiWuLieBiaoBean.ObjBean c : list) {
                if (c == null) {
                    continue;
                }
                categories.add(c);
                if (c.getList() == null) {
                    continue;
                }
                for (LiWuLieBiaoBean.ObjBean.ListBean g : c.getList()) {
                    // Gift boxes stay in the categories but are left out of giftList; each plain
                    // gift is copied field by field into a LiWuBean.DataBean.
                    if (g != null && !g.isGiftBox()) {
                        LiWuBean.DataBean b = new LiWuBean.DataBean();
                        b.setGiviId(g.getGiviId());
                        b.setGiviName(g.getGiviName());
                        b.setGiviDisplay(g.getGiviDisplay());
                        b.setGiviGold(g.getGiviGold());
                        b.setVitality_img(g.getVitality_img());
                        b.setAttr(g.getAttr());
                        a.giftList.add(b);
                    }
                }
            }
        });
    }

    /** Opens the panel; toUid, when given, is the preselected receiver, seated or not. */
    void showPanel(String toUid) {
        // A panel already on screen is left as is, so a second call, toUid included, does nothing.
        if (panel != null && panel.isAdded()) {
            return;
        }
        panel = new MyGiftBottomDialog();
        preselectedUid = toUid;
        // Only the preselected receiver starts checked; without one, no head is checked.
        panel.setHeadList(heads(toUid == null ? new HashSet<>() : Collections.singleton(toUid), toUid));
        panel.setGiftCategoryList(categories);
        panel.setClickListener((id, view, type) -> onPanelClick(id, type));
        // A package pick only records the item; sending waits for the panel's type-5 click.
        panel.setClick((bean, from) -> packGift = bean);
        panel.show(a.getSupportFragmentManager(), "gift");
    }

    /**
     * Lists occupied seats that have a uid, in seat order, checking those in checked, then appends
     * extraUid as a bare head when it holds no seat. Example: seats held by A and B with extraUid
     * C gives A, B, C, with C's name from nameOf.
     */
    private List<SoundBoSeatBean> heads(Set<String> checked, String extraUid) {
        List<SoundBoSeatBean> heads = new ArrayList<>();
        boolean extraSeated = false;
        for (SoundBoSeatBean s : a.seats.seatList()) {
            if (s != null && !a.seats.isVacant(s) && !TextUtils.isEmpty(s.getUid())) {
                // The check flag is set on the seat beans themselves, so it persists on the shared
                // seat list.
                s.setCheck(checked.contains(s.getUid()));
                heads.add(s);
                // Records whether extraUid already has a seat, so it is not listed twice.
                extraSeated |= s.getUid().equals(extraUid);
            }
        }
        if (!TextUtils.isEmpty(extraUid) && !extraSeated) {
            SoundBoSeatBean u = new SoundBoSeatBean();
            u.setUid(extraUid);
            u.setName(a.panels.nameOf(extraUid));
            u.setCheck(checked.contains(extraUid));
            heads.add(u);
        }
        return heads;
    }

    /** Keeps the receivers picked so far when the seats change under an open panel. */
    void refreshHeads() {
        if (panel == null || !panel.isAdded()) {
            return;
        }
        // Checked users who left their seats drop out of the rebuilt list, except the preselected
        // receiver, who comes back as an extra head.
        Set<String> checked = new HashSet<>();
        for (SoundBoSeatBean s : panel.getSelectedSeatBeans()) {
            checked.add(s.getUid());
        }
        panel.refreshHeadList(heads(checked, preselectedUid));
    }

    private void onPanelClick(int id, int type) {
        // Type 3 opens the payment sheet, 4 sends the selected catalogue gift with its give_count,
        // and 5 sends the picked package gift using id as the count.
        if (type == 3) {
            PayBottomDialog pay = new PayBottomDialog();
            pay.setClickListener(t -> {
                pay.dismissAllowingStateLoss();
                // Any choice but TEXT_TYPE_2 opens the wallet; the sheet is dismissed first either
                // way.
                if (t != PayBottomDialog.TEXT_TYPE_2) {
                    GoActivityUtils.openWallet(a);
                }
            });
            pay.show(a.getSupportFragmentManager(), "pay");
        } else if (type == 4) {
            LiWuBean.DataBean gift = panel.getSelectedGiftBean();
            if (gift != null) {
                send(gift.getGiviId(), gift.give_count, false);
            }
        } else if (type == 5) {
            String giftId = packGift == null ? null : giftIdByName(packGift.getName());
            if (giftId == null) {
                ToastUtils.showToast("请选择礼物");
                return;
            }
            send(giftId, id, true);
        }
    }

    /** The package lists gifts by name; their id comes from the catalogue. */
    private String giftIdByName(String name) {
        for (LiWuLieBiaoBean.ObjBean c : categories) {
            if (c.getList() == null) {
                continue;
            }
            for (LiWuLieBiaoBean.ObjBean.ListBean g : c.getList()) {
                // Matches on gift name or title; the first match in catalogue order wins, and a
                // box returns its box id instead of a gift id.
                if (g != null && name != null && (name.equals(g.getGiviName()) || name.equals(g.getTitle()))) {
                    return g.isGiftBox() ? String.valueOf(g.getBoxId()) : g.getGiviId();
                }
            }
        }
        return null;
    }

    private void send(String giftId, int num, boolean fromPack) {
        // Receivers come from the panel's checked heads as one parameter; with none checked
        // nothing is sent.
        String toUids = panel.getGiftMidArrParam();
        if (TextUtils.isEmpty(toUids)) {
            ToastUtils.showToast("请选择赠送对象");
            return;
        }
        sending = true;
        a.api("/api/v2/user/live/send-gift", o -> {
            sending = false;
            // A missing or non-object data is treated as an empty object, so the field lookups
            // below never meet another JSON kind.
            JsonObject d = o.has("data") && o.get("data").isJsonObject() ? o.getAsJsonObject("data") : new JsonObject();
            String gold = String.valueOf(ApiJsonCompat.parseLong(d.get("gold"), 0));
            // The new balance is stored locally, and shown on the panel while it is still open.
            UserInfoUtils.saveUserInfo(a, "gold", gold);
            if (panel != null && panel.isAdded()) {
                panel.setGold(gold);
            }
            // 90006 is posted after every successful send, 90005 only after package sends, and
            // 90007 on failure.
            EventBus.getDefault().post(new PackageEvent(90006));
            if (fromPack) {
                EventBus.getDefault().post(new PackageEvent(90005));
            }
            if (d.has("message") && d.get("message").isJsonObject()) {
                // The server's message object is relayed to the room as is, under its own cmd.
                a.sendRaw(SoundLiveOnLineActivityNew.str(d.getAsJsonObject("message"), "cmd"), d.get("message").toString());
            }
            a.seats.refreshAfterGift();
        }, fail -> {
            sending = false;
            EventBus.getDefault().post(new PackageEvent(90007));
        }, "roomid", a.roomId, "gift_id", giftId, "num", num, "touids", toUids, "from_pack", fromPack ? 1 : 0);
    }

    boolean comboActive() {
        // True only while the panel is open and its combo view reports an active combo.
        return panel != null && panel.isAdded() && panel.getGiftSendComboView() != null
                && panel.getGiftSendComboView().isComboActive();
    }

    /** A gift sent in the room: a chat row, the banner, the effect and the flight to the receivers' seats. */
    void onGiftMessage(String cmd, String data) {
        if (IMTYPE.TYPE_SEND_GIFT_BOX.equals(cmd)) {
            onGiftBox(data);
            return;
        }
        // SEND_GIFT_NEW payloads go through the mapper first; other commands, or a failed mapping,
        // fall back to a plain DataBean parse.
        LiWuBean.DataBean g = IMTYPE.TYPE_SEND_GIFT_NEW.equals(cmd) ? SendGiftNewImMapper.toLiWuDataBean(data) : null;
        if (g == null) {
            g = a.gson.fromJson(data, LiWuBean.DataBean.class);
            // A plain parse without a gift name is retried through the mapper, keeping the plain
            // result when that also fails.
            if (g != null && TextUtils.isEmpty(g.getGiviName())) {
                LiWuBean.DataBean n = SendGiftNewImMapper.toLiWuDataBean(data);
                g = n != null ? n : g;
            }
        }
        // Gift-box reward notices are not shown as gift rows, banners or effects.
        if (g == null || SoundChatMessageAdapter.isGiftBoxRewardPublicChatNotice(g)) {
            return;
        }
        a.chat.add(g.getUid(), g.getName(), g.getNameTo(), "TYPE_SEND_GIFT_STATE", g);
        SendGiftBean banner = new SendGiftBean();
        banner.setTheGiftId(g.getGiviId());
        banner.setTheUserId(g.getUid());
        banner.setUserId(g.getUid());
        banner.setUserName(g.getName());
        banner.setUserImg(g.getImg());
        banner.setGiftName(g.getGiviName());
        banner.setGiftImg(g.getGiviDisplay());
        // At least 1, so a missing or zero count still shows a banner of one.
        banner.setTheSendGiftSize(Math.max(1, g.give_count));
        banner.setTheLatestRefreshTime(System.currentTimeMillis());
        a.binding.llgiftcontent.put(banner);
        playEffect(g.getVitality_img());
        flyToSeats(g, data);
    }

    private void onGiftBox(String data) {
        SendGiftBoxPushBean push = a.gson.fromJson(data, SendGiftBoxPushBean.class);
        SendGiftBoxPushBean.DataBean box = push == null ? null : push.getData();
        if (box == null) {
            return;
        }
        LiWuBean.DataBean row = new LiWuBean.DataBean();
        // The push carries uid as a number; it is turned into a string for the chat row.
        row.setUid(String.valueOf(box.getUid()));
        row.setName(box.getName());
        row.setImg(box.getPortrait());
        row.setGiviName(box.getBox_name());
        row.setGiviDisplay(box.getBox_image());
        row.cmd = IMTYPE.TYPE_SEND_GIFT_BOX;
        // The whole push is kept on the row along with its box cmd.
        row.giftBoxPushData = box;
        a.chat.add(row.getUid(), row.getName(), "", "TYPE_SEND_GIFT_BOX", row);
        // The box's reward list is played as flights over the fly overlay, with
        // a.seats::seatAvatar passed for locating seat avatars.
        GiftBoxOpenFlyHelper.play(a, a.binding.giftBoxFlyOverlay, box.getReward_list(), a.seats::seatAvatar);
    }

    /**
     * Builds one flight per entry of data.list: receiver from touid, its seat key (-1 when it
     * holds no seat), the gift's image and name, and gift_num (1 when absent). Example: list
     * [{touid:7, gift_num:3}] with user 7 on seat key 2 gives one flight to key 2 with num 3.
     */
    private void flyToSeats(LiWuBean.DataBean g, String data) {
        List<SendGiftBoxPushBean.DataBean.RewardListBean> flights = new ArrayList<>();
        try {
            JsonObject d = new JsonParser().parse(data).getAsJsonObject().getAsJsonObject("data");
            JsonArray list = d == null || !d.has("list") ? null : d.getAsJsonArray("list");
            for (int i = 0; list != null && i < list.size(); i++) {
                JsonObject item = list.get(i).getAsJsonObject();
                SendGiftBoxPushBean.DataBean.RewardListBean r = new SendGiftBoxPushBean.DataBean.RewardListBean();
                int to = ApiJsonCompat.parseInt(item.get("touid"), 0);
                SoundBoSeatBean seat = a.seats.seatOf(String.valueOf(to));
                r.setReceiver_id(to);
                r.setSeat_key(seat == null ? -1 : ApiJsonCompat.parseInt(seat.getKey(), -1));
                r.setGift_image(g.getGiviDisplay());
                r.setGift_name(g.getGiviName());
                r.setNum(ApiJsonCompat.parseInt(item.get("gift_num"), 1));
                flights.add(r);
            }
        } catch (Exception ignored) {
        }
        OrdinaryGiftFlyView.playBatch(a, a.binding.giftBoxFlyOverlay, flights, a.seats::seatAvatar);
    }

    private void playEffect(String url) {
        // Only addresses containing .svga are played; an empty url, another format or effects
        // turned off play nothing.
        if (effectsOff || TextUtils.isEmpty(url) || !url.toLowerCase().contains(".svga")) {
            return;
        }
        // Effects bundled in res/raw decode from there, the others from their address.
        ZuoqiSvgaLocalResolver.decode(new SVGAParser(a), a, url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity entity) {
                // Decoding completes later, by which time the activity may be gone.
                if (a.isDestroyed()) {
                    return;
                }
                // While the gift panel is visible the effect plays in the panel's cover host,
                // otherwise in the room's effect window.
                FrameLayout host = panelVisible && panel != null ? panel.getGiftSvgaCoverHost() : null;
                overlay.ensureShown(a, host != null ? host : a.binding.effectSvgaWindow);
                overlay.play(entity);
            }

            @Override
            public void onError() {
            }
        });
    }

    void showZuoqiBanner(ZuoqiEnterDataBean z) {
        SendGiftBean b = new SendGiftBean();
        b.setZuoqiEnterBanner(true);
        b.setZuoqiWelcomeTitle(z.welcome_title);
        // The banner id is made from a prefix and the ride name rather than a gift id.
        b.setTheGiftId("zuoqi_" + z.ride_name);
        b.setTheUserId(z.uid);
        b.setUserId(z.uid);
        b.setUserName(z.name);
        b.setUserImg(z.portrait);
        b.setGiftName(z.ride_name);
        b.setGiftImg(z.ride_gift);
        // Mount banners hide the count and always use a size of 1.
        b.setHideGiftCount(true);
        b.setTheSendGiftSize(1);
        b.setTheLatestRefreshTime(System.currentTimeMillis());
        a.binding.llgiftcontent.put(b);
    }

    void onPanelVisibility(boolean visible) {
        panelVisible = visible;
    }

    boolean isVapPlaying() {
        return overlay.isVapPlaying();
    }

    void beforePanelDismiss() {
        // Runs before the panel is dismissed, since an effect may be playing inside the panel's
        // host.
        overlay.migrateOutOfPanelBeforeDismiss(a);
    }

    void release() {
        // Stops the overlay and cancels both box flights and ordinary gift flights.
        overlay.stopAndHide();
        GiftBoxOpenFlyHelper.cancel();
        OrdinaryGiftFlyView.cancelAll(a.binding.giftBoxFlyOverlay);
    }
}
