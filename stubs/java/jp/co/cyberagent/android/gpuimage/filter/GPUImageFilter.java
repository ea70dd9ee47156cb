package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's filter base type (no GPU here): the filters only keep their settings.
 */
public class GPUImageFilter {
}
