package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads: there is no ad network here, so every load fails with "no fill".
 */
public class VideoOptions {

    public static class Builder {

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
