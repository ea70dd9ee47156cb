package com.jalsavo.photo.editor.hairstyle;

import android.annotation.SuppressLint;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Keeps the newest native ad on the activity and shows it in the given card.
 */
class HomeNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final manHomepageActivity_RQ activity;
    final CardView container;

    HomeNativeAdLoadedListener(manHomepageActivity_RQ activity, CardView container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Destroy the previously loaded ad before keeping the new one.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = unifiedNativeAd;

        // Inflate a layout and add it to the parent ViewGroup.
        @SuppressLint("InflateParams") UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_unified, null);

        // Populate the ad view with the ad assets.
        activity.populateAdView(unifiedNativeAd, adView);
        // Clearing first keeps only one ad view in the card.
        container.removeAllViews();
        container.addView(adView);
    }
}
