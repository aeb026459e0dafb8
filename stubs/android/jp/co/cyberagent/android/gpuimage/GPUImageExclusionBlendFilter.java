// Stand-in for GPUImage's exclusion blend filter (an OpenGL renderer, not rebuilt).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageExclusionBlendFilter extends GPUImageTwoInputFilter {
}
