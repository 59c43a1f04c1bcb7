/*
 * Sends a host identity check that starts on MainActivity's Me tab. The tap on ll_verified leads
 * to AuthenticateAc, where both picture slots are filled by answering the gallery request with a
 * small file. The first submit must bring up a dialog showing the under-review text. A second
 * submit must be refused with a toast. The read permission and the content providers are set up
 * before MainActivity, so the picture picking works without stopping.
 */
package com.alrolio.mo.activity.ge;

import static com.alrolio.server.Backend.until;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.start.AppStarter;
import com.alrolio.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** A host's identity check sent from the Me tab reaches the server, which then holds it for review and refuses a second one. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticateAcTest {
    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void identityPicturesAreSubmittedOnceAndASecondSubmissionIsRefused() throws Exception {
        // With READ_MEDIA_IMAGES granted, picking a picture goes straight to the gallery request
        // instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        AppStarter.startProviders();
        // backend.signIn gives the intent MainActivity is built from.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, backend.signIn("13800000158")).setup().get();
        main.findViewById(R.id.ll_home4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent[] next = new Intent[1];
        // Taps ll_verified again on each poll until a start is recorded, because the tap may do
        // nothing until the Me tab has loaded. The intent is kept in a one-element array because
        // the lambda cannot assign a local variable.
        until(() -> {
            main.findViewById(R.id.ll_verified).performClick();
            return (next[0] = shadowOf(main).getNextStartedActivity()) != null;
        });
        AuthenticateAc auth = Robolectric.buildActivity(AuthenticateAc.class, next[0]).setup().get();
        pick(auth, R.id.iv_image1, "front.png");
        pick(auth, R.id.iv_image2, "back.png");

        auth.findViewById(R.id.tv_comm).performClick();
        // The dialog has to be showing and hold the under-review string before the second submit
        // is tried.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppStarter.shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(auth.getString(R.string.zi_liao_dai_shen_he)));
        auth.findViewById(R.id.tv_comm).performClick();
        // The server now holds the check, so a repeat submit brings the repeat-submission toast.
        until(() -> "资料审核中，请勿重复提交".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Taps the picture slot and answers the gallery with a picture file. */
    private void pick(Activity auth, int slot, String name) throws Exception {
        File png = dir.newFile(name);
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        auth.findViewById(slot).performClick();
        // Answers the request the slot tap started with RESULT_OK and a file: URI for the written
        // picture.
        Intent gallery = shadowOf(auth).getNextStartedActivityForResult().intent;
        shadowOf(auth).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }
}
