/*
 * Shows one map's layers as an expandable list in a RecyclerView. onActivityCreated reads the map
 * id extra, opens the data store and restores the ids of expanded layers, and onCreateView sets up
 * the toolbar and list once per view. Each onResume reloads the map and its layers, rebuilds the
 * adapter's LayerGroup list and re-expands the remembered layers; if the map is gone, it passes to
 * the activity's deleted-map handling instead. Options menu items share, open map info or delete
 * the map, and layer changes go through the MapInfoPresenter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.mymaps.activities.mapdetails.MapDetailsActivity;
import com.google.android.apps.mymaps.app.MyMapsApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A fragment that displays the layers of a map.
 */
public final class MapDetailsFragment extends BaseFragment implements MapTypeSelectedListener {
    private static final String TAG = MapDetailsFragment.class.getSimpleName();

    /**
     * Extra keys are prefixed with the class's simple name, giving keys such as
     * MapDetailsFragment.mapId.
     */
    private static final String MAP_ID_EXTRA = String.valueOf(TAG).concat(".mapId");
    private static final String EXPANDED_LAYERS_EXTRA = String.valueOf(TAG).concat(".expandedLayers");

    public BaseDrawerActivity activity;

    private boolean isWritable;
    public long mapId;

    public MyMap map;
    public MyMapsDao dataManager;
    public List layers;

    public LayerAdapter adapter;
    /**
     * Ids of expanded layers, restored from saved state and reapplied to the adapter on each
     * resume.
     */
    public Set expandedLayerIds;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;

    private final LayerVisibilityListener presenter = new MapInfoPresenter(this);

