package unnamed;

/**
 * Hands the panorama to the holder once it is ready.
 */
final class StreetViewReadyListener implements StreetViewReadyCallback {

  final StreetViewHolder owner;

  public StreetViewReadyListener(StreetViewHolder holder) {
    owner = holder;
  }

  @Override
  public final void onStreetViewReady(StreetViewHandle streetViewPanorama) {
    owner.setPanorama(streetViewPanorama);
  }
}
