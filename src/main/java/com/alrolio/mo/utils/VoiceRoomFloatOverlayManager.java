/*
 * Keeps one floating voice-room bubble alive across the app's screens after the user leaves a room
 * without fully exiting it. A RoomExitEvent, handled on the main thread, stores the room's id,
 * name, head image, uid and flag, starts a 30-minute auto-exit timer and attaches the bubble to
 * the resumed activity. Activity lifecycle callbacks then move the single shared float view
 * between each resumed activity's overlay host in its decor view, saving and restoring the drag
 * offset. Tapping reopens the room screen behind a permission gate, and the close, timeout and
 * logout paths all end in exitSmallRoom, which clears the state, hides the view and leaves the
 * voice room. init must run once before any of this happens.
 */
package com.alrolio.mo.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.LoginIdActivity;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.StartPageActivity;
import com.alrolio.mo.activity.user.LoginActivity;
import com.alrolio.mo.activity.user.LoginEmailActivity;
import com.alrolio.mo.bean.BaseObjBean;
import com.alrolio.mo.permission.VoiceRoomPermissionGate;
import com.alrolio.mo.view.SoundWaveBarsView;
import com.alrolio.sound.activity.LoginFirstActivity;
import com.alrolio.sound.activity.SoundLiveOnLineActivityNew;
import com.alrolio.sound.event.RoomExitEvent;
import com.alrolio.sound.presenter.VoiceLiveRoom;
import com.alrolio.sound.presenter.VoiceLiveRoomImpl;
import com.alrolio.sound.presenter.VoiceLiveRoomListener;
import com.alrolio.sound.util.VoiceRoomFloatPublicChatBridge;
import com.alrolio.sound.util.VoiceRoomPublicChatCache;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音房小窗：退出房间时 {@code isExit=false} 显示并以房间头像作为图标；在应用内跨 Activity 时附着到当前可见界面。
 */
