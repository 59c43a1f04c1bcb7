/*
 * Shows a full-screen preview of a two-team PK seat layout. newInstance packs the per-row seat
 * counts and each team's portrait and name arrays into the fragment arguments, padding each array
 * to that team's seat count. onCreateView reads them back, sizes the preview area and the avatars
 * from the number of seats on one team, and builds the red and blue sides row by row with
 * buildTeamSide. Slots are filled in order across rows, so the string arrays index seats top row
 * first, left to right. The create button only runs the callback set by setOnCreatePkRequested;
 * the dialog does not dismiss itself.
 */
package com.alrolio.sound.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.sound.adapter.SeatAdapter;

public class RoomCreatePkDialog extends DialogFragment {

    /**
     * These argument keys are shared by newInstance, which writes them, and onCreateView, which
     * reads them; renaming a key on one side only would leave the preview empty.
     */
    private static final String ARG_ROW_COUNTS = "arg_row_counts";
    private static final String ARG_RED_P = "arg_red_p";
    private static final String ARG_RED_N = "arg_red_n";
    private static final String ARG_BLUE_P = "arg_blue_p";
    private static final String ARG_BLUE_N = "arg_blue_n";

    /**
     * Held only in memory and not in the arguments; while it is null, tapping create does nothing.
     */
    private Runnable onCreatePkRequested;

    public void setOnCreatePkRequested(Runnable onCreatePkRequested) {
        this.onCreatePkRequested = onCreatePkRequested;
    }

    /**
     * Team sizes come from the lengths of the spec's red and blue seat index arrays, not from the
     * row counts. Each string array is padded or cut to that size: red indices of length 4 with a
     * redP of length 2 give {p0, p1, "", ""}.
     */
    public static RoomCreatePkDialog newInstance(PkCreateLayoutSpec spec,
                                                 String[] redP, String[] redN,
                                                 String[] blueP, String[] blueN) {
        RoomCreatePkDialog dialog = new RoomCreatePkDialog();
        Bundle args = new Bundle();
        args.putIntArray(ARG_ROW_COUNTS, spec.rowCounts);
        int red = spec.redSeatIndices.length;
        int blue = spec.blueSeatIndices.length;
        args.putStringArray(ARG_RED_P, padTeam(redP, red));
        args.putStringArray(ARG_RED_N, padTeam(redN, red));
        args.putStringArray(ARG_BLUE_P, padTeam(blueP, blue));
        args.putStringArray(ARG_BLUE_N, padTeam(blueN, blue));
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Returns a new array of exactly size entries, copying src where an entry exists and is
     * non-null and using the empty string otherwise. A null src gives all empty strings, and src
     * entries past size are dropped.
     */
    private static String[] padTeam(String[] src, int size) {
        String[] out = new String[size];
        for (int i = 0; i < size; i++) {
            out[i] = (src != null && i < src.length && src[i] != null) ? src[i] : "";
        }
        return out;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the title bar before the layout is inflated into the dialog window; this is
        // skipped when the fragment has no dialog.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.room_create_pk_dialog, container, false);
        View back = view.findViewById(R.id.pk_iv_back);
        if (back != null) {
            // The null checks let the layout leave out either button without a crash.
            back.setOnClickListener(v -> dismiss());
        }
        View create = view.findViewById(R.id.pk_btn_create);
        if (create != null) {
            create.setOnClickListener(v -> {
                if (onCreatePkRequested != null) {
                    onCreatePkRequested.run();
                }
            });
        }
        Bundle args = getArguments();
        // Each value falls back to null when there are no arguments; null name and portrait arrays
        // are handled later by portraitAt and nameAt.
        int[] rowCounts = args != null ? args.getIntArray(ARG_ROW_COUNTS) : null;
        String[] redP = args != null ? args.getStringArray(ARG_RED_P) : null;
        String[] redN = args != null ? args.getStringArray(ARG_RED_N) : null;
        String[] blueP = args != null ? args.getStringArray(ARG_BLUE_P) : null;
        String[] blueN = args != null ? args.getStringArray(ARG_BLUE_N) : null;
        // Without row counts, each team defaults to two rows of two seats.
        if (rowCounts == null || rowCounts.length == 0) {
            rowCounts = new int[] {2, 2};
        }

        // halfSeats is the seat count of one team. For example, {1, 2, 2} gives 5, which selects a
        // 228 dp preview and 36 dp avatars.
        int halfSeats = 0;
        for (int r : rowCounts) {
            halfSeats += r;
        }
        View previewContainer = view.findViewById(R.id.pk_preview_container);
        applyPreviewHeight(previewContainer, halfSeats);

        int slotSize = resolveAvatarSizePx(halfSeats);
        // A failed image load falls back to the same idle guest placeholder that is shown when the
        // portrait string is empty.
        RequestOptions glideOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(SeatAdapter.IDLE_PLACEHOLDER_GUEST);

        LinearLayout redSide = view.findViewById(R.id.pk_red_side);
        LinearLayout blueSide = view.findViewById(R.id.pk_blue_side);
        // Both sides use the same row counts, so the two teams are drawn in the same shape, while
        // each side reads its own portraits and names.
        if (redSide != null) {
            buildTeamSide(inflater, redSide, rowCounts, redP, redN, slotSize, glideOptions);
        }
        if (blueSide != null) {
            buildTeamSide(inflater, blueSide, rowCounts, blueP, blueN, slotSize, glideOptions);
        }
        return view;
    }

    /**
     * Maps the per-team seat count to a fixed preview height and converts it to pixels with the
     * screen density: up to 2 seats gives 160 dp, up to 4 gives 200 dp, up to 6 gives 228 dp, and
     * more gives 268 dp. The container must already have layout params from inflation.
     */
    private void applyPreviewHeight(@Nullable View container, int halfSeats) {
        if (container == null) {
            return;
        }
        int heightDp;
        if (halfSeats <= 2) {
            heightDp = 160;
        } else if (halfSeats <= 4) {
            heightDp = 200;
        } else if (halfSeats <= 6) {
            heightDp = 228;
        } else {
            heightDp = 268;
        }
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                getResources().getDisplayMetrics());
        container.setLayoutParams(lp);
    }