    /**
     * NEW_TASK lets a non-activity context start the screen, and CLEAR_TOP finishes activities
     * above an existing instance in the task.
     */
    public static Intent createIntent(Context context, long mapId) {
        Intent intent = new Intent(context, MapDetailsActivity.class);
        intent.putExtra(MAP_ID_EXTRA, mapId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.activity = (BaseDrawerActivity) getActivity();
        android.view.View view = inflater.inflate(R.layout.map_info_details, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        this.activity.setSupportActionBar(toolbar);
        if (this.activity.getSupportActionBar() != null) {
            this.activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Setup runs once for each view; onDestroyView lets go of the old view's recycler view.
        if (recyclerView == null) {
            layoutManager = new LinearLayoutManager(getContext());
            adapter = new LayerAdapter(getContext(), presenter);
            recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            // A requested cache size of zero means rows scrolled off screen are not kept in the
            // view cache and are rebound when they return.
            RecyclerView.Recycler pagerState = recyclerView.mRecycler;
            pagerState.mRequestedCacheMax = 0;
            pagerState.updateViewCacheSize();
        }

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        recyclerView = null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 3 drops the session and reopens it for the same
        // map, so its data is loaded again.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            MyMapsApplication.clearSession();
            MyMapsApplication.ensureSession(getContext(), this.mapId);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.activity.getMenuInflater().inflate(R.menu.actions_map_info, menu);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // Delete stays visible only for an editable map of type MY_MAPS.
        if (this.map.mapType != MapType.MY_MAPS || !this.isWritable) {
            menu.findItem(R.id.delete).setVisible(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        this.map = this.dataManager.getMap(this.mapId);
        // A map deleted elsewhere closes the screen, as a map type choice does.
        if (this.map == null) {
            this.activity.onCurrentMapDeleted(true);
            return;
        }
        this.layers = this.dataManager.getLayersForMap(this.mapId);
        MyMap map2 = this.map;
        // isWritable is read by onPrepareOptionsMenu, which supportInvalidateOptionsMenu below
        // runs again with the fresh value.
        this.isWritable = map2 != null && map2.editable;

        LayerAdapter adapter2 = this.adapter;
        List layers2 = this.layers;
        adapter2.map = map2;
        // Groups are rebuilt from scratch each resume, in the order the store returns the layers.
        adapter2.layers = new ArrayList(layers2.size());
        Iterator it = layers2.iterator();
        while (it.hasNext()) {
            Layer mapLayer = (Layer) it.next();
            List featureIds;
            // Layers of kind 2 list their features and keep only the ids of displayable ones; any
            // other kind takes ids straight from the store.
            if (mapLayer.layerKind == 2) {
                MyMapsDao mapStore = adapter2.styleCache;
                long columnId =  mapLayer.id;
                List<Long> mapGeometryListProto = new ArrayList<Long>();
                Iterator pointData = mapStore.getFeaturesOfLayer(columnId).iterator();
                while (pointData.hasNext()) {
                    ParcelableMapData mapData = (ParcelableMapData)pointData.next();
                    if (FeatureUtils.isDisplayable(mapData)) {
                        mapGeometryListProto.add(Long.valueOf(mapData.id));
                    }
                }
                featureIds = mapGeometryListProto;
            } else {
                featureIds = adapter2.styleCache.getFeatureIds(mapLayer.id);
            }
            adapter2.layers.add(new LayerGroup(mapLayer, (List<Long>)featureIds));
        }
        // Only the first group is marked. Checking layers2 works because both lists have the same
        // length.
        if (layers2.size() > 0) {
            ((LayerGroup) adapter2.layers.get(0)).first = true;
        }
        adapter2.rebuild();

        if (this.activity.getSupportActionBar() != null) {
            this.activity.getSupportActionBar().setSubtitle(this.map.description);
            this.activity.supportInvalidateOptionsMenu();
        }

        // Expansion is reapplied after rebuild so that it acts on the freshly built groups.
        Iterator it1 = this.expandedLayerIds.iterator();
        while (it1.hasNext()) {
            this.adapter.setLayerExpanded(((Long) it1.next()).longValue(), true);
        }
    }

    @Override
    public final void onMapTypeSelected(int selectedPosition) {
        // Reads the map fresh rather than using this.map, so a map deleted since the last resume
        // is caught.
        MyMap map2 = this.dataManager.getMap(this.mapId);
        if (map2 == null) {
            this.activity.onCurrentMapDeleted(true);
        } else {
            this.activity.setMapOrder(map2, selectedPosition);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.share) {
            AnalyticsTracker.sendEventAction(activity.getApplication(),
                ActivityCategory.MAP_DETAILS_MENU, AnalyticsAction.SHARE_MAP);
            MapShareHelper.shareMap(this.map, this.activity);
            return true;
        }
        if (id == R.id.info) {
            AnalyticsTracker.sendEventAction(activity.getApplication(),
                ActivityCategory.MAP_DETAILS_MENU, AnalyticsAction.VIEW_MAP_INFO);
            this.presenter.onOpenRequested();
            return true;
        }
        if (id == R.id.delete) {
            // For maps not of type MY_MAPS, the click is consumed and nothing happens.
            if (this.map.mapType != MapType.MY_MAPS) {
                return true;
            }
            AnalyticsTracker.sendEventAction(activity.getApplication(),
                ActivityCategory.MAP_DETAILS_MENU, AnalyticsAction.DELETE_MAP);
            this.activity.showFeatureMenu(this.mapId, ItemType.MAP);
            return true;
        }
        if (id == android.R.id.home) {
            this.activity.onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        this.activity = (BaseDrawerActivity) getActivity();

        this.activity.setTitle(R.string.title_activity_map_details);
        // -1 marks a missing extra. A session is opened only for a real id when none exists yet.
        this.mapId = this.activity.getIntent().getLongExtra(MAP_ID_EXTRA, -1);
        if (this.mapId != -1 && MyMapsApplication.session == null) {
            MyMapsApplication.ensureSession(this.activity, this.mapId);
        }
        this.dataManager = MapStoreFactory.getMapStore(this.activity);
        this.expandedLayerIds = new HashSet();
        // The set starts empty on a first start and is filled from the saved long array on
        // recreation.
        if (savedInstanceState != null) {

            long[] expandedIds = savedInstanceState.getLongArray(EXPANDED_LAYERS_EXTRA);
            if (expandedIds != null) {
                for (long id : expandedIds) {
                    this.expandedLayerIds.add(id);
                }
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Copies the set into a long array, the form onActivityCreated reads back. The order
        // follows the set's iteration order.
        long[] longs = new long[expandedLayerIds.size()];
        Iterator iterator = expandedLayerIds.iterator();
        int idx = 0;

        while(iterator.hasNext()) {
            long value = (Long)iterator.next();
            longs[idx] = value;
            ++idx;
        }


        outState.putLongArray(EXPANDED_LAYERS_EXTRA, longs);
    }

    /**
     * Linear search over the layers loaded in the last onResume. An id not among them gives null.
     */
    public final Layer findLayer(long layerId) {
        Iterator it = this.layers.iterator();
        while (it.hasNext()) {
            Layer mapLayer = (Layer)it.next();
            if (layerId == mapLayer.id) {
                return mapLayer;
            }
        }

        return null;
    }

}
