// Stand-in for the maps library's BitmapDescriptor: the image a marker is drawn with.
package unnamed;

import android.graphics.Bitmap;

public final class BitmapDescriptorWrapper {
    public final Bitmap bitmap;

    public BitmapDescriptorWrapper(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
