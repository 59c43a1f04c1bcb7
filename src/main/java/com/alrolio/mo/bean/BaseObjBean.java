package com.alrolio.mo.bean;

import com.google.gson.annotations.JsonAdapter;
import com.alrolio.mo.utils.ApiJsonCompat;
import com.alrolio.sound.bean.CharmArrBean;
import com.alrolio.sound.bean.CharmArrListDeserializer;

import java.util.List;

public class BaseObjBean<T> {
    /**
     * success and code may arrive as boolean, number or string, so they are declared as Object
     * and read through the helpers below.
     */
    public Object success;
    public String msg;
    public Object code;
    public T obj;
    public Object attributes;

    /**
     * charm_arr goes through its own deserializer rather than Gson's default list handling.
     */
    @JsonAdapter(CharmArrListDeserializer.class)
    public List<CharmArrBean> charm_arr;

    /** Convenience: whether the request succeeded (compatible with success returned as true/1/"1"). */
    public boolean isSuccess() {
        // The false and 0 passed here are the results when the field is missing or cannot be read.
        return ApiJsonCompat.parseBoolean(success, false);
    }

    /** Convenience: business code (compatible with code returned as 1/"1"). */
    public int getCode() {
        return ApiJsonCompat.parseInt(code, 0);
    }
}
