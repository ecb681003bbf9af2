/*
 * Header tap handler. A collapsed card moves to the state cardController gives next, any other
 * state collapses, and a null next state leaves the card alone. The chosen state is passed to
 * notifyCardState with 300.
 */
package unnamed;

import android.view.View;

final class SlidingToggleListener implements View.OnClickListener {

  final BaseDetailsFragment owner;

  public SlidingToggleListener(BaseDetailsFragment fragment) {
    owner = fragment;
  }

  @Override
  public final void onClick(View view) {
    CardState state = owner.getCardState();
    CardState state2 = state == CardState.COLLAPSED ?
        owner.cardController.getNextState(state) : CardState.COLLAPSED;
    if (state2 != null) {
      owner.notifyCardState(state2, 300L);
    }
  }
}
