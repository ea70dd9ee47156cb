package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's exposure filter (no GPU here): it keeps its settings.
 */
public class GPUImageExposureFilter extends GPUImageFilter {

    public float exposure;

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }
}
