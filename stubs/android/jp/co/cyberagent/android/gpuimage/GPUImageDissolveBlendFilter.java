// Stand-in for GPUImage's dissolve blend filter (an OpenGL renderer, not rebuilt).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageDissolveBlendFilter extends GPUImageTwoInputFilter {
}
