/*
 * Receives a loaded unified native ad for the save activity and shows it in that activity's ad
 * placeholder. It releases any earlier ad, stores the new one in the activity's nativeAd field,
 * inflates the ad_unified layout, lets the activity's populateAdView fill that view from the ad,
 * and then puts the view in the placeholder.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class SaveNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final manSaveActivity_RQ activity;
    SaveNativeAdLoadedListener(manSaveActivity_RQ manSaveActivity_rq) {
        activity = manSaveActivity_rq;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The previous ad gets destroy() before being replaced, so the activity holds only the
        // newest
        // ad.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = unifiedNativeAd;
        // The cast to CardView still fits a FrameLayout variable because CardView extends
        // FrameLayout.
        FrameLayout placeholder = (CardView) activity.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_unified, null);
        activity.populateAdView(unifiedNativeAd, adView);
        // Clearing the placeholder first means each load leaves exactly one ad view in it.
        placeholder.removeAllViews();
        placeholder.addView(adView);
    }
}
