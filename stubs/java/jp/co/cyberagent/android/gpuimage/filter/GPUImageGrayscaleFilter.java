package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's grayscale filter (no GPU here): it keeps its settings.
 */
public class GPUImageGrayscaleFilter extends GPUImageFilter {
}
