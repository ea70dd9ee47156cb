/*
 * Checks the crop screen that opens on a 300 by 200 picture passed in the "picture" extra. Each
 * ratio button is tapped in turn, and the test checks that only that button is tinted and that the
 * crop frame has that button's width-to-height ratio. It then checks that Apply saves a 3:4 crop
 * into the app's private "Images" folder, starts the editor with that file's path and finishes the
 * crop screen.
 */
package com.jalsavo.photo.editor.hairstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;

import org.junit.Test;

import java.io.File;

public class CropScreenTest extends AppTest {

    /**
     * The order must match the ratios array in the test, since entry i of that array is the
     * expected ratio for button i.
     */
    static final int[] RATIO_BUTTONS = {R.id.btn_fit_img, R.id.btn_free, R.id.btn_1_1, R.id.btn_3_4,
            R.id.btn_4_3, R.id.btn_9_16, R.id.btn_16_9};

    /** Asserts that the given button, and it alone, has the accent colour. */
    static void assertHighlighted(android.view.View root, int id) {
        for (int button : RATIO_BUTTONS) {
            // Each button is checked, not just the tapped one, so a stale highlight left on an
            // earlier button also fails.
            int color = root.getContext().getColor(button == id ? R.color.colorAccent : R.color.colorPrimary);
            // The filter is compared by value: a new SRC_IN filter of the expected colour must
            // equal the one on the view.
            assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN),
                    ((ImageView) root.findViewById(button)).getColorFilter());
        }
    }

    @Test
    public void ratioButtonsHighlightAndApplySavesACropOfThatRatio() throws Exception {
        goOffline();
        File photo = picture("photo.png", 300, 200);
        man_first_CropFragment_RQ crop = start(man_first_CropFragment_RQ.class,
                new Intent(app(), man_first_CropFragment_RQ.class).putExtra("picture", photo.getAbsolutePath()));
        android.view.View root = crop.getWindow().getDecorView();
        // Before any tap, the fit button is the one highlighted.
        assertHighlighted(root, R.id.btn_fit_img);
        // Each button sets its own mode: the whole 3:2 picture, or the frame of its ratio.
        double[] ratios = {1.5, 1.5, 1, 3 / 4.0, 4 / 3.0, 9 / 16.0, 16 / 9.0};
        for (int i = 0; i < RATIO_BUTTONS.length; i++) {
            crop.findViewById(RATIO_BUTTONS[i]).performClick();
            assertHighlighted(root, RATIO_BUTTONS[i]);
            Bitmap frame = crop.cropImageView.getCroppedBitmap();
            // The 0.02 tolerance absorbs whole-pixel rounding: a 112 by 200 frame gives 0.56
            // against 9/16 = 0.5625.
            assertEquals(ratios[i], frame.getWidth() / (double) frame.getHeight(), 0.02);
        }

        // Whichever ratio is tapped last before Apply decides the shape of the saved file, here
        // 3:4 = 0.75.
        crop.findViewById(R.id.btn_3_4).performClick();
        crop.findViewById(R.id.crop_apply).performClick();
        Intent editor = waitForStart(manEditActivity_RQ.class);
        String path = editor.getStringExtra("picture");
        // The crop is written under the app's private "Images" folder, and the editor receives
        // that path in its own "picture" extra.
        assertEquals(app().getDir("Images", Context.MODE_PRIVATE), new File(path).getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(3 / 4.0, saved.getWidth() / (double) saved.getHeight(), 0.02);
        assertTrue(crop.isFinishing());
    }
}
