package jp.co.cyberagent.android.gpuimage.a;

/**
 * Stand-in for GPUImage's RGB filter (no GPU here): it keeps its settings.
 */
public class u extends GPUImageFilter {

    public float blue;

    public void a(float blue) {
        this.blue = blue;
    }

    public float green;

    public void b(float green) {
        this.green = green;
    }

    public float red;

    public void c(float red) {
        this.red = red;
    }
}
