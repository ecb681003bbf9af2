/*
 * Handles the edit and delete choices from one layer's overflow popup. Each choice logs an
 * analytics event first. Edit then opens the layer editor with the layer id as an extra, and
 * delete hands the id to the activity's feature menu as a LAYER item.
 */
package unnamed;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.google.android.apps.mymaps.activities.layerinfoedit.LayerInfoEditActivity;

/**
 * Click listener for the popup shown when a layer's overflow menu is shown (Edit layer / Delete
 * layer).
 */
public final class LayerMenuListener implements PopupMenu.OnMenuItemClickListener {
    final MapInfoPresenter owner;
    /**
     * Id of the layer whose menu was opened, passed on to both actions.
     */
    final long layerId;

    public LayerMenuListener(MapInfoPresenter presenter, long canonicalId) {
        this.owner = presenter;
        this.layerId = canonicalId;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.edit_layer) {
            AnalyticsTracker.sendEventAction(owner.fragment.activity.getApplication(),
                ActivityCategory.MAP_DETAILS_LAYER_MENU, AnalyticsAction.EDIT_LAYER);
            Intent intent = new Intent(owner.fragment.activity, LayerInfoEditActivity.class);
            intent.putExtra(LayerInfoEditActivity.EXTRA_LAYER_ID, this.layerId);
            owner.fragment.startActivity(intent);
            return true;
        } else if (item.getItemId() == R.id.delete_layer) {
            AnalyticsTracker.sendEventAction(owner.fragment.activity.getApplication(),
                ActivityCategory.MAP_DETAILS_LAYER_MENU, AnalyticsAction.DELETE_LAYER);
            owner.fragment.activity.showFeatureMenu(this.layerId, ItemType.LAYER);
            return true;
        }
        // Any other item returns false, which leaves it unhandled by this listener.
        return false;
    }
}
