package jp.co.cyberagent.android.gpuimage.a;

/**
 * Stand-in for GPUImage's colour invert filter (no GPU here): it keeps its settings.
 */
public class c_2 extends GPUImageFilter {
}
