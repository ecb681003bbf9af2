/*
 * Runnable that calls back into a FeatureDetailsFragment later. Action 0, the default from the
 * one-argument constructor, calls openMediaGallery, and any other value calls openStreetView.
 */
package unnamed;

final class DeferredCallback implements Runnable {
    private final FeatureDetailsFragment fragment;
    private int action;

    public DeferredCallback(FeatureDetailsFragment featureDetailsFragment) {
        this.fragment = featureDetailsFragment;
    }

    public DeferredCallback(FeatureDetailsFragment featureDetailsFragment, int action) {
        this.action = action;
        this.fragment = featureDetailsFragment;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                this.fragment.openMediaGallery();
                return;
            default:
                this.fragment.openStreetView();
                return;
        }
    }
}
