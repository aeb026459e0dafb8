// Stand-in for GPUImage (an OpenGL renderer, not rebuilt): the filter type that the filters
// below share. A filter keeps what it is given and renders nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
}
