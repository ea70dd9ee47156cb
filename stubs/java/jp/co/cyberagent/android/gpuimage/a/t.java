package jp.co.cyberagent.android.gpuimage.a;

/**
 * Stand-in for GPUImage's monochrome filter (no GPU here): it keeps its settings.
 */
public class t extends GPUImageFilter {

    public float intensity;

    public void a(float intensity) {
        this.intensity = intensity;
    }
}
