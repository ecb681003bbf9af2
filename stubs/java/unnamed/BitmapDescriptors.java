// Stand-in for the maps library's BitmapDescriptorFactory.
package unnamed;

import android.graphics.Bitmap;

public final class BitmapDescriptors {
    public static BitmapDescriptorWrapper fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptorWrapper(bitmap);
    }
}
