/*
 * Posts presenter refreshes to the view's message queue instead of running them during layout:
 * mode 0 posts resetRunnable (buttons plus padding), and other modes post showRunnable (padding
 * only).
 */
package unnamed;

import android.view.View;

final class PostLayoutListener implements View.OnLayoutChangeListener {
    final BottomSheetPresenter controller;

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (mode) {
            case 0:
                view.post(controller.resetRunnable);
                break;
            default:
                view.post(controller.showRunnable);
                break;
        }
    }

    /**
     * The one-argument constructor leaves this at 0; the presenter registers that form on its
     * container.
     */
    private int mode;

    public PostLayoutListener(BottomSheetPresenter controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    public PostLayoutListener(BottomSheetPresenter controller) {
        this.controller = controller;
    }
}
