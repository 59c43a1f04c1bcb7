/*
 * Conversation-list avatar that keeps the profile image a circle and, when the peer is in a room,
 * shows a frame, a sound-wave view and a gradient mask over the lower part of the circle. Each
 * constructor calls afterInflate, which binds the child views and turns off clipping so the frame
 * can be drawn outside the avatar circle. setPeopleOnlineLine switches the in-room state, and
 * drawChild paints the mask right after drawing the profile image so it covers the photo. The
 * mask's gradient and paths are cached per view size and rebuilt when onSizeChanged clears the
 * gradient or the size changes.
 */
package com.alrolio.mo.activity.msg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.alrolio.mo.R;
import com.alrolio.mo.view.SoundWaveBarsView;

/**
 * 底部与列表头像相同的圆裁切，再叠一层与裁切同形的渐变遮罩（Path 取交集），避免矩形渐变露出圆形外。
 */
public class MsgConversationIconView extends ConversationIconView {

    /**
     * Avatar size in dp. It is converted to pixels for the synthesized bitmap and as a fallback
     * before layout.
     */
    private static final float AVATAR_DP = 48f;
    /** 遮罩占高度比例 */
    private static final float MASK_RATIO = 0.30f;
    /** 遮罩底部的半透明渐变色 */
    private static final int COLOR_BOTTOM = 0x99C05AED;
    /**
     * The gradient runs from this transparent top to COLOR_BOTTOM at the view's bottom edge.
     */
    private static final int COLOR_TOP = Color.TRANSPARENT;

    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mMaskPath = new Path();
    /** 椭圆路径复用，减小 onDraw 分配 */
    private final Path mOvalPath = new Path();
    private final Path mBottomRectPath = new Path();
    /**
     * Cached shader; null means the mask paths must be rebuilt on the next draw.
     */
    private LinearGradient mMaskGradient;
    /**
     * Width and height the cached gradient and paths were built for.
     */
    private int mMaskW;
    private int mMaskH;

    private ImageView mInRoomFrame;
    private SoundWaveBarsView mInRoomWave;
    /**
     * Set by applyInRoomOverlay and read in drawChild to decide whether the mask is drawn.
     */
    private boolean mShowInRoom;
    private SynthesizedImageView mProfileIcon;

    public MsgConversationIconView(Context context) {
        super(context);
        afterInflate();
    }

