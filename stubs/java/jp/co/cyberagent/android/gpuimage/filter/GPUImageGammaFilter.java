package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's gamma filter (no GPU here): it keeps its settings.
 */
public class GPUImageGammaFilter extends GPUImageFilter {

    public float gamma;

    public void setGamma(float gamma) {
        this.gamma = gamma;
    }
}
