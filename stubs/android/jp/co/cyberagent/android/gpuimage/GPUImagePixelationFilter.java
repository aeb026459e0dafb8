// Stand-in for GPUImage's pixelation filter (an OpenGL renderer, not rebuilt): keeps its pixel
// size, renders nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImagePixelationFilter extends GPUImageFilter {
    float pixel;

    public void setPixel(float pixel) {
        this.pixel = pixel;
    }
}
