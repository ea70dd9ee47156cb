/*
 * Checks rules kept in manAppUtils_RQ and AdsAdapter. Each shouldShow check is called repeatedly
 * and answers true only at fixed positions in its own cycle; offline the ratio ad check never
 * answers true, while the rating check still does. Only PNG keeps its file extension. AdsAdapter
 * counts no rows when its lists are missing, and it shows a hidden row again once the data no
 * longer hides it. calls records the answers in calling order, and trueAt builds the expected
 * list.
 */
package com.jalsavo.photo.editor.hairstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsavo.photo.editor.hairstyle.library.AdsAdapter;
import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class RulesTest extends AppTest {

    /**
     * Calls the rule count times in a row, so each answer reflects every call made before it.
     */
    private static List<Boolean> calls(int count, Supplier<Boolean> rule) {
        List<Boolean> answers = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            answers.add(rule.get());
        }
        return answers;
    }

    /**
     * Builds a list of count falses, then sets true at each given position, counted from zero.
     */
    private static List<Boolean> trueAt(int count, int... positions) {
        List<Boolean> answers = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            answers.add(false);
        }
        for (int position : positions) {
            answers.set(position, true);
        }
        return answers;
    }

    @Test
    public void adAndRatingCountersComeRoundOnTheirOwnCycles() {
        // The ratio ad is due on the 4th and 9th calls.
        assertEquals(trueAt(9, 3, 8), calls(9, () -> manAppUtils_RQ.shouldShowRatioAd(app())));
        // The colour ad is due on the 5th and 10th calls, so every fifth call.
        assertEquals(trueAt(10, 4, 9), calls(10, () -> manAppUtils_RQ.shouldShowColorAd(app())));
        // The sticker ad is due on the 4th and 8th calls, so every fourth call.
        assertEquals(trueAt(8, 3, 7), calls(8, () -> manAppUtils_RQ.shouldShowStickerAd(app())));
        // The effect ad is due only on the 11th of 12 calls.
        assertEquals(trueAt(12, 10), calls(12, () -> manAppUtils_RQ.shouldShowEffectAd(app())));
        // The rating dialog is due on the 1st and 6th calls.
        assertEquals(trueAt(6, 0, 5), calls(6, () -> manAppUtils_RQ.shouldShowSaveRatingDialog(app())));
    }

    @Test
    public void offlineNoAdIsDueAndTheCountStands() {
        goOffline();
        // Offline, none of six ratio ad checks answers true.
        assertEquals(trueAt(6), calls(6, () -> manAppUtils_RQ.shouldShowRatioAd(app())));
        // The rating dialog does not depend on the network.
        assertTrue(manAppUtils_RQ.shouldShowSaveRatingDialog(app()));
    }

    @Test
    public void onlyPngKeepsItsExtension() {
        // An upper-case ".PNG" is kept with its case.
        manAppUtils_RQ.setExtension("/a/photo.PNG");
        assertEquals(".PNG", manAppUtils_RQ.extension);
        manAppUtils_RQ.setExtension("/a/photo.webp");
        // Any other extension, and a path with none at all, falls back to ".jpg".
        assertEquals(".jpg", manAppUtils_RQ.extension);
        manAppUtils_RQ.setExtension("/a/photo");
        assertEquals(".jpg", manAppUtils_RQ.extension);
        // Only the part after the last dot is taken, so "a.tar.gz" gives ".gz".
        assertEquals(".gz", manAppUtils_RQ.getFileExtension("a.tar.gz"));
    }

    @Test
    public void promotionsWithoutTheirListsShowNothing() throws Exception {
        assertEquals(0, new AdsAdapter(app(), new JSONObject("{}")).getItemCount());
        // An appName list without a link list still yields no rows.
        assertEquals(0, new AdsAdapter(app(), new JSONObject("{\"ResultData\":{\"appName\":[\"x\"]}}")).getItemCount());
        AdsAdapter adapter = new AdsAdapter(app(), new JSONObject("{}"));
        // Two entries in each list give two rows.
        adapter.updateFromJson(new JSONObject("{\"ResultData\":{\"link\":[\"a\",\"b\"],\"appName\":[\"A\",\"B\"],"
                + "\"image\":[\"\",\"\"],\"desc\":[\"\",\"\"],\"appHide\":[\"\",\"\"]}}"));
        assertEquals(2, adapter.getItemCount());

        // The holder of a hidden row shows again when its row is to be shown.
        RecyclerView list = new RecyclerView(app());
        list.setLayoutManager(new LinearLayoutManager(app()));
        // A row whose appHide equals this app's own ads name is laid out but hidden.
        AdsAdapter hiding = new AdsAdapter(app(), promotion(app().getString(R.string.app_ads_name)));
        list.setAdapter(hiding);
        layout(list);
        assertEquals(View.GONE, list.getChildAt(0).getVisibility());
        hiding.updateFromJson(promotion(""));
        // The data change is announced so the existing holder is bound again to the new row.
        hiding.notifyDataSetChanged();
        layout(list);
        assertEquals(View.VISIBLE, list.getChildAt(0).getVisibility());
        // A row shown again must also get back a real height, not just become visible.
        assertTrue(list.getChildAt(0).getHeight() > 0);
    }

    private static JSONObject promotion(String appHide) throws Exception {
        // Builds a one-row promotion whose appHide is the given text.
        return new JSONObject("{\"ResultData\":{\"link\":[\"a\"],\"appName\":[\"A\"],\"image\":[\"\"],\"desc\":[\"\"],"
                + "\"appHide\":[\"" + appHide + "\"]}}");
    }

    private static void layout(View view) {
        // Measures exactly 320 by 200 and lays out, so the list creates and binds its child views
        // without a window.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 200);
    }
}
