package com.jalsavo.photo.editor.hairstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LaunchTest extends AppTest {

    @Test
    public void splashHandsOverToTheStartScreen() {
        goOffline();
        ActivityController<manSplashActivity_RQ> splash = Robolectric.buildActivity(manSplashActivity_RQ.class).setup();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(man_start_activity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }
}
