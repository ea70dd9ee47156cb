package jp.co.cyberagent.android.gpuimage.a;

/**
 * Stand-in for GPUImage's gamma filter (no GPU here): it keeps its settings.
 */
public class n extends GPUImageFilter {

    public float gamma;

    public void a(float gamma) {
        this.gamma = gamma;
    }
}
