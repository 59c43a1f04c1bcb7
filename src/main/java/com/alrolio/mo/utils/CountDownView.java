package com.alrolio.mo.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.alrolio.mo.R;

/**
 * 倒计时控件
 */
public class CountDownView extends AppCompatTextView {

    /**
     * Default when no time attribute is set. time keeps the attribute value, restored on finish
     * and reset and used for the first label in start().
     */
    private int COUNT_DOWN_TIME_NUM = 60;
    private int countDownTimeNum;
    private int time;
    private boolean isShowing = false;
    private CountDownTimer timer;

    private Context context;
    private String text = "获取验证码";
    private String contact;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CountDownView);
        countDownTimeNum = array.getInt(R.styleable.CountDownView_time, COUNT_DOWN_TIME_NUM);
        time = countDownTimeNum;
        // getString returns null when the attribute is absent; the default label is kept then.
        String attrText = array.getString(R.styleable.CountDownView_text);
        if (attrText != null) {
            text = attrText;
        }
        contact = array.getString(R.styleable.CountDownView_contact);
        init();
    }

    private void init() {
        setText(text);
        // Duration is fixed when the view is built. Each tick counts down one second on the label.
        timer = new CountDownTimer(countDownTimeNum * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDownTimeNum--;
                if (contact == null) {
                    setText(countDownTimeNum + "s");
                } else {
                    setText(contact + "(" + countDownTimeNum + "s)");
                }
            }

            @Override
            public void onFinish() {
                isShowing = false;
                countDownTimeNum = time;
                setText(text);
            }
        };
    }

    public void start() {
        if (timer == null) {
            init();
        }
        isShowing = true;
        setText(time + "s");
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            isShowing = false;
            timer.cancel();
            // stop discards the timer, and the next start() builds a new one; reset keeps it.
            timer = null;
            countDownTimeNum = time;
            setText(text);
        }
    }

    public void reset() {
        if (timer != null) {
            isShowing = false;
            timer.cancel();
            countDownTimeNum = time;
            setText(text);
        }
    }

    /**
     * True from start() until finish, stop or reset.
     */
    public boolean isShow() {
        return isShowing;
    }

}
