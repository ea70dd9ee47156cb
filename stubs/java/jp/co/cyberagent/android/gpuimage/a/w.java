package jp.co.cyberagent.android.gpuimage.a;

/**
 * Stand-in for GPUImage's sharpen filter (no GPU here): it keeps its settings.
 */
public class w extends GPUImageFilter {

    public float sharpness;

    public void a(float sharpness) {
        this.sharpness = sharpness;
    }
}
