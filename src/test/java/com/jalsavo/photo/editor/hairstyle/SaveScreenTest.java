/*
 * Tests the saved-picture screen and the list of saved pictures in Robolectric, through the
 * helpers of AppTest. saved() places a picture in the external folder named after the app_name
 * string and gives it a chosen modification time. The first test opens manSaveActivity_RQ on that
 * file's "path" and checks the shown image, the rating dialog and the intents of the share,
 * edit-more and home buttons. The second test seeds two pictures with different times and checks
 * that manSavedActivity lists the newer one first and that a tap opens the save screen on it.
 */
package com.jalsavo.photo.editor.hairstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class SaveScreenTest extends AppTest {

    /** A picture as the edit screens save it, under the external app_name folder. */
    private File saved(String name, long modified) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), app().getString(R.string.app_name));
        folder.mkdirs();
        File file = picture(name, 60, 80);
        File inFolder = new File(folder, name);
        // renameTo reports failure only through its return value, so the assert stops the test
        // here instead of letting the screens find an empty folder later.
        assertTrue(file.renameTo(inFolder));
        // The list orders by this time, so the two calls in the second test (1000 and 2000 ms)
        // decide which picture is row 0.
        inFolder.setLastModified(modified);
        return inFolder;
    }

    @Test
    public void showsThePictureAndOffersShareEditMoreAndHome() throws Exception {
        File picture = saved("Img1.png", 1000);
        manSaveActivity_RQ save = start(manSaveActivity_RQ.class,
                new Intent(app(), manSaveActivity_RQ.class).putExtra("path", picture.getAbsolutePath()));
        ImageView shown = save.findViewById(R.id.savedImage);
        // The width of 60 is the one saved() passes to picture, so the screen shows the file it
        // was given.
        assertEquals(60, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

        // The first visit asks for a rating.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app().getString(R.string.rate),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());

        save.findViewById(R.id.shareBtn).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT. Its stream has to carry the
        // package's ".provider" authority, so a content Uri goes out and not a bare file path.
        Uri sent = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.jalsavo.photo.editor.hairstyle.provider", sent.getAuthority());
        assertTrue(sent.getPath().endsWith("Img1.png"));

        save.findViewById(R.id.editMoreBtn).performClick();
        Intent editMore = nextStarted();
        assertEquals(manMoreEditActivity_RQ.class.getName(), editMore.getComponent().getClassName());
        assertEquals(picture.getAbsolutePath(), editMore.getStringExtra("path"));

        save.findViewById(R.id.homeBtn).performClick();
        assertEquals(man_start_activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void savedPicturesAreListedNewestFirstAndOpenTheSaveScreen() throws Exception {
        saved("older.png", 1000);
        File newer = saved("newer.png", 2000);
        manSavedActivity list = start(manSavedActivity.class, null);
        RecyclerView pictures = list.findViewById(R.id.recycler_view);
        assertEquals(2, pictures.getAdapter().getItemCount());

        // Row 0 must be newer.png, whose time of 2000 is later than older.png's 1000.
        cell(pictures, 0).findViewById(R.id.logo).performClick();
        Intent save = waitForStart(manSaveActivity_RQ.class);
        assertEquals(newer.getAbsolutePath(), save.getStringExtra("path"));
    }
}
