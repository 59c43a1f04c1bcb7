/*
 * Callback pair that receives either a loaded CaiFuXinDongBangBean or an error message.
 */
package com.alrolio.sound.myinterface;

import com.alrolio.mo.bean.CaiFuXinDongBangBean;

public interface OnCaiFuXinDongBangListener {
    void onSuccess(CaiFuXinDongBangBean bean);
    void onError(String msg);
}
