/*
 * Keeps its fragment and, on every click, reads the fragment's listener and point of interest at
 * that moment, so changes made after construction take effect.
 */
package unnamed;

import android.view.View;

/**
 * Reports the point of interest's position to the listener, with -1 as the place id.
 */
final class PoiDetailsClickListener implements
    View.OnClickListener {

  final PointOfInterestFragment owner;

  public PoiDetailsClickListener(PointOfInterestFragment fragment) {
    owner = fragment;
  }

  @Override
  public final void onClick(View view) {
    PointOfInterestFragment fragment = owner;
    fragment.listener.onPlaceSelected(fragment.pointOfInterest.latLng, -1L);
  }
}
