// Stand-in for GPUImage's posterize filter (an OpenGL renderer, not rebuilt): keeps its value, renders nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImagePosterizeFilter extends GPUImageFilter {
    final int value;

    public GPUImagePosterizeFilter(int value) {
        this.value = value;
    }
}
