/*
 * Receives a loaded unified native ad for manNotification_activity, stores it in the activity's
 * nativeAd field, and fills an inflated ad_unified layout through populateAdView. The filled view
 * then replaces whatever the card showed.
 */
package com.jalsavo.photo.editor.hairstyle;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class NotificationNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final manNotification_activity activity;
    final CardView cardView;

    NotificationNativeAdLoadedListener(manNotification_activity activity, CardView cardView) {
        this.activity = activity;
        this.cardView = cardView;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // destroy() is called on the previous ad before it is replaced, so only the newest ad is
        // held.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = ad;
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        activity.populateAdView(ad, unifiedNativeAdView);
        // The card is cleared first, so a repeated load shows one ad view rather than stacking
        // them.
        cardView.removeAllViews();
        cardView.addView(unifiedNativeAdView);
    }
}
