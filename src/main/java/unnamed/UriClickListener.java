/*
 * Click handler that starts an ACTION_VIEW intent for the stored URI, such as a tel: or website
 * link, from the holder's context.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class UriClickListener implements
    View.OnClickListener {

  final PlaceDetailsHolder owner;
  final Uri uri;

  public UriClickListener(PlaceDetailsHolder holder, Uri uri2) {
    owner = holder;
    uri = uri2;
  }

  @Override
  public final void onClick(View view) {
    owner.context.startActivity(new Intent("android.intent.action.VIEW", uri));
  }
}
