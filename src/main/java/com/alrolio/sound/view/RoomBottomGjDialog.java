/*
 * Shows a bottom sheet of room tools built from five flags. newInstance stores the flags as
 * arguments, and onCreateView reads them to choose row labels and icons and to decide whether the
 * admin rows and the mixer row are shown. Some rows report an ACTION_ code to
 * OnGjItemClickListener and then dismiss. Others dismiss and hand off to a host Runnable. For the
 * PK, mixer and mic-template rows, the Runnable is posted to the activity's content view so it
 * runs after the dismissal, and it is skipped if the activity is finishing. After binding, the
 * columns of the second row are resized to match the first row, and onStart docks the window to
 * the bottom at full width.
 */
package com.alrolio.sound.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;

public class RoomBottomGjDialog extends DialogFragment {

    /**
     * These codes are passed to onGjClick, and the host must compare against these constants. The
     * values are not consecutive, since 3 is unused.
     */
    public static final int ACTION_TOGGLE_MUTE = 0;
    public static final int ACTION_TOGGLE_EFFECT = 1;
    public static final int ACTION_MINIMIZE = 2;
    public static final int ACTION_BADGE = 4;
    public static final int ACTION_CLEAR_CHARM = 5;

    /**
     * Bundle keys for the flags. Arguments survive fragment recreation, unlike the listener and
     * Runnable fields below.
     */
    private static final String ARG_ROOM_MUTED = "room_muted";
    private static final String ARG_EFFECT_ENABLED = "effect_enabled";
    private static final String ARG_EFFECT_MINI_WINDOW = "effect_mini_window";
    private static final String ARG_SHOW_ADMIN_TOOLS = "show_admin_tools";
    private static final String ARG_SHOW_AUDIO_MIXER = "show_audio_mixer";

    /**
     * Nullable. Every action row checks it before calling onGjClick, and still dismisses when it
     * is absent.
     */
    private OnGjItemClickListener mListener;

    /** 点击「麦位模板切换」后由宿主执行 */
    private Runnable onMicTemplateOpenRunnable;
    /** 点击「个人装饰」后关闭弹窗并打开装饰页 */
    private Runnable onDecorateOpenRunnable;
    /** 点击「红|蓝PK」后由宿主执行 */
    private Runnable onRedBluePkRunnable;

    /** 点击「调音台」后关闭弹窗并由宿主执行 */
    private Runnable onAudioMixerOpenRunnable;

