package com.alrolio.mo.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.server.Backend;
import com.alrolio.sound.activity.SoundLiveOnLineActivityNew;
import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a phone does: the manifest's launcher activity, then each activity that the
 * app itself starts, with the clock advanced a second at a time. A permission request is answered
 * as a person tapping "allow" would. Each screen that opens is printed (class, visible texts) and
 * saved as a PNG under target/start/.
 */
public final class AppStarter {

    public final List<Activity> screens = new ArrayList<>();
    private final List<Object> answered = new ArrayList<>();

    public Activity current() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1);
    }

    /** Runs the launcher for up to the given seconds of app time, following started activities. */
    public AppStarter run(int seconds) throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        startProviders();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        for (int s = 0; s < seconds; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            answerPermissions();
            Intent next;
            while ((next = shadowOf(current()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    open(next);
                    break;
                }
                System.out.println("  (asked the system for " + next.getAction() + ")");
            }
        }
        return this;
    }

    /** A login kept from an earlier run (user 1001), as the app saves it after signing in. */
    public static void saveLogin(Context app) {
        LoginBean.ObjBean user = new LoginBean.ObjBean();
        user.setId("1001");
        user.setName("tester");
        UserInfoUtils.setToken("token");
        UserInfoUtils.setToken_New("token");
        UserInfoUtils.saveUserInfo(app, user);
        UserInfoUtils.setUserSig(app, "sig");
    }

    /** The login of an account that the stand-in server signed in (Backend.account), as the app's login screens save it. */
    public static void saveLogin(Context app, com.google.gson.JsonObject account) {
        LoginBean.ObjBean user = new LoginBean.ObjBean();
        user.setId(account.get("id").getAsString());
        user.setName(account.get("name").getAsString());
        UserInfoUtils.setToken(account.get("token").getAsString());
        UserInfoUtils.setToken_New(account.get("tokenNew").getAsString());
        UserInfoUtils.saveUserInfo(app, user);
        UserInfoUtils.setUserSig(app, account.get("userSig").getAsString());
        UserInfoUtils.refreshOkGoCommonAuthHeaders();
    }

    /** Signs the phone in as a person does and taps the first room of the home list; returns the room's screen, started. */
    public static ActivityController<SoundLiveOnLineActivityNew> enterFirstRoom(Backend backend, String phone) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        startProviders();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, backend.signIn(phone)).setup().get();
        RecyclerView list = main.findViewById(R.id.sound_rv);
        // Position 0 is the list's header (tabs, banners); the first room follows it.
        Backend.untilClock(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent[] next = new Intent[1];
        Backend.untilClock(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(SoundLiveOnLineActivityNew.class, next[0]).setup();
    }

    /** Signs the phone in and opens its own room from the Me tab's live button; returns the room's screen, started. */
    public static SoundLiveOnLineActivityNew openOwnRoom(Backend backend, String phone) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        startProviders();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, backend.signIn(phone)).setup().get();
        main.findViewById(R.id.ll_home4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_live_broadcast).performClick();
        return Robolectric.buildActivity(SoundLiveOnLineActivityNew.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The manifest's content providers start with the app, as on a phone (Facebook's init among them). */
    public static void startProviders() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.pm.ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (android.content.pm.ProviderInfo p : providers == null ? new android.content.pm.ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider(Class.forName(p.name)
                    .asSubclass(android.content.ContentProvider.class)).create(p);
        }
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Activity a = c.get();
        screens.add(a);
        show(a);
    }

    private void answerPermissions() {
        Activity a = current();
        ShadowActivity sa = shadowOf(a);
        ShadowActivity.PermissionsRequest req = sa.getLastRequestedPermission();
        if (req == null || answered.contains(req)) {
            return;
        }
        answered.add(req);
        sa.grantPermissions(req.requestedPermissions);
        int[] granted = new int[req.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        System.out.println("  (allowed " + String.join(", ", req.requestedPermissions) + ")");
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, granted);
    }

    /** Prints the screen's class and visible texts, and saves its picture. */
    public static void show(Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        System.out.println("SCREEN " + a.getClass().getName());
        System.out.println("  texts: " + shownTexts(root));
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File dir = new File("target/start");
        dir.mkdirs();
        File out = new File(dir, a.getClass().getSimpleName() + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("  picture: " + out.getPath());
    }

    /**
     * Waits until the open chat with a user who doesn't follow back has counted this round's texts
     * from its history; until then the chat refuses every text (PersonalChatFragment).
     */
    public static void untilTheChatCountedItsTexts() {
        Backend.until(() -> ShadowLog.getLogsForTag("PrivateChatQuota").stream()
                .anyMatch(l -> l.msg.startsWith("init local remain from history=")));
    }

    /** Waits until none of the app's requests is running. */
    public static void untilNoRequestRuns() {
        Backend.until(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    /** Adds the fragment to the screen and removes it at once, then waits until its requests have ended. */
    public static void openAndClose(FragmentActivity host, Fragment fragment) {
        host.getSupportFragmentManager().beginTransaction().add(fragment, "closed").commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        untilNoRequestRuns();
    }

    /** A finger pushing the list up from its end and letting go. */
    public static void pullUp(View refresh) {
        drag(refresh, 1100, 900, 500, 100);
    }

    /** A finger pulling the list down from its top and letting go. */
    public static void pullDown(View refresh) {
        drag(refresh, 100, 300, 700, 1100);
    }

    /** Lays the screen out, then touches the view at the first height, moves through the others and lifts at the last. */
    private static void drag(View view, int... ys) {
        shownTexts(view.getRootView());
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 16, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, ys[i], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        MotionEvent up = MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0);
        view.dispatchTouchEvent(up);
        up.recycle();
    }

    /** Lays the window out as a 1080x1920 phone screen and returns the texts shown. */
    public static List<String> shownTexts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        collectTexts(root, out);
        return out;
    }

    /**
     * Whether the image view shows a picture that was loaded, not a resource (a placeholder, error or
     * default picture); not for views that wrap their drawable (RoundedImageView).
     */
    public static boolean showsLoadedPicture(View v) {
        Drawable d = ((ImageView) v).getDrawable();
        return d != null && shadowOf(d).getCreatedFromResId() == -1;
    }

    public static void collectTexts(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectTexts(g.getChildAt(i), out);
            }
        }
    }
}
