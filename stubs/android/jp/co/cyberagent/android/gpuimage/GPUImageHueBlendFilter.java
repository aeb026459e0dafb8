// Stand-in for GPUImage's hue blend filter (an OpenGL renderer, not rebuilt).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHueBlendFilter extends GPUImageTwoInputFilter {
}
