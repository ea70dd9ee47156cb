package jp.co.cyberagent.android.gpuimage.a;

/**
 * Stand-in for GPUImage's haze filter (no GPU here): it keeps its settings.
 */
public class q extends GPUImageFilter {
}
