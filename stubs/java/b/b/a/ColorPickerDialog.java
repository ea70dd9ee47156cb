package b.b.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the colour picker dialog: a row of colour swatches. A tap on a swatch picks its
 * colour and tells the changed and selected listeners; the positive button hands the picked
 * colour back, the negative one goes to its own listener.
 */
public class ColorPickerDialog {

    static final int[] SWATCHES = {Color.BLACK, Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA};

    public interface OnColorPicked {

        void onColorPicked(DialogInterface dialog, int color);
    }

    public static AlertDialog show(Context context, String title, int initialColor, f changed, g selected,
                                   String positive, OnColorPicked picked,
                                   String negative, DialogInterface.OnClickListener cancelled) {
        int[] choice = {initialColor};
        LinearLayout row = new LinearLayout(context);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        for (int color : SWATCHES) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(view -> {
                choice[0] = color;
                changed.a(color);
                selected.a(color);
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(4, 4, 4, 4);
            row.addView(swatch, params);
        }
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(row)
                .setPositiveButton(positive, (dialog, which) -> picked.onColorPicked(dialog, choice[0]))
                .setNegativeButton(negative, cancelled)
                .show();
    }
}
