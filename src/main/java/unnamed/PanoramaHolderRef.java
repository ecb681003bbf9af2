package unnamed;

/**
 * Holds the StreetViewHolder for the panorama callback registered in setPanorama.
 */
public final class PanoramaHolderRef {

  public final StreetViewHolder owner;

  public PanoramaHolderRef(StreetViewHolder holder) {
    owner = holder;
  }

  /** A tap on the panorama runs the owner's street view action, when it has one. */
  public final void onStreetViewPanoramaClick() {
    if (owner.streetViewClickAction != null) {
      owner.streetViewClickAction.run();
    }
  }
}
