package unnamed;

/**
 * Interface for act-on callbacks.
 */
public interface ActionTarget {
    /**
     * Called on button clicks. MapSetupRunnable expects implementations to be a
     * FeatureEditFragment.
     */
    void onAction();
}
