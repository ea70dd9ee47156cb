package jp.co.cyberagent.android.gpuimage.a;

/**
 * Stand-in for GPUImage's Gaussian blur filter (no GPU here): it keeps its settings.
 */
public class o extends GPUImageFilter {
}
