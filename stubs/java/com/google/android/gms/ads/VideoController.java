package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads: there is no ad network here, so every load fails with "no fill".
 * a() tells whether the ad has video; no ad here has.
 */
public class VideoController {

    public boolean a() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    /** a() is called when the video ends. */
    public abstract static class VideoLifecycleCallbacks {

        public void a() {
        }
    }
}
