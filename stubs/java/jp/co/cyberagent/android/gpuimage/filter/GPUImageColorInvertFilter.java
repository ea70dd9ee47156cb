package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's colour invert filter (no GPU here): it keeps its settings.
 */
public class GPUImageColorInvertFilter extends GPUImageFilter {
}
