/*
 * Compound view showing a level badge. setLevel parses the level text and writes "LV" plus the
 * number; unless customStyle is set, it also makes the text white and picks one of six backgrounds
 * from BANDS. setCanUp controls both the tv_up label and whether tapping the badge opens the
 * wallet.
 */
package com.alrolio.mo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.utils.GoActivityUtils;

/**
 * Level badge (view_level): "LV" plus the number on a background picked by band. With the
 * custom_style attribute set to a non-zero value the layout keeps its own background and only the
 * text changes.
 */
public class LevelView extends LinearLayout {
    /**
     * One background per band, indexed by the band number computed in setLevel.
     */
    private static final int[] BANDS = {R.drawable.c20_level_qingtong, R.drawable.c20_level_baiyin,
            R.drawable.c20_level_huangjin, R.drawable.c20_level_bojin, R.drawable.c20_level_zuanshi,
            R.drawable.c20_level_xingyao};
    private boolean canUp;
    private final boolean customStyle;
    private final LinearLayout llUserlevel;
    private final TextView tvNewlevel;
    private final TextView tvUp;

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LevelView);
        // Read before inflating; any non-zero value keeps the layout's own background and text
        // colour.
        customStyle = a.getInt(R.styleable.LevelView_custom_style, 0) != 0;
        a.recycle();
        inflate(context, R.layout.view_level, this);
        llUserlevel = findViewById(R.id.ll_userlevel);
        tvNewlevel = findViewById(R.id.tv_newlevel);
        tvUp = findViewById(R.id.tv_up);
        // canUp is read at tap time, so a later setCanUp takes effect for taps at once.
        llUserlevel.setOnClickListener(v -> {
            if (canUp) {
                GoActivityUtils.openWallet(getContext());
            }
        });
    }

    /**
     * Only the tap behaviour follows at once. The tv_up label is written in setLevel, so it shows
     * the new value only after the next setLevel call.
     */
    public void setCanUp(boolean canUp) {
        this.canUp = canUp;
    }

    /**
     * Accepts "12" or "lv12". Empty input changes nothing; text that is no number shows LV0.
     * Bands: 0-4, 5-8, 9-12, 13-16, 17-20, 21 and up (negatives too).
     */
    public void setLevel(String level) {
        if (TextUtils.isEmpty(level)) {
            return;
        }
        // The prefix check is case-sensitive: "LV12" is not stripped, fails to parse and shows
        // LV0.
        if (level.startsWith("lv")) {
            level = level.substring(2);
        }
        int n = 0;
        try {
            n = Integer.parseInt(level.trim());
        } catch (NumberFormatException ignored) {
        }
        tvNewlevel.setText("LV" + n);
        if (!customStyle) {
            tvNewlevel.setTextColor(getResources().getColor(R.color.white));
            // Examples: 4 gives band 0, 13 gives (13-1)/4 = 3, 20 gives 4, and both 21 and -1 give
            // 5.
            int band = n < 0 || n > 20 ? 5 : n <= 4 ? 0 : (n - 1) / 4;
            llUserlevel.setBackgroundResource(BANDS[band]);
        }
        tvUp.setText(canUp ? "  " + getResources().getString(R.string.uplevel) + " >" : "");
    }
}
