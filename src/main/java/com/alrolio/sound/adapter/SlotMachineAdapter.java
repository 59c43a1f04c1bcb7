/*
 * Supplies the nine symbol images of a slot-machine wheel, reusing a cached view whenever the
 * wheel passes one in.
 */
package com.alrolio.sound.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrolio.mo.R;
import com.alrolio.sound.wheel.AbstractWheelAdapter;

public class SlotMachineAdapter extends AbstractWheelAdapter {
    private final Context ctx;

    public SlotMachineAdapter(Context context) {
        ctx = context;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // Inflates only when no view is handed back for reuse; a reused view just gets a new
        // image.
        if (cachedView == null) {
            LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A null parent inflates the item without parent layout params.
            cachedView = inflater.inflate(R.layout.item_dialog_tiger_img, null);

        }

        ImageView imageView = (ImageView) cachedView.findViewById(R.id.iv_dialog_home_tiger);

        // Index 0 to 8 maps to ic_roll1 to ic_roll9. Any other index leaves whatever image the
        // reused view already had.
        switch (index) {
            case 0:
                imageView.setImageResource(R.drawable.ic_roll1);
                break;
            case 1:
                imageView.setImageResource(R.drawable.ic_roll2);
                break;
            case 2:
                imageView.setImageResource(R.drawable.ic_roll3);
                break;
            case 3:
                imageView.setImageResource(R.drawable.ic_roll4);
                break;
            case 4:
                imageView.setImageResource(R.drawable.ic_roll5);
                break;
            case 5:
                imageView.setImageResource(R.drawable.ic_roll6);
                break;
            case 6:
                imageView.setImageResource(R.drawable.ic_roll7);
                break;
            case 7:
                imageView.setImageResource(R.drawable.ic_roll8);
                break;
            case 8:
                imageView.setImageResource(R.drawable.ic_roll9);
                break;
        }
        return cachedView;
    }

    @Override
    public int getItemsCount() {
        // Must stay equal to the number of switch cases, because the wheel asks for indexes from 0
        // up to this count minus one.
        return 9;
    }
}
