package jp.co.cyberagent.android.gpuimage.a;

/**
 * Stand-in for GPUImage's sepia filter (no GPU here): it keeps its settings.
 */
public class v extends GPUImageFilter {
}
