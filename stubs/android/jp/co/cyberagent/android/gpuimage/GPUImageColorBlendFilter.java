// Stand-in for GPUImage's colour blend filter (an OpenGL renderer, not rebuilt).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorBlendFilter extends GPUImageTwoInputFilter {
}
