/*
 * Handles the Volley string response of an update check. It reads ResultData.update from the JSON
 * and compares it with the hard-coded local version through the activity's isVersionAtLeast. The
 * outcome sets the update texts and the camera button state on manNotification_activity.
 */
package com.jalsavo.photo.editor.hairstyle;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateResponseListener implements Response.Listener<String> {
    final manNotification_activity activity;

    UpdateResponseListener(manNotification_activity activity) {
        this.activity = activity;
    }





    @Override
    public void onResponse(String s) {
        // A null body returns at once and leaves the screen unchanged.
        if(s==null)
            return;
        try {
            JSONObject obj = new JSONObject(s);
            // A missing key or wrong type throws JSONException, which is caught below and only
            // logged, so the texts stay unchanged.
            JSONObject jsonObject = obj.getJSONObject("ResultData");
            String publishedVersion = jsonObject.getString("update");
            String localVersion="1.4";
          // When isVersionAtLeast returns true, the thanks and up-to-date texts show, and the
          // camera button is disabled and dimmed to 0.3 alpha.
          if(activity.isVersionAtLeast(localVersion,publishedVersion)){
            activity.updateAppText.setText(activity.getString(R.string.thanks));
            activity.updateDescText.setText(activity.getString(R.string.uptodate));
            activity.homeCameraButton.setEnabled(false);
            activity.homeCameraButton.setAlpha(0.3f);

          }else {
              // E.g. a published "1.5" shows the Update string followed by "1.5 Version Please".
              activity.updateAppText.setText(String.format("%s %s Version Please", activity.getResources().getString(R.string.Update), publishedVersion));
              activity.updateDescText.setText(activity.getResources().getString(R.string.Please_update_app));
          }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
