// Stand-in for com.nanchen.bankcardutil.BankInfoUtil: bank name, id and card type from a card number's issuer prefix (BIN).
package com.nanchen.bankcardutil;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

public class BankInfoUtil {
    /** BIN prefix, bank id, bank name, card type: common Chinese issuers. */
    private static final String[][] BINS = {
            {"622202", "ICBC", "中国工商银行", "借记卡"}, {"621226", "ICBC", "中国工商银行", "借记卡"},
            {"622848", "ABC", "中国农业银行", "借记卡"}, {"622845", "ABC", "中国农业银行", "借记卡"},
            {"621700", "CCB", "中国建设银行", "借记卡"}, {"622700", "CCB", "中国建设银行", "借记卡"},
            {"436742", "CCB", "中国建设银行", "借记卡"}, {"601382", "BOC", "中国银行", "借记卡"},
            {"621661", "BOC", "中国银行", "借记卡"}, {"622588", "CMB", "招商银行", "借记卡"},
            {"621483", "CMB", "招商银行", "借记卡"}, {"622575", "CMB", "招商银行", "信用卡"},
            {"622262", "COMM", "交通银行", "借记卡"}, {"621799", "PSBC", "中国邮政储蓄银行", "借记卡"},
            {"622188", "PSBC", "中国邮政储蓄银行", "借记卡"},
    };
    private final String[] match;

    public BankInfoUtil(String cardNumber) {
        String[] found = null;
        for (String[] b : BINS) if (cardNumber != null && cardNumber.startsWith(b[0])) found = b;
        match = found;
    }

    /** For a number it can't place: the app's wei_zhi ("unknown") string. */
    public String getBankName() {
        if (match != null) return match[2];
        Application app = Utils.getApp();
        int id = app.getResources().getIdentifier("wei_zhi", "string", app.getPackageName());
        return id == 0 ? "未知" : app.getString(id);
    }

    public String getBankId() {
        return match == null ? "" : match[1];
    }

    public String getCardType() {
        return match == null ? "" : match[3];
    }
}
