/*
 * Callback pair that receives either a MyDeHuiZhangBean or an error message.
 */
package com.alrolio.sound.myinterface;

import com.alrolio.mo.bean.MyDeHuiZhangBean;

public interface OnMyHuiZhangListener {

    void onSuccess(MyDeHuiZhangBean data);

    void onError(String msg);
}
