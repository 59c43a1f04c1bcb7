/*
 * Lets the user pick how many eggs to smash at once (1, 10, 100, or a count worked out from the
 * balance), plays a one-shot smash animation, asks the server for the draw, then shows the prizes
 * in a child fragment and reloads the balance. Type, which must be set before the view is built,
 * picks between the two egg kinds: it chooses the per-draw price key in SPUtils, the start image,
 * which of the two gif views shows and the button backgrounds. A tap on the start image sets
 * isloading and runs postHttp, which calls startAnimi first and sends the draw only if that
 * balance check left isloading set. The reply or an error clears isloading and turns the button
 * back on. The text in tvGoldNum is both what the user sees and the figure the checks parse.
 */
package com.alrolio.sound.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.bean.BaseObjBean;
import com.alrolio.mo.bean.VipInfoBean;
import com.alrolio.mo.utils.GoActivityUtils;
import com.alrolio.mo.utils.ParamsUtils;
import com.alrolio.mo.utils.ResultCallBack;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.sound.bean.RecordEggBean;
import com.alrolio.sound.event.CanclossDialog;
import com.alrolio.sound.event.SmashGoldenEvent;
import com.alrolio.sound.event.StopclossDialog;
import com.alrolio.sound.view.RecordEggFragment;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.MultiCallback;

public class SmashGoldFragment extends BaseFragment {
    private static final String TAG = "SmashGoldFragment";

    TextView tvOne, tvTen, tvThousand, tvCustom, tvGoldNum, tvKaiHow;

    ImageView smash_gold_gif;//动画底部的展示组件
    ImageView smash_gold_gif1;//动画底部的展示组件
    ImageView ivStart;
    ImageView smash_help_iv;

    /**
     * Number of draws sent as "num" in postHttp. It starts at 1 to match the selectTimes(true,
     * ...) call in initView.
     */
    int openTimes = 1;
    int danOnePrice;//1砸金蛋一抽多少币

    int Type;//1：普通蛋 其他：钻石蛋

    /**
     * Guards against a second draw while one is in flight. The start click sets it, startAnimi
     * clears it when the draw is refused, and the reply or error callbacks clear it again.
     */
    boolean isloading = false;
    private int roomId;
    private String questdata;
    boolean isHaveComplete;//是否砸完

    /**
     * Only sent as room_id with each draw, so it must be set before the start button is tapped.
     */
    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * Read once by setView during initView, so calling it after the view is built has no effect on
     * the price or images.
     */
    public void setType(int type) {
        Type = type;
    }

    TextView smash_gold_cz;

    @Override
    public int getLayout() {
        return R.layout.fragment_smash_gold;
    }

    @Override
    public void initView(View view) {
        // The views are looked up first because setView, selectTimes and the listeners all use
        // these fields directly.
        tvOne = view.findViewById(R.id.open_one_tv);
        tvTen = view.findViewById(R.id.open_ten_tv);
        tvThousand = view.findViewById(R.id.open_thousand_tv);
        tvCustom = view.findViewById(R.id.open_cus_tv);
        smash_gold_gif = view.findViewById(R.id.smash_gold_gif);
        smash_gold_gif1 = view.findViewById(R.id.smash_gold_gif1);
        ivStart = view.findViewById(R.id.smash_gold_start);
        tvGoldNum = view.findViewById(R.id.gold_jin_bi_tv);
        tvKaiHow = view.findViewById(R.id.lian_kai);
        smash_help_iv = view.findViewById(R.id.smash_help_iv);
        smash_gold_cz = view.findViewById(R.id.smash_gold_cz);
        removeTopView();
        selectTimes(true, false, false, false);

        setView();

        getData();
    }


    /**
     * Both gif views are hidden first and then only the one for the current Type is shown. For
     * Type 1, a stored dan_money1 of 20 gives danOnePrice 20 and the label "20钻石/次...". Any other
     * Type reads dan_money2 instead.
     */
    private void setView() {
        smash_gold_gif.setVisibility(View.INVISIBLE);
        smash_gold_gif1.setVisibility(View.INVISIBLE);
        if (Type == 1) {
            danOnePrice = SPUtils.getInstance().getInt("dan_money1");
            Glide.with(getActivity()).load(R.drawable.ic_smash_egg_start).into(ivStart);
            smash_gold_gif.setVisibility(View.VISIBLE);
            setAddGround(1);
            tvKaiHow.setText(danOnePrice + "钻石/次,连开几率更高");
        } else {
            danOnePrice = SPUtils.getInstance().getInt("dan_money2");
            Glide.with(getActivity()).load(R.drawable.ic_smash_diamond_egg_start).into(ivStart);
            smash_gold_gif1.setVisibility(View.VISIBLE);
            setAddGround(2);
            tvKaiHow.setText(danOnePrice + "钻石/次,连开几率更高");
        }
    }

