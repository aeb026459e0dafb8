// Stand-in for GPUImage's luminosity blend filter (an OpenGL renderer, not rebuilt).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageLuminosityBlendFilter extends GPUImageTwoInputFilter {
}
