/*
 * Plain AppCompatTextView with only the two standard constructors, so it inflates from XML and
 * behaves exactly like its superclass.
 */
package com.alrolio.mo.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of a public-chat text row (item_lieroom_text_msg); the code sets nothing on it.
 */
public class MixtureTextView extends AppCompatTextView {

    public MixtureTextView(Context context) {
        super(context);
    }

    public MixtureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
