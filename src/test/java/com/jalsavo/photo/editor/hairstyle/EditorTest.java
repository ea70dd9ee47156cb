/*
 * Drives the editor screen on a 300 by 200 picture through effects, cropping, stickers, picture
 * replacement, saving and the back key. Much of the state is read from static fields of
 * manEditActivity_RQ and manAppUtils_RQ, such as canvasLayout, originalBitmap, fragmentContainer,
 * selectedEffect and detectorCache. pickSticker taps the sticker button and answers the request it
 * starts with a white 60 by 40 picture and a category. stickers then reads back the StickerView
 * children of the canvas in the order they were added.
 */
package com.jalsavo.photo.editor.hairstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.vision.face.Face;
import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditorTest extends AppTest {

    /**
     * Each test gets a fresh editor opened on a new 300 by 200 picture.
     */
    private manEditActivity_RQ editor() throws Exception {
        File photo = picture("photo.png", 300, 200);
        return start(manEditActivity_RQ.class,
                new Intent(app(), manEditActivity_RQ.class).putExtra("picture", photo.getAbsolutePath()));
    }

    /** The sticker screen's result, as the host hands it back, of a white sticker of the category. */
    private void pickSticker(manEditActivity_RQ editor, String category) throws Exception {
        editor.findViewById(R.id.rel_btn_sticker_RQ).performClick();
        // The result must be delivered against the very intent the editor started, or it is not
        // matched to that request.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        File sticker = picture("sticker.png", 60, 40, Color.WHITE);
        // The editor is handed the sticker file under "sticker_path" and its category under
        // "selectedsticker".
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("sticker_path", sticker.getAbsolutePath()).putExtra("selectedsticker", category));
        idle();
    }

    /**
     * Other children of the canvas, such as the picture itself, are skipped, so index 0 is the
     * first sticker added.
     */
    static List<StickerView> stickers(manEditActivity_RQ editor) {
        List<StickerView> stickers = new ArrayList<>();
        for (int i = 0; i < manEditActivity_RQ.canvasLayout.getChildCount(); i++) {
            if (manEditActivity_RQ.canvasLayout.getChildAt(i) instanceof StickerView) {
                stickers.add((StickerView) manEditActivity_RQ.canvasLayout.getChildAt(i));
            }
        }
        return stickers;
    }

    @Test
    public void aTappedEffectIsHighlightedAndGoesToTheRenderer() throws Exception {
        manEditActivity_RQ editor = editor();
        editor.findViewById(R.id.rel_btn_filter).performClick();
        idle();
        RecyclerView strip = editor.findViewById(R.id.filter_recycleview);
        // Position 1 is the second cell of the effect strip.
        cell(strip, 1).findViewById(R.id.recycleImage).performClick();
        idle();

        // The tapped position is kept in the shared selectedEffect field.
        assertEquals(1, manAppUtils_RQ.selectedEffect);
        GPUImageGammaFilter gamma = (GPUImageGammaFilter) editor.gpuImageFilterHelper.filter;
        // Effect 1 maps to a gamma filter with gamma 2.0, checked on the filter the editor's
        // helper holds.
        assertEquals(2.0f, gamma.gamma, 0);
        CardView highlighted = cell(strip, 1).findViewById(R.id.filter_rel);
        // The selected cell is marked by a black card background.
        assertEquals(Color.BLACK, highlighted.getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void cropReplacesThePictureAndRefitsTheCanvas() throws Exception {
        manEditActivity_RQ editor = editor();
        editor.findViewById(R.id.rel_crop_RQ).performClick();
        idle();
        // Cropping happens in a panel inside fragmentContainer on the same screen, so the buttons
        // are found there rather than in a new activity.
        View cropView = manEditActivity_RQ.fragmentContainer;
        cropView.findViewById(R.id.btn_1_1).performClick();
        cropView.findViewById(R.id.crop_apply).performClick();

        // A 1:1 crop of a 300 by 200 picture is limited by the shorter side, giving 200 by 200.
        assertEquals(200, manEditActivity_RQ.originalBitmap.getWidth());
        assertEquals(200, manEditActivity_RQ.originalBitmap.getHeight());
        RelativeLayout.LayoutParams canvas = (RelativeLayout.LayoutParams) manEditActivity_RQ.canvasLayout.getLayoutParams();
        // The canvas is resized to the new picture's shape, so a square picture gives a square
        // canvas.
        assertEquals(canvas.width, canvas.height);
        // The panel may hide after the apply click returns, so the test polls for it instead of
        // asserting at once.
        waitFor(() -> manEditActivity_RQ.fragmentContainer.getVisibility() == View.GONE);
    }

    @Test
    public void aStickerIsFlippedFadedColouredSelectedAndDeleted() throws Exception {
        manEditActivity_RQ editor = editor();
        pickSticker(editor, "short");
        // The sticker is added to the canvas later than the result is delivered, so the test waits
        // for it.
        waitFor(() -> stickers(editor).size() == 1);
        StickerView sticker = stickers(editor).get(0);

        editor.findViewById(R.id.flipHorizontal).performClick();
        // A horizontal flip mirrors only the sticker's image view, through a scale of -1 on x.
        assertEquals(-1f, sticker.imageView.getScaleX(), 0);

        editor.findViewById(R.id.stickOpacity).performClick();
        // The opacity slider is the second child of the first child of opacityLayout.
        SeekBar opacity = (SeekBar) ((android.view.ViewGroup) editor.opacityLayout.getChildAt(0)).getChildAt(1);
        // A progress of 51 maps to 51 / 255 = 0.2 opacity.
        opacity.setProgress(51);
        assertEquals(0.2f, sticker.getOpacity(), 0.001);

        editor.findViewById(R.id.stickAdd).performClick();
        idle();
        RecyclerView palette = editor.findViewById(R.id.color_recycleview);
        // The first palette entry is applied to the currently selected sticker.
        cell(palette, 0).findViewById(R.id.recycleImage).performClick();
        Bitmap coloured = ((BitmapDrawable) sticker.imageView.getDrawable()).getBitmap();
        // The centre pixel (30, 20) of the white 60 by 40 sticker takes the first palette colour,
        // rgb(9, 8, 7).
        assertEquals(Color.rgb(9, 8, 7), coloured.getPixel(30, 20));

        pickSticker(editor, "short");
        waitFor(() -> stickers(editor).size() == 2);
        // A newly added sticker becomes lastSticker.
        assertSame(stickers(editor).get(1), editor.lastSticker);
        sticker.performClick();
        // Tapping an older sticker makes it lastSticker again and brings back its operation bar.
        assertSame(sticker, editor.lastSticker);
        assertEquals(View.VISIBLE, editor.stickerOperationLayout.getVisibility());

        // Delete acts on lastSticker, which here is the first sticker, and detaches it from the
        // canvas.
        editor.findViewById(R.id.stickDelete).performClick();
        assertEquals(1, stickers(editor).size());
        assertTrue(sticker.getParent() == null);
    }

    @Test
    public void eachFoundFaceGetsAStickerWhereItsCategoryGoes() throws Exception {
        manEditActivity_RQ editor = editor();
        // The face detector's part: the faces it found in the picture.
        SparseArray<Face> faces = new SparseArray<>();
        // There are two faces, at x 30 and x 180, each 90 wide and 120 tall, in the picture's 300
        // by 200 pixels.
        faces.put(0, new Face(new PointF(30, 40), 90, 120));
        faces.put(1, new Face(new PointF(180, 50), 90, 120));
        // Set before the pick, so the editor places the beard from these two faces.
        manAppUtils_RQ.detectorCache = faces;
        pickSticker(editor, "beard");

        List<StickerView> placed = stickers(editor);
        // Each face gets one sticker.
        assertEquals(2, placed.size());
        // Positions are computed in picture pixels and scaled to the canvas by canvasWidth / 300
        // and canvasHeight / 200.
        int canvasWidth = manEditActivity_RQ.canvasLayout.getWidth();
        int canvasHeight = manEditActivity_RQ.canvasLayout.getHeight();
        RelativeLayout.LayoutParams first = (RelativeLayout.LayoutParams) placed.get(0).getLayoutParams();
        RelativeLayout.LayoutParams second = (RelativeLayout.LayoutParams) placed.get(1).getLayoutParams();
        // A beard: two thirds of the face wide, below the eyes by 9/8 of half the face height.
        assertEquals((int) ((30 + 45 / 3f) * canvasWidth / 300), first.leftMargin);
        // 40 + 60 * 9/8 = 107.5 picture pixels down, so on a 400 pixel tall canvas this is (int)
        // 215.
        assertEquals((int) ((40 + 60 * 9 / 8f) * canvasHeight / 200), first.topMargin);
        // Two thirds of the 90 pixel face is 60, so on a 600 pixel wide canvas the width is 120.
        assertEquals(60 * canvasWidth / 300, first.width);
        // The second face gets the same 15 pixel offset from its own left edge, 180.
        assertEquals((int) ((180 + 45 / 3f) * canvasWidth / 300), second.leftMargin);
    }

    /** On a low-density screen: the new picture is fitted with the screen's density in dp. */
    @Test
    @Config(qualifiers = "ldpi")
    public void aNewPictureReplacesTheOldAndDiscardRemovesTheStickers() throws Exception {
        // The ldpi qualifier makes this test run at low screen density.
        manEditActivity_RQ editor = editor();
        pickSticker(editor, "short");
        waitFor(() -> stickers(editor).size() == 1);

        editor.findViewById(R.id.rel_btn_img_picker_RQ).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // galleryPick registers the gallery provider, so the returned content address resolves to
        // the 100 by 100 file.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, HomepageTest.galleryPick(picture("new.png", 100, 100)));
        // The square file has replaced the 300 by 200 picture.
        assertEquals(manEditActivity_RQ.originalBitmap.getWidth(), manEditActivity_RQ.originalBitmap.getHeight());

        // With a sticker on the canvas, a new picture brings up a dialog, and its positive button
        // removes the stickers.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, stickers(editor).size());

        // A pick with no row in the gallery says so and keeps the picture.
        Bitmap picture = manEditActivity_RQ.originalBitmap;
        editor.findViewById(R.id.rel_btn_img_picker_RQ).performClick();
        // With no path set, the gallery answers with an empty cursor, so the pick resolves to no
        // file.
        HomepageTest.Gallery.picked = null;
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // The editor keeps the very same bitmap object when the pick fails.
        assertSame(picture, manEditActivity_RQ.originalBitmap);
        assertEquals(app().getString(R.string.no_image), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesThePictureAndOpensTheSaveScreen() throws Exception {
        manEditActivity_RQ editor = editor();
        // A file where the pictures' folder goes: nothing can be written, and it says so.
        File folder = new File(Environment.getExternalStorageDirectory(), app().getString(R.string.app_name));
        // A plain file at the folder's path stops the folder from being created.
        assertTrue(folder.createNewFile());
        editor.findViewById(R.id.rel_save_RQ).performClick();
        assertEquals(app().getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        // On failure the editor only shows the toast and starts no screen.
        assertNull(nextStarted());

        assertTrue(folder.delete());
        editor.findViewById(R.id.rel_save_RQ).performClick();
        // After the blocking file is removed, the save screen receives the written file's path in
        // its "path" extra.
        Intent save = waitForStart(manSaveActivity_RQ.class);
        File saved = new File(save.getStringExtra("path"));
        assertTrue(saved.length() > 0);
        // Pictures are saved in a folder named after the app, directly under external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), app().getString(R.string.app_name)),
                saved.getParentFile());
    }

    @Test
    public void backClosesTheOpenPanelThenAsksToDiscard() throws Exception {
        manEditActivity_RQ editor = editor();
        editor.findViewById(R.id.rel_btn_filter).performClick();
        editor.onBackPressed();
        // The first back press only closes the open filter panel and leaves the screen running.
        assertEquals(View.GONE, editor.bottomTopLayout.getVisibility());
        assertTrue(!editor.isFinishing());

        editor.onBackPressed();
        // The second back press, with no panel open, shows a dialog, and its positive button
        // finishes the screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(editor.isFinishing());
    }
}
