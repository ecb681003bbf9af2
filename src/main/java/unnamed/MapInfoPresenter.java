/*
 * Relays two list actions from the map details screen: expanding a layer and opening the map info
 * screen. A layer's expansion is its visible flag. That flag sets the group's row count, and the
 * change is saved back through Layer.updateLayer.
 */
package unnamed;

import android.content.Intent;

import com.google.android.apps.mymaps.activities.mapinfo.MapInfoActivity;

public final class MapInfoPresenter implements LayerVisibilityListener {
    public final MapDetailsFragment fragment;

    public MapInfoPresenter(MapDetailsFragment mapDetailsFragment) {
        this.fragment = mapDetailsFragment;
    }

    @Override
    public final void onLayerExpandChanged(long layerId, boolean expand) {
        Layer mapLayer = this.fragment.findLayer(layerId);
        if (mapLayer == null) {
            return;
        }
        LayerAdapter adapter = this.fragment.adapter;
        LayerGroup layerGroup = adapter.findLayer(layerId);
        int position = adapter.indexOfLayer(layerId);
        // Rows are counted before and after the flip, and the difference is inserted or removed
        // just below the group's header. For example, hiding a visible group of 1 + 5 rows removes
        // 5 rows at position + 1.
        boolean hasChanged = expand != layerGroup.isVisible();
        if (hasChanged) {
            int rowCount = layerGroup.getRowCount();
            layerGroup.layer.visible = expand;
            if (!expand) {
                layerGroup.collapseChildren();
            }

            int layerGroup2 = layerGroup.getRowCount();

            adapter.notifyItemChanged(position);
            if (layerGroup2 > rowCount) {
                adapter.notifyItemRangeInserted(
                    position + 1,  layerGroup2 - rowCount);
            } else if (rowCount > layerGroup2) {
                adapter.notifyItemRangeRemoved(
                    position + 1, rowCount - layerGroup2);
            }
        }
        // The fragment's layer is updated and saved even when the group's state already matched.
        mapLayer.visible = expand;
        BaseDrawerActivity activity = this.fragment.activity;
        Layer.updateLayer(activity, mapLayer, activity.getAccountName(), false);

    }

    @Override
    public final void onOpenRequested() {
        AnalyticsTracker.sendEventAction(fragment.activity.getApplication(),
            ActivityCategory.MAP_DETAILS, AnalyticsAction.VIEW_MAP_INFO);

        Intent intent = new Intent(fragment.activity, MapInfoActivity.class);
        intent.putExtra(MapInfoActivity.EXTRA_MAP_ID, this.fragment.mapId);
        fragment.startActivity(intent);
    }
}
