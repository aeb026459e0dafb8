// Stand-in for GPUImage (an OpenGL renderer, not rebuilt): a blend filter, which keeps the
// overlay bitmap that it is given and renders nothing.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageTwoInputFilter extends GPUImageFilter {
    Bitmap overlay;

    public void setBitmap(Bitmap overlay) {
        this.overlay = overlay;
    }
}
