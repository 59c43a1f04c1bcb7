// Stand-in for TUIKit's FaceManager: the face tokens that messages carry as "[name]" text and the
// images shown for them, drawn here from the matching Unicode emoji.
package com.tencent.qcloud.tim.uikit.component.face;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * On the first call to getEmojiList it makes 20 faces, each a listed Unicode emoji drawn at text
 * size 52 onto a 64×64 bitmap. TUIKit's FaceManager instead loads its face images from the kit's
 * asset files.
 */
public class FaceManager {
    private static final String[] FACES = {
            "[微笑]", "😊", "[大笑]", "😄", "[偷笑]", "🤭", "[可爱]", "😋", "[色]", "😍",
            "[亲亲]", "😘", "[得意]", "😎", "[调皮]", "😜", "[惊讶]", "😮", "[疑问]", "🤔",
            "[流泪]", "😢", "[大哭]", "😭", "[生气]", "😠", "[睡]", "😴", "[晕]", "😵",
            "[再见]", "👋", "[强]", "👍", "[爱心]", "❤", "[玫瑰]", "🌹", "[礼物]", "🎁"};
    private static final Pattern TOKEN = Pattern.compile("\\[(\\S+?)\\]");
    private static ArrayList<Emoji> sEmojiList;

    public static synchronized ArrayList<Emoji> getEmojiList() {
        if (sEmojiList == null) {
            sEmojiList = new ArrayList<>();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(52);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < FACES.length; i += 2) {
                Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
                new Canvas(bitmap).drawText(FACES[i + 1], 32, 52, paint);
                Emoji emoji = new Emoji();
                emoji.setFilter(FACES[i]);
                emoji.setIcon(bitmap);
                sEmojiList.add(emoji);
            }
        }
        return sEmojiList;
    }

    public static Bitmap getEmoji(String filter) {
        for (Emoji emoji : getEmojiList()) {
            if (emoji.getFilter().equals(filter)) {
                return emoji.getIcon();
            }
        }
        return null;
    }

    public static boolean isFaceChar(String filter) {
        return getEmoji(filter) != null;
    }

    /** Shows text with each known face token as its image, keeping an edit field's cursor. */
    public static void handlerEmojiText(TextView textView, String text, boolean typing) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text == null ? "" : text);
        int size = Math.round(textView.getTextSize() * 1.2f);
        Matcher m = TOKEN.matcher(sb);
        while (m.find()) {
            Bitmap bitmap = getEmoji(m.group());
            if (bitmap != null) {
                BitmapDrawable d = new BitmapDrawable(textView.getResources(), bitmap);
                d.setBounds(0, 0, size, size);
                sb.setSpan(new ImageSpan(d), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        int selection = textView.getSelectionStart();
        textView.setText(sb);
        if (typing && textView instanceof EditText && selection >= 0) {
            ((EditText) textView).setSelection(Math.min(selection, sb.length()));
        }
    }
}
