/*
 * Header click handler. While the fragment's selected flag is true, it asks the fragment for the
 * FULL card state with 300L; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;

final class MapDetailClickListener implements View.OnClickListener {
  final MapDetailFragment fragment;

  @Override
  public final void onClick(View v) {
    MapDetailFragment fragment = this.fragment;
    if (fragment.selected) {
      fragment.notifyCardState(CardState.FULL, 300L);
    }
  }

  public MapDetailClickListener(MapDetailFragment fragment) {
    this.fragment = fragment;
  }
}
