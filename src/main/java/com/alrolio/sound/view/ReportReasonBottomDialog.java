/*
 * Bottom sheet that lets the user pick a reason to report another user and sends that report to
 * the server. newInstance stores the reported user's id in the arguments; onCreateView fills four
 * option labels with local defaults, then requests a reason list from the server and, if one comes
 * back, replaces or hides the labels. Tapping an option sends its current label text as the report
 * type together with the signed-in user's id, shows a loading dialog, and dismisses the sheet only
 * when the server reports success. Cancel just dismisses.
 */
package com.alrolio.sound.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.CommonInfoBean;
import com.alrolio.mo.bean.ReortReasonBean;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.ViewUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 举报原因底部弹窗；选定原因后提交 {@code /api/disclose}。
 */
public class ReportReasonBottomDialog extends DialogFragment {

    /**
     * Argument key for the reported user's id; arguments survive fragment re-creation, unlike a
     * field set after construction.
     */
    private static final String ARG_DIS_ID = "dis_id";

    /**
     * Holds four entries, matching the four option views in the layout and the four default
     * reasons.
     */
    private TextView[] optionViews;

    public static ReportReasonBottomDialog newInstance(@NonNull String disclosedUserId) {
        ReportReasonBottomDialog dialog = new ReportReasonBottomDialog();
        Bundle args = new Bundle();
        args.putString(ARG_DIS_ID, disclosedUserId);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_report_reason_bottom, container, false);
        optionViews = new TextView[]{
                view.findViewById(R.id.tv_report_option_1),
                view.findViewById(R.id.tv_report_option_2),
                view.findViewById(R.id.tv_report_option_3),
                view.findViewById(R.id.tv_report_option_4)
        };
        TextView tvCancel = view.findViewById(R.id.tv_report_reason_cancel);
        // Defaults are set before the network request so the options are usable if the request
        // fails or never returns.
        applyDefaultReasonLabels();
        for (final TextView tv : optionViews) {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label text itself is the report type, so whatever the server list put on
                    // the option is what gets submitted.
                    String selectType = ((TextView) v).getText().toString().trim();
                    submitReport(selectType);
                }
            });
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        fetchReasonListFromServer();
        return view;
    }

    @Nullable
    private String getDisId() {
        Bundle b = getArguments();
        // Null when the dialog was created without newInstance and has no arguments.
        return b == null ? null : b.getString(ARG_DIS_ID);
    }

    private void applyDefaultReasonLabels() {
        // Without a context getString cannot resolve resources, so the labels are left as the
        // layout defines them.
        if (getContext() == null) {
            return;
        }
        String[] reasons = new String[]{
                getString(R.string.report_reason_personal_info),
                getString(R.string.report_reason_porn),
                getString(R.string.report_reason_harass),
                getString(R.string.report_reason_illegal_request)
        };
        for (int i = 0; i < optionViews.length; i++) {
            optionViews[i].setVisibility(View.VISIBLE);
            optionViews[i].setText(reasons[i]);
        }
    }

    private void fetchReasonListFromServer() {
        OkGo.get("https://api.host.example/api/disclose_list")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // The response can arrive after the sheet has been dismissed; returning
                        // then avoids touching detached views and resources.
                        if (!isAdded() || getContext() == null) {
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            ReortReasonBean bean = gson.fromJson(body, ReortReasonBean.class);
                            // A null, failed or empty response keeps the default labels.
                            if (bean == null || !bean.isSuccess() || bean.getObj() == null || bean.getObj().isEmpty()) {
                                return;
                            }
                            List<ReortReasonBean.ObjBean> list = bean.getObj();
                            // Only as many server titles as there are option views are used: with
                            // 2 titles options 1 and 2 get them and 3 and 4 are hidden; with 6
                            // titles the last two are dropped.
                            int n = Math.min(optionViews.length, list.size());
                            for (int i = 0; i < optionViews.length; i++) {
                                if (i < n) {
                                    String title = list.get(i).getTitle();
                                    optionViews[i].setVisibility(View.VISIBLE);
                                    optionViews[i].setText(title);
                                } else {
                                    optionViews[i].setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    private void submitReport(@NonNull String typeTitle) {
        // An option whose label is empty sends nothing.
        if (TextUtils.isEmpty(typeTitle)) {
            return;
        }
        String disId = getDisId();
        if (TextUtils.isEmpty(disId)) {
            ToastUtils.showToast("用户信息异常");
            return;
        }
        // The reporter is the signed-in user; an empty id stops with a toast before any loading
        // dialog is shown.
        String reporterId = UserInfoUtils.getUserId(requireContext());
        if (TextUtils.isEmpty(reporterId)) {
            ToastUtils.showToast("请先登录");
            return;
        }
        ViewUtils.createLoadingDialog(requireActivity(), getString(R.string.loading));
        OkGo.get("https://api.host.example/api/disclose")
                .params("id", reporterId)
                .params("dis_id", disId)
                .params("type", typeTitle)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // The loading dialog is closed before the isAdded check, so it goes away
                        // even if the sheet was dismissed while waiting.
                        ViewUtils.cancelLoadingDialog();
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            CommonInfoBean bean = gson.fromJson(body, CommonInfoBean.class);
                            // Success needs a success flag and a non-null obj; only then is the
                            // server message shown and the sheet dismissed, otherwise it stays
                            // open for another try.
                            if (bean != null && bean.isSuccess() && bean.getObj() != null) {
                                ToastUtils.showToast(bean.getMsg());
                                dismiss();
                            } else if (bean != null) {
                                // Falls back to the generic failure string when the server gives
                                // no message.
                                ToastUtils.showToast(TextUtils.isEmpty(bean.getMsg()) ? getString(R.string.do_faliure) : bean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // An unparsable body is reported as a failure rather than passed over
                            // silently.
                            ToastUtils.showToast(getString(R.string.do_faliure));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.cancelLoadingDialog();
                        if (isAdded()) {
                            ToastUtils.showToast(getString(R.string.request_server_fail));
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can be null when the fragment is not showing as a dialog, so styling is
        // skipped then.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The window is transparent behind the sheet's own layout, uses the bottom-dialog
        // animation style, and spans the full width at the bottom with a height that fits its
        // content.
        window.setWindowAnimations(R.style.sound_bottom_dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
