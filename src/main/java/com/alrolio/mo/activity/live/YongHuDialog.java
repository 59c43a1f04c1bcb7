/*
 * Shows one user's profile card as a frameless, cancelable dialog fragment. onCreateView binds the
 * views and then calls setData, which reads everything from the fragment arguments: a serialized
 * user model, a user id, a level number and a boolean flag. The flag and the level decide whether
 * the report text or the more icon is visible. Each click does one of three things: it sends an
 * event code to the AdapterClickListener and dismisses, it opens another screen, or it posts a
 * like request whose result updates the model, the button label and the listener.
 */
package com.alrolio.mo.activity.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.activity.msg.ChatActivity;
import com.alrolio.mo.bean.BaseBean;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 直播间 用户及主播卡
 */
public class YongHuDialog extends DialogFragment {

    /**
     * View fields stay null until onCreateView binds them, so setData and the click handlers only
     * work after that point.
     */
    private ImageView touImage;
    private TextView niText;
    private TextView guanText;
    private TextView fenText;
    private TextView qianText;
    private TextView zhuangText;
    private TextView zhuText;
    private TextView siText;
    private TextView tv_jubao;

    /**
     * Host activity captured in onCreate and used for Glide, toasts, the loading dialog and
     * intents.
     */
    private Activity context;
    /**
     * When true (argument "zhu"), the report text is always shown and the private-message click
     * goes to the listener instead of opening a chat.
     */
    private boolean zhu;
    /**
     * The card's user. The request callbacks change isLove, so the next click on the follow label
     * sends the opposite request.
     */
    private LiveUserInfoBean.DataBean model;
    private ImageView iv_more;
    private AdapterClickListener listener;
    private String userid;
    private int userLevel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it has to be in place before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.si_xin_dialog_style);
        context = getActivity();

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog can be null, for example when the fragment is not shown as a dialog, so the
        // cancel settings are applied only when a dialog exists.
        if (dialog != null) {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_yong_hu, container, false);
        touImage = view.findViewById(R.id.iv_zb_yh_tou);
        niText = view.findViewById(R.id.tv_zb_yh_ming);
        guanText = view.findViewById(R.id.tv_zb_yh_guan);
        fenText = view.findViewById(R.id.tv_zb_yh_fen);
        tv_jubao = view.findViewById(R.id.tv_jubao);
        qianText = view.findViewById(R.id.tv_zb_yh_qian);
        zhuangText = view.findViewById(R.id.tv_zb_yh_zhuang);
        zhuText = view.findViewById(R.id.tv_zb_yh_zhu);
        siText = view.findViewById(R.id.tv_zb_yh_si);
        iv_more = view.findViewById(R.id.iv_more);

        // Runs only after every findViewById above, because setData writes into those views.
        setData();

        return view;
    }

    public void setData() {
        model = (LiveUserInfoBean.DataBean) getArguments().getSerializable("model");
        userid = this.getArguments().getString("userid");
        userLevel = getArguments().getInt("userLevel");
        zhu = getArguments().getBoolean("zhu");
        // The listener is overwritten here with the parent fragment, cast without a check, so a
        // listener passed to setListener only lasts if it is set after setData runs.
        listener = (AdapterClickListener) this.getParentFragment();
        //头像
        Glide.with(context).load(CommonUtil.imageHttp(model.getPortrait(), "https://api.example"))
                .apply(OptionsUtils.circleHeadCrop())
                .into(touImage);
        //昵称
        niText.setText(model.getName());
        //其他
        guanText.setText(getString(R.string.guan_zhu) + ":" + model.getAt());
        fenText.setText(getString(R.string.fen_si) + ":" + model.getFuns());
        // A null or empty signature falls back to a placeholder string.
        if (TextUtils.isEmpty(model.getSign())) {
            qianText.setText(getString(R.string.is_lasy));
        } else {
            qianText.setText(model.getSign());
        }
        // Only the exact string "1" counts as followed. Null or any other value shows the plain
        // follow label.
        if ("1".equals(model.getIsLove())) {
            zhuangText.setText(getString(R.string.haved_guan_zhu));
        } else {
            zhuangText.setText(getString(R.string.guan_zhu));
        }

        Log.i("AAAA", "userlevel   ：  " + userLevel);
        //等级分类
        if (zhu) {
            iv_more.setVisibility(View.GONE);
            tv_jubao.setVisibility(View.VISIBLE);
        } else {
            if (1 == userLevel || 2 == userLevel) {
                //更多
                iv_more.setVisibility(View.VISIBLE);
                tv_jubao.setVisibility(View.GONE);

            } else if (3 == userLevel) {
                iv_more.setVisibility(View.VISIBLE);
                tv_jubao.setVisibility(View.GONE);

            } else {
                //普通可见举报
                iv_more.setVisibility(View.GONE);
                tv_jubao.setVisibility(View.VISIBLE);
            }
        }

        initListeners();

    }

    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    private void initListeners() {
        // The listener receives fixed code pairs: report (44, 45), more (3, 66), message when zhu
        // is true (0, 1), follow success (1, 0), unfollow success (0, 0).
        tv_jubao.setOnClickListener(v -> {
            listener.onAdapterClick(44, null, 45);
            dismiss();
        });

        iv_more.setOnClickListener(v -> {
            listener.onAdapterClick(3, null, 66);
            dismiss();
        });

        zhuangText.setOnClickListener(v -> {
            // isLove is read at click time, so the choice tracks the value that the last
            // successful request stored.
            if ("1".equals(model.getIsLove())) {
                qxGuanZhu();
            } else {
                guanZhu();
            }
        });

        zhuText.setOnClickListener(v -> {
            Intent intent = new Intent(context, DynamicActivity.class);
            intent.putExtra("id", model.getId());
            startActivity(intent);
            dismiss();
        });

        siText.setOnClickListener(v -> {

            // When zhu is true the listener handles messaging with code (0, 1). Otherwise a
            // one-to-one chat opens with the card user's id, portrait and name.
            if (zhu) {
                listener.onAdapterClick(0, null, 1);
            } else {
                ChatActivity.startC2CChat(context, model.getId(), CommonUtil.getImgPath(model.getPortrait()), model.getName());

            }


            dismiss();
        });


    }

    /**
     * Posts islike=1 for userid toward the card user, showing a loading dialog that both callbacks
     * close first.
     */
    private void guanZhu() {
        ViewUtils.createLoadingDialog(context, getString(R.string.loading));
        PostRequest request = OkGo.post("https://api.example/api/Like/uplike")
                .params("id", userid)
                .params("touid", model.getId())
                .params("islike", 1);
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                ToastUtils.showToast(context, context.getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String json, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                // A null response leaves the state unchanged. The loading dialog is already closed
                // at this point.
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        BaseBean baseBean = gson.fromJson(json, BaseBean.class);
                        ToastUtils.showToast(context, baseBean.getMsg());
                        // The toast shows the server message either way, but the model, label and
                        // listener change only when success equals the string "true".
                        if ("true".equals(baseBean.getSuccess())) {
                            model.setIsLove("1");
                            zhuangText.setText(getString(R.string.haved_guan_zhu));
                            if (listener != null) {
                                listener.onAdapterClick(1, null, 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Same request as the method above, but with islike=0. On success it resets isLove to "0",
     * restores the follow label and reports (0, 0) to the listener.
     */
    private void qxGuanZhu() {
        ViewUtils.createLoadingDialog(context, getString(R.string.loading));
        PostRequest request = OkGo.post("https://api.example/api/Like/uplike")
                .params("id", userid)
                .params("touid", model.getId())
                .params("islike", 0);
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ViewUtils.cancelLoadingDialog();
                ToastUtils.showToast(context, context.getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String json, Call call, Response response) {
                ViewUtils.cancelLoadingDialog();
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        BaseBean baseBean = gson.fromJson(json, BaseBean.class);
                        ToastUtils.showToast(context, baseBean.getMsg());
                        if ("true".equals(baseBean.getSuccess())) {
                            model.setIsLove("0");
                            zhuangText.setText(getString(R.string.guan_zhu));
                            if (listener != null) {
                                listener.onAdapterClick(0, null, 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
