/*
 * Receives the MAP_TYPE_VALUES entry for the row confirmed in MapTypeDialogFragment.
 */
package unnamed;

public interface MapTypeSelectedListener {
    void onMapTypeSelected(int i);
}
