package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's sepia filter (no GPU here): it keeps its settings.
 */
public class GPUImageSepiaToneFilter extends GPUImageFilter {
}
