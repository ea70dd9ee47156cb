package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's sharpen filter (no GPU here): it keeps its settings.
 */
public class GPUImageSharpenFilter extends GPUImageFilter {

    public float sharpness;

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }
}
