package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's RGB filter (no GPU here): it keeps its settings.
 */
public class GPUImageRGBFilter extends GPUImageFilter {

    public float blue;

    public void setBlue(float blue) {
        this.blue = blue;
    }

    public float green;

    public void setGreen(float green) {
        this.green = green;
    }

    public float red;

    public void setRed(float red) {
        this.red = red;
    }
}
