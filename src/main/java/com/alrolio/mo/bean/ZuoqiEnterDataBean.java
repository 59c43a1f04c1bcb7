/*
 * Public-field message holder. The SerializedName alternates let Gson accept both snake_case and
 * camelCase keys for ride_name, memberInfo and welcome_title. memberInfo stays an unparsed
 * JsonElement, so any JSON shape is accepted there.
 */
package com.alrolio.mo.bean;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class ZuoqiEnterDataBean {
    public String name;
    public String portrait;
    public String ride_gift;
    @SerializedName(value = "ride_name", alternate = {"rideName"})
    public String ride_name;
    public String type;
    public String uid;
    @SerializedName(value = "memberInfo", alternate = {"member_info"})
    public JsonElement memberInfo;
    public String cmd;
    @SerializedName(value = "welcome_title", alternate = {"welcomeTitle"})
    public String welcome_title;
}
