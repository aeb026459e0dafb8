// Stand-in for GPUImage's hard-light blend filter (an OpenGL renderer, not rebuilt).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHardLightBlendFilter extends GPUImageTwoInputFilter {
}
