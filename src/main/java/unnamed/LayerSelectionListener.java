package unnamed;

/**
 * Marks the fragment that receives the layer spinner's selections; SpinnerItemListener works on it
 * as a FeatureEditFragment.
 */
public interface LayerSelectionListener {
}
