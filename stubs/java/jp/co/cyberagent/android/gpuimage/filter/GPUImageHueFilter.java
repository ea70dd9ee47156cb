package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's hue filter (no GPU here): it keeps its settings.
 */
public class GPUImageHueFilter extends GPUImageFilter {

    public float hue;

    public void setHue(float hue) {
        this.hue = hue;
    }
}
