package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's emboss filter (no GPU here): it keeps its settings.
 */
public class GPUImageEmbossFilter extends GPUImageFilter {
}
