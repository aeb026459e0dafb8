// Stand-in for GPUImage's grayscale filter (an OpenGL renderer, not rebuilt): renders nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGrayscaleFilter extends GPUImageFilter {
}
