package com.google.android.gms.vision;

import android.graphics.Bitmap;

/**
 * Stand-in for Mobile Vision's frame: the picture a detector searches. a_2 is its builder:
 * a(bitmap) sets the picture, a() builds.
 */
public class b_2 {

    public final Bitmap bitmap;

    private b_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static class a_2 {

        private Bitmap bitmap;

        public a_2 a(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public b_2 a() {
            return new b_2(bitmap);
        }
    }
}
