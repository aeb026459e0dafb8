// Stand-in for GPUImage's linear-burn blend filter (an OpenGL renderer, not rebuilt).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageLinearBurnBlendFilter extends GPUImageTwoInputFilter {
}
