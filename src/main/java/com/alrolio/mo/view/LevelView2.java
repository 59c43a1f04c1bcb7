/*
 * Shows a user level as a badge: a text label on a LinearLayout whose background drawable depends
 * on the numeric level, plus an optional upgrade hint. The AttributeSet constructors inflate
 * view_level2 and cache its child views. setLevel1 and setLevel parse a string such as "lv7" and
 * pick a tier for the ranges 0–4, 5–8, 9–12, 13–16, 17–20 and 21 or more, then refresh the hint.
 * The canUp flag is shared by the click listener, which reads it at click time, and by both
 * setters, which read it only while they run. So setCanUp should come before setLevel or setLevel1
 * for the hint to match.
 */
package com.alrolio.mo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.utils.GoActivityUtils;

/**
 * Describe : 用户等级图标封装view
 */
public class LevelView2 extends LinearLayout {
    /**
     * Read by the badge click listener on every click and by both level setters when they build
     * the hint text; it stays false until setCanUp is called.
     */
    private boolean canUp;

    /**
     * Skips init, so the child view fields stay null, and the level setters need an instance made
     * by one of the AttributeSet constructors.
     */
    public LevelView2(Context context) {
        super(context);
    }

    public LevelView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LevelView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Inflates view_level2 into this layout and caches its children in the package-private fields;
     * the attrs argument is not read here.
     */
    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_level2, this);
        ivNewlevel = (ImageView) findViewById(R.id.iv_newlevel);
        tvNewlevel = (TextView) findViewById(R.id.tv_newlevel);
        //升级提示
        tvUp = (TextView) findViewById(R.id.tv_up);
        llUserlevel = (LinearLayout) findViewById(R.id.ll_userlevel);
        // Opens the wallet screen only while canUp is true, and the flag is checked on each click,
        // so a later setCanUp takes effect without registering the listener again.
        llUserlevel.setOnClickListener(v -> {
            if (canUp) {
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
        // Only stores the flag; the hint text is rebuilt on the next setLevel or setLevel1 call,
        // not here.
        this.canUp = canUp;
    }

    ImageView ivNewlevel;
    //升级提示
    TextView tvUp;
    LinearLayout llUserlevel;
    //星等级string
    TextView tvNewlevel;

    /**
     * 设置用户等级，按等级区间切换背景
     *
     * @param level 等级，可带 lv 前缀
     */
    public void setLevel1(String level) {
        // Null or empty input returns before any view is touched, leaving the previous badge as it
        // was.
        if (TextUtils.isEmpty(level)) {
            return;
        }
        // Drops the first two characters whenever "lv" appears anywhere in the string, and the
        // check is case-sensitive: "lv7" becomes "7", while "LV7" is left whole and fails to parse
        // below.
        if (level.contains("lv")) {
            level=level.substring(2);
        }
        Integer levelnow = 0;
        try {
            // On a non-numeric string the exception is only printed and levelnow stays 0, so "LV7"
            // or "abc" show as LV0 with the lowest-tier background.
            levelnow = Integer.valueOf(level);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        tvNewlevel.setTextColor(getResources().getColor(R.color.white));
        // The label always reads LV plus the parsed number; for example, "lv12" shows LV12.
        tvNewlevel.setText("LV" + levelnow);
        Log.i("Scarrio", "  dasdas  等级是  ：" + levelnow);
        // The tiers are 0–4 qingtong, 5–8 baiyin, 9–12 huangjin, 13–16 bojin and 17–20 zuanshi,
        // while 21 and every unlisted value, negatives included, fall to xingyao; for example,
        // "lv13" gets bojin and "lv-1" gets xingyao.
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

        // The icon is hidden on every call, so the badge shows only the background and the label.
        ivNewlevel.setVisibility(View.GONE);

        // Uses canUp as it stands at this moment: when true, the hint is the uplevel string with
        // two leading spaces and a trailing " >"; otherwise it is cleared.
        if (canUp) {
            tvUp.setText("  " + getContext().getResources().getString(R.string.uplevel) + " >");
        } else {
            tvUp.setText("");
        }

    }

    //等级 格式 lv1
    public void setLevel(String level) {
        // Uses the same parsing and fallbacks as setLevel1, so empty input returns early and
        // unparseable input becomes 0, but each tier also sets a title in place of the LV text.
        if (TextUtils.isEmpty(level)) {
            return;
        }
        if (level.contains("lv")) {
            level=level.substring(2);
        }
        Integer levelnow = 0;
        try {
            levelnow = Integer.valueOf(level);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        tvNewlevel.setTextColor(getResources().getColor(R.color.white));
        // This LV text is overwritten by every branch of the switch below, default included, so
        // the visible label is always a tier title.
        tvNewlevel.setText("LV" + levelnow);
        Log.i("Scarrio", "  dasdas  等级是  ：" + levelnow);
        // The tier bounds match setLevel1, each with its own title and drawable: 0–4 新秀达人, 5–8
        // 闪亮达人, 9–12 闪亮之星, 13–16 星光王者, 17–20 王权星神, and 21 or any other value 至尊星帝. A failed parse
        // gives 0 and so 新秀达人.
        switch (levelnow) {
            case 0:
                tvNewlevel.setText("新秀达人");
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.xiniudaren));
                break;
            case 1:
                tvNewlevel.setText("新秀达人");
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.xiniudaren));
                break;
            case 2:
                tvNewlevel.setText("新秀达人");
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.xiniudaren));
                break;
            case 3:
                tvNewlevel.setText("新秀达人");
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.xiniudaren));
                break;
            case 4:
                tvNewlevel.setText("新秀达人");
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.xiniudaren));
                break;
            case 5:
                tvNewlevel.setText("闪亮达人");
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.shanliangdaren));
                break;
            case 6:
                tvNewlevel.setText("闪亮达人");
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.shanliangdaren));
                break;
            case 7:
                tvNewlevel.setText("闪亮达人");
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.shanliangdaren));
                break;
            case 8:
                tvNewlevel.setText("闪亮达人");
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.shanliangdaren));
                break;
            case 9:
                tvNewlevel.setText("闪亮之星");
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.shanliangzhixing));
                break;
            case 10:

                tvNewlevel.setText("闪亮之星");
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.shanliangzhixing));
                break;
            case 11:
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.shanliangzhixing));

                tvNewlevel.setText("闪亮之星");
                break;
            case 12:
                tvNewlevel.setText("闪亮之星");
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.shanliangzhixing));
                break;
            case 13:
                tvNewlevel.setText("星光王者");

                llUserlevel.setBackground(getResources().getDrawable(R.drawable.xingguangwangzhe));
                break;
            case 14:
                tvNewlevel.setText("星光王者");

                llUserlevel.setBackground(getResources().getDrawable(R.drawable.xingguangwangzhe));
                break;
            case 15:
                tvNewlevel.setText("星光王者");

                llUserlevel.setBackground(getResources().getDrawable(R.drawable.xingguangwangzhe));
                break;
            case 16:
                tvNewlevel.setText("星光王者");

                llUserlevel.setBackground(getResources().getDrawable(R.drawable.xingguangwangzhe));
                break;
            case 17:
                tvNewlevel.setText("王权星神");
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.wangquanxingshen));
                break;
            case 18:
                tvNewlevel.setText("王权星神");
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.wangquanxingshen));
                break;
            case 19:
                tvNewlevel.setText("王权星神");
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.wangquanxingshen));
                break;
            case 20:
                tvNewlevel.setText("王权星神");
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.wangquanxingshen));
                break;
            case 21:
                tvNewlevel.setText("至尊星帝");

                llUserlevel.setBackground(getResources().getDrawable(R.drawable.zhizunxingdi));
                break;
            default:
                llUserlevel.setBackground(getResources().getDrawable(R.drawable.zhizunxingdi));
                tvNewlevel.setText("至尊星帝");
                break;
        }

        // As in setLevel1, the icon is hidden on every call.
        ivNewlevel.setVisibility(View.GONE);

        // The hint reflects canUp at the time of this call, not any later setCanUp.
        if (canUp) {
            tvUp.setText("  " + getContext().getResources().getString(R.string.uplevel) + " >");
        } else {
            tvUp.setText("");
        }

    }


}
