/*
 * Wraps one ZuoqiEnterDataBean in an event whose payload field cannot be reassigned.
 */
package com.alrolio.mo.bean.event;

import com.alrolio.mo.bean.ZuoqiEnterDataBean;

public class ZuoqiEnterEvent {
    public final ZuoqiEnterDataBean data;
    public ZuoqiEnterEvent(ZuoqiEnterDataBean d) { this.data = d; }
}
