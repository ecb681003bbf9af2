package unnamed;

/**
 * Hands the panorama to the holder once it is ready.
 */
final class StreetViewReadyListener implements bnm {

  final StreetViewHolder owner;

  public StreetViewReadyListener(StreetViewHolder holder) {
    owner = holder;
  }

  @Override
  public final void a(bnq streetViewPanorama) {
    owner.setPanorama(streetViewPanorama);
  }
}
