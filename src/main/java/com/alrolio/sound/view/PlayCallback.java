/*
 * Handles the reply to a play request for the bottom game dialog and writes directly into that
 * dialog's shared fields. On success it clears playRequestInFlight, parses the body with the
 * dialog's Gson, and either shows the new balance or toasts the server message. It then rolls the
 * round over. On error it only clears the flag and toasts while the dialog is attached.
 */
package com.alrolio.sound.view;

import android.text.TextUtils;

import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.PlayHuaGameBean;
import com.alrolio.mo.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

class PlayCallback extends StringCallback {
    final TaikongManyouBottomDialog dialog;
    PlayCallback(final TaikongManyouBottomDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onSuccess(String body, Call call, Response response) {
        // Cleared before the attach check so that a late reply still unblocks the next play
        // request.
        dialog.playRequestInFlight = false;
        if (!dialog.isAdded()) {
            return;
        }
        try {
            PlayHuaGameBean bean = dialog.gson.fromJson(body, PlayHuaGameBean.class);
            if (bean == null) {
                ToastUtils.showShort(dialog.getString(R.string.request_server_fail));
            } else if (bean.getCode() == 1 || bean.isSuccess()) {
                PlayHuaGameBean.DataBean data = bean.resolveData();
                // No data, or a gold of zero or less, falls back to the locally stored balance.
                if (data != null && data.getGold() > 0 && dialog.balanceTv != null) {
                    dialog.balanceTv.setText(String.valueOf(data.getGold()));
                } else {
                    dialog.refreshBalanceFromLocal();
                }
            } else {
                String msg = bean.getMsg();
                ToastUtils.showShort(TextUtils.isEmpty(msg)
                        ? dialog.getString(R.string.request_server_fail)
                        : msg);
            }
        } catch (Exception e) {
            ToastUtils.showShort(dialog.getString(R.string.request_server_fail));
        } finally {
            // Runs after every parsed outcome and after a parse exception. The bets become the
            // last round, the stage is cleared, and game info is reloaded.
            dialog.lastRoundBets.clear();
            dialog.lastRoundBets.putAll(dialog.currentBets);
            dialog.clearCurrentBets();
            dialog.fetchGameInfo();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        dialog.playRequestInFlight = false;
        if (dialog.isAdded()) {
            ToastUtils.showShort(dialog.getString(R.string.request_server_fail));
        }
    }
}
