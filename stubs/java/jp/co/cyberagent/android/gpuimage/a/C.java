package jp.co.cyberagent.android.gpuimage.a;

import android.graphics.PointF;

/**
 * Stand-in for GPUImage's vignette filter (no GPU here): it keeps its settings.
 */
public class C extends GPUImageFilter {

    public PointF center;
    public float[] color;
    public float start;
    public float end;

    public void a(PointF center) {
        this.center = center;
    }

    public void a(float[] color) {
        this.color = color;
    }

    public void b(float start) {
        this.start = start;
    }

    public void a(float end) {
        this.end = end;
    }
}
