/*
 * Receives the result of the image request made by its UserMediaFragment: a loaded bitmap is made
 * visible in the fragment's image view, and a failure is only logged together with the requested
 * URL.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

final class ImageLoadCallback implements ImageResponseListener {
  final UserMediaFragment fragment;

  @Override
  public final void onError(VolleyError failure) {
    String concat;
    String str = UserMediaFragment.TAG;
    String str2 = "Failed to load image ";
    String valueOf = String.valueOf(fragment.getImageUrl());
    // An empty URL leaves just the prefix, so the log line reads "Failed to load image ".
    if (valueOf.length() != 0) {
      concat = str2.concat(valueOf);
    } else {
      concat = new String(str2);
    }
    Log.w(str, concat);
  }

  @Override
  public final void onResponse(ImageResponse imageResult) {
    Bitmap bitmap = imageResult.bitmap;
    // A null bitmap changes nothing.
    if (bitmap != null) {
      fragment.imageView.setVisibility(View.VISIBLE);
      fragment.imageView.setImageBitmap(bitmap);
    }
  }

  public ImageLoadCallback(UserMediaFragment fragment) {
    this.fragment = fragment;
  }
}
