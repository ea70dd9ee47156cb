package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.a.GPUImageFilter;

/**
 * Stand-in for GPUImage, a GPU renderer: there is no GPU here. a(filter) keeps the filter with
 * its settings; a(bitmap) returns the picture unchanged.
 */
public class d_2 {

    public GPUImageFilter filter;

    public d_2(Context context) {
    }

    public void a(GPUImageFilter filter) {
        this.filter = filter;
    }

    public Bitmap a(Bitmap bitmap) {
        return bitmap;
    }
}
