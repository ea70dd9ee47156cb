/*
 * Runs manTextActivity end to end. It types text in the input dialog, picks a font from the grid,
 * a style from a list and a colour swatch, and moves four seek bars. Done then writes the text as
 * a picture and returns its path as "text_path". That result is fed back to manEditActivity_RQ as
 * the answer to its text request. The text must then be an overlay in the static canvasLayout and
 * must not be a StickerView.
 */
package com.jalsavo.photo.editor.hairstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class TextTest extends AppTest {

    @Test
    public void theComposedTextComesBackAsAPictureOnTheCanvas() throws Exception {
        manTextActivity text = start(manTextActivity.class, null);

        text.findViewById(R.id.editTextBtn).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.inputText)).setText("Hello");
        input.findViewById(R.id.okBtn).performClick();
        assertEquals("Hello", text.textView.getText().toString());
        assertFalse(input.isShowing());

        GridView fonts = text.findViewById(R.id.fontList);
        // Position 0 of the font grid is fonts/DejaVuSansMono.ttf.
        fonts.performItemClick(fonts.getAdapter().getView(0, null, fonts), 0, 0);
        assertEquals("fonts/DejaVuSansMono.ttf", text.fontPath);

        text.findViewById(R.id.styleBtn).performClick();
        AlertDialog styles = (AlertDialog) ShadowDialog.getLatestDialog();
        styles.getListView().performItemClick(null, 1, 1);
        // Style 1 equals Typeface.BOLD, so the view's typeface must turn bold.
        assertEquals(1, text.textStyle);
        assertTrue(text.textView.getTypeface().isBold());

        text.findViewById(R.id.colorBtn).performClick();
        android.app.AlertDialog colours = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((LinearLayout) shadowOf(colours).getView()).getChildAt(2).performClick();
        colours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets any posted colour change reach the text view before the check.
        idle();
        assertEquals(Color.RED, text.textView.getCurrentTextColor());

        text.seekBar.setProgress(50);
        text.textOpacitySeekBar.setProgress(40);
        text.shadwoXYSeekBar.setProgress(75);
        text.shadowRadiosSeekBar.setProgress(20);
        // A progress of 50 stands for 50 sp, so the pixel size is 50 times scaledDensity.
        assertEquals(50 * text.getResources().getDisplayMetrics().scaledDensity, text.textView.getTextSize(), 0.01);
        assertEquals(0.4f, text.textView.getAlpha(), 0.001);
        assertEquals(5f, text.textView.getShadowDx(), 0);
        assertEquals(4f, text.textView.getShadowRadius(), 0);
        idle();

        text.findViewById(R.id.doneBtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        Intent result = shadowOf(text).getResultIntent();
        Bitmap rendered = BitmapFactory.decodeFile(result.getStringExtra("text_path"));
        // The picture is as wide as textView, so it is the view drawn as laid out.
        assertEquals(text.textView.getWidth(), rendered.getWidth());
        assertTrue(text.isFinishing());

        File photo = picture("photo.png", 300, 200);
        manEditActivity_RQ editor = start(manEditActivity_RQ.class,
                new Intent(app(), manEditActivity_RQ.class).putExtra("picture", photo.getAbsolutePath()));
        editor.findViewById(R.id.rel_btn_text).performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(manTextActivity.class.getName(), request.getComponent().getClassName());
        // receiveResult delivers the text screen's intent as the answer to the request the edit
        // screen just started.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, result);
        assertTrue(manEditActivity_RQ.currentOverlay.getParent() == manEditActivity_RQ.canvasLayout);
        assertFalse(manEditActivity_RQ.currentOverlay instanceof StickerView);
    }
}
