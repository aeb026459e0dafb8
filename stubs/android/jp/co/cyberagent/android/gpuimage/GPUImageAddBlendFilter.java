// Stand-in for GPUImage's add blend filter (an OpenGL renderer, not rebuilt).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageAddBlendFilter extends GPUImageTwoInputFilter {
}
