package jp.co.cyberagent.android.gpuimage.a;

/**
 * Stand-in for GPUImage's grayscale filter (no GPU here): it keeps its settings.
 */
public class p extends GPUImageFilter {
}