public final class VoiceRoomFloatOverlayManager implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "VoiceRoomFloat";
    /**
     * 小窗默认留存时间：30 分钟（毫秒）。到期自动退房并隐藏小窗。
     */
    private static final long AUTO_DISMISS_MS = 30 * 60 * 1000L;

    private static VoiceRoomFloatOverlayManager sInstance;

    /**
     * Double-checked lazy creation under the class lock; later calls return the same instance for
     * the life of the process.
     */
    public static VoiceRoomFloatOverlayManager getInstance() {
        if (sInstance == null) {
            synchronized (VoiceRoomFloatOverlayManager.class) {
                if (sInstance == null) {
                    sInstance = new VoiceRoomFloatOverlayManager();
                }
            }
        }
        return sInstance;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one field so removeCallbacks in cancelAutoDismiss matches the exact Runnable that
     * scheduleAutoDismiss posted; a new method reference on each call would not match.
     */
    private final Runnable autoDismissRunnable = this::onAutoDismissTimeout;

    private Application application;
    private boolean eventBusRegistered;
    /**
     * True while the float holds a room; together with roomId > 0 it gates attaching and the
     * auto-dismiss timer.
     */
    private boolean visible;
    private int roomId;
    private String roomName = "";
    private String roomHeadUrl = "";
    private String uid = "";
    /**
     * Copied from the event and passed back as the "flag" extra when the room is reopened.
     */
    private boolean roomFlag;

    private @Nullable View floatView;
    /** 已为 {@link #floatView} 设置交互监听时为 true；跨界面复用同一实例。 */
    private boolean interactionsReady;
    /**
     * Last known drag offset of the float, kept in fields so the bubble reappears where the user
     * left it after moving between activities or being rebuilt.
     */
    private float savedTranslationX;
    private float savedTranslationY;
    /**
     * Set once a move passes the touch slop; on release it decides whether the gesture was a drag
     * or a tap.
     */
    private boolean floatDragging;
    /**
     * Raw screen coordinates of the previous touch event, index 0 for x and 1 for y; each MOVE
     * applies only the change since that event.
     */
    private final float[] lastRaw = new float[2];
    /**
     * Most recently resumed activity that has not yet paused; it is null between a pause and the
     * next resume, which blocks entering the room and loading the head image.
     */
    private Activity resumedActivity;
    /**
     * Held so handlePermissionResult can pass results to the gate created by the last tap.
     */
    private VoiceRoomPermissionGate permissionGate;

    /**
     * Only the first call that finds application null registers anything, so the lifecycle
     * callbacks and the EventBus subscription are added once.
     */
    public void init(Application app) {
        if (application != null) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(this);
        if (!eventBusRegistered) {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
    }

    /**
     * An exit event, a logout in progress or a missing login all tear the float down; otherwise
     * the room details are stored and the float is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomExitEvent(RoomExitEvent event) {
        if (event == null) {
            return;
        }
        if (event.isExit()) {
            exitSmallRoom(false);
            return;
        }
        if (SessionExpireHelper.isLoggingOut()) {
            exitSmallRoom(false);
            return;
        }
        if (!isUserLoggedIn()) {
            exitSmallRoom(false);
            return;
        }
        roomId = event.getRoomId();
        roomHeadUrl = event.getRoomHeadUrl();
        roomName = event.getRoomName() != null ? event.getRoomName() : "";
        uid = event.getUid() != null ? event.getUid() : "";
        roomFlag = event.isFlag();
        // A room id of zero or less stores the details but leaves the float hidden, and
        // scheduleAutoDismiss then posts no timer.
        visible = roomId > 0;
        Log.i(TAG, "show float roomId=" + roomId);
        // Restarts the timer, so each new event gives the float a fresh 30-minute period.
        scheduleAutoDismiss();
        // Runs after the current main-thread message; it attaches only if some activity is resumed
        // by then and passes shouldAttachOn.
        mainHandler.post(() -> {
            attachToResumedActivity();
            refreshHeadImage();
        });
    }

    /**
     * 退出/隐藏语音房小窗。需要收尾逻辑时使用 {@link #exitSmallRoom(boolean, Runnable)}。
     */
    public void exitSmallRoom(boolean isAuthor) {
        exitSmallRoom(isAuthor, null);
    }

    /**
     * @param onComplete 在小窗已隐藏、并尝试退出 TRTC 房间后回调（无论成功或失败），可主线程或 TRTC 回调线程；内部会切到主线程再执行。
     */
    public void exitSmallRoom(boolean isAuthor, @Nullable Runnable onComplete) {
        // State is cleared and the view hidden synchronously, before leaving the voice room, so
        // the float disappears even if the exit callback arrives late.
        Log.i(TAG, "exitSmallRoom isAuthor=" + isAuthor);
        BuglyInit.leaveBreadcrumb("float_exit_start", "isAuthor=" + isAuthor + " roomId=" + roomId);
        cancelAutoDismiss();
        // Captured before roomId is zeroed so the chat cache and the breadcrumbs still refer to
        // the room being closed.
        int closingRoomId = roomId;
        visible = false;
        roomId = 0;
        roomName = "";
        roomHeadUrl = "";
        uid = "";
        detachFloatViewCompletely();
        VoiceRoomFloatPublicChatBridge.getInstance().stop();
        // Only a positive id has a cached public chat to clear; an exit while nothing is shown
        // skips this step.
        if (closingRoomId > 0) {
            VoiceRoomPublicChatCache.clearRoom(closingRoomId);
        }
        final int closingRoomWaitExit = closingRoomId;
        final boolean closingAuthorFlag = isAuthor;
        final Runnable userFinish = onComplete;
        // Single completion path for the success, error, thrown and null-room cases; it posts to
        // the main thread only when called from another thread.
        Runnable finishOnMain = () -> {
            BuglyInit.leaveBreadcrumb("float_exit_done", "isAuthor=" + closingAuthorFlag + " closingRoomId=" + closingRoomWaitExit);
            if (userFinish == null) {
                return;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                userFinish.run();
            } else {
                mainHandler.post(userFinish);
            }
        };
        try {
            // If sharedInstance returns null the try block falls through and finishOnMain runs at
            // once.
            VoiceLiveRoom room = VoiceLiveRoomImpl.sharedInstance(ContextUitls.getContext());
            if (room != null) {
                BuglyInit.leaveBreadcrumb("float_exit_trtc", "closingRoomId=" + closingRoomWaitExit);
                room.exitRoom(new VoiceLiveRoomListener.ExitRoomCallback() {
                    @Override
                    public void onError(int trtcCode, String msg) {
                        Log.e(TAG, "exitRoom error code=" + trtcCode + " info=" + msg);
                        BuglyInit.leaveBreadcrumb("float_exit_trtc_error", "code=" + trtcCode + " room=" + closingRoomWaitExit);
                        finishOnMain.run();
                    }

                    @Override
                    public void onSuccess() {
                        BuglyInit.leaveBreadcrumb("float_exit_trtc_ok", "closingRoomId=" + closingRoomWaitExit);
                        finishOnMain.run();
                    }
                });
                // Returns so that finishOnMain runs only from the exit callback and not a second
                // time below.
                return;
            }
        } catch (Throwable t) {
            Log.e(TAG, "exitRoom failed", t);
            BuglyInit.leaveBreadcrumb("float_exit_trtc_throw", "closingRoomId=" + closingRoomWaitExit);
        }
        // Reached when there is no room object or getting or exiting it threw; onComplete still
        // runs.
        finishOnMain.run();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // no-op
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // no-op
    }

    /**
     * Every resume checks attachment again, so login screens, the start page and the room screen
     * remove any float left in their host.
     */
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        resumedActivity = activity;
        if (shouldAttachOn(activity)) {
            attachTo(activity);
        } else {
            detachFrom(activity, false);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Pauses of any other activity are ignored, so resumedActivity keeps pointing at the newer
        // screen.
        if (resumedActivity == activity) {
            saveTranslation();
            detachFrom(activity, false);
            resumedActivity = null;
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // no-op
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        // no-op
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Passing true also removes the overlay host from the decor view once it is empty.
        detachFrom(activity, true);
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
        // A float inflated with this Activity's context is dropped and rebuilt on the next attach.
        if (floatView != null && floatView.getContext() == activity) {
            // The offset is saved first so the rebuilt view keeps its position; clearing
            // interactionsReady makes ensureFloatView add listeners to the new instance.
            saveTranslation();
            detachFloatViewCompletely();
            floatView = null;
            interactionsReady = false;
            // Rebuilds now only if another eligible activity is already resumed; otherwise the
            // next onActivityResumed inflates it.
            attachToResumedActivity();
            refreshHeadImage();
        }
    }

    /**
     * All checks must pass: a shown room with a positive id, no logout in progress, a logged-in
     * user with a token, and a screen that is neither a login or start screen nor the room screen.
     */
    private boolean shouldAttachOn(Activity activity) {
        if (!visible || roomId <= 0) {
            return false;
        }
        if (SessionExpireHelper.isLoggingOut()) {
            return false;
        }
        if (!isUserLoggedIn()) {
            return false;
        }
        if (activity instanceof LoginFirstActivity
                || activity instanceof LoginActivity
                || activity instanceof LoginEmailActivity
                || activity instanceof LoginIdActivity
                || activity instanceof StartPageActivity) {
            return false;
        }
        return !(activity instanceof SoundLiveOnLineActivityNew);
    }

    /**
     * Prefers the stored Application and falls back to ContextUitls; any exception counts as
     * logged out, so the float stays hidden instead of failing inside a lifecycle callback.
     */
    private boolean isUserLoggedIn() {
        try {
            Context ctx = application != null ? application : ContextUitls.getContext();
            if (ctx == null || !UserInfoUtils.isLogin(ctx)) {
                return false;
            }
            String token = UserInfoUtils.getToken_New();
            return !TextUtils.isEmpty(token);
        } catch (Throwable t) {
            return false;
        }
    }

    private void attachToResumedActivity() {
        if (resumedActivity != null && shouldAttachOn(resumedActivity)) {
            attachTo(resumedActivity);
        }
    }

    private void attachTo(Activity activity) {
        // A finishing activity is skipped so the view is not added to a window that is going away.
        if (activity.isFinishing()) {
            return;
        }
        View float_view = ensureFloatView(activity);
        FrameLayout host = getOrCreateOverlayHost(activity);
        // Already in this host: it is only made visible and given the saved offset, and its layout
        // params are kept.
        if (float_view.getParent() == host) {
            float_view.setVisibility(View.VISIBLE);
            applySavedTranslation(float_view);
            return;
        }
        // A view can have only one parent, so it is removed from its previous host first; addView
        // would throw otherwise.
        if (float_view.getParent() instanceof ViewGroup) {
            ((ViewGroup) float_view.getParent()).removeView(float_view);
        }
        host.addView(float_view, createFloatLayoutParams(activity));
        float_view.setVisibility(View.VISIBLE);
        applySavedTranslation(float_view);
        // Raises the float within its host and the host within the decor view, so it draws above
        // views added to the decor earlier.
        float_view.bringToFront();
        host.bringToFront();
        if (host.getParent() instanceof ViewGroup) {
            ((ViewGroup) host.getParent()).bringChildToFront(host);
        }
    }

    /**
     * Removes the float only if it sits in this activity's host; a float already moved to another
     * screen is left alone.
     */
    private void detachFrom(Activity activity, boolean activityDestroyed) {
        FrameLayout host = findOverlayHost(activity);
        if (host == null || floatView == null) {
            return;
        }
        if (floatView.getParent() == host) {
            saveTranslation();
            host.removeView(floatView);
        }
        // The host stays across pause and resume for reuse and is removed only when the activity
        // is destroyed and the host is empty.
        if (activityDestroyed && host.getChildCount() == 0 && host.getParent() instanceof ViewGroup) {
            ((ViewGroup) host.getParent()).removeView(host);
        }
    }

    /**
     * The inflated view is kept for reuse; it is only unparented and set GONE.
     */
    private void detachFloatViewCompletely() {
        if (floatView == null) {
            return;
        }
        if (floatView.getParent() instanceof ViewGroup) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        floatView.setVisibility(View.GONE);
    }

    @NonNull
    private View ensureFloatView(Activity activity) {
        if (floatView == null) {
            // Inflated with the first activity's context and no parent; onActivityDestroyed drops
            // it when that activity dies.
            floatView = LayoutInflater.from(activity).inflate(R.layout.layout_voice_room_float, null);
            setupShadow(floatView);
        }
        // Listeners are set once per view instance; the flag is reset whenever floatView is
        // replaced.
        if (!interactionsReady) {
            setupInteractions(floatView);
            interactionsReady = true;
        }
        return floatView;
    }

    /**
     * The touch listener consumes every gesture except those on the close target, so the click
     * listener fires only through performClick on a release that was not a drag.
     */
    private void setupInteractions(View float_view) {
        float_view.setOnClickListener(v -> enterRoomFromFloat());
        View close_touch = float_view.findViewById(R.id.small_room_close_touch);
        if (close_touch != null) {
            close_touch.setOnClickListener(v -> closeFromFloat());
        }
        float_view.setOnTouchListener(
                (v, event) -> {
                    // Returning false lets the close child's own click listener handle touches
                    // inside its bounds.
                    if (isTouchOnClose(float_view, event)) {
                        return false;
                    }
                    int action = event.getActionMasked();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            lastRaw[0] = event.getRawX();
                            lastRaw[1] = event.getRawY();
                            floatDragging = false;
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            // Dragging starts only once movement from the DOWN point passes the
                            // system touch slop; with a 16px slop a 10px wobble still counts as a
                            // tap.
                            float slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                            if (!floatDragging
                                    && (Math.abs(event.getRawX() - lastRaw[0]) > slop
                                    || Math.abs(event.getRawY() - lastRaw[1]) > slop)) {
                                floatDragging = true;
                            }
                            if (floatDragging) {
                                // After dragging starts, lastRaw follows the previous event, so dx
                                // and dy are step changes added to the current translation.
                                float dx = event.getRawX() - lastRaw[0];
                                float dy = event.getRawY() - lastRaw[1];
                                v.setTranslationX(v.getTranslationX() + dx);
                                v.setTranslationY(v.getTranslationY() + dy);
                                lastRaw[0] = event.getRawX();
                                lastRaw[1] = event.getRawY();
                                clampPosition(v);
                            }
                            return true;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // A drag is clamped on release and its offset saved; any other release
                            // counts as a tap.
                            if (floatDragging) {
                                floatDragging = false;
                                clampPosition(v);
                                saveTranslation();
                            } else {
                                v.performClick();
                            }
                            return true;
                        default:
                            return false;
                    }
                });
    }

    private void setupShadow(@NonNull View root) {
        // RenderEffect blur needs API 31 or higher, so on older devices the shadow images are
        // shown unblurred.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return;
        }
        ImageView shadowInner = root.findViewById(R.id.small_room_shadow_iv);
        ImageView shadowOuter = root.findViewById(R.id.small_room_shadow_outer_iv);
        if (shadowInner != null) {
            shadowInner.setRenderEffect(
                    RenderEffect.createBlurEffect(6f, 6f, Shader.TileMode.CLAMP));
        }
        if (shadowOuter != null) {
            shadowOuter.setRenderEffect(
                    RenderEffect.createBlurEffect(10f, 10f, Shader.TileMode.CLAMP));
        }
    }

    /**
     * Needs both the float view and a resumed activity, because Glide is bound to that activity;
     * an empty head URL loads the default room drawable.
     */
    private void refreshHeadImage() {
        if (floatView == null) {
            return;
        }
        ImageView head = floatView.findViewById(R.id.small_room_head_iv);
        SoundWaveBarsView bars = floatView.findViewById(R.id.small_room_wave_iv);
        if (head == null || resumedActivity == null) {
            return;
        }
        head.setVisibility(View.VISIBLE);
        if (bars != null) {
            bars.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(roomHeadUrl)) {
            Glide.with(resumedActivity)
                    .load(CommonUtil.imageHttp(roomHeadUrl, ""))
                    .into(head);
        } else {
            Glide.with(resumedActivity)
                    .load(R.drawable.bg_room_default)
                    .into(head);
        }
    }

    /**
     * The timer is cancelled before permissions are requested, and the room screen opens only when
     * the gate runs its callback.
     */
    private void enterRoomFromFloat() {
        Activity activity = resumedActivity;
        if (activity == null || roomId <= 0) {
            return;
        }
        cancelAutoDismiss();
        permissionGate = new VoiceRoomPermissionGate(activity);
        permissionGate.runWhenGranted(() -> startVoiceRoom(activity));
    }

    private void scheduleAutoDismiss() {
        // Any pending timer is cleared first, so at most one auto-dismiss is queued.
        cancelAutoDismiss();
        if (visible && roomId > 0) {
            mainHandler.postDelayed(autoDismissRunnable, AUTO_DISMISS_MS);
            Log.i(TAG, "schedule auto dismiss in " + AUTO_DISMISS_MS + "ms roomId=" + roomId);
        }
    }

    private void cancelAutoDismiss() {
        mainHandler.removeCallbacks(autoDismissRunnable);
    }

    private void onAutoDismissTimeout() {
        // Guards against a timer that fires after the float was hidden.
        if (!visible || roomId <= 0) {
            return;
        }
        Log.i(TAG, "auto dismiss float after " + AUTO_DISMISS_MS + "ms roomId=" + roomId);
        exitSmallRoom(false);
    }

    /**
     * Zero when the float holds no room.
     */
    public int getRoomId() {
        return roomId;
    }

    private void startVoiceRoom(Activity act) {
        Intent intent = new Intent(act, SoundLiveOnLineActivityNew.class);
        String userSig = UserInfoUtils.getUserInfo(act, "UserSig");
        intent.putExtra("sdk_app_id", 0);
        intent.putExtra("user_sig", userSig);
        intent.putExtra("app_scene", 3);
        // Role 20 when uid equals the room id as text, ignoring case, otherwise 21; uid "123" with
        // roomId 123 gives 20.
        intent.putExtra("role", uid.equalsIgnoreCase(roomId + "") ? 20 : 21);
        intent.putExtra("user_id", uid);
        intent.putExtra("room_id", roomId);
        intent.putExtra("room_name", roomName);
        intent.putExtra("first", false);
        intent.putExtra("flag", roomFlag);
        intent.putExtra("restore_from_float", true);
        act.startActivity(intent);
    }

    /**
     * With no activity, room or user id the float is closed locally only; otherwise the server
     * close request is sent, and the float closes whether it succeeds or fails.
     */
    private void closeFromFloat() {
        Activity act = resumedActivity;
        if (act == null) {
            exitSmallRoom(false);
            return;
        }
        if (roomId <= 0) {
            exitSmallRoom(false);
            return;
        }
        String userId = UserInfoUtils.getUserId(act);
        if (TextUtils.isEmpty(userId)) {
            exitSmallRoom(false);
            return;
        }
        // lid is the uid from the event and roomid is the float's room id; both callbacks run
        // exitSmallRoom(false).
        OkGo.<BaseObjBean<Object>>post("https://api.example/api/Live/closeLive")
                .params("id", userId)
                .params("lid", uid)
                .params("roomid", roomId)
                .execute(
                        new ResultCallBack<BaseObjBean<Object>>() {
                            @Override
                            protected void onResultData(BaseObjBean<Object> body) {
                                exitSmallRoom(false);
                            }

                            @Override
                            public void onError(@NonNull Call call,
                                                @Nullable Response response,
                                                @Nullable Exception e) {
                                exitSmallRoom(false);
                            }
                        });
    }

    @NonNull
    private FrameLayout.LayoutParams createFloatLayoutParams(Activity activity) {
        int marginBottom;
        // MainActivity uses its own bottom margin dimension; every other screen uses the default
        // one.
        if (activity instanceof MainActivity) {
            marginBottom = activity.getResources().getDimensionPixelSize(R.dimen.voice_float_margin_bottom);
        } else {
            marginBottom =
                    activity.getResources()
                            .getDimensionPixelSize(R.dimen.voice_float_margin_bottom_default);
        }
        int marginEnd = activity.getResources().getDimensionPixelSize(R.dimen.voice_float_margin_end);
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchored to the bottom end; dragging changes only the translation, so these margins
        // remain the base position.
        lp.gravity = Gravity.END | Gravity.BOTTOM;
        lp.bottomMargin = marginBottom;
        lp.setMarginEnd(marginEnd);
        return lp;
    }

    @NonNull
    private FrameLayout getOrCreateOverlayHost(Activity activity) {
        // The host is a full-size FrameLayout added straight to the decor view and found again by
        // its fixed id, so each activity has at most one.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout existing = decor.findViewById(R.id.voice_room_float_overlay_host);
        if (existing != null) {
            return existing;
        }
        FrameLayout host = new FrameLayout(activity);
        host.setId(R.id.voice_room_float_overlay_host);
        host.setLayoutParams(
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Children may draw outside its bounds, and the host is neither clickable nor focusable,
        // so touches outside the float reach the activity content.
        host.setClipChildren(false);
        host.setClipToPadding(false);
        host.setClickable(false);
        host.setFocusable(false);
        host.setFocusableInTouchMode(false);
        decor.addView(host);
        return host;
    }

    @Nullable
    private FrameLayout findOverlayHost(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        return decor.findViewById(R.id.voice_room_float_overlay_host);
    }

    private void saveTranslation() {
        if (floatView == null) {
            return;
        }
        savedTranslationX = floatView.getTranslationX();
        savedTranslationY = floatView.getTranslationY();
    }

    private void applySavedTranslation(@NonNull View float_view) {
        float_view.setTranslationX(savedTranslationX);
        float_view.setTranslationY(savedTranslationY);
    }

    /**
     * getX and getY are relative to the float, while getLeft and getTop are relative to the close
     * view's parent, so the two match when that parent is the float itself.
     */
    private static boolean isTouchOnClose(@NonNull View float_view, @NonNull MotionEvent event) {
        View close = float_view.findViewById(R.id.small_room_close_touch);
        if (close == null || close.getVisibility() != View.VISIBLE) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        return x >= close.getLeft() && x <= close.getRight() && y >= close.getTop() && y <= close.getBottom();
    }

    /**
     * Shifts the translation so the laid-out rectangle stays inside the parent. With a parent 1080
     * wide, left 900, width 200 and tx 50, right is 1150, so tx becomes 50 - 70 = -20. Bottom and
     * right are fixed after top and left, so a view larger than its parent ends up pinned to the
     * bottom right.
     */
    private static void clampPosition(View v) {
        View parent = (View) v.getParent();
        if (parent == null) {
            return;
        }
        int pw = parent.getWidth();
        int ph = parent.getHeight();
        // Skipped while the parent is unmeasured and its size is still zero.
        if (pw <= 0 || ph <= 0) {
            return;
        }
        float tx = v.getTranslationX();
        float ty = v.getTranslationY();
        float left = v.getLeft() + tx;
        float top = v.getTop() + ty;
        float right = left + v.getWidth();
        float bottom = top + v.getHeight();
        if (left < 0) {
            tx -= left;
        }
        if (top < 0) {
            ty -= top;
        }
        if (bottom > ph) {
            ty -= bottom - ph;
        }
        if (right > pw) {
            tx -= right - pw;
        }
        v.setTranslationX(tx);
        v.setTranslationY(ty);
    }

    /**
     * 将权限申请结果交给当前的 {@link VoiceRoomPermissionGate} 处理。
     *
     * @return 是否已消费该结果
     */
    public boolean handlePermissionResult(int requestCode, @NonNull int[] grantResults) {
        // False when no tap has created a gate yet.
        return permissionGate != null && permissionGate.handleActivityResult(requestCode, grantResults);
    }
}
