/*
 * Keeps the signed-in user's profile, login tokens and last-used login identifiers as strings in
 * one private SharedPreferences file, and pushes the tokens into the global OkGo request headers.
 * Writers either take one key and value, or copy every non-empty field of a login or VIP bean by
 * reflection under the field's own name. Readers fill defaults when a key is missing. The two
 * token getters feed refreshOkGoCommonAuthHeaders, so that method should run after a token changes
 * for requests to carry it.
 */
package com.alrolio.mo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.bean.VipInfoBean;

import java.lang.reflect.Field;

public class UserInfoUtils {
    /**
     * These constants are the stored key names; because the reflective saveUserInfo writes under
     * bean field names, each key read back in getUserInfo must equal the matching field name for
     * the value to round-trip.
     */
    public final static String USERID = "id";
    public final static String HEAD_IMG = "portrait";
    public final static String NICKNAME = "name";
    public final static String WEB_SCOKET = "web_scoket";
    public final static String IM_LOGIN = "im_login";
    public final static String SIGN = "sign";
    public final static String CLIENT_ID = "client_id";
    public final static String UserSig = "UserSig";
    public final static String COUNTRY="country";
    public final static String SEX = "sex";
    public final static String AGE = "age";
    public final static String PHONE = "phone";
    public final static String INTEREST = "interest";
    public final static String FIRST = "first";
    public final static String GOLD = "gold";
    public final static String LEVEL = "level";
    public final static String BIRTHDAY = "birthday";
    public final static String FUNS = "funs";
    public final static String AT = "at";
    public final static String PWD = "pay_pwd";
    public final static String ZAN = "zan";
    public final static String CHARACTER = "character";
    public final static String INTERESTINGS = "interestings";
    public final static String COLOR_CSS_S = "color_css_s";
    public final static String COLOR_CSS_E = "color_css_e";
    public final static String ISLIVE = "islive";
    public final static String DURATION = "duration";
    public final static String LIVE_TYPE = "live_type";
    public final static String ZONECOUNT = "zonecount";
    public final static String LOOKCOUNT = "lookcount";
    public final static String MONEY = "money";
    public final static String HEIGHT = "height";
    public final static String WEIGHT = "weight";
    public final static String JOB = "job";
    public final static String JOBID = "jobid";
    public final static String SPREAD = "spread";
    public final static String LOOKMAXCOUNT = "lookmaxcount";
    public final static String LANG = "lang";
    public final static String COUNTRYCODE = "countrycode";
    public final static String INTERESTING_TAG = "interesting_tag";
    //兴趣拼接逗号字符串
    public final static String INTERESTING_IDS = "interesting_ids";

    /**
     * 最后一次登录凭据
     */
    public final static String LAST_PHONE_LOGIN_MOBILE = "last_phone_login_mobile";
    /**
     * The LAST_ keys are written only by the saveLast methods and are left alone by resetUserInfo,
     * so they survive a logout that only calls that method.
     */
    public final static String LAST_PHONE_LOGIN_REG = "last_phone_login_reg";
    public final static String LAST_EMAIL_LOGIN = "last_email_login";
    public final static String LAST_ID_LOGIN = "last_id_login";

    private static SharedPreferences getSharedPreferences(Context context) {
        // Every method here shares the one "mosheng" file, so key names must not collide across
        // the beans saved by reflection.
        return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreferences(context).edit();
    }

    /**
     * The user counts as logged in exactly when the stored id is non-empty; resetUserInfo writes
     * an empty id, which makes this return false.
     */
    public static boolean isLogin(Context context) {
        String userId = getSharedPreferences(context).getString(USERID, "");
        return !TextUtils.isEmpty(userId);
    }

    private final static String CONFIG_NAME = "mosheng";


    public static String getUserInfo(Context context, String key) {
        SharedPreferences sp = getSharedPreferences(context);
        return sp.getString(key, "");
    }

