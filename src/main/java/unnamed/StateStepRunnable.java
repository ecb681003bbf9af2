/*
 * Deferred presenter steps chosen by mode, run as posted messages or toolbar animation end
 * actions. Mode 0 re-aligns the buttons and padding, 1 finishes the swap to the primary toolbar, 2
 * updates padding, 3 and 4 replay onCardEntered, and any other mode finishes the swap to the
 * secondary toolbar.
 */
package unnamed;

final class StateStepRunnable implements Runnable {
    final BottomSheetPresenter controller;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                controller.syncToolbarPosition();
                controller.updateMapPadding();
                break;
            case 1: {
                ToolbarController controller2 = controller.toolbars;
                // The visibility swap must come first, because animateToolbarVisibility animates
                // whichever toolbar is visible; 4 is INVISIBLE and 0 is VISIBLE.
                if (controller2.isSecondaryVisible()) {
                    controller2.hideToolbar(controller2.secondaryToolbar);
                    controller2.secondaryToolbar.setVisibility(4);
                    controller2.primaryToolbar.setVisibility(0);
                    controller2.updateBackground();
                }
                BottomSheetPresenter controller3 = controller;
                controller3.toolbars.animateToolbarVisibility(true, controller3.showRunnable);
                controller.pendingStep = 1;
                break;
            }
            case 2:
                controller.updateMapPadding();
                break;
            case 3: {
                BottomSheetPresenter controller2 = controller;
                controller2.onCardEntered(controller2.state);
                break;
            }
            case 4: {
                BottomSheetPresenter controller2 = controller;
                controller2.onCardEntered(controller2.state);
                break;
            }
            default: {
                ToolbarController controller2 = controller.toolbars;
                // Mirror of mode 1; it also refreshes the menu items, since they live on the
                // secondary toolbar.
                if (!controller2.isSecondaryVisible()) {
                    controller2.hideToolbar(controller2.primaryToolbar);
                    controller2.primaryToolbar.setVisibility(4);
                    controller2.secondaryToolbar.setVisibility(0);
                    controller2.updateMenuVisibility();
                    controller2.updateBackground();
                }
                BottomSheetPresenter controller3 = controller;
                controller3.toolbars.animateToolbarVisibility(true, controller3.showRunnable);
                controller.pendingStep = 4;
                break;
            }
        }
    }

    private int mode;

    public StateStepRunnable(BottomSheetPresenter controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    /**
     * The one-argument form is mode 0, used for resetRunnable.
     */
    public StateStepRunnable(BottomSheetPresenter controller) {
        this.controller = controller;
    }
}
