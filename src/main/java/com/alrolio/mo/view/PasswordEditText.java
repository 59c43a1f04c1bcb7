/*
 * EditText that draws a row of boxes and dots instead of its text. The constructor reads the style
 * attributes and limits input to at most passwordNumber digits. Text can come from the keyboard,
 * or from addPassword and deleteLastPassword when an on-screen keypad is used. Every change
 * redraws, and onTextChanged calls the listener when the text grows to passwordNumber characters.
 */
package com.alrolio.mo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.alrolio.mo.R;

/**
 * Digit-only password field drawn as passwordNumber boxes with a dot per entered digit. It takes
 * at most passwordNumber digits, and reports the password once that many are in.
 */
public class PasswordEditText extends AppCompatEditText {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int passwordNumber = 6;
    private int bgColor, divisionLineColor, passwordColor;
    private float bgCorner, bgSize, divisionLineSize, passwordRadius;
    private PasswordFullListener listener;

    public interface PasswordFullListener {
        void passwordFull(String password);
    }

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PasswordEditText);
        bgColor = a.getColor(R.styleable.PasswordEditText_bgColor, Color.parseColor("#D1D2D6"));
        bgCorner = a.getDimension(R.styleable.PasswordEditText_bgCorner, 3 * dp);
        bgSize = a.getDimension(R.styleable.PasswordEditText_bgSize, dp);
        // The dividers use the border colour unless their own colour is set.
        divisionLineColor = a.getColor(R.styleable.PasswordEditText_divisionLineColor, bgColor);
        divisionLineSize = a.getDimension(R.styleable.PasswordEditText_divisionLineSize, dp);
        passwordColor = a.getColor(R.styleable.PasswordEditText_passwordColor, Color.BLACK);
        passwordNumber = a.getInt(R.styleable.PasswordEditText_passwordNumber, 6);
        passwordRadius = a.getDimension(R.styleable.PasswordEditText_passwordRadius, 4 * dp);
        a.recycle();
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter is built from passwordNumber as read here, and it caps the text at that many
        // characters whichever way the text comes in.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordNumber)});
    }

    public void setOnPasswordFullListener(PasswordFullListener listener) {
        this.listener = listener;
    }

    /** Appends digits; anything past passwordNumber is dropped by the length filter. */
    public void addPassword(String number) {
        Editable text = getText();
        if (text != null && text.length() < passwordNumber) {
            text.append(number);
        }
    }

    public void deleteLastPassword() {
        Editable text = getText();
        if (text != null && text.length() > 0) {
            text.delete(text.length() - 1, text.length());
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // lengthAfter > lengthBefore limits the call to edits that grew the text, so deleting, or
        // replacing one character in a full field with another, does not report again.
        if (listener != null && text.length() == passwordNumber && lengthAfter > lengthBefore) {
            listener.passwordFull(text.toString());
        }
        // The dots are redrawn on every change, deletions included.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The border is inset by half its stroke width, so the whole stroke lands inside the view.
        float half = bgSize / 2;
        RectF box = new RectF(half, half, getWidth() - half, getHeight() - half);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(bgSize);
        paint.setColor(bgColor);
        canvas.drawRoundRect(box, bgCorner, bgCorner, paint);
        // Example: width 300px, bgSize 3px, 6 digits. Then cell = (300 - 6) / 6 = 49, the dividers
        // sit at x = 52, 101, 150, 199 and 248, and the first dot is centred at 3 + 24.5 = 27.5.
        float cell = (getWidth() - bgSize * 2) / passwordNumber;
        paint.setStrokeWidth(divisionLineSize);
        paint.setColor(divisionLineColor);
        for (int i = 1; i < passwordNumber; i++) {
            float x = bgSize + cell * i;
            canvas.drawLine(x, bgSize, x, getHeight() - bgSize, paint);
        }
        // super.onDraw is never called, so the typed characters themselves are never drawn, only
        // one dot per character.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(passwordColor);
        int length = getText() == null ? 0 : getText().length();
        for (int i = 0; i < length; i++) {
            canvas.drawCircle(bgSize + cell * (i + 0.5f), getHeight() / 2f, passwordRadius, paint);
        }
    }
}
