// Stand-in for GPUImage's Gaussian blur filter (an OpenGL renderer, not rebuilt): keeps its value, renders nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGaussianBlurFilter extends GPUImageFilter {
    final int value;

    public GPUImageGaussianBlurFilter(int value) {
        this.value = value;
    }
}
