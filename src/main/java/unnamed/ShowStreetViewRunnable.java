/*
 * Runnable that opens Street View at the fragment's point of interest location. It is only created
 * when pointOfInterest is non-null.
 */
package unnamed;

final class ShowStreetViewRunnable implements Runnable {

  final PointOfInterestFragment owner;

  public ShowStreetViewRunnable(PointOfInterestFragment fragment) {
    owner = fragment;
  }

  @Override
  public final void run() {
    PointOfInterestFragment fragment = owner;
    fragment.startStreetView(fragment.pointOfInterest.latLng);
  }
}
