package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads: there is no ad network here, so every load fails with "no fill".
 * initialize(context, appId) has nothing to set up.
 */
public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
