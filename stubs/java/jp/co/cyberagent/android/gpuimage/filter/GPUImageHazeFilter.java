package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's haze filter (no GPU here): it keeps its settings.
 */
public class GPUImageHazeFilter extends GPUImageFilter {
}
