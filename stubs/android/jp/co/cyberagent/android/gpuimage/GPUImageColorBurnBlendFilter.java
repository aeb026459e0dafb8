// Stand-in for GPUImage's colour-burn blend filter (an OpenGL renderer, not rebuilt).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorBurnBlendFilter extends GPUImageTwoInputFilter {
}
