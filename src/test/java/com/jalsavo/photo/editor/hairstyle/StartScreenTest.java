/*
 * Tests man_start_activity: promotions fetched from the content server, and their cache in the
 * default SharedPreferences. The reply is kept under "AdJsonApp" and the next fetch date under
 * "nextCallDateAd", and a second start with a date still ahead shows the stored list without
 * fetching. The last test checks each button's intent and the dialog that the back key raises. It
 * runs offline so no fetch gets in the way.
 */
package com.jalsavo.photo.editor.hairstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import contentserver.ContentServer;

import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

public class StartScreenTest extends AppTest {

    private man_start_activity startScreen() {
        return start(man_start_activity.class, null);
    }

    @Test
    public void promotionsComeFromTheServerAndAreStored() throws Exception {
        startServer(ContentServer.DATA);
        man_start_activity activity = startScreen();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The fetch ends at an unknown moment, so the test polls. It waits for three adapter rows
        // but only two laid-out children, because of the hidden row checked below.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 2);

        View first = list.getChildAt(0);
        assertEquals("Beard Studio", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("Try on beards and moustaches", ((TextView) first.findViewById(R.id.desc)).getText().toString());
        // The app's own row (appHide equal to app_ads_name) takes no space.
        assertEquals(first.getHeight() + list.getChildAt(1).getHeight(), list.getHeight());

        first.findViewById(R.id.topVIew).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://apps.example/beard-studio", view.getDataString());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        assertTrue(prefs.getString("AdJsonApp", "").contains("Tattoo Maker"));
        // The date is parsed with the activity's own dateFormat, so the test reads back the format
        // the activity writes. A fetch must push the date past now.
        Date next = activity.dateFormat.parse(prefs.getString("nextCallDateAd", null));
        assertTrue(next.after(new Date()));
    }

    @Test
    public void aFutureFetchDateKeepsTheStoredPromotions() throws Exception {
        startServer(ContentServer.DATA);
        man_start_activity activity = startScreen();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The stored reply uses the same ResultData shape, with parallel arrays of one entry each.
        // Its empty appHide keeps the row visible.
        String stored = "{\"ResultData\":{\"link\":[\"https://apps.example/one\"],\"appName\":[\"One\"],"
                + "\"image\":[\"\"],\"desc\":[\"Only one\"],\"appHide\":[\"\"]}}";
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("AdJsonApp", stored)
                .putString("nextCallDateAd", activity.dateFormat.format(manAppUtils_RQ.addDays(new Date(), 1))).commit();

        man_start_activity again = startScreen();
        RecyclerView storedList = again.findViewById(R.id.recycler_view);
        // Ten idle passes give any refetch time to replace the cache. The count stays 1, not the
        // server's 3, so no refetch happened.
        for (int i = 0; i < 10; i++) {
            idle();
        }
        assertEquals(1, storedList.getAdapter().getItemCount());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        goOffline();
        man_start_activity activity = startScreen();

        activity.findViewById(R.id.notificatioBtnView).performClick();
        assertEquals(manNotification_activity.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.homeCameraButton).performClick();
        assertEquals(manHomepageActivity_RQ.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.privacyBtn).performClick();
        Intent privacy = nextStarted();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().contains("privacy-policy"));
        activity.findViewById(R.id.btnRate_app).performClick();
        assertEquals("market://details?id=com.jalsavo.photo.editor.hairstyle", nextStarted().getDataString());
        activity.findViewById(R.id.btnShare).performClick();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.jalsavo.photo.editor.hairstyle"));

        // Without an app store, rating opens the store's web page.
        shadowOf(app()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.jalsavo.photo.editor.hairstyle"));
        installHandler(web, "browser");
        activity.findViewById(R.id.btnRate_app).performClick();
        assertEquals(web.getData(), nextStarted().getData());

        assertNull(ShadowDialog.getLatestDialog());
        // The back key is sent as both a press and a release. It must leave the activity open and
        // show the exit dialog with its No_Thanks button visible.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TextView no = ShadowDialog.getLatestDialog().findViewById(R.id.negativeBtn);
        assertEquals(app().getString(R.string.No_Thanks), no.getText().toString());
        assertEquals(View.VISIBLE, no.getVisibility());
    }
}
