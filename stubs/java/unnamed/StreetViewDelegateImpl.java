// Stand-in for the maps library's street view panorama delegate implementation: hands the panorama to
// ready callbacks from the main looper.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;

public final class StreetViewDelegateImpl extends StreetViewDelegate {
    StreetViewDelegateImpl(StreetViewPanorama panorama) {
        super(panorama);
    }

    public void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onStreetViewPanoramaReady(panorama));
    }
}
