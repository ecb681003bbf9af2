/*
 * Adds one queued feature to the layer per run and reposts itself on the map view, spreading
 * loading across UI-thread turns. It stops when the fragment's view is destroyed or loading is
 * paused, when the map view is gone, or when the queue empties, and only the empty queue reports
 * onDrainComplete.
 */
package unnamed;

import android.view.View;

/**
 * Incrementally adds features to the layer for this source.
 */
final class QueueDrainTask implements Runnable {
    private final FeatureLoadTask onwer;

    public QueueDrainTask(FeatureLoadTask owner) {
        this.onwer = owner;
    }

    @Override
    public final void run() {
        // Stopping here leaves the remaining entries queued and sends no completion.
        if (onwer.mapFragment.viewDestroyed || onwer.paused) {
            // Stop now and hide the progress.
            onwer.progressBar.setVisibility(View.GONE);
            return;
        }
        FeatureEntry entry = onwer.queue.poll();
        if (entry == null) {
            // All features have been loaded.
            if (onwer.progressBar.getVisibility() == View.VISIBLE) {
                onwer.progressBar.setVisibility(View.GONE);
            }
            LoadListener loadListener = onwer.listener; 
            if (loadListener != null) {
                loadListener.onDrainComplete();
            }
            return;
        }
        onwer.renderer.addFeatures(
                entry.feature, entry.style, onwer.featureSource.iconSetVersion);
        if (onwer.progressBar.getVisibility() == View.VISIBLE) {
            // Updates every 20 features: with a totalCount of 450, 440 left shows progress 10.
            if (onwer.queue.size() % 20 == 0) {
                onwer.progressBar.setProgress(onwer.totalCount - onwer.queue.size());
            }
        }
        View mapView = onwer.mapFragment.mView;
        if (mapView != null) {
            // Wait the next rendering cycle.
            mapView.post(this);
        } else {
            onwer.progressBar.setVisibility(View.GONE);
        }
    }
}