    /**
     * The value comes first and the key second; a null value is stored as an empty string, so it
     * overwrites instead of removing the key.
     */
    public static void setUserInfoParam(Context context, String param1, String paramName) {
        SharedPreferences sp = getSharedPreferences(context);
        sp.edit().putString(paramName, param1 == null ? "" : param1).commit();
    }

    /**
     * Each getter default applies only when the key is absent, not when it holds an empty string;
     * after resetUserInfo the id is stored as "" so this returns "" here, while getUserId returns
     * "0".
     */
    public static LoginBean.ObjBean getUserInfo(Context context) {
        SharedPreferences sp = getSharedPreferences(context);
        LoginBean.ObjBean info = new LoginBean.ObjBean();
        info.setId(sp.getString(USERID, "0"));
        info.setName(sp.getString(NICKNAME, "游客"));
        info.setPortrait(sp.getString(HEAD_IMG, ""));
        info.setLevel(sp.getString(LEVEL, "未知"));
        info.setLevel_charm(sp.getString("level_charm", "0"));
        info.setSign(sp.getString(SIGN, ""));
        info.setGold(sp.getString(GOLD, "0"));
        info.setSex(sp.getString(SEX, ""));
        info.setZan(sp.getString(ZAN, ""));
        info.setFuns(sp.getString(FUNS, "0"));
        info.setAt(sp.getString(AT, "0"));
        info.setPay_pwd(sp.getString(PWD, ""));
        info.setLookcount(sp.getString(LOOKCOUNT, "0"));
        info.setIslive(sp.getString(ISLIVE, ""));
        info.setDuration(sp.getString(DURATION, ""));
        info.setPhone(sp.getString(PHONE,""));
        info.setMoney(sp.getString(MONEY,"0"));
        info.setCountrycode(sp.getString(COUNTRYCODE,""));
        info.setLookmaxcount(sp.getString(LOOKMAXCOUNT,"0"));
        info.setBirthday(sp.getString(BIRTHDAY,""));
        info.setSpread(sp.getString(SPREAD,"0"));
        info.setZonecount(sp.getString(ZONECOUNT,"0"));
        // The "d" value is stored as text and parsed here: " 7 " trims to 7, while "abc" or an
        // empty string throws and falls back to 0.
        int d = 0;
        String stringD = sp.getString("d", "0");
        try {
            d=Integer.parseInt(stringD.trim());
            info.setD(d);
        }catch (Exception e){
            info.setD(0);
        }
        return info;
    }


    /**
     * A null or empty value is skipped without a write, so this cannot clear a key; use
     * resetUserInfo with the key instead.
     */
    public static void saveUserInfo(Context context, String key, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        if (!TextUtils.isEmpty(value)) {
            editor.putString(key, value);
            editor.commit();
        }
    }

    /**
     * Both token accessors read through the app-wide context from ContextUitls instead of a passed
     * context, so they can be called where no context is at hand.
     */
    public static String getToken() {
        SharedPreferences sp = getSharedPreferences(ContextUitls.getContext());
        return sp.getString("token", "");
    }

    /**
     * An empty or null token is ignored, so the old token stays; setToken_New instead stores ""
     * for null, which does clear it.
     */
    public static void setToken(String token) {
        SharedPreferences.Editor editor = getEditor(ContextUitls.getContext());
        if (!TextUtils.isEmpty(token)) {
            editor.putString("token", token);
            editor.commit();
        }
    }
    public static String getToken_New() {
        SharedPreferences sp = getSharedPreferences(ContextUitls.getContext());
        return sp.getString("tokeNew", "");
    }

    public static void setToken_New(String token) {
        SharedPreferences.Editor editor = getEditor(ContextUitls.getContext());
        editor.putString("tokeNew", token == null ? "" : token);
        editor.commit();
    }



