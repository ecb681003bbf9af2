// Stand-in for the maps library's street view panorama delegate implementation: hands the panorama to
// ready callbacks from the main looper.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class StreetViewDelegateImpl extends StreetViewDelegate {
    StreetViewDelegateImpl(StreetViewHandle panorama) {
        super(panorama);
    }

    public void getStreetViewPanoramaAsync(StreetViewReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onStreetViewReady(panorama));
    }
}
