/*
 * Builds an untitled dialog whose content is one inflated layout. A Builder collects the layout,
 * bottom gravity and full width, and create() applies them to the window. The same Builder then
 * serves as the handle for finding views in that layout and for dismissing the dialog it created.
 * setView must run before create and getView, because both use the inflated view.
 */
package com.alrolio.mo.utils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;


/** A dialog around a layout, built with Builder. */
public class CommonDialog extends android.app.Dialog {

    private CommonDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private View view;
        private boolean fromBottom;
        private boolean fullWidth;
        private CommonDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(@LayoutRes int layoutId) {
            // Inflated with a null parent, so the root's layout width and height attributes are
            // dropped; fullWidth sets the window width instead.
            view = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        /** Shown at the bottom of the screen. */
        public Builder fromBottom() {
            fromBottom = true;
            return this;
        }

        /** As wide as the screen. */
        public Builder fullWidth() {
            fullWidth = true;
            return this;
        }

        public CommonDialog create() {
            // Each create builds a new dialog, and dismiss then acts on the newest one.
            dialog = new CommonDialog(context);
            // The title feature has to be requested before setContentView, or the framework
            // throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets the layout's own shape and corners show
                // without the theme's frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The attributes are changed and then written back with setAttributes, so the
                // width and gravity take effect.
                WindowManager.LayoutParams lp = window.getAttributes();
                if (fullWidth) {
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                }
                if (fromBottom) {
                    lp.gravity = Gravity.BOTTOM;
                }
                window.setAttributes(lp);
            }
            return dialog;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int id) {
            // Unchecked cast to the type the caller expects. A wrong type fails with
            // ClassCastException where the result is used, and an id that is not in the layout
            // gives null.
            return (T) view.findViewById(id);
        }

        public void dismiss() {
            // Does nothing before create.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
