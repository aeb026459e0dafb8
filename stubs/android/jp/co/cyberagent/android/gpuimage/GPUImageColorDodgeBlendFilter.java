// Stand-in for GPUImage's colour-dodge blend filter (an OpenGL renderer, not rebuilt).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorDodgeBlendFilter extends GPUImageTwoInputFilter {
}
