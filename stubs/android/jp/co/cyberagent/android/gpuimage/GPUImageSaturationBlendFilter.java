// Stand-in for GPUImage's saturation blend filter (an OpenGL renderer, not rebuilt).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSaturationBlendFilter extends GPUImageTwoInputFilter {
}
