/*
 * Callback for a loaded unified native ad on the start activity. It swaps the new ad into
 * activity.nativeAd and inflates ad_unified. populateNativeAd then fills that view, which becomes
 * the only child of adCardView before the card is shown.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final man_start_activity activity;

    NativeAdLoadedListener(man_start_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // The old ad gets destroy() before its reference is replaced.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = ad;
        // Inflated with no parent; it is attached to the card only after the card's old children
        // are removed.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_unified, null);
        activity.populateNativeAd(ad, adView);
        activity.adCardView.removeAllViews();
        activity.adCardView.addView(adView);
        // The card is made visible on a successful load; BannerHideListener hides the same card
        // when a load fails.
        activity.adCardView.setVisibility(View.VISIBLE);
    }
}
