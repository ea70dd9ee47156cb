/*
 * Handles a successful Volley string response for the start activity. It parses the text as JSON
 * and feeds the object to the activity's template adapter. It then saves the JSON in the
 * activity's preferences with a next-call date three days ahead. The adapter is notified last,
 * after the preferences have been written.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.content.SharedPreferences;

import com.android.volley.Response;

import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class AdConfigResponseListener implements Response.Listener<String> {
    final man_start_activity activity;

    AdConfigResponseListener(man_start_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        // A null body returns at once, so neither the adapter nor the stored values change.
        if (response == null) {
            return;
        }
        try {
            // Parsing comes first, so invalid JSON jumps to the catch before the adapter or the
            // preferences are touched.
            JSONObject jsonObject = new JSONObject(response);

            activity.templateAdapter.updateFromJson(jsonObject);

            SharedPreferences.Editor editor = activity.prefs.edit();

            // The re-serialized object is stored, not the raw response text.
            editor.putString("AdJsonApp", jsonObject.toString());
            // Today plus three days, formatted with the activity's dateFormat, is stored under
            // nextCallDateAd.
            editor.putString("nextCallDateAd", activity.dateFormat.format(manAppUtils_RQ.addDays(new Date(), 3)));
            editor.apply();

            activity.templateAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
