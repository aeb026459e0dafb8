// Stand-in for GPUImage's monochrome filter (an OpenGL renderer, not rebuilt): keeps its value, renders nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageMonochromeFilter extends GPUImageFilter {
    final float value;

    public GPUImageMonochromeFilter(float value) {
        this.value = value;
    }
}
