/*
 * Moves the fragment's card to the presenter's default state, passing 300 ms; setFeature posts it
 * when no target card is given.
 */
package unnamed;

final class DelayedAttachRunnable implements Runnable {
    final BaseLayerCardFragment fragment;

    @Override
    public final void run() {
        fragment.notifyCardState(BottomSheetPresenter.DEFAULT_STATE, 300L);
    }

    public DelayedAttachRunnable(BaseLayerCardFragment fragment) {
        this.fragment = fragment;
    }
}
