package jp.co.cyberagent.android.gpuimage.a;

/**
 * Stand-in for GPUImage's exposure filter (no GPU here): it keeps its settings.
 */
public class f extends GPUImageFilter {

    public float exposure;

    public void a(float exposure) {
        this.exposure = exposure;
    }
}
