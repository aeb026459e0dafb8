// Stand-in for GPUImage's alpha blend filter (an OpenGL renderer, not rebuilt).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageAlphaBlendFilter extends GPUImageTwoInputFilter {
}