    /**
     * @param roomMuted        扬声器是否已关（关麦后改为显示「开麦」）
     * @param effectEnabled    特效是否开启
     * @param effectMiniWindow 为 true 时显示“全屏播放”文案
     * @param showAdminTools   是否显示管理入口
     * @param showAudioMixer   是否显示「调音台」
     */
    public static RoomBottomGjDialog newInstance(
            boolean roomMuted,
            boolean effectEnabled,
            boolean effectMiniWindow,
            boolean showAdminTools,
            boolean showAudioMixer) {
        // The flags go into arguments rather than fields so onCreateView can read them again after
        // the system recreates the fragment.
        RoomBottomGjDialog dialog = new RoomBottomGjDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_ROOM_MUTED, roomMuted);
        args.putBoolean(ARG_EFFECT_ENABLED, effectEnabled);
        args.putBoolean(ARG_EFFECT_MINI_WINDOW, effectMiniWindow);
        args.putBoolean(ARG_SHOW_ADMIN_TOOLS, showAdminTools);
        args.putBoolean(ARG_SHOW_AUDIO_MIXER, showAudioMixer);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnGjItemClickListener(OnGjItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnMicTemplateOpenRunnable(Runnable onMicTemplateOpenRunnable) {
        this.onMicTemplateOpenRunnable = onMicTemplateOpenRunnable;
    }

    public void setOnDecorateOpenRunnable(Runnable onDecorateOpenRunnable) {
        this.onDecorateOpenRunnable = onDecorateOpenRunnable;
    }

    public void setOnRedBluePkRunnable(Runnable onRedBluePkRunnable) {
        this.onRedBluePkRunnable = onRedBluePkRunnable;
    }

    public void setOnAudioMixerOpenRunnable(Runnable onAudioMixerOpenRunnable) {
        this.onAudioMixerOpenRunnable = onAudioMixerOpenRunnable;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //去除Title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = inflater.inflate(R.layout.room_bottom_gj_dialog, null);

        // ivYjy, llKqpk, llTyb and llMwmbqh are null-checked before use, so the layout may omit
        // them. The other rows are dereferenced directly.
        View leftFinish = contentView.findViewById(R.id.left_finish);
        View llYjy = contentView.findViewById(R.id.ll_yjy);
        TextView tvYjy = contentView.findViewById(R.id.tv_yjy);
        ImageView ivYjy = contentView.findViewById(R.id.iv_yjy);
        View llYybf = contentView.findViewById(R.id.ll_yybf);
        View llYkqtx = contentView.findViewById(R.id.ll_ykqtx);
        TextView tvYkqtx = contentView.findViewById(R.id.tv_ykqtx);
        View llDtxcbf = contentView.findViewById(R.id.ll_dtxcbf);
        TextView tvDtxcbf = contentView.findViewById(R.id.tv_dtxcbf);
        View llTyb = contentView.findViewById(R.id.ll_tyb);
        View llWdhz = contentView.findViewById(R.id.ll_wdhz);
        View llLtzb = contentView.findViewById(R.id.ll_ltzb);
        View llRoomGenggai = contentView.findViewById(R.id.ll_room_genggai);
        View llMwmbqh = contentView.findViewById(R.id.ll_mwmbqh);
        View llKqpk = contentView.findViewById(R.id.ll_kqpk);

        leftFinish.setOnClickListener(v -> dismiss());

        // Each flag defaults to false when arguments are missing or lack the key.
        boolean roomMuted = getArguments() != null && getArguments().getBoolean(ARG_ROOM_MUTED, false);
        applyRoomMuteRowUi(ivYjy, tvYjy, roomMuted);
        boolean effectEnabled = getArguments() != null && getArguments().getBoolean(ARG_EFFECT_ENABLED, false);
        applyEffectRowUi(tvYkqtx, effectEnabled);
        boolean effectMiniWindow = getArguments() != null && getArguments().getBoolean(ARG_EFFECT_MINI_WINDOW, false);
        applyEffectMiniWindowRowUi(tvDtxcbf, effectMiniWindow);

        // One listener is shared by the row, its label and its icon, so a tap on any of them
        // reports ACTION_TOGGLE_MUTE once. The host applies the actual mute change, and the dialog
        // only reports it and closes.
        View.OnClickListener toggleMuteGjClick = v -> {
            if (mListener != null) {
                mListener.onGjClick(ACTION_TOGGLE_MUTE);
            }
            dismiss();
        };
        llYjy.setOnClickListener(toggleMuteGjClick);
        tvYjy.setOnClickListener(toggleMuteGjClick);
        if (ivYjy != null) {
            ivYjy.setOnClickListener(toggleMuteGjClick);
        }

        // This row only closes the dialog.
        llRoomGenggai.setOnClickListener(v -> {
            dismiss();
        });

        // 默认隐藏管理入口，仅管理员可见
        llYybf.setVisibility(View.GONE);
        llYybf.setClickable(false);
        llYybf.setFocusable(false);
        if (llKqpk != null) {
            llKqpk.setVisibility(View.GONE);
            llKqpk.setClickable(false);
            llKqpk.setFocusable(false);
        }

        // Both admin rows start hidden and non-clickable. Click handlers are attached only when
        // the flag is true, so without it the rows never react.
        boolean showAdminTools = getArguments() != null && getArguments().getBoolean(ARG_SHOW_ADMIN_TOOLS, false);
        if (showAdminTools) {
            llYybf.setVisibility(View.VISIBLE);
            llYybf.setClickable(true);
            llYybf.setFocusable(true);
            llYybf.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onGjClick(ACTION_CLEAR_CHARM);
                }
                dismiss();
            });
        }
        if (showAdminTools && llKqpk != null) {
            llKqpk.setVisibility(View.VISIBLE);
            llKqpk.setClickable(true);
            llKqpk.setFocusable(true);
            // The host activity is captured before dismiss() because the posted block may run
            // after the fragment is detached, when getActivity() would return null. Posting queues
            // the Runnable behind the dismissal, and isFinishing is checked again because the
            // activity may start finishing in between.
            llKqpk.setOnClickListener(v -> {
                FragmentActivity host = getActivity();
                dismiss();
                if (host == null || host.isFinishing()) {
                    return;
                }
                host.findViewById(android.R.id.content).post(() -> {
                    if (host.isFinishing()) {
                        return;
                    }
                    if (onRedBluePkRunnable != null) {
                        onRedBluePkRunnable.run();
                    }
                });
            });
        }

        // The row and its label (below) both report ACTION_TOGGLE_EFFECT and close, so a tap
        // anywhere on the row has the same result.
        llYkqtx.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onGjClick(ACTION_TOGGLE_EFFECT);
            }
            dismiss();
        });

        tvYkqtx.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onGjClick(ACTION_TOGGLE_EFFECT);
            }
            dismiss();
        });

        // The label reflects the current mode through applyEffectMiniWindowRowUi, and the host
        // switches the mode on ACTION_MINIMIZE.
        llDtxcbf.setOnClickListener(v -> {
            // “悬浮窗播放 / 全屏播放”
            if (mListener != null) {
                mListener.onGjClick(ACTION_MINIMIZE);
            }
            dismiss();
        });

        // Visibility, clickability and focusability all follow the flag, so a hidden mixer row
        // takes no input.
        if (llTyb != null) {
            boolean showAudioMixer = getArguments() != null && getArguments().getBoolean(ARG_SHOW_AUDIO_MIXER, false);
            llTyb.setVisibility(showAudioMixer ? View.VISIBLE : View.GONE);
            llTyb.setClickable(showAudioMixer);
            llTyb.setFocusable(showAudioMixer);
            if (showAudioMixer) {
                // Same deferred pattern as the PK row. If no Runnable is set, the tap only closes
                // the dialog.
                llTyb.setOnClickListener(v -> {
                    FragmentActivity host = getActivity();
                    dismiss();
                    if (host == null || host.isFinishing()) {
                        return;
                    }
                    host.findViewById(android.R.id.content).post(() -> {
                        if (host.isFinishing()) {
                            return;
                        }
                        if (onAudioMixerOpenRunnable != null) {
                            onAudioMixerOpenRunnable.run();
                        }
                    });
                });
            }
        }

        llWdhz.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onGjClick(ACTION_BADGE);
            }
            dismiss();
        });

        // The dialog is dismissed first. An injected Runnable runs at once rather than being
        // posted, and the built-in fallback is then skipped. The fallback opens WebViewActivity
        // with a url extra, but only when the activity is present and not finishing.
        llLtzb.setOnClickListener(v -> {
            dismiss();
            // 个人装饰：优先走宿主注入逻辑，否则打开装饰页
            if (onDecorateOpenRunnable != null) {
                onDecorateOpenRunnable.run();
                return;
            }
            FragmentActivity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                String url = "https://h5.example/#/pages/decorate/index?t=" + UserInfoUtils.getToken_New();
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

        if (llMwmbqh != null) {
            llMwmbqh.setOnClickListener(v -> {
                FragmentActivity host = getActivity();
                // 先关闭弹窗，再在下一轮 UI 消息中拉起模板
                dismiss();
                if (host == null || host.isFinishing()) {
                    return;
                }
                // If no template Runnable was set, a toast with the mic_template_switch_owner_only
                // string is shown instead.
                host.findViewById(android.R.id.content).post(() -> {
                    if (host.isFinishing()) {
                        return;
                    }
                    if (onMicTemplateOpenRunnable != null) {
                        onMicTemplateOpenRunnable.run();
                        return;
                    }
                    ToastUtils.showToast(host.getString(R.string.mic_template_switch_owner_only));
                });
            });
        }

        // This is called after every row's visibility is final, so rows that are GONE at this
        // point get width 0.
        alignSecondRowWithFirstRowColumns(contentView);

        return contentView;
    }

    /**
     * 将第二行各列宽度设为第一行首列的宽度，使两行列对齐；隐藏的列宽度为 0。
     */
    private void alignSecondRowWithFirstRowColumns(@NonNull View contentView) {
        final View first = contentView.findViewById(R.id.ll_first);
        final View second = contentView.findViewById(R.id.ll_second);
        // It does nothing if either row id is missing or is not a ViewGroup.
        if (!(first instanceof ViewGroup) || !(second instanceof ViewGroup)) {
            return;
        }
        // The alignment is posted because widths stay 0 until the first layout pass. If the first
        // column is still 0 wide, it gives up. For example, if the first column is 180 px wide,
        // each visible second-row child becomes 180 px with weight 0, and each hidden child
        // becomes 0 px.
        first.post(() -> {
            ViewGroup row1 = (ViewGroup) first;
            if (row1.getChildCount() <= 0) {
                return;
            }
            int colWidth = row1.getChildAt(0).getWidth();
            if (colWidth <= 0) {
                return;
            }
            ViewGroup row2 = (ViewGroup) second;
            for (int i = 0; i < row2.getChildCount(); i++) {
                View child = row2.getChildAt(i);
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                // Children whose params are not MarginLayoutParams keep their size.
                if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
                    continue;
                }
                // 隐藏的列不占宽度
                lp.width = child.getVisibility() == View.GONE ? 0 : colWidth;
                // Weight is cleared so the LinearLayout does not stretch the child past the fixed
                // width.
                if (lp instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) lp).weight = 0f;
                }
                child.setLayoutParams(lp);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unlike the mixer dialog, there is no null check here, and the height is also set to
        // WRAP_CONTENT.
        WindowManager.LayoutParams dialogParams = getDialog().getWindow().getAttributes();
        Window window = getDialog().getWindow();

        //去掉自身的背景（显示圆角效果）
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //ps：使用style动画
        window.setWindowAnimations(R.style.DialogBottomAnimation);

        dialogParams.gravity = Gravity.BOTTOM;
        dialogParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(dialogParams);
    }

    /**
     * @param muted true 表示扬声器已关（显示「开麦」与开麦图标），{@code onGjClick(ACTION_TOGGLE_MUTE)} 再恢复
     */
    private static void applyRoomMuteRowUi(@Nullable ImageView ivYjy, @Nullable TextView tvYjy, boolean muted) {
        // When muted, the row shows the open icon with room_unmute. Otherwise it shows the close
        // icon with the other label. Either view may be null and is then skipped.
        if (ivYjy != null) {
            ivYjy.setImageResource(muted ? R.drawable.icon_remote_mute_open : R.drawable.icon_remote_mute_close);
        }
        if (tvYjy != null) {
            Context ctx = tvYjy.getContext();
            tvYjy.setText(muted
                    ? ctx.getString(R.string.room_unmute)
                    : ctx.getString(R.string.i18n_l_351cb1f8ff));
        }
    }

    /** 特效行文案：按特效是否开启显示对应文字 */
    private static void applyEffectRowUi(@Nullable TextView tvYkqtx, boolean effectEnabled) {
        if (tvYkqtx == null) {
            return;
        }
        Context ctx = tvYkqtx.getContext();
        // The room_effects_on text is shown when effects are enabled, and room_effects_off
        // otherwise.
        tvYkqtx.setText(effectEnabled
                ? ctx.getString(R.string.room_effects_on)
                : ctx.getString(R.string.room_effects_off));
    }

    /** 播放方式行文案：当前小窗播放时提示“全屏播放” */
    private static void applyEffectMiniWindowRowUi(@Nullable TextView tvDtxcbf, boolean miniWindowEnabled) {
        if (tvDtxcbf == null) {
            return;
        }
        Context ctx = tvDtxcbf.getContext();
        // In mini-window mode the row offers fullscreen playback. Otherwise it shows the other
        // label.
        tvDtxcbf.setText(miniWindowEnabled
                ? ctx.getString(R.string.room_effect_fullscreen_play)
                : ctx.getString(R.string.i18n_l_b52e201092));
    }

    /**
     * It receives one of the ACTION_ codes. Each call is made before dismiss().
     */
    public interface OnGjItemClickListener {
        void onGjClick(int position);
    }
}
