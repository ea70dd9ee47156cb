package com.google.android.gms.vision.a;

import android.content.Context;
import android.util.SparseArray;

/**
 * Stand-in for Mobile Vision's face detector: there is no face model here, so a(frame) finds
 * no face. a_2 is its builder: a(tracking) sets tracking, a() builds.
 */
public class c_2 {

    public SparseArray<b_2> a(com.google.android.gms.vision.b_2 frame) {
        return new SparseArray<>();
    }

    public static class a_2 {

        public a_2(Context context) {
        }

        public a_2 a(boolean trackingEnabled) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
