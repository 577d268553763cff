/*
 * Builds a dialog with a swatch above three 0–255 seek bars for red, green and blue, each started
 * at the matching channel of the initial colour. The dialog listens to all three bars itself, so
 * any change recolours the swatch from getColor, which reads the three progress values back. OK
 * passes getColor's result to the listener. The initial colour's alpha is dropped, because
 * Color.rgb always gives an opaque colour.
 */
package bd.parvez.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Picks a colour with red, green and blue seek bars over a swatch of the colour so far; OK hands
 * it to the listener and Cancel hands nothing on.
 */
public class ColorPickerDialog extends AlertDialog implements SeekBar.OnSeekBarChangeListener {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    /**
     * Index 0 is red, 1 is green and 2 is blue, and getColor depends on this order.
     */
    private final SeekBar[] bars = new SeekBar[3];
    private final View swatch;

    public ColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 0);
        swatch = new View(context);
        // The swatch spans the full width and is 120 raw pixels high, because this addView
        // overload takes pixel sizes.
        layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, 120);

        int[] start = {Color.red(initialColor), Color.green(initialColor), Color.blue(initialColor)};
        int[] tints = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < bars.length; i++) {
            bars[i] = new SeekBar(context);
            bars[i].setMax(255);
            bars[i].setProgress(start[i]);
            // SRC_IN keeps the track's shape but paints it in the channel's colour.
            bars[i].getProgressDrawable().setColorFilter(tints[i], PorterDuff.Mode.SRC_IN);
            bars[i].setOnSeekBarChangeListener(this);
            layout.addView(bars[i]);
        }
        // Needed here because setProgress ran before the listener was set, so no change callback
        // has coloured the swatch yet.
        swatch.setBackgroundColor(getColor());

        setTitle("Pick a colour");
        setView(layout);
        setButton(BUTTON_POSITIVE, "OK", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is not checked for null, so a null listener throws only when OK is
                // tapped.
                listener.onColorSelected(getColor());
            }
        });
        // With a null click listener, Cancel only dismisses the dialog and calls nothing.
        setButton(BUTTON_NEGATIVE, "Cancel", (OnClickListener) null);
    }

    private int getColor() {
        // For example, progress values of 255, 128 and 0 give 0xFFFF8000, which is opaque orange.
        return Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        swatch.setBackgroundColor(getColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
