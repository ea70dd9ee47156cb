package jp.co.cyberagent.android.gpuimage.a;

/**
 * Stand-in for GPUImage's lookup filter (no GPU here): it keeps its settings.
 */
public class s extends z {
}
