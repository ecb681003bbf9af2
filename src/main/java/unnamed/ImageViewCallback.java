/*
 * BitmapCallback that shows each delivered bitmap in one ImageView; loadFeatureIcon may deliver
 * null, which goes to the view unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Sets bitmaps into {@link android.widget.ImageView} instances.
 */
public final class ImageViewCallback implements BitmapCallback {

  private final ImageView imageView;

  public ImageViewCallback(ImageView imageView) {
    this.imageView = imageView;
  }

  @Override
  public final void onBitmapReady(final Bitmap bitmap) {
    imageView.setImageBitmap(bitmap);
  }
}
