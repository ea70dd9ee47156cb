package jp.co.cyberagent.android.gpuimage.a;

/**
 * Stand-in for GPUImage's sketch filter (no GPU here): it keeps its settings.
 */
public class x extends GPUImageFilter {
}
