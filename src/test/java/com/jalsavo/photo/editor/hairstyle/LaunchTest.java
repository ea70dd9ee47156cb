/*
 * Checks that the splash screen, run offline, starts man_start_activity and finishes.
 */
package com.jalsavo.photo.editor.hairstyle;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LaunchTest extends AppTest {

    @Test
    public void splashHandsOverToTheStartScreen() {
        goOffline();
        ActivityController<manSplashActivity_RQ> splash = Robolectric.buildActivity(manSplashActivity_RQ.class).setup();
        waitForStart(man_start_activity.class);
        assertTrue(splash.get().isFinishing());
    }
}
