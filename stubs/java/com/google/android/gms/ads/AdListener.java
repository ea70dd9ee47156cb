package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads: there is no ad network here, so every load fails with "no fill".
 * The callbacks the app overrides: a() closed, d() loaded, e() opened.
 */
public class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void a() {
    }

    public void d() {
    }

    public void e() {
    }
}
