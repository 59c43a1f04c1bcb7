/*
 * Lets the user choose between two egg kinds (titleType 1 or 2), shows eight prize images for that
 * kind, shows the user's balance, and runs single or ten-times draws against the server. A tap on
 * a draw button sets `isloading` and posts `StopclossDialog`, which tells the hosting dialog to
 * lock its close control. `postHttp` then checks the balance and starts a one-shot GIF. When the
 * request returns, `isloading` is cleared at once. One second later `CanclossDialog` and a type-4
 * `SmashGoldenEvent` are posted, the balance is reloaded and any won prizes are shown. On an error
 * or a too-small balance `CanclossDialog` is posted straight away, so the close control never
 * stays locked after a finished request.
 */
package com.alrolio.sound.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.BaseObjBean;
import com.alrolio.mo.bean.VipInfoBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ParamsUtils;
import com.alrolio.mo.utils.ResultCallBack;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UIUtils2;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.view.HistoryCornerDialog;
import com.alrolio.mo.view.RoundCornerDialog;
import com.alrolio.mo.view.WebViewDialog;
import com.alrolio.sound.bean.RecordBean;
import com.alrolio.sound.bean.RecordEggBean;
import com.alrolio.sound.bean.RecordListBean2;
import com.alrolio.sound.event.CanclossDialog;
import com.alrolio.sound.event.SmashGoldenEvent;
import com.alrolio.sound.event.StopclossDialog;
import com.alrolio.sound.myinterface.OnSmashGoldClickListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.MultiCallback;

public class SmashGoldenDialogSelect extends DialogFragment implements View.OnClickListener {

    TextView dialog_fa, za_one, za_number, one_zuanshi, zuan_jin_number, za_yin, za_jin;
    RelativeLayout left_btn_re, right_btn_re;
    ImageView left_one, left_two, left_three, left_four, right_one, right_two, right_three, right_four;

    ImageView smash_gold_gif, smash_gold_gif1, liwu_icon, close_icon;
    TextView shengyu_zashi;
    /**
     * Prices of one draw for kind 1 and kind 2, read from SPUtils in onCreateView; a ten-times
     * draw is shown as ten times this value.
     */
    int yinOnePrice;
    int jinOnePrice;


    /**
     * True from a draw tap until the response, an error or a failed balance check; it stops a
     * second tap from starting another request meanwhile.
     */
    boolean isloading = false;
    /**
     * Starts at 2 to match the kind-2 look set in onCreateView; the draw buttons send it as
     * prizeid.
     */
    int titleType = 2;

    LinearLayout top_kuang;
    OnSmashGoldClickListener mClick;

    public void setmClick(OnSmashGoldClickListener mClick) {
        this.mClick = mClick;
    }

    /**
     * Any type other than 1 falls into the kind-2 branch. Both GIF views are hidden first and only
     * the selected kind's view is shown again. Prize images are fetched anew for that kind, and
     * the colours and prices are swapped. For example, with a single price of 20 the texts become
     * 20 and 200.
     */
    public void changeTitleBg(int type) {
        smash_gold_gif.setVisibility(View.INVISIBLE);
        smash_gold_gif1.setVisibility(View.INVISIBLE);
        if (type == 1) {
            titleType = type;
            getJack(1);
            top_kuang.setBackgroundResource(R.mipmap.dialog_top_kuang);

            smash_gold_gif1.setVisibility(View.VISIBLE);
            za_yin.setBackgroundResource(R.mipmap.dialog_selected_btn);
            za_yin.setTextColor(Color.parseColor("#ffffff"));
            za_jin.setBackgroundResource(R.color.transparent);
            za_jin.setTextColor(Color.parseColor("#648FF8"));

            left_one.setBackgroundResource(R.mipmap.liwu_bg);
            left_two.setBackgroundResource(R.mipmap.liwu_bg);
            left_three.setBackgroundResource(R.mipmap.liwu_bg);
            left_four.setBackgroundResource(R.mipmap.liwu_bg);
            right_one.setBackgroundResource(R.mipmap.liwu_bg);
            right_two.setBackgroundResource(R.mipmap.liwu_bg);
            right_three.setBackgroundResource(R.mipmap.liwu_bg);
            right_four.setBackgroundResource(R.mipmap.liwu_bg);
            left_btn_re.setBackgroundResource(R.drawable.dialog_bottom_left_btn_shape);
            right_btn_re.setBackgroundResource(R.mipmap.dialog_bottom_right_btn);

            dialog_fa.setTextColor(Color.parseColor("#648FF8"));
            za_one.setTextColor(Color.parseColor("#648FF8"));
            za_number.setTextColor(Color.parseColor("#648FF8"));
            one_zuanshi.setTextColor(Color.parseColor("#648FF8"));

            za_number.setText(yinOnePrice + "");
            // The ten-times cost is the single price multiplied by 10.
            zuan_jin_number.setText(yinOnePrice * 10 + "");
        } else {
            titleType = 2;
            getJack(2);
            smash_gold_gif.setVisibility(View.VISIBLE);
            top_kuang.setBackgroundResource(R.mipmap.jin_top_title);

            za_yin.setBackgroundResource(R.color.transparent);
            za_jin.setBackgroundResource(R.mipmap.jin_select);
            za_jin.setTextColor(Color.parseColor("#ffffff"));
            za_yin.setTextColor(Color.parseColor("#FC645F"));

            left_one.setBackgroundResource(R.mipmap.jin_liwu_kuang);
            left_two.setBackgroundResource(R.mipmap.jin_liwu_kuang);
            left_three.setBackgroundResource(R.mipmap.jin_liwu_kuang);
            left_four.setBackgroundResource(R.mipmap.jin_liwu_kuang);
            right_one.setBackgroundResource(R.mipmap.jin_liwu_kuang);
            right_two.setBackgroundResource(R.mipmap.jin_liwu_kuang);
            right_three.setBackgroundResource(R.mipmap.jin_liwu_kuang);
            right_four.setBackgroundResource(R.mipmap.jin_liwu_kuang);
            left_btn_re.setBackgroundResource(R.drawable.dialog_red_left_btn_shape);
            right_btn_re.setBackgroundResource(R.mipmap.jin_bottom_btn);
            dialog_fa.setTextColor(Color.parseColor("#FC645F"));
            za_one.setTextColor(Color.parseColor("#FC645F"));
            za_number.setTextColor(Color.parseColor("#FC645F"));
            one_zuanshi.setTextColor(Color.parseColor("#FC645F"));
            za_number.setText(jinOnePrice + "");
            zuan_jin_number.setText(jinOnePrice * 10 + "");
        }


    }

