/*
 * Shows a single-choice dialog of base map types, built by newInstance from the current type value
 * and a listener. The three arrays are parallel: position i pairs a title, an analytics action and
 * the value handed to the listener. onCreateDialog preselects the row whose value matches the
 * stored type. MapTypeClickListener reports the checked row when Done is pressed, and Cancel only
 * closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

public final class MapTypeDialogFragment extends DialogFragment {
    public static final int[] MAP_TYPE_VALUES = {1, 4, 3};
    public static final String TAG = MapTypeDialogFragment.class.getSimpleName();
    /**
     * Argument key derived from TAG, so it reads as the class name followed by .mapType.
     */
    private static final String MAP_TYPE_KEY = String.valueOf(TAG).concat(".mapType");
    private static final int[] TITLE_RES_IDS = {R.string.map_type_normal, R.string.map_type_satellite, R.string.map_type_terrain};
    public static final AnalyticsAction[] MAP_TYPES = {AnalyticsAction.BASEMAP_NORMAL, AnalyticsAction.BASEMAP_HYBRID, AnalyticsAction.BASEMAP_TERRAIN};
    /**
     * Set only by newInstance; it is not stored in the arguments Bundle.
     */
    public MapTypeSelectedListener listener = null;

    @Override // android.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        int i;
        String[] strArr = new String[TITLE_RES_IDS.length];
        for (int i2 = 0; i2 < TITLE_RES_IDS.length; i2++) {
            strArr[i2] = getString(TITLE_RES_IDS[i2]);
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setNegativeButton(R.string.dialog_cancel, null);
        alertDialogBuilder.setPositiveButton(R.string.map_properties_done, new MapTypeClickListener(this));
        // Example: a stored value of 4 selects position 1; a value missing from MAP_TYPE_VALUES,
        // such as 2, falls back to position 0.
        int i3 = getArguments().getInt(MAP_TYPE_KEY);
        int i4 = 0;
        while (true) {
            if (i4 >= MAP_TYPE_VALUES.length) {
                i = 0;
                break;
            } else if (MAP_TYPE_VALUES[i4] == i3) {
                i = i4;
                break;
            } else {
                i4++;
            }
        }
        alertDialogBuilder.setSingleChoiceItems(strArr, i);
        alertDialogBuilder.setTitle(R.string.base_map);
        return alertDialogBuilder.create();
    }

    public static MapTypeDialogFragment newInstance(int i, MapTypeSelectedListener mapTypeSelectedListener) {
        MapTypeDialogFragment mapTypeDialogFragment = new MapTypeDialogFragment();
        mapTypeDialogFragment.listener = mapTypeSelectedListener;
        Bundle bundle = new Bundle();
        bundle.putInt(MAP_TYPE_KEY, i);
        mapTypeDialogFragment.setArguments(bundle);
        return mapTypeDialogFragment;
    }
}
