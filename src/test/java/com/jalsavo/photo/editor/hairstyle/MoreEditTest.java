/*
 * Checks the second edit screen, opened on a picture given in the "path" extra. Picking effect 7
 * sets a sepia filter. The first tap on Save only closes the open strip. While a plain file blocks
 * the app's picture folder, saving fails with a toast and Save stays enabled. After the block is
 * removed, one save writes exactly one non-empty file and disables Save. The test then checks that
 * the rate, share and home menu items each start the expected intent.
 */
package com.jalsavo.photo.editor.hairstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class MoreEditTest extends AppTest {

    @Test
    public void aFilterThenOneSaveAndTheMenu() throws Exception {
        File photo = picture("photo.png", 300, 200);
        manMoreEditActivity_RQ more = start(manMoreEditActivity_RQ.class,
                new Intent(app(), manMoreEditActivity_RQ.class).putExtra("path", photo.getAbsolutePath()));

        more.findViewById(R.id.rel_btn_filter).performClick();
        idle();
        // Position 7 in the effect strip maps to a sepia tone filter.
        cell(more.filterRecyclerView, 7).findViewById(R.id.recycleImage).performClick();
        assertEquals(7, manAppUtils_RQ.selectedEffect);
        assertTrue(more.gpuImage.filter instanceof GPUImageSepiaToneFilter);

        // The first tap closes the open strip, the second saves.
        more.findViewById(R.id.rel_save_RQ).performClick();
        assertEquals(View.GONE, more.bottomTopLayout.getVisibility());
        // A file where the pictures' folder goes: nothing can be written, it says so and Save stays.
        File folder = new File(Environment.getExternalStorageDirectory(), app().getString(R.string.app_name));
        // A plain file at the folder's path stops the folder from being created, so the save
        // fails.
        assertTrue(folder.createNewFile());
        more.findViewById(R.id.rel_save_RQ).performClick();
        assertEquals(app().getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(more.saveButton.isEnabled());

        assertTrue(folder.delete());
        more.findViewById(R.id.rel_save_RQ).performClick();
        File[] saved = folder.listFiles();
        // After the blocking file is removed, exactly one picture is written into the folder.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        // Save is disabled after a successful save.
        assertFalse(more.saveButton.isEnabled());

        shadowOf(more).clickMenuItem(R.id.action_rate);
        // The rating link is a market address built from the app's package name.
        assertEquals("market://details?id=com.jalsavo.photo.editor.hairstyle", nextStarted().getDataString());
        shadowOf(more).clickMenuItem(R.id.action_share);
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        shadowOf(more).clickMenuItem(R.id.action_home);
        assertEquals(manHomepageActivity_RQ.class.getName(), nextStarted().getComponent().getClassName());
    }
}