    /**
     * Uses the same thresholds as applyPreviewHeight and shrinks the avatars as the seat count
     * grows: 48, 44, 36 or 30 dp, returned in pixels.
     */
    private int resolveAvatarSizePx(int halfSeats) {
        int dp;
        if (halfSeats <= 2) {
            dp = 48;
        } else if (halfSeats <= 4) {
            dp = 44;
        } else if (halfSeats <= 6) {
            dp = 36;
        } else {
            dp = 30;
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Clears the side, then adds one horizontal row for each rowCounts entry; each row has height
     * 0 and weight 1, so the rows share the side's height equally. The slot counter runs on across
     * rows, so with rows {2, 2} the first seat of the second row reads index 2 from portraits and
     * names.
     */
    private void buildTeamSide(LayoutInflater inflater, LinearLayout sideLayout, int[] rowCounts,
                               String[] portraits, String[] names, int avatarSize, RequestOptions glideOptions) {
        sideLayout.removeAllViews();
        int slot = 0;
        for (int r = 0; r < rowCounts.length; r++) {
            int n = rowCounts[r];
            LinearLayout row = new LinearLayout(requireContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f);
            row.setLayoutParams(rowLp);
            row.setGravity(n == 1 ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
            // A lone seat keeps its wrap-content size and is centered. When a row has several
            // seats, each gets width 0 and weight 1, so the row is split into equal columns. A row
            // count of 0 adds an empty row that still takes its share of the height.
            if (n == 1) {
                View seat = inflateSlot(inflater, row, avatarSize);
                LinearLayout.LayoutParams seatLp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                seat.setLayoutParams(seatLp);
                bindSlot(seat, portraitAt(portraits, slot), nameAt(names, slot), glideOptions);
                slot++;
            } else {
                for (int col = 0; col < n; col++) {
                    View seat = inflateSlot(inflater, row, avatarSize);
                    // The cast works because inflateSlot inflated the seat with a LinearLayout row
                    // as parent, which gives it LinearLayout params.
                    LinearLayout.LayoutParams seatLp = (LinearLayout.LayoutParams) seat.getLayoutParams();
                    seatLp.width = 0;
                    seatLp.weight = 1f;
                    seat.setLayoutParams(seatLp);
                    bindSlot(seat, portraitAt(portraits, slot), nameAt(names, slot), glideOptions);
                    slot++;
                }
            }
            sideLayout.addView(row);
        }
    }

    /**
     * Inflates with the row as parent so the slot root gets layout params, makes the avatar a
     * square of avatarSize pixels, and attaches the seat to the row before returning it.
     */
    private View inflateSlot(LayoutInflater inflater, LinearLayout row, int avatarSize) {
        View seat = inflater.inflate(R.layout.room_create_pk_slot, row, false);
        RoundedImageView avatar = seat.findViewById(R.id.pk_slot_iv);
        if (avatar != null) {
            ViewGroup.LayoutParams alp = avatar.getLayoutParams();
            alp.width = avatarSize;
            alp.height = avatarSize;
            avatar.setLayoutParams(alp);
        }
        row.addView(seat);
        return seat;
    }

    /**
     * portraitAt and nameAt apply padTeam's rule to a single index, so out-of-range or null
     * entries read as empty strings.
     */
    private static String portraitAt(String[] arr, int index) {
        return (arr != null && index < arr.length && arr[index] != null) ? arr[index] : "";
    }

    private static String nameAt(String[] arr, int index) {
        return (arr != null && index < arr.length && arr[index] != null) ? arr[index] : "";
    }

    private void bindSlot(View seat, String portrait, String name, RequestOptions glideOptions) {
        RoundedImageView avatar = seat.findViewById(R.id.pk_slot_iv);
        TextView nickView = seat.findViewById(R.id.pk_slot_tv);
        if (avatar != null) {
            // Clearing any earlier Glide request on this view keeps a late load from overwriting
            // the image set here.
            Glide.with(this).clear(avatar);
            if (TextUtils.isEmpty(portrait)) {
                avatar.setImageResource(SeatAdapter.IDLE_PLACEHOLDER_GUEST);
            } else {
                Glide.with(this).load(portrait).apply(glideOptions).into(avatar);
            }
            // The nickname is set only inside the avatar branch, so a slot without the avatar view
            // keeps its layout text; an empty name shows the fixed waiting-seat text.
            if (nickView != null) {
                nickView.setText(TextUtils.isEmpty(name) ? "虚位以待" : name);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window changes wait until onStart, when the dialog window exists. The transparent
        // background removes the default dialog frame, and the match-parent size makes the layout
        // cover the whole screen.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }
}
