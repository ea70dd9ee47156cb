package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.PointF;

/**
 * Stand-in for GPUImage's vignette filter (no GPU here): it keeps its settings.
 */
public class GPUImageVignetteFilter extends GPUImageFilter {

    public PointF center;
    public float[] color;
    public float start;
    public float end;

    public void setVignetteCenter(PointF center) {
        this.center = center;
    }

    public void setVignetteColor(float[] color) {
        this.color = color;
    }

    public void setVignetteStart(float start) {
        this.start = start;
    }

    public void setVignetteEnd(float end) {
        this.end = end;
    }
}
