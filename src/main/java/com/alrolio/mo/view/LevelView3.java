/*
 * Shows a user level badge built on the view_level3 layout, which the AttributeSet constructors
 * inflate before caching its child views. setLevel1 parses a string like "lv7" and picks a
 * background tier. canUp decides whether a click opens the wallet and, as it stands when setLevel1
 * runs, whether the upgrade hint is shown.
 */
package com.alrolio.mo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.utils.GoActivityUtils;

public class LevelView3 extends LinearLayout {
    /**
     * Checked by the click listener on each click and by setLevel1 when it builds the hint; false
     * until setCanUp is called.
     */
    private boolean canUp;
    /**
     * Does not run init, so the cached child views stay null, and setLevel1 needs an instance from
     * one of the AttributeSet constructors.
     */
    public LevelView3(Context context) {
        super(context);
    }

    public LevelView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LevelView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs){
        inflate(getContext(), R.layout.view_level3, this);
        ivNewlevel = (ImageView) findViewById(R.id.iv_newlevel);
        tvNewlevel = (TextView) findViewById(R.id.tv_newlevel);
        //升级提示
        tvUp = (TextView) findViewById(R.id.tv_up);
        llUserlevel=(LinearLayout)findViewById(R.id.ll_userlevel);
        // Opens the wallet only if canUp is true at click time.
        llUserlevel.setOnClickListener(v -> {
            if(canUp){
                GoActivityUtils.openWallet(getContext());
            }
        });
    }

    /**
     * 设置是否可以升级
     *
     * @param canUp
     */
    public void setCanUp(boolean canUp) {
        // Stores the flag without touching the hint, so call it before setLevel1 if the hint text
        // should match.
        this.canUp = canUp;
    }
     ImageView ivNewlevel;
    TextView tvNewlevel;
    //升级提示
     TextView tvUp;
    LinearLayout llUserlevel;
    public void setLevel1(String level) {
        // Null or empty input returns early and leaves the badge unchanged.
        if (TextUtils.isEmpty(level)) {
            return;
        }
        Integer levelnow = 0;
        //取等级数字串
        if (level.contains("lv")){
            level=level.substring(2);
        }
        try {
            // A parse failure is only printed and leaves levelnow at 0, giving LV0 and the
            // qingtong background.
            levelnow = Integer.valueOf(level);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        tvNewlevel.setTextColor(getResources().getColor(R.color.white));
        tvNewlevel.setText("LV" + levelnow);
        Log.i("Scarrio", "  dasdas  等级是  ：" + levelnow);
        // The tiers are 0–4 qingtong, 5–8 baiyin, 9–12 huangjin, 13–16 bojin and 17–20 zuanshi,
        // while 21 and every other value, negatives included, use xingyao; for example, "lv-1"
        // parses to -1 and falls to default.
        switch (levelnow) {
            case 0:
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_level_qingtong));
                break;
            case 1:
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_level_qingtong));
                break;
            case 2:
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_level_qingtong));
                break;
            case 3:
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_level_qingtong));
                break;
            case 4:
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_level_qingtong));
                break;
            case 5:
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_level_baiyin));
                break;
            case 6:
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_level_baiyin));
                break;
            case 7:
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_level_baiyin));
                break;
            case 8:
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_level_baiyin));
                break;
            case 9:
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_level_huangjin));
                break;
            case 10:
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_level_huangjin));
                break;
            case 11:
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_level_huangjin));
                break;
            case 12:
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_level_huangjin));
                break;
            case 13:
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_level_bojin));
                break;
            case 14:
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_level_bojin));
                break;
            case 15:
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_level_bojin));
                break;
            case 16:
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_level_bojin));
                break;
            case 17:
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_level_zuanshi));
                break;
            case 18:
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_level_zuanshi));
                break;
            case 19:
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_level_zuanshi));
                break;
            case 20:
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_level_zuanshi));
                break;
            case 21:
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_level_xingyao));
                break;
            default:
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.c20_level_xingyao));
                break;
        }

        // GONE is inherited from View, and the icon is hidden on every call.
        ivNewlevel.setVisibility(GONE);

        // When canUp is set, the hint is the uplevel string shown as two spaces, the text and "
        // >"; otherwise it is blank.
        if(canUp){
            tvUp.setText("  "+getContext().getResources().getString(R.string.uplevel)+" >");
        }else{
            tvUp.setText("");
        }
    }
}
