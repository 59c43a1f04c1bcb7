/*
 * Drives DongTaiXiQiActivity, opened from the Square list through Square.detail, against the
 * server held by the Backend rule. Each test signs in under its own phone number so that its
 * moment is fresh. Square.post creates the moment before the detail is opened. The comment and
 * report helpers wait on what the screen shows or what the server recorded, so each step finishes
 * before the next one starts. Results that must last are checked by reopening the detail from
 * Square, which reloads from the server.
 */
package com.alrolio.mo.activity;

import static com.alrolio.mo.start.AppStarter.shownTexts;
import static com.alrolio.mo.start.AppStarter.showsLoadedPicture;
import static com.alrolio.server.Backend.type;
import static com.alrolio.server.Backend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrolio.mo.R;
import com.alrolio.mo.fragment.Square;
import com.alrolio.server.Backend;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** A moment's detail: its photos, comments and replies, the like, and reports, through the back end. */
@RunWith(RobolectricTestRunner.class)
public class DongTaiXiQiActivityTest {

    /**
     * Supplies the server, the sign-in and the until polling used by every test here.
     */
    @Rule
    public final Backend backend = new Backend();
    /**
     * Holds the picture files written for the photo test, and removes them afterwards.
     */
    @Rule
    public final TemporaryFolder dir = new TemporaryFolder();

    /**
     * Types the text, taps send and waits until the list holds exactly one comment showing that
     * text. It therefore suits only a moment that had no comments before.
     */
    private static void comment(DongTaiXiQiActivity detail, String text) {
        type(detail, R.id.et_feedback, text);
        detail.findViewById(R.id.img_fabu).performClick();
        RecyclerView comments = detail.findViewById(R.id.recycleview);
        until(() -> comments.getAdapter().getItemCount() == 1 && shownTexts(detail.getWindow().getDecorView()).contains(text));
    }

