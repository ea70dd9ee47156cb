package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's sketch filter (no GPU here): it keeps its settings.
 */
public class GPUImageSketchFilter extends GPUImageFilter {
}
