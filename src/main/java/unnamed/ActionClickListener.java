/*
 * Forwards each click on a view to the wrapped ActionTarget's onAction, ignoring which view was
 * clicked.
 */
package unnamed;

import android.view.View;

/**
 * Triggers the {@link ActionTarget}.
 */
final class ActionClickListener implements View.OnClickListener {
    final ActionTarget listener;

    public ActionClickListener(ActionTarget listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        listener.onAction();
    }
}
