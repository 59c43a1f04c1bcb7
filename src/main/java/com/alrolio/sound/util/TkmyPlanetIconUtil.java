/*
 * Binds a local planet drawable to an ImageView, and sets a TextView to the planet name in white
 * followed by its multiplier in an accent color.
 */
package com.alrolio.sound.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.alrolio.mo.R;

public final class TkmyPlanetIconUtil {

    private TkmyPlanetIconUtil() {
    }

    public static void bindPlanetIcon(ImageView imageView, int iconRes) {
        // Clearing any Glide request on this view first stops an earlier remote load from
        // finishing later and replacing the local icon.
        Glide.with(imageView).clear(imageView);
        imageView.setImageResource(iconRes);
    }

    public static void bindPlanetName(TextView textView, @NonNull String planetName, int multiplier) {
        // For example, "金星" with 15 gives "金星 x15": the first two characters are white and " x15",
        // leading space included, uses the accent color.
        String multiplierSuffix = " x" + multiplier;
        String fullText = planetName + multiplierSuffix;
        SpannableString spannable = new SpannableString(fullText);
        spannable.setSpan(
                new ForegroundColorSpan(0xFFFFFFFF),
                0,
                planetName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        int accent = ContextCompat.getColor(textView.getContext(), R.color.tkmy_planet_multiplier);
        spannable.setSpan(
                new ForegroundColorSpan(accent),
                planetName.length(),
                fullText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        textView.setText(spannable);
    }

}
