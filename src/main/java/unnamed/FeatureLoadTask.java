/*
 * Loads a map's features off the UI thread and hands them to a drain runnable that adds them to
 * the layer step by step on the UI thread. doInBackground reads every layer, extends the bounds
 * with each feature of the visible layers and queues those that have a style. onPostExecute then
 * sets up the progress bar, reports the bounds to the listener and starts the drain once. The
 * queue is filled only in the background and read only afterwards on the UI thread, and
 * AsyncTask's ordering of those two steps is what makes sharing it work.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.apps.mymaps.app.MyMapsApplication;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Task for creating marker for each point on the map postponed via a list.
 */
public final class FeatureLoadTask extends AsyncTask<Void, Integer, LatLngBounds> {
    private static final String TAG = FeatureLoadTask.class.getSimpleName();

    public final SupportMapFragment mapFragment;
    public final MyMap featureSource;
    public final ProgressBar progressBar;
    public final FeatureLayer renderer;
    public final LoadListener listener;
    public final Queue<FeatureEntry> queue = new LinkedList<>();
    /**
     * Set only when 300 or more features are queued; the drain reads it only while the bar is
     * visible.
     */
    public int totalCount;
    public boolean paused = false;
    private final Runnable drainTask = new QueueDrainTask(this);

    public FeatureLoadTask(SupportMapFragment mapFragment, MyMap featureSource,
            ProgressBar progressBar, FeatureLayer renderer, LoadListener listener) {
        this.mapFragment = mapFragment;
        this.featureSource = featureSource;
        this.progressBar = progressBar;
        this.renderer = renderer;
        this.listener = listener;
    }

    @Override
    protected final LatLngBounds doInBackground(Void[] params) {
        BaseActivity activity = mapFragment.getBaseActivity();
        MyMapsDao dao = MapStoreFactory.getMapStore(activity);
        List<Layer> layers = dao.getLayersForMap(featureSource.rowId);
        // The session must be ensured before it is read as the style cache.
        MyMapsApplication.ensureSession(activity, featureSource.rowId);
        StyleCache styleCache = MyMapsApplication.session;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Layer layer : layers) {
            // Cancellation is checked only between layers; a cancelled task gets no onPostExecute,
            // so draining never starts.
            if (isCancelled()) {
                break;
            }
            if (layer.visible) { // Only visible layers are queued.
                List<ParcelableMapData> features = dao.getFeaturesOfLayer(layer.id);
                for (ParcelableMapData feature : features) {
                    // Extend the bounds with every feature.
                    MapUtils.extendBuilder(builder, feature.styleData);
                    LayerKey style = styleCache.getStyle(feature.id);
                    // Unstyled features still widen the bounds but are never queued for drawing.
                    if (style == null) {
                        continue;
                    }
                    queue.add(new FeatureEntry(feature, style));
                }
                features.size();
            }
        }
        return MapUtils.buildBoundsSafe(builder);
    }

    @Override
    protected final void onPostExecute(LatLngBounds result) {
        // E.g. 450 queued features give a determinate bar with a max of 450, while 120 hide the
        // bar.
        if (queue.size() >= 300) {
        	progressBar.setIndeterminate(false);
            progressBar.setProgress(0);
        	totalCount =  queue.size();
        	progressBar.setMax(totalCount);
        	if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        } else {
        	progressBar.setVisibility(View.GONE);
        	progressBar.setIndeterminate(false);
        }
        if (listener != null) {
            listener.onLoadComplete(result);
        }
        drainTask.run();
    }
}
