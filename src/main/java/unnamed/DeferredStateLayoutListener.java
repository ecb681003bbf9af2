/*
 * Waits for the container's first layout with a non-zero height, then connects the card controller
 * to the presenter, the sheet callback and the fragment, and applies the feature through
 * setFeature.
 */
package unnamed;

import android.view.View;

public final class DeferredStateLayoutListener implements View.OnLayoutChangeListener {
    final BottomSheetPresenter controller;
    final BaseLayerCardFragment fragment;
    final CardController cameraController;
    final CardStateListener sheetCallback;
    final CardState targetState;
    final long featureId;

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // Zero-height passes are ignored and the listener stays registered for the next layout.
        if (view.getHeight() == 0) {
            return;
        }

        // This is removed before the fragment check, so it fires at most once even when
        // fragment.getBaseActivity() returns null.
        controller.container.removeOnLayoutChangeListener(this);

        if (fragment.getBaseActivity() == null) {
            return;
        }

        // Attach order is presenter, callback, fragment; the fragment gets its cardController
        // before it is attached.
        cameraController.attach(controller);
        cameraController.attach(sheetCallback);
        final BaseLayerCardFragment fragment = this.fragment;
        fragment.cardController = cameraController;
        cameraController.attach(fragment);
        controller.setFeature(this.fragment, targetState, featureId);
    }

    public DeferredStateLayoutListener(BottomSheetPresenter controller, BaseLayerCardFragment fragment, CardController cameraController, CardStateListener sheetCallback, CardState targetState, long featureId) {
        this.controller = controller;
        this.fragment = fragment;
        this.cameraController = cameraController;
        this.sheetCallback = sheetCallback;
        this.targetState = targetState;
        this.featureId = featureId;
    }
}
