/*
 * Click handler for the legend's map info row, bound to a MapInfoHolder and a mode fixed at
 * construction. Mode 0 adds a new layer to the MapDetailsFragment behind the holder's
 * MapInfoPresenter, keeps fragment.layers and the adapter's groups in step, and then scrolls to
 * the end. Any other mode opens map info editing when the holder is editable; otherwise it hands
 * off to the controller's onOpenRequested.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.apps.mymaps.activities.mapinfoedit.MapInfoEditActivity;

import java.util.ArrayList;

/**
 * Mode 0 is the new-layer button and mode 1 the options button.
 */
final class LegendMapInfoClickListener implements View.OnClickListener {
  final MapInfoHolder holder;
  /**
   * The one-argument constructor leaves mode at its default of 0, the new-layer action.
   */
  private int mode;

  public LegendMapInfoClickListener(MapInfoHolder holder) {
    this.holder = holder;
  }

  public LegendMapInfoClickListener(MapInfoHolder holder, int mode) {
    this.mode = mode;
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {
    switch (mode) {
      case 0: {
        // legendController must be a MapInfoPresenter here, or the cast throws ClassCastException.
        MapInfoPresenter presenter = (MapInfoPresenter) this.holder.legendController;
        MapDetailsFragment fragment = presenter.fragment;
        // The same 10-layer cap that disables the button in LayerAdapter is checked again here.
        if (fragment.layers.size() >= 10) {
          // At 10 or more layers the click is ignored, and no message is shown.
          return;
        }

        String layerName = fragment.getString(R.string.default_layer_name);
        // Refuses a new layer while an empty layer still has the default name. Both
        // fragment.layers and adapter.layers are indexed by i, so they must keep the same order
        // and size.
        for (int i = 0; i < fragment.layers.size(); i++) {
          if (((LayerGroup) fragment.adapter.layers.get(i)).childIds.isEmpty()
                  && layerName.equals(((Layer) fragment.layers.get(i)).title)) {
            fragment.activity.showToast(fragment.getString(R.string.unnamed_layer));
            return;
          }
        }

        AnalyticsTracker.sendEventAction(fragment.activity.getApplication(),
                ActivityCategory.MAP_DETAILS, AnalyticsAction.NEW_LAYER);
        // Layer.addLayer returns the new layer's id, and the layer is then looked up in
        // dataManager, so the stored layer is the one that gets shown.
        long id = Layer.addLayer(fragment.activity, fragment.mapId, fragment.activity.getAccountName());

        Layer layer = fragment.dataManager.getLayer(id);
        fragment.layers.add(layer);

        LayerAdapter adapter = fragment.adapter;
        // count is read before the group is added, so it is the old row total.
        int count = adapter.getItemCount();
        LayerGroup group = new LayerGroup(layer, new ArrayList());
        adapter.layers.add(group);
        // Example: with 7 rows before the add, the insert is reported at position 5, two rows
        // before the old end. The full notifyDataSetChanged that follows rebinds every row anyway.
        adapter.mObservable.notifyItemRangeInserted(count - 2, 1);
        fragment.adapter.notifyDataSetChanged();

        RecyclerView recyclerView = fragment.recyclerView;
        // The count is read after the add, so it already includes the new row and the scroll lands
        // on the last one.
        recyclerView.scrollToPosition(recyclerView.mAdapter.getItemCount() - 1);
        return;
      }
      default: {
        MapInfoHolder mapInfoHolder = holder;
        final LayerVisibilityListener listener = mapInfoHolder.legendController;
        // editable is true only when LayerAdapter bound an editable map with an empty creator.
        // Otherwise the open request goes to the listener.
        if (mapInfoHolder.editable) {
          MapInfoPresenter presenter = (MapInfoPresenter) listener;
          AnalyticsTracker.sendEventAction(presenter.fragment.activity.getApplication(),
                  ActivityCategory.MAP_DETAILS, AnalyticsAction.EDIT_MAP_INFO);
          final MapDetailsFragment fragment = presenter.fragment;
          // The final true is passed to MapInfoEditActivity.createIntent along with the fragment's
          // mapId.
          fragment.startActivity(MapInfoEditActivity.createIntent(fragment.activity, fragment.mapId, true));
          return;
        }
        // Any mode other than 0 ends here or in the editable branch above.
        mapInfoHolder.legendController.onOpenRequested();
      }
    }
  }
}
