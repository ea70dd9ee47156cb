/*
 * Tests manNotification_activity, which fetches a version file from startServer's folder and shows
 * either a thank-you or an update prompt. updateScreen waits until updateAppText has text, since
 * the answer comes from the server. The last test calls isVersionAtLeast directly while offline.
 */
package com.jalsavo.photo.editor.hairstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

public class UpdateTest extends AppTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private manNotification_activity updateScreen() {
        manNotification_activity activity = start(manNotification_activity.class, null);
        waitFor(() -> activity.updateAppText.getText().length() > 0);
        return activity;
    }

    @Test
    public void showsUpToDateOrTheVersionToUpdateTo() throws Exception {
        File data = folder.getRoot();
        File version = new File(data, "version");
        startServer(data);

        // The trailing newline must not upset the comparison: 1.4 counts as up to date and
        // disables the update button.
        Files.write(version.toPath(), "1.4\n".getBytes());
        manNotification_activity upToDate = updateScreen();
        assertEquals(app().getString(R.string.thanks), upToDate.updateAppText.getText().toString());
        assertEquals(app().getString(R.string.uptodate), upToDate.updateDescText.getText().toString());
        assertFalse(upToDate.homeCameraButton.isEnabled());

        // Compared as numbers, 1.10 is newer than 1.4 (10 > 4), although the string "1.10" sorts
        // before "1.4". So the screen asks for an update.
        Files.write(version.toPath(), "1.10".getBytes());
        manNotification_activity behind = updateScreen();
        assertEquals("Update 1.10 Version Please", behind.updateAppText.getText().toString());
        assertTrue(behind.homeCameraButton.isEnabled());
        behind.homeCameraButton.performClick();
        assertEquals("market://details?id=com.jalsavo.photo.editor.hairstyle", nextStarted().getDataString());
    }

    @Test
    public void versionsCompareNumberByNumber() {
        goOffline();
        manNotification_activity activity = start(manNotification_activity.class, null);
        // A missing part counts as equal to 0, so 1.4 and 1.4.0 match. In 1.3.9, the 3 already
        // decides.
        assertTrue(activity.isVersionAtLeast("1.4", "1.4.0"));
        assertTrue(activity.isVersionAtLeast("1.4", "1.3.9"));
        assertFalse(activity.isVersionAtLeast("1.4", "1.10"));
        assertFalse(activity.isVersionAtLeast("1.4", "2"));
    }
}