    /**
     * Reads the text shown in a counter view, such as the comment or like count.
     */
    private static String count(DongTaiXiQiActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void aCommentAndAReplyAreListedAfterReloadAndCounted() {
        backend.signIn("13800000111");
        Square.post("morning walk", null);
        DongTaiXiQiActivity detail = Square.detail(Square.open(), 0);
        // Waits for the detail to load its count before commenting, so the later count is read
        // against a known start.
        until(() -> "0".equals(count(detail, R.id.tv_pl_num)));

        comment(detail, "nice view");
        RecyclerView comments = detail.findViewById(R.id.recycleview);
        // tv_hf on the first comment's row starts a reply to that comment. The same input and send
        // button then post the reply.
        comments.getChildAt(0).findViewById(R.id.tv_hf).performClick();
        type(detail, R.id.et_feedback, "thanks");
        detail.findViewById(R.id.img_fabu).performClick();
        // shownTexts lays the screen out, so the list's rows are bound before they are read.
        until(() -> shownTexts(detail.getWindow().getDecorView()) != null
                && ((ViewGroup) comments.getChildAt(0).findViewById(R.id.ll_second)).getChildCount() == 1);

        // A new detail from Square reloads from the server. The count of 2 covers the comment plus
        // its reply.
        DongTaiXiQiActivity again = Square.detail(Square.open(), 0);
        until(() -> "2".equals(count(again, R.id.tv_pl_num)) && shownTexts(again.getWindow().getDecorView()).contains("nice view"));
    }

    @Test
    public void theCommentPageOpenedFromTheDetailPostsTheComment() {
        backend.signIn("13800000117");
        Square.post("rainy day", null);
        DongTaiXiQiActivity detail = Square.detail(Square.open(), 0);
        // ll_pl opens PingLunActivity. It is built from the intent the detail started, so it gets
        // the same moment.
        detail.findViewById(R.id.ll_pl).performClick();
        PingLunActivity page = Robolectric.buildActivity(PingLunActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        type(page, R.id.et_feedback, "stay dry");
        page.findViewById(R.id.tv_bc).performClick();
        // The comment page closes itself once the server accepts the comment.
        until(page::isFinishing);

        DongTaiXiQiActivity again = Square.detail(Square.open(), 0);
        // The count and text are read from a freshly opened detail, so they come from the server
        // and not from the closed page.
        until(() -> "1".equals(count(again, R.id.tv_pl_num)) && shownTexts(again.getWindow().getDecorView()).contains("stay dry"));
    }

    @Test
    public void aLikeTogglesOnAndOffWithTheCount() {
        backend.signIn("13800000112");
        Square.post("sunset", null);
        DongTaiXiQiActivity detail = Square.detail(Square.open(), 0);
        assertEquals("0", count(detail, R.id.tv_reward_number));

        // Each tap on ll_zan toggles the like, so the count goes 0 → 1 → 0.
        detail.findViewById(R.id.ll_zan).performClick();
        until(() -> "1".equals(count(detail, R.id.tv_reward_number)));
        detail.findViewById(R.id.ll_zan).performClick();
        until(() -> "0".equals(count(detail, R.id.tv_reward_number)));
    }

    @Test
    public void aMomentsTwoPhotosShowInItsGridAndInTheViewer() throws Exception {
        backend.signIn("13800000115");
        File[] photos = {dir.newFile("a.png"), dir.newFile("b.png")};
        // Writes a real 8×8 RGB PNG into each file, so the picture loaders have something they can
        // decode.
        for (File p : photos) ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", p);
        Square.post("two views", null, photos);
        DongTaiXiQiActivity detail = Square.detail(Square.open(), 0);
        // The picture grid is the first child of ll_img, with one child view per photo.
        ViewGroup grid = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.ll_img)).getChildAt(0);
        assertEquals(2, grid.getChildCount());
        until(() -> showsLoadedPicture(grid.getChildAt(0)) && showsLoadedPicture(grid.getChildAt(1)));

        grid.getChildAt(1).performClick();
        // The viewer is built from the intent the detail started when the second photo was tapped.
        ImagePreviewActivity viewer = Robolectric.buildActivity(ImagePreviewActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // Walks the viewer's content view down two levels to its ViewPager. This depends on how
        // ImagePreviewActivity lays out its views.
        ViewPager pages = (ViewPager) ((ViewGroup) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // The viewer opens at the tapped photo, index 1.
        assertEquals(1, pages.getCurrentItem());
        until(() -> pages.getChildCount() == 2 && showsLoadedPicture(pages.getChildAt(0)) && showsLoadedPicture(pages.getChildAt(1)));
    }

    /**
     * Expects a menu dialog to be showing already. Its tv_report opens a second dialog for the
     * reason, which becomes the latest dialog. The wait ends when the server's last report
     * contains the reason. String.valueOf keeps the check from failing on a null before any report
     * exists.
     */
    private void report(String reason) {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_report).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_report_reason)).setText(reason);
        input.findViewById(R.id.tv_report_submit).performClick();
        until(() -> String.valueOf(backend.server.lastReport()).contains(reason));
    }

    @Test
    public void theMomentAndACommentReportedFromTheDetailReachTheServer() {
        backend.signIn("13800000113");
        Square.post("buy cheap gold here", null);
        // A second account signs in, so the comment and both reports come from someone other than
        // the author.
        backend.signIn("13800000114");
        DongTaiXiQiActivity detail = Square.detail(Square.open(), 0);
        comment(detail, "me too");

        detail.findViewById(R.id.iv_top_more).performClick();
        report("spam");
        // The report from the top menu is for the moment and carries type "0". The assertion
        // message is the whole report, so a failure shows what the server got.
        assertTrue(backend.server.lastReport(), backend.server.lastReport().contains("\"type\":\"0\""));

        ((RecyclerView) detail.findViewById(R.id.recycleview)).getChildAt(0).findViewById(R.id.iv_pl_more).performClick();
        report("rude reply");
        // A report from a comment row's menu carries type "1".
        assertTrue(backend.server.lastReport(), backend.server.lastReport().contains("\"type\":\"1\""));
    }
}