    @Override
    public void onClick(View v) {
        // The two kind tabs are the only views routed through this listener; other views use their
        // own anonymous listeners.
        if (v.getId() == R.id.za_yin) {
            changeTitleBg(1);
        } else if (v.getId() == R.id.za_jin) {
            changeTitleBg(2);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.smash_goden_select_dialog, null);
        za_yin = view.findViewById(R.id.za_yin);
        za_jin = view.findViewById(R.id.za_jin);

        // Sets the kind-2 look by hand, matching the starting titleType of 2; most of the views
        // that changeTitleBg touches are not bound yet at this point.
        za_jin.setBackgroundResource(R.mipmap.jin_select);
        za_jin.setTextColor(Color.parseColor("#ffffff"));
        za_yin.setBackgroundResource(R.color.transparent);
        za_yin.setTextColor(Color.parseColor("#FC645F"));
        smash_gold_gif = view.findViewById(R.id.smash_gold_gif);
        smash_gold_gif1 = view.findViewById(R.id.smash_gold_gif1);

        // Prices come from values stored in SharedPreferences through SPUtils under these keys;
        // this class only reads them.
        yinOnePrice = SPUtils.getInstance().getInt("dan_money1");
        jinOnePrice = SPUtils.getInstance().getInt("dan_money2");
        // Hidden at the start because kind 2 is selected; later switches toggle it between VISIBLE
        // and INVISIBLE.
        smash_gold_gif1.setVisibility(View.GONE);

        top_kuang = view.findViewById(R.id.top_kuang);
        left_one = view.findViewById(R.id.left_one);
        left_two = view.findViewById(R.id.left_two);
        left_three = view.findViewById(R.id.left_three);
        left_four = view.findViewById(R.id.left_four);
        right_one = view.findViewById(R.id.right_one);
        right_two = view.findViewById(R.id.right_two);
        right_three = view.findViewById(R.id.right_three);
        right_four = view.findViewById(R.id.right_four);
        // Safe to start here because the eight image slots its callback fills were bound just
        // above.
        getJack(titleType);

        left_btn_re = view.findViewById(R.id.left_btn_re);
        right_btn_re = view.findViewById(R.id.right_btn_re);
        dialog_fa = view.findViewById(R.id.dialog_fa);
        za_one = view.findViewById(R.id.za_one);

        za_number = view.findViewById(R.id.za_number);
        one_zuanshi = view.findViewById(R.id.one_zuanshi);
        one_zuanshi.setTextColor(Color.parseColor("#FC645F"));
        za_number.setText(jinOnePrice + "");
        zuan_jin_number = view.findViewById(R.id.zuan_jin_number);
        zuan_jin_number.setText(jinOnePrice * 10 + "");
        shengyu_zashi = view.findViewById(R.id.shengyu_zashi);
        liwu_icon = view.findViewById(R.id.liwu_icon);
        liwu_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HistoryCornerDialog(getActivity()).show();
            }
        });
        // Fills shengyu_zashi, whose text startAnimi later reads as the balance.
        getData();

        close_icon = view.findViewById(R.id.close_icon);
        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is delegated to the listener; with no listener set, the tap does
                // nothing.
                if (mClick != null) {
                    mClick.onBackClick();
                }
            }
        });
        dialog_fa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WebViewDialog(getActivity()).show();
            }
        });


        za_yin.setOnClickListener(this);
        za_jin.setOnClickListener(this);

        left_btn_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button draws once and the right button ten times, with prizeid set to
                // the current kind. Each sets isloading and locks the host's close control before
                // starting the request.
                if (titleType == 1) {
                    if (!isloading) {
                        EventBus.getDefault().post(new StopclossDialog());
                        isloading = true;
                        postHttp(1, 1);
                    }
                } else {
                    if (!isloading) {
                        EventBus.getDefault().post(new StopclossDialog());
                        isloading = true;
                        postHttp(2, 1);
                    }
                }

            }
        });
        right_btn_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleType == 1) {
                    if (!isloading) {
                        EventBus.getDefault().post(new StopclossDialog());
                        isloading = true;
                        postHttp(1, 10);
                    }
                } else {
                    if (!isloading) {
                        EventBus.getDefault().post(new StopclossDialog());
                        isloading = true;
                        postHttp(2, 10);
                    }
                }

            }
        });


        return view;
    }

    boolean isHaveComplete;

    /**
     * startAnimi runs first and clears isloading if the balance is too small. In that case this
     * method unlocks the close control and returns without sending a request.
     */
    private void postHttp(int type, int times) {
        startAnimi(type);
        if (!isloading) {
            EventBus.getDefault().post(new CanclossDialog());
            return;
        }
        // The request carries the user id, the kind as prizeid, the draw count as num, and the
        // room id given through setRoomId.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", UserInfoUtils.getUserId(getActivity()));
        map.put("prizeid", type);
        map.put("num", times);
        map.put("room_id", roomId);
        Map params = ParamsUtils.genParams(map);
        PostRequest request = OkGo.<BaseObjBean<RecordEggBean.ObjBean>>post("https://api.example/api/Probability/luckDraw").params(params);
        request.execute(new ResultCallBack<BaseObjBean<RecordEggBean.ObjBean>>(true) {
            @Override
            protected void onResultData(BaseObjBean<RecordEggBean.ObjBean> result) {
                // Cleared as soon as the response arrives, before the one-second delay.
                isloading = false;
                // If the dialog is no longer visible, only the close control is unlocked; no
                // result is shown.
                if (!isVisible()) {
                    EventBus.getDefault().post(new CanclossDialog());
                    return;
                }
                // show the result a moment after the animation has started
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            List<RecordEggBean.ObjBean.DataBean> data = result.obj.getData();
                            EventBus.getDefault().post(new CanclossDialog());
                            SmashGoldenEvent smashGoldenEvent = new SmashGoldenEvent();
                            smashGoldenEvent.setType(4);
                            EventBus.getDefault().post(smashGoldenEvent);
                            // True after a successful draw and false after an error.
                            isHaveComplete = true;
                            // Reloads the balance so the text startAnimi compares against reflects
                            // what this draw spent.
                            getData();
                            // The prizes from this response go to the result dialog.
                            getSeeHistory(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onError(okhttp3.Call call, Response response, Exception exception) {
                // Resets both flags and unlocks the close control so the user can try again.
                super.onError(call, response, exception);
                try {
                    isloading = false;
                    isHaveComplete = false;
                    EventBus.getDefault().post(new CanclossDialog());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Opens a RoundCornerDialog with the drawn prizes only when the list has at least one entry;
     * its confirm button just dismisses it.
     */
    private void getSeeHistory(List<RecordEggBean.ObjBean.DataBean> data) {
        if (data.size() != 0) {
            RoundCornerDialog roundCornerDialog = new RoundCornerDialog(getActivity(), data);
            roundCornerDialog.setConfirmListener(new RoundCornerDialog.ConfirmListener() {
                @Override
                public void onConfirmClick(int position) {
                    roundCornerDialog.dismiss();

                }
            });
            roundCornerDialog.show();
        }
    }


    /**
     * Compares the single-draw price text with the balance text. For example, a price of 20
     * against a balance of 15 shows a toast, clears isloading and plays no animation; otherwise
     * the GIF for the chosen kind is played.
     */
    private void startAnimi(int type) {
        String s = za_number.getText().toString();
        int i = Integer.valueOf(s);
        // The int price is widened to long for the comparison with the parsed balance.
        if (i > Long.valueOf(shengyu_zashi.getText().toString())) {
            ToastUtils.showToast("钻石不足");
            isloading = false;
            return;
        }
        if (type == 1) {
            addGif1();
        } else {
            addGif2();
        }

    }

    /**
     * Writes the user's gold into shengyu_zashi and also saves it under the "gold" key in the
     * stored user info.
     */
    private void getData() {
        PostRequest postRequest
                = OkGo.<BaseObjBean<VipInfoBean.ObjDTO>>post("https://api.example/api/memberInfo")
                .params("id", UserInfoUtils.getUserId(getContext()));
        postRequest.execute(new ResultCallBack<BaseObjBean<VipInfoBean.ObjDTO>>() {
            @Override
            protected void onResultData(BaseObjBean<VipInfoBean.ObjDTO> result) {
                String gold = result.obj.getGold() + "";
                if (!TextUtils.isEmpty(gold)) {
                    shengyu_zashi.setText(gold);
                    UserInfoUtils.saveUserInfo(UIUtils2.getContext(), "gold", gold);
                }
            }
        });
    }

    /**
     * Loads the kind-2 GIF and plays it once, because the loop count is 1. The MultiCallback links
     * the drawable to the ImageView so each frame redraws it. If the resource fails to load, the
     * error is printed and no animation runs.
     */
    private void addGif2() {
        MultiCallback multiCallback = new MultiCallback();
        try {
            GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.jin);
            smash_gold_gif.setImageDrawable(gifDrawable);
            smash_gold_gif.setScaleType(ImageView.ScaleType.CENTER_CROP);
            gifDrawable.setLoopCount(1);
            multiCallback.addView(smash_gold_gif);
            gifDrawable.setCallback(multiCallback);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind-1 counterpart of addGif2, drawing into smash_gold_gif1.
     */
    private void addGif1() {
        MultiCallback multiCallback = new MultiCallback();
        try {
            GifDrawable gifDrawable1 = new GifDrawable(getResources(), R.drawable.yin);
            smash_gold_gif1.setImageDrawable(gifDrawable1);
            smash_gold_gif1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            gifDrawable1.setLoopCount(1);
            multiCallback.addView(smash_gold_gif1);
            gifDrawable1.setCallback(multiCallback);
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Sent as room_id with each draw, so it must be set before the user draws.
     */
    private int roomId;

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * Same window setup as the details dialog: transparent background, BOTTOM gravity and full
     * screen width.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        window.setWindowAnimations(R.style.smash_golden_dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int wd = metrics.widthPixels;
        lp.width = wd;
        window.setAttributes(lp);
    }

    /**
     * Fetches the prize list for a kind, parses it with Gson and, on success, loads the first
     * eight entries in order into left_one to left_four and then right_one to right_four.
     */
    private void getJack(int type) {
        OkGo.<String>get("https://api.example/api/Probability/probabilitylist").params("type", type).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        RecordListBean2 recordListBean2 = gson.fromJson(s, RecordListBean2.class);
                        if (recordListBean2 != null && recordListBean2.isSuccess()) {
                            List<RecordBean> obj = recordListBean2.getObj();
                            // With fewer than eight entries, obj.get throws at the first missing
                            // index; the catch below stops the loop there, so the remaining slots
                            // keep their earlier images.
                            for (int i = 0; i < 8; i++) {
                                switch (i) {
                                    case 0:

                                        getGlideImage(left_one, obj.get(i).getImgurl());
                                        break;
                                    case 1:

                                        getGlideImage(left_two, obj.get(i).getImgurl());
                                        break;
                                    case 2:
                                        getGlideImage(left_three, obj.get(i).getImgurl());
                                        break;
                                    case 3:
                                        getGlideImage(left_four, obj.get(i).getImgurl());
                                        break;
                                    case 4:
                                        getGlideImage(right_one, obj.get(i).getImgurl());
                                        break;
                                    case 5:
                                        getGlideImage(right_two, obj.get(i).getImgurl());
                                        break;
                                    case 6:
                                        getGlideImage(right_three, obj.get(i).getImgurl());
                                        break;
                                    case 7:
                                        getGlideImage(right_four, obj.get(i).getImgurl());
                                        break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * An empty url leaves the image unchanged. Otherwise the full address is built with
     * CommonUtil.imageHttp and loaded with Glide, scoped to the hosting activity.
     */
    public void getGlideImage(ImageView image, String url) {
        if (!TextUtils.isEmpty(url)) {
            String requestURL = CommonUtil.imageHttp(url, "");
            Glide.with(getActivity()).load(requestURL).into(image);
        }
    }


}
