/*
 * Volley success handler for the sticker list. It parses ResultData into index-aligned category
 * name and item lists, wires the sticker grid and the category strip, and shows the first
 * category. It then uses the clear flag and a stored date to decide whether to empty the
 * ImageLoader caches. Every exit dismisses the progress dialog, and a null or malformed response
 * also finishes the activity.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import com.google.android.material.snackbar.Snackbar;
import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the sticker list response: fills the category lists, builds both recycler views, shows
 * the first category, and may run the timed cache clearing.
 */
class StickerResponseHandler implements Response.Listener<String> {
    final man_sticjerActivity_RQ activity;
    final ProgressDialog dialog;

    StickerResponseHandler(man_sticjerActivity_RQ activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {

        try {
            if (response != null) {

                JSONObject jsonObject = new JSONObject(response);

                // Expected shape: a top-level object whose ResultData holds parallel name and data
                // arrays, plus a top-level clear string.
                JSONObject resultJsonObject = jsonObject.getJSONObject("ResultData");

                JSONArray nameJsonArray = resultJsonObject.getJSONArray("name");
                JSONArray itemPositionsJsonArray = resultJsonObject.getJSONArray("data");

                // The loop runs over name. A shorter data array makes get throw JSONException,
                // which the catch below handles, and each data entry must hold an integer for the
                // cast.
                for (int index = 0; index < nameJsonArray.length(); index++) {

                    // Both lists grow together, so position n in categoryNames pairs with position
                    // n in itemPositions.
                    activity.itemPositions.add((int)itemPositionsJsonArray.get(index));

                    activity.categoryNames.add(nameJsonArray.get(index).toString());

                }

                activity.rootLayout = (RelativeLayout) activity.findViewById(R.id.stickerlayout_RQ);

                activity.layoutManager = activity.new MyCustomLayoutManager(activity.getApplicationContext());

                activity.stickerRecyclerView = (RecyclerView) activity.findViewById(R.id.stickerrecycleview_RQ);
                // Three columns with zero spacing; the decoration is given the same column count
                // as the grid.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
                activity.stickerRecyclerView.setLayoutManager(gridLayoutManager);
                activity.stickerRecyclerView.addItemDecoration(activity.new GridSpacingDecoration(3, activity.dpToPx(0), true));
                activity.stickerRecyclerView.setItemAnimator(new DefaultItemAnimator());

                activity.categoryRecyclerView = (RecyclerView) activity.findViewById(R.id.stickercategoryrecycleview_RQ);
                activity.categoryRecyclerView.setLayoutManager(activity.layoutManager);
                activity.categoryAdapter = activity.new CategoryAdapter(activity.categories);
                activity.categoryRecyclerView.setAdapter(activity.categoryAdapter);

                // By default show sticker from first category
                activity.stickerAdapter = activity.new StickerAdapter(activity.categoryNames.get(0), activity.itemPositions.get(0));
                activity.stickerRecyclerView.setAdapter(activity.stickerAdapter);
                // Keeps selectedIndex in step with the adapter just shown, as
                // CategoryClickListener does on a tap.
                activity.selectedIndex = 0;

                // Only a "clear" value of exactly "1" reaches the cache clearing; any other value skips
                // them.
                if (jsonObject.getString("clear").equals("1")) {

                    // A missing clear key would already have thrown at the check above, closing
                    // the screen after the views were built. From here, a stored next-clear date
                    // decides whether clearing is due.
                    if (activity.preferences.getString("nextCallDateClearall", null) != null) {

                        String checkdate = activity.preferences.getString("nextCallDateClearall", null);


                        Date currentData = new Date();
                        try {
                            // Clears only once now is strictly after the stored date, then moves
                            // the next clear 2 days out. For example, a stored day 10 checked on
                            // day 11 clears and stores day 13.
                            if (currentData.compareTo(activity.dateFormat.parse(checkdate)) > 0) {
                                ImageLoader.getInstance().clearMemoryCache();
                                ImageLoader.getInstance().clearDiskCache();
                                SharedPreferences.Editor prferenceEditor = activity.preferences.edit();
                                Date newDate = manAppUtils_RQ.addDays(new Date(), 2);
                                String dateString = activity.dateFormat.format(newDate);
                                prferenceEditor.putString("nextCallDateClearall", dateString);
                                prferenceEditor.apply();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // First run with no stored date: clear at once and schedule the next check
                        // 3 days ahead.
                        ImageLoader.getInstance().clearMemoryCache();
                        ImageLoader.getInstance().clearDiskCache();
                        SharedPreferences.Editor prferenceEditor = activity.preferences.edit();
                        Date newDate = manAppUtils_RQ.addDays(new Date(), 3);
                        String dateString = activity.dateFormat.format(newDate);
                        prferenceEditor.putString("nextCallDateClearall", dateString);
                        prferenceEditor.apply();
                    }
                }
                activity.stickerAdapter.notifyDataSetChanged();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } else {
                // A null response shows a snackbar on the sticker grid, then dismisses the dialog
                // and finishes, as the error path does.
                Snackbar.make(activity.stickerRecyclerView, "No Links Found...", Snackbar.LENGTH_LONG).show();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                activity.finish();
            }
        } catch (JSONException e) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            e.printStackTrace();
            // A malformed list closes the screen, as a missing one does.
            Toast.makeText(activity.getApplicationContext(), "No Links Found...", Toast.LENGTH_LONG).show();
            activity.finish();
        }

    }
}
