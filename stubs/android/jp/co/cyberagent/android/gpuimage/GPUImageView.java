// Stand-in for GPUImage's view (an OpenGL renderer, not rebuilt): it keeps the image and the
// filter that it is given, and capture() answers a copy of the image, unrendered.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

public class GPUImageView extends View {
    private Bitmap image;
    private GPUImageFilter filter;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** The rendered image. */
    public Bitmap capture() throws InterruptedException {
        return image.copy(Bitmap.Config.ARGB_8888, true);
    }
}
