package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads: there is no ad network here, so every load fails with "no fill".
 */
public class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
