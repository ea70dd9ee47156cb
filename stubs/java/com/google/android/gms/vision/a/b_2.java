package com.google.android.gms.vision.a;

import android.graphics.PointF;

/**
 * Stand-in for Mobile Vision's face: its position c() (top left, in picture pixels), width d()
 * and height a().
 */
public class b_2 {

    private final PointF position;
    private final float width;
    private final float height;

    public b_2(PointF position, float width, float height) {
        this.position = position;
        this.width = width;
        this.height = height;
    }

    public PointF c() {
        return position;
    }

    public float d() {
        return width;
    }

    public float a() {
        return height;
    }
}