    /**
     * Every declared field of the bean whose value is non-null and prints non-empty is written as
     * its toString text under the field's name; null or empty fields leave any earlier stored
     * value in place.
     */
    public static void saveUserInfo(Context context, LoginBean.ObjBean info) {
        if(info!=null){
            SharedPreferences sp = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
            Field[] fields = info.getClass().getDeclaredFields();
            SharedPreferences.Editor editor = sp.edit();
            try {
                for (Field field : fields) {
                    field.setAccessible(true);
                    // The field is read up to three times per pass; a failed read throws out of
                    // the loop, and the values queued before it are still committed by the finally
                    // block.
                    if (field.get(info) != null && !TextUtils.isEmpty(field.get(info).toString())) {
                        editor.putString(field.getName(), field.get(info).toString());
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                editor.commit();
            }

        }
    }

    /**
     * Same reflective copy as for the login bean, into the same file, so a VIP field whose name
     * equals a login field or a key constant overwrites that stored value.
     */
    public static void saveUserInfo(Context context, VipInfoBean.ObjDTO info) {
        if(info!=null){
            SharedPreferences sp = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
            Field[] fields = info.getClass().getDeclaredFields();
            SharedPreferences.Editor editor = sp.edit();
            try {
                for (Field field : fields) {
                    field.setAccessible(true);
                    if (field.get(info) != null && !TextUtils.isEmpty(field.get(info).toString())) {
                        editor.putString(field.getName(), field.get(info).toString());
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                editor.commit();
            }

        }
    }
    /**
     * Only these eight keys are blanked; tokens, gold, money, level and the LAST_ login keys keep
     * their values. Keys are set to "" rather than removed, which changes what getters with
     * non-empty defaults return.
     */
    public static void resetUserInfo(Context context) {
        SharedPreferences.Editor sp = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).edit();
        sp.putString(USERID, "");
        sp.putString(HEAD_IMG, "");
        sp.putString(NICKNAME, "");
        sp.putString(WEB_SCOKET, "");
        sp.putString(IM_LOGIN, "");
        sp.putString(SIGN, "");
        sp.putString(CLIENT_ID, "");
        sp.putString(UserSig, "");
        sp.commit();
    }

    /**
     * Blanks one key by writing "", the way to clear a value that saveUserInfo would refuse to
     * overwrite with an empty string.
     */
    public static void resetUserInfo(Context context,String key) {
        SharedPreferences.Editor sp = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).edit();
        sp.putString(key, "");
        sp.commit();
    }



    /**
     * An absent or empty id is reported as "0", so callers always get a non-empty id string.
     */
    public static String getUserId(Context context) {
        SharedPreferences sp = getSharedPreferences(context);
        String userId = sp.getString(USERID, "");
        if (TextUtils.isEmpty(userId)) {
            return "0";
        }
        return userId;
    }

    public static String getUserIcon(Context context) {
        SharedPreferences sp = getSharedPreferences(context);
        String userIcon = sp.getString(HEAD_IMG, "");
        if (TextUtils.isEmpty(userIcon)) {
            return "";
        }
        return userIcon;
    }

    /**
     * An absent or empty level is replaced by the same placeholder text that getUserInfo uses as
     * its level default.
     */
    public static String getLevel(Context context) {
        SharedPreferences sp = getSharedPreferences(context);
        String level = sp.getString(LEVEL, "");
        if (TextUtils.isEmpty(level)) {
            return "未知";
        }
        return level;
    }

    /**
     * 1 昵称  2电话  3性别 4签名  5主播  6 标签 7金币 8兴趣标签 9兴趣id
     * @param value
     * @param code
     */
    public static void setUserInfo(Context context,String value,int code){
        // A code outside 1 to 9 matches no case, so nothing is queued and the commit writes no
        // change; by the SharedPreferences contract a null value removes the key.
        SharedPreferences sp = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
         switch (code){
             case 1:
                 editor.putString(NICKNAME,value);
                 break;
             case 2:
                 editor.putString(PHONE,value);
                 break;
             case 3:
                 editor.putString(SEX,value);
                 break;
             case 4:
                 editor.putString(SIGN,value);
                 break;
             case 5:
                 editor.putString(ISLIVE,value);
                 break;
             case 6:
                 editor.putString(INTERESTINGS,value);
                 break;
             case 7:
                 editor.putString(MONEY,value);
                 break;
             case 8:
                 editor.putString(INTERESTING_TAG,value);
              break;
             case 9:
                 editor.putString(INTERESTING_IDS,value);
                 break;
         }
         editor.commit();
    }

    /** 保存 UserSig。 */
    public static void setUserSig(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        // A null value is stored as "", which resetUserInfo also writes for this key.
        sp.edit().putString(UserSig, value == null ? "" : value).commit();
    }

    /**
     * 保存最近一次手机登录用的 mobile / reg_id。
     */
    public static void saveLastPhoneLogin(Context context, String mobile, String regId) {
        // Each part is trimmed and written only if non-empty, so passing an empty regId keeps the
        // previously saved one while still updating the mobile.
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = getEditor(context);
        if (!TextUtils.isEmpty(mobile)) {
            editor.putString(LAST_PHONE_LOGIN_MOBILE, mobile.trim());
        }
        if (!TextUtils.isEmpty(regId)) {
            editor.putString(LAST_PHONE_LOGIN_REG, regId.trim());
        }
        editor.commit();
    }

    /**
     * Each last-login getter returns "" both for a null context and for a key never saved.
     */
    public static String getLastPhoneLoginMobile(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(LAST_PHONE_LOGIN_MOBILE, "");
    }

    public static String getLastPhoneLoginReg(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(LAST_PHONE_LOGIN_REG, "");
    }

    public static void saveLastEmailLogin(Context context, String email) {
        // Null context or empty email returns early without writing, so an empty email never
        // clears the saved one.
        if (context == null || TextUtils.isEmpty(email)) {
            return;
        }
        getEditor(context).putString(LAST_EMAIL_LOGIN, email.trim()).commit();
    }

    public static String getLastEmailLogin(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(LAST_EMAIL_LOGIN, "");
    }

    public static void saveLastIdLogin(Context context, String idStr) {
        // Mirrors saveLastEmailLogin: the id string is trimmed and stored only when non-empty.
        if (context == null || TextUtils.isEmpty(idStr)) {
            return;
        }
        getEditor(context).putString(LAST_ID_LOGIN, idStr.trim()).commit();
    }

    public static String getLastIdLogin(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(LAST_ID_LOGIN, "");
    }

    /**
     * 将 Token 同步到 OkGo 全局默认头：请求头 {@code token}，
     * 以及由新 Token 生成的 {@code Authorization: Bearer ...}。
     */
    public static void refreshOkGoCommonAuthHeaders() {
        // The token header prefers the stored token and falls back to the new token only when the
        // stored one is empty, while Authorization is built from the new token alone.
        String legacy = getToken();
        String idToken = getToken_New();
        String token = TextUtils.isEmpty(legacy) ? idToken : legacy;
        HttpHeaders okGoHeaders = new HttpHeaders();
        if (!TextUtils.isEmpty(token)) {
            okGoHeaders.put("token", token);
        }
        if (!TextUtils.isEmpty(idToken)) {
            String trimmed = idToken.trim();
            // A case-insensitive leading bearer word and any following whitespace are removed
            // before the prefix is added back, so " BEARER xyz " becomes "Bearer xyz" and "abc"
            // becomes "Bearer abc", avoiding a doubled prefix.
            String authValue = trimmed.toLowerCase().startsWith("bearer")
                    ? trimmed.replaceFirst("(?i)^bearer\\s*", "")
                    : trimmed;
            okGoHeaders.put("Authorization", "Bearer " + authValue);
        }
        // Both headers are removed before the fresh set is added, so when a token is now empty its
        // old header does not stay on later requests.
        HttpHeaders commonHeaders = OkGo.getInstance().getCommonHeaders();
        if (commonHeaders != null) {
            commonHeaders.remove("token");
            commonHeaders.remove("Authorization");
        }
        OkGo.getInstance().addCommonHeaders(okGoHeaders);
    }
}
