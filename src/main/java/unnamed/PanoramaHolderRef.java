package unnamed;

/**
 * Holds the StreetViewHolder for the panorama callback registered in setPanorama.
 */
public final class PanoramaHolderRef {

  public final StreetViewHolder owner;

  public PanoramaHolderRef(StreetViewHolder holder) {
    owner = holder;
  }
}
