/*
 * Asks the user to confirm deleting a map, layer or feature whose id and ItemType come from the
 * arguments. onCreateDialog loads the item through the map store to put its name in the message.
 * The OK button's DeleteConfirmListener reports the id and type to the activity held in listener,
 * which onAttach requires to implement DeleteItemCallback. Cancel has no listener, so it only
 * closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

public final class DeleteConfirmDialogFragment extends DialogFragment {
    public static final String TAG = DeleteConfirmDialogFragment.class.getSimpleName();
    public static final String ARG_ID = String.valueOf(TAG).concat(".id");
    public static final String ARG_TYPE = String.valueOf(TAG).concat(".type");
    public DeleteItemCallback listener;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.listener = (DeleteItemCallback) activity;
        } catch (ClassCastException e) {
            String valueOf = String.valueOf(activity.getClass().getSimpleName());
            String valueOf2 = String.valueOf(DeleteItemCallback.class.getSimpleName());
            throw new ClassCastException(new StringBuilder(valueOf.length() + 16 + valueOf2.length()).append(valueOf).append(" must implement ").append(valueOf2).toString());
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        long j = getArguments().getLong(ARG_ID);
        // ARG_TYPE must hold an ItemType; a missing value makes the switch below throw a
        // NullPointerException.
        ItemType itemType = (ItemType) getArguments().getSerializable(ARG_TYPE);
        MyMapsDao myMapsDAO = MapStoreFactory.getMapStore(getActivity());
        String string;
        int i;
        switch (itemType) {
            case MAP:
                string = getString(R.string.delete_map_message, myMapsDAO.getMap(j).description);
                i = R.string.delete_map_title;
                break;
            case LAYER:
                string = getString(R.string.delete_layer_message, myMapsDAO.getLayer(j).title);
                i = R.string.delete_layer_title;
                break;
            // FEATURE and any other value land here; the feature's timestamp field is passed to
            // getLayer, and that layer is used with the feature to build the displayed name.
            default: {
                ParcelableMapData feature = myMapsDAO.getFeature(j);
                string = getString(R.string.delete_feature_message, FeatureUtils.getDisplayValue(getActivity(), feature, myMapsDAO.getLayer(feature.timestamp)));
                i = R.string.delete_feature_title;
                break;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(i);
        builder.setMessage(string);
        builder.setNegativeButton(R.string.button_cancel, null);
        // Only OK reports anything, and its listener logs an analytics event before calling back.
        builder.setPositiveButton(R.string.button_ok, new DeleteConfirmListener(this, itemType, j));
        return builder.create();
    }
}
