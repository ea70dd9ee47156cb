package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's Gaussian blur filter (no GPU here): it keeps its settings.
 */
public class GPUImageGaussianBlurFilter extends GPUImageFilter {
}
