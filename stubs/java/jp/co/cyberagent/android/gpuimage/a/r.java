package jp.co.cyberagent.android.gpuimage.a;

/**
 * Stand-in for GPUImage's hue filter (no GPU here): it keeps its settings.
 */
public class r extends GPUImageFilter {

    public float hue;

    public void a(float hue) {
        this.hue = hue;
    }
}
