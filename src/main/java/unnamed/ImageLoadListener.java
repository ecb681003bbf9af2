/*
 * Volley image callback that puts a loaded bitmap into the holder's photo view. Errors are ignored
 * and leave the view unchanged.
 */
package unnamed;

final class ImageLoadListener implements ImageResponseListener {

  final StreetViewHolder owner;

  public ImageLoadListener(StreetViewHolder holder) {
    owner = holder;
  }

  @Override
  public final void onResponse(ImageResponse response) {
    owner.setPhoto(response.bitmap);
  }

  @Override
  public final void onError(VolleyError error) {}
}
