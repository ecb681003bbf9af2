package unnamed;

/**
 * Listener contributed to an activity that delegates events relating to the feature edit
 * fragment to the activity. If the activity does not implement it, an exception is
 * thrown when the fragment is attached.
 */
public interface FeatureEditListener extends InfoDialogCallback {
  /** Delegates responsibility to delete a feature to the activity. */
  void onDeleteFeature();
  /** Delegates responsibility to edit the location of a feature to the activity. */
  void onEditLocation();
  /** Passes the feature's layer to the activity when the layer menu item is chosen. */
  void onLayerChosen(Layer layer);
}
