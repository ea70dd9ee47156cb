package com.google.android.gms.vision;

import android.graphics.Bitmap;

/**
 * Stand-in for Mobile Vision's frame: the picture a detector searches.
 */
public class Frame {

    public final Bitmap bitmap;

    private Frame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static class Builder {

        private Bitmap bitmap;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Frame build() {
            return new Frame(bitmap);
        }
    }
}
