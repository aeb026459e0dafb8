// Stand-in for GPUImage's difference blend filter (an OpenGL renderer, not rebuilt).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageDifferenceBlendFilter extends GPUImageTwoInputFilter {
}
