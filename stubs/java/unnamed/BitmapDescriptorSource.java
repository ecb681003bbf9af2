// Stand-in for the maps library's bitmap descriptor factory delegate: makes the default marker image.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.RemoteException;

public final class BitmapDescriptorSource {
    private static final BitmapDescriptorSource INSTANCE = new BitmapDescriptorSource();

    public static BitmapDescriptorSource getInstance() {
        return INSTANCE;
    }

    /** A plain red pin-sized image. */
    public Bitmap defaultMarker() throws RemoteException {
        Bitmap bitmap = Bitmap.createBitmap(24, 36, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }
}
