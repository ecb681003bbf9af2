/*
 * Finishes an animated fragment view change when its animator ends. It ends the container's view
 * transition for the view and, when hiding, applies the operation's final state to the view. Only
 * then does it signal the callback, so the callback always sees that state already applied.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class FragmentTransitionListener extends AnimatorListenerAdapter {
  final TransitionCallback callback;
  final FragmentOperation fragment;
  final boolean isHide;
  final ViewGroup container;
  final View view;

  public FragmentTransitionListener(
      ViewGroup container,
      View view,
      boolean isHide,
      FragmentOperation fragment,
      TransitionCallback callback) {
    this.container = container;
    this.view = view;
    this.isHide = isHide;
    this.fragment = fragment;
    this.callback = callback;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    container.endViewTransition(view);
    if (isHide) {
      FragmentViewState.applyState(fragment.finalState, view);
    }
    callback.onTransitionEnd();
  }
}
