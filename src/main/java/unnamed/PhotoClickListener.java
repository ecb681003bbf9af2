/*
 * Photo tap handler that runs the holder's photo action only when the holder has at least one
 * photo and an action is set.
 */
package unnamed;

import android.view.View;

final class PhotoClickListener implements
    View.OnClickListener {

  final StreetViewHolder owner;

  public PhotoClickListener(StreetViewHolder holder) {
    owner = holder;
  }

  @Override
  public final void onClick(View view) {
    StreetViewHolder holder = owner;
    MediaProto[] photos = holder.photos;
    if (photos != null && photos.length > 0
        && holder.photoClickAction != null) {
      holder.photoClickAction.run();
    }
  }
}
