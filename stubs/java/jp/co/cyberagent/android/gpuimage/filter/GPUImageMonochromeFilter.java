package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's monochrome filter (no GPU here): it keeps its settings.
 */
public class GPUImageMonochromeFilter extends GPUImageFilter {

    public float intensity;

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