    //获取钻石数量
    private void getData() {
        // Fetches the member record and writes its gold value into tvGoldNum. The custom-count
        // button and startAnimi later parse that text as a number, so it must stay plain digits.
        OkGo.post("https://api.example/api/memberInfo")
                .params("id", UserInfoUtils.getUserId(mInstance))
                .execute(new ResultCallBack<BaseObjBean<VipInfoBean.ObjDTO>>() {
                    @Override
                    protected void onResultData(BaseObjBean<VipInfoBean.ObjDTO> bean) {
                        String num = bean.obj.getGold() + "";
                        if (!TextUtils.isEmpty(num)) tvGoldNum.setText(num);
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getData();
                }
            }, 300);
        }
    }

    /**
     * 1 gives the four count buttons the plain egg background. Any other value gives them the
     * diamond background.
     */
    private void setAddGround(int type) {
        if (type == 1) {
            tvOne.setBackgroundResource(R.drawable.gold_open_select);
            tvTen.setBackgroundResource(R.drawable.gold_open_select);
            tvThousand.setBackgroundResource(R.drawable.gold_open_select);
            tvCustom.setBackgroundResource(R.drawable.gold_open_select);
        } else {
            tvOne.setBackgroundResource(R.drawable.gold_open_select_zuan);
            tvTen.setBackgroundResource(R.drawable.gold_open_select_zuan);
            tvThousand.setBackgroundResource(R.drawable.gold_open_select_zuan);
            tvCustom.setBackgroundResource(R.drawable.gold_open_select_zuan);
        }

    }

    @Override
    public void refresh() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // Each count button stores its draw count and then marks itself as the chosen one through
        // selectTimes.
        tvOne.setOnClickListener(v -> {
            openTimes = 1;
            selectTimes(true, false, false, false);
        });
        tvTen.setOnClickListener(v -> {
            openTimes = 10;
            selectTimes(false, true, false, false);
        });
        tvThousand.setOnClickListener(v -> {
            openTimes = 100;
            selectTimes(false, false, true, false);
        });
        tvCustom.setOnClickListener(v -> {
            // Parses the shown balance, so Integer.valueOf throws NumberFormatException if
            // tvGoldNum holds anything other than an integer.
            int goldNum = Integer.valueOf(tvGoldNum.getText().toString());
            // Counts draws at 20 per draw, capped at 100. A balance of 1500 gives 75; 3000 gives
            // 150, which is cut to 100; 15 gives 0.
            int canDraw = goldNum / 20;
            if (canDraw > 100) {
                openTimes = Math.round(100);
            } else {
                openTimes = Math.round(canDraw);
            }

            selectTimes(false, false, false, true);
        });

        smash_help_iv.setOnClickListener(v -> {
        });

        // isloading must be true before postHttp runs, because postHttp reads it after startAnimi
        // to decide whether the request goes out. StopclossDialog is posted first, and postHttp
        // posts CanclossDialog if the draw is refused.
        ivStart.setOnClickListener(v -> {
            if (!isloading) {
                EventBus.getDefault().post(new StopclossDialog());
                isloading = true;
                postHttp();
            }

        });
        // This listener replaces the empty one set on smash_help_iv above, since a view holds one
        // click listener at a time.
        smash_help_iv.setOnClickListener(v -> {
            GoActivityUtils.openWallet(getActivity());
        });
    }

    /**
     * Refuses the draw by clearing isloading, which tells postHttp to stop. Otherwise it disables
     * the start button and plays the gif for the current Type.
     */
    private void startAnimi() {
        if (tvGoldNum == null) {
            isloading = false;
            return;
        }
        // The total is int times int, then compared with the balance parsed as a Long. With a
        // price of 20, 10 draws and a balance of 150, 200 > 150, so the toast shows and nothing is
        // sent.
        if (danOnePrice * openTimes > Long.valueOf(tvGoldNum.getText().toString())) {
            ToastUtils.showToast("钻石不足");
            isloading = false;
            return;
        }
        // Stays disabled until the draw reply (or error) turns it back on.
        ivStart.setEnabled(false);
        if (Type == 1) {
            addGif1();
        } else {

            addGif2();
        }
    }

    /**
     * Plays the diamond-egg gif from the assets folder once on smash_gold_gif1. The MultiCallback
     * links the drawable to that view so its frames redraw it. If the asset cannot be read, the
     * stack trace is printed and no animation plays.
     */
    private void addGif2() {
        MultiCallback mMultiCallback = new MultiCallback();
        GifDrawable gifDrawable = null;
        try {
            gifDrawable = new GifDrawable(getActivity().getAssets(), "ic_za_zuan_egg.gif");
            smash_gold_gif1.setImageDrawable(gifDrawable);
            gifDrawable.setLoopCount(1);
            mMultiCallback.addView(smash_gold_gif1);
            gifDrawable.setCallback(mMultiCallback);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as addGif2, but plays the normal-egg gif on smash_gold_gif.
     */
    private void addGif1() {
        MultiCallback mMultiCallback = new MultiCallback();
        GifDrawable gifDrawable = null;
        try {
            gifDrawable = new GifDrawable(getActivity().getAssets(), "ic_za_normal_egg.gif");
            smash_gold_gif.setImageDrawable(gifDrawable);
            gifDrawable.setLoopCount(1);
            mMultiCallback.addView(smash_gold_gif);
            gifDrawable.setCallback(mMultiCallback);


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: startAnimi runs the balance check and starts the animation before the request
     * is built, and a cleared isloading means the check failed.
     */
    private void postHttp() {
        startAnimi();
        if (!isloading) {
            EventBus.getDefault().post(new CanclossDialog());
            return;
        }
        Log.i(TAG, UserInfoUtils.getUserId(getActivity()));
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", UserInfoUtils.getUserId(getActivity()));
        params.put("prizeid", Type);
        params.put("num", openTimes);
        params.put("room_id", roomId);
        // The raw fields (user id, egg Type as prizeid, count, room) go through
        // ParamsUtils.genParams before posting.
        Map map = ParamsUtils.genParams(params);

        OkGo.post("https://api.example/api/Probability/luckDraw").params(map)
                .execute((new ResultCallBack<BaseObjBean<RecordEggBean.ObjBean>>(true) {
                    @Override
                    protected void onResultData(BaseObjBean<RecordEggBean.ObjBean> result) {
                        // Cleared at once so another tap is possible as soon as the button is
                        // turned back on.
                        isloading = false;
                        // If the fragment is not visible, the button is turned back on but no
                        // events are posted and no record is shown.
                        if (!isVisible()) {
                            ivStart.setEnabled(true);
                            return;
                        }
                        // Waits 1 second before closing the dialog and showing results. The
                        // try/catch also covers a reply whose obj is missing.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    EventBus.getDefault().post(new CanclossDialog());

                                    //通知金蛋结束动画
                                    SmashGoldenEvent smashGoldenEvent = new SmashGoldenEvent();
                                    // Type 4 on SmashGoldenEvent is the signal that the smash
                                    // animation should end.
                                    smashGoldenEvent.setType(4);
                                    EventBus.getDefault().post(smashGoldenEvent);

                                    isHaveComplete = true;
                                    ivStart.setEnabled(true);
                                    getData();//重新刷新新的数据
                                    List<RecordEggBean.ObjBean.DataBean> data = result.obj.getData();
                                    showRecord(data);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 1000);

                    }

                    // Resets the in-flight state so the user can try again. isHaveComplete goes
                    // back to false.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        try {
                            isloading = false;
                            isHaveComplete = false;
                            ivStart.setEnabled(true);

                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                    }
                }));
    }

    //展示砸蛋结果记录
    private void showRecord(List<RecordEggBean.ObjBean.DataBean> list) {
        // Returns early on a null or empty prize list, or when the host activity is gone, so a
        // transaction is never started on a missing activity.
        if (list == null || list.size() == 0 || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        RecordEggFragment recordEggFragment = new RecordEggFragment();
        recordEggFragment.setList(list);
        // Each draw replaces the previous result fragment in fl_content. commitAllowingStateLoss
        // does not throw if the host state has already been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_content, recordEggFragment).commitAllowingStateLoss();
    }

    /**
     * The chosen count button is disabled and the other three are enabled. Every caller in this
     * file passes exactly one true.
     */
    private void selectTimes(boolean isOne, boolean isTen, boolean isThousand, boolean isCustom) {
        if (isOne) {
            tvOne.setEnabled(false);
        } else {
            tvOne.setEnabled(true);
        }

        if (isTen) {
            tvTen.setEnabled(false);
        } else {
            tvTen.setEnabled(true);
        }

        if (isThousand) {
            tvThousand.setEnabled(false);
        } else {
            tvThousand.setEnabled(true);
        }

        if (isCustom) {
            tvCustom.setEnabled(false);
        } else {
            tvCustom.setEnabled(true);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
