/*
 * Converts a request's mixed-type parameter map into the string map that a form request takes.
 */
package com.alrolio.mo.utils;

import java.util.HashMap;
import java.util.Map;

public class ParamsUtils {
    /** Request form parameters: each value as a string, null values left out. */
    public static Map<String, String> genParams(Map<String, Object> params) {
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() != null) {
                // String.valueOf turns 5 into "5" and true into "true". params must not be null,
                // and key order is not kept.
                out.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return out;
    }
}
