/*
 * Asks the user to confirm switching maps, naming the map under MAP_ID_KEY and the map under
 * GEOFENCED_MAP_ID_KEY, both looked up in the map store. The fragment is its own positive-button
 * listener and forwards the confirmation to the activity, which onAttach requires to implement
 * GeofencedMapCallback. The buttons are set by writing the builder's params directly; the negative
 * one has no listener, so it only closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

public final class GeofencedMapDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public static final String TAG = GeofencedMapDialogFragment.class.getSimpleName();
    private static final String MAP_ID_KEY = String.valueOf(TAG).concat(".mapId");
    private static final String GEOFENCED_MAP_ID_KEY = String.valueOf(TAG).concat(".geofencedMapId");
    private GeofencedMapCallback listener;
    private MyMapsDao database;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.listener = (GeofencedMapCallback) activity;
        } catch (ClassCastException e) {
            String valueOf = String.valueOf(activity.getClass().getSimpleName());
            String valueOf2 = String.valueOf(GeofencedMapCallback.class.getSimpleName());
            throw new ClassCastException(new StringBuilder(valueOf.length() + 16 + valueOf2.length()).append(valueOf).append(" must implement ").append(valueOf2).toString());
        }
    }

    @Override 
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only the positive button is wired to this listener, so i is not checked.
        this.listener.onConfirmed();
    }

    @Override  
    public final Dialog onCreateDialog(Bundle bundle) {
        this.database = MapStoreFactory.getMapStore(getActivity());
        String mapTitle = this.database.getMap(getArguments().getLong(GEOFENCED_MAP_ID_KEY)).description;
        String map1Title = this.database.getMap(getArguments().getLong(MAP_ID_KEY)).description;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.geofence_switch_title));
        // The message gets the map from MAP_ID_KEY first and the map from GEOFENCED_MAP_ID_KEY
        // second.
        builder.setMessage(getString(R.string.geofence_switch_message, map1Title, mapTitle));
        String text = getString(R.string.button_cancel);
        AlertController.AlertParams params = builder.params;
        params.negativeText = text;
        params.negativeListener = null;
        text = getString(R.string.geofence_switch_confirm);
        params = builder.params;
        params.positiveText = text;
        params.positiveListener = this;
        return builder.create();
    }
}
