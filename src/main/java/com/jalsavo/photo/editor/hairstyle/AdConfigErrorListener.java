/*
 * Receives the failure of the start activity's Volley string request. The handler leaves the
 * activity's stored preferences and its template adapter untouched.
 */
package com.jalsavo.photo.editor.hairstyle;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdConfigErrorListener implements Response.ErrorListener {
    final man_start_activity activity;

    AdConfigErrorListener(man_start_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
