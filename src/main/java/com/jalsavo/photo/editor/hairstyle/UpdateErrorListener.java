/*
 * Volley error listener for the update request on manNotification_activity; it ignores the error,
 * so the update texts stay as they were.
 */
package com.jalsavo.photo.editor.hairstyle;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateErrorListener implements Response.ErrorListener {
    final manNotification_activity activity;

    UpdateErrorListener(manNotification_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
