// Stand-in for the maps library's street view fragment delegate holder: makes the panorama when the
// fragment's view is made and then serves the callbacks that waited for it.
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaOptions;

import java.util.ArrayList;
import java.util.List;

public final class StreetViewFragmentDelegate {
    public StreetViewDelegate delegate;
    public final List<OnStreetViewPanoramaReadyCallback> pendingCallbacks = new ArrayList<>();

    public View createView(Context context, Bundle args) {
        StreetViewPanoramaOptions options =
            args == null ? null : (StreetViewPanoramaOptions) args.getParcelable("StreetViewPanoramaOptions");
        StreetViewPanorama panorama = new StreetViewPanorama(options == null ? new StreetViewPanoramaOptions() : options);
        StreetViewDelegateImpl impl = new StreetViewDelegateImpl(panorama);
        delegate = impl;
        for (OnStreetViewPanoramaReadyCallback callback : pendingCallbacks) {
            impl.getStreetViewPanoramaAsync(callback);
        }
        pendingCallbacks.clear();
        View view = new FrameLayout(context);
        view.setOnClickListener(v -> panorama.click());
        return view;
    }
}
