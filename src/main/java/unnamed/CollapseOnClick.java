/*
 * Collapses the map card on click by passing COLLAPSED and 300 to the card fragment's
 * notifyCardState.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.mymaps.activities.map.MapActivity;

public final class CollapseOnClick implements View.OnClickListener {
  final MapActivity activity;

  public CollapseOnClick(MapActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View view) {
    CardState card = CardState.COLLAPSED;
    this.activity.cardFragment.notifyCardState(card, 300L);
  }
}
