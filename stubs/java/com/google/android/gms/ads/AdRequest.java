package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/**
 * Stand-in for Google Mobile Ads: there is no ad network here, so every load fails with "no fill".
 * Loading one posts its failure to the main looper, where it reaches the listener set by then.
 */
public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    static void failLater(Supplier<AdListener> listenerSetByThen) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = listenerSetByThen.get();
            if (listener != null) {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {

        /** Adds a test device; nothing here tells devices apart. */
        public Builder addTestDevice(String testDevice) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
