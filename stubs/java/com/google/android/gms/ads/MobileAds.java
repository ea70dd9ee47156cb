package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads: there is no ad network here, so every load fails with "no fill".
 * a(context, appId) initialises the SDK; there is nothing to set up.
 */
public class MobileAds {

    public static void a(Context context, String appId) {
    }
}
