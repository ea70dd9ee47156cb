package jp.co.cyberagent.android.gpuimage.a;

/**
 * Stand-in for GPUImage's emboss filter (no GPU here): it keeps its settings.
 */
public class e_2 extends GPUImageFilter {
}