    public MsgConversationIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        afterInflate();
    }

    public MsgConversationIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        afterInflate();
    }

    @Override
    protected int getProfileIconLayoutRes() {
        return R.layout.profile_icon_view;
    }

    private void afterInflate() {
        // Binds the avatar only if the inflated view is a SynthesizedImageView. Otherwise
        // mProfileIcon stays null, and the radius, size and mask steps that depend on it are
        // skipped.
        View p = findViewById(com.tencent.qcloud.tim.uikit.R.id.profile_icon);
        if (p instanceof SynthesizedImageView) {
            mProfileIcon = (SynthesizedImageView) p;
            mProfileIcon.defaultImage(R.mipmap.user_header);
            mProfileIcon.clearColorFilter();
        }
        mInRoomWave = findViewById(R.id.conversation_in_room_wave);
        mInRoomFrame = findViewById(R.id.conversation_in_room_frame);
        if (mInRoomFrame != null) {
            // 清除 tint / 背景
            mInRoomFrame.clearColorFilter();
            mInRoomFrame.setImageTintList(null);
            mInRoomFrame.setBackground(null);
        }
        // 禁用裁剪，让圆环可以绘制到头像圆形之外
        setClipToOutline(false);
        setClipChildren(false);
        setClipToPadding(false);

        // 复位缩放
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mProfileIcon != null && w > 0 && h > 0) {
            // The radius is half the shorter side, so the circle fits the view. For example,
            // 120x96 px gives 48.
            int s = Math.min(w, h) / 2;
            mProfileIcon.setRadius(s);
            // In this method the synthesized bitmap is AVATAR_DP square in pixels, whatever the
            // view size.
            int px = Math.round(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, AVATAR_DP, getResources().getDisplayMetrics()));
            mProfileIcon.synthesizedWidthHeight(px, px);
        }
        // Dropping the cached shader makes drawBottomMask rebuild its paths for the new size.
        mMaskGradient = null;
    }

    /**
     * 强制头像保持固定像素尺寸与圆角，并复位缩放。
     */
    @Override
    public void ensureAvatarSize() {
        setScaleX(1f);
        setScaleY(1f);
        if (mProfileIcon != null) {
            mProfileIcon.setScaleX(1f);
            mProfileIcon.setScaleY(1f);
            mProfileIcon.clearColorFilter();
            // Uses the longer side, and falls back to AVATAR_DP in pixels before the first layout,
            // when both sides are 0.
            int size = Math.max(getWidth(), getHeight());
            if (size <= 0) {
                size = Math.round(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, AVATAR_DP, getResources().getDisplayMetrics()));
            }
            mProfileIcon.setRadius(size / 2);
            mProfileIcon.synthesizedWidthHeight(size, size);
        }
    }

    @Override
    public void setConversation(com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo conversationInfo) {
        // The avatar is resized and reset before the base class loads the new conversation's
        // image.
        ensureAvatarSize();
        super.setConversation(conversationInfo);
    }

    @Override
    public void setRadius(int radius) {
        // 有尺寸时按 View 尺寸计算圆角半径，否则至少 24dp
        int size = Math.max(getWidth(), getHeight());
        if (size > 0) {
            super.setRadius(size / 2);
        } else {
            // Before layout, a radius below 24dp is raised to 24dp.
            super.setRadius(Math.max(radius, Math.round(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 24f, getResources().getDisplayMetrics()))));
        }
    }

    @Override
    public void setPeopleOnlineLine(int peopleOnlineLine) {
        super.setPeopleOnlineLine(peopleOnlineLine);
        // 2 表示在房间内
        applyInRoomOverlay(peopleOnlineLine == 2);
    }

    private void applyInRoomOverlay(boolean inRoom) {
        if (mInRoomFrame == null) {
            // 引用为空时重新绑定子 View
            afterInflate();
        }
        // Recorded before the children change so the next draw matches the visibility set below.
        mShowInRoom = inRoom;
        int vis = inRoom ? View.VISIBLE : View.GONE;
        if (mInRoomFrame != null) {
            mInRoomFrame.setVisibility(vis);
        }
        if (mInRoomWave != null) {
            mInRoomWave.setVisibility(vis);
        }
        // Redraws so the mask appears or disappears together with the overlay.
        invalidate();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        // The mask is drawn right after the avatar child, so it lies over the photo; no mask is
        // drawn for other children.
        if (mShowInRoom && child == mProfileIcon) {
            drawBottomMask(canvas);
        }
        return more;
    }

    /**
     * 底部矩形与 View 内切椭圆取交集，得到与圆形头像同形的圆弧形渐变遮罩。
     */
    private void drawBottomMask(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        // The mask starts at 70% of the height. For example, h = 100 gives top = 70, so the bottom
        // 30 px band is shaded.
        float top = h * (1f - MASK_RATIO);
        if (mMaskGradient == null || w != mMaskW || h != mMaskH) {
            mMaskW = w;
            mMaskH = h;
            mMaskGradient = new LinearGradient(0, top, 0, h, COLOR_TOP, COLOR_BOTTOM, Shader.TileMode.CLAMP);
            mMaskPaint.setShader(mMaskGradient);
            mOvalPath.reset();
            // The oval is inscribed in the whole view, so for a square view it is the avatar
            // circle. Intersecting it with the bottom band keeps only the arc-shaped part that
            // lies inside the circle.
            mOvalPath.addOval(0, 0, w, h, Path.Direction.CW);
            mBottomRectPath.reset();
            mBottomRectPath.addRect(0, top, w, h, Path.Direction.CW);
            mMaskPath.reset();
            mMaskPath.op(mOvalPath, mBottomRectPath, Path.Op.INTERSECT);
        }
        // 仅画在与圆形头像相交的形状内
        canvas.drawPath(mMaskPath, mMaskPaint);
    }
}
