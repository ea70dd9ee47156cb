package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads: there is no ad network here, so every load fails with "no fill".
 * b(context, width) gives the anchored adaptive banner size for a width in dp.
 */
public class AdSize {

    public final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public static AdSize b(Context context, int width) {
        return new AdSize(width);
    }
}
