// Stand-in for GPUImage's sepia filter (an OpenGL renderer, not rebuilt): keeps its value, renders nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSepiaFilter extends GPUImageFilter {
    final float value;

    public GPUImageSepiaFilter(float value) {
        this.value = value;
    }
}
