package unnamed;

/**
 * Puts the loaded bitmap into the photo view. Load errors are ignored, and the view keeps what it
 * had.
 */
final class ImageLoadListener implements aij {

  final StreetViewHolder owner;

  public ImageLoadListener(StreetViewHolder holder) {
    owner = holder;
  }

  @Override
  public final void b(aii response) {
    owner.setPhoto(response.a);
  }

  @Override
  public final void a(ahk error) {}
}
