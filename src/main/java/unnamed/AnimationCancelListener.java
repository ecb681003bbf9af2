/*
 * Bundles a view, the group it animates out of and a LazyMapLayer, so that one call to a() tidies
 * the view and finishes the layer.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

final class AnimationCancelListener implements yr {
    final ViewGroup group;
    final View view;
    final LazyMapLayer callback;

    public AnimationCancelListener(View view, ViewGroup group, LazyMapLayer callback) {
        this.view = view;
        this.group = group;
        this.callback = callback;
    }

    /**
     * Clears the animation and ends the group's view transition before completing the callback, in
     * that order.
     */
    @Override
    public final void a() {
        view.clearAnimation();
        group.endViewTransition(view);
        callback.complete();
    }
}
