package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's lookup filter (no GPU here): it keeps its settings.
 */
public class GPUImageLookupFilter extends GPUImageTwoInputFilter {
}
