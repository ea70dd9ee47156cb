package jp.co.cyberagent.android.gpuimage.a;

import android.graphics.Bitmap;

/**
 * Stand-in for GPUImage's two-input filter (no GPU here): it keeps its settings.
 */
public class z extends GPUImageFilter {

    public Bitmap bitmap;

    public void a(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
