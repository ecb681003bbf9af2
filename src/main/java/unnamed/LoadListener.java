package unnamed;

import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Interface definition for a runnable task listener.
 */
public interface LoadListener {
    /**
     * onLoadComplete comes first with the bounds. onDrainComplete follows only after the queue
     * empties.
     */
    void onLoadComplete(LatLngBounds result);
    void onDrainComplete();
}
