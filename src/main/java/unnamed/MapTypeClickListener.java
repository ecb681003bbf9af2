/*
 * Handles the Done button of MapTypeDialogFragment. It first logs an analytics event for the
 * checked row, then passes that row's map type value to the fragment's listener.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

final class MapTypeClickListener implements DialogInterface.OnClickListener {
    final MapTypeDialogFragment dialogFragment;

    public MapTypeClickListener(MapTypeDialogFragment mapTypeDialogFragment) {
        this.dialogFragment = mapTypeDialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // A row is always checked because onCreateDialog preselects one, so this position indexes
        // both parallel arrays.
        int checkedItemPosition = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        AnalyticsTracker.sendEventAction(this.dialogFragment.getActivity().getApplication(), ActivityCategory.MAP_DETAILS, MapTypeDialogFragment.MAP_TYPES[checkedItemPosition]);
        this.dialogFragment.listener.onMapTypeSelected(MapTypeDialogFragment.MAP_TYPE_VALUES[checkedItemPosition]);
    }
}
