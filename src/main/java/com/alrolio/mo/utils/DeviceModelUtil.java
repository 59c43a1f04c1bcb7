/*
 * Reads vendor system properties by reflection in a fixed key order and uses the first usable
 * value. That value is prefixed with the manufacturer unless it already starts with it. When no
 * property yields a value, Build.MANUFACTURER and Build.MODEL are joined instead.
 * getLoginDeviceModelForLog puts both results and the manufacturer side by side.
 */
package com.alrolio.mo.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 登录上报用机型：优先读取各厂商营销机型的系统属性，
 * 读不到时使用 Build.MANUFACTURER + Build.MODEL。
 */
public final class DeviceModelUtil {

    private DeviceModelUtil() {
    }

    /** 供登录 deviceModel 字段使用 */
    public static String getLoginDeviceModel() {
        String marketName = readMarketName();
        if (!TextUtils.isEmpty(marketName)) {
            return marketName;
        }
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // trim drops the joining space when the manufacturer or model is empty.
        String combined = (manufacturer + " " + model).trim();
        return combined;
    }

    /** 原始 Build.MODEL 机型，便于与营销名对比 */
    public static String getRawModel() {
        if (Build.MODEL == null) {
            return "";
        }
        return Build.MODEL.trim();
    }

    /**
     * 供日志对照：登录上报的机型、原始机型与厂商。
     */
    public static String getLoginDeviceModelForLog() {
        return "device_model=" + getLoginDeviceModel()
                + " raw_model=" + getRawModel()
                + " manufacturer=" + Build.MANUFACTURER;
    }

    /**
     * Order matters: readMarketName returns on the first key whose value passes isValidName.
     */
    private static final String[] MARKET_NAME_PROPERTY_KEYS = {
            "ro.product.marketname",
            "ro.vendor.product.display",
            "ro.vivo.market.name",
            "ro.product.oppo_model",
            "ro.oppo.market.name",
            "ro.vendor.oplus.market.enname",
            "ro.vendor.oplus.market.name",
            "ro.config.devicename",
            "ro.config.marketing_name",
    };

    private static String readMarketName() {
        for (String key : MARKET_NAME_PROPERTY_KEYS) {
            String value = getSystemProperty(key);
            if (isValidName(value)) {
                // The value is trimmed before the prefix check and before being returned.
                return maybeWithManufacturerPrefix(value.trim());
            }
        }
        return "";
    }

    /**
     * 营销名未带厂商前缀时补全为「厂商 营销名」；已带厂商前缀则不再重复。
     */
    private static String maybeWithManufacturerPrefix(String marketNameTrimmed) {
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return marketNameTrimmed;
        }
        String mLower = manufacturer.toLowerCase();
        String nLower = marketNameTrimmed.toLowerCase();
        // Case-insensitive prefix test: with manufacturer "Abc", "ABC X1" is kept as is, while
        // "X1" becomes "Abc X1".
        if (nLower.startsWith(mLower)) {
            return marketNameTrimmed;
        }
        return manufacturer + " " + marketNameTrimmed;
    }

    private static boolean isValidName(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        String v = value.trim();
        // Placeholder values "unknown" and "null", in any case, count as absent.
        return !"unknown".equalsIgnoreCase(v) && !"null".equalsIgnoreCase(v);
    }

    /**
     * SystemProperties is a hidden platform class reached by reflection. A missing key returns the
     * "" default, and any reflection failure is swallowed and also gives "".
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            Object result = get.invoke(null, key, "");
            if (result instanceof String) {
                return (String) result;
            }
        } catch (Throwable ignored) {
        }
        return "";
    }
}
