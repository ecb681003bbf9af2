package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Image loader that supports density-scaling of on-wire images. A negative width
 * requests density-scaling: the negated width is used as the source density and
 * {@link #density} as the target density.
 */
public final class ScaledImageLoader extends ImageLoader {
  /**
   * By default, we assume "MDPI", or density 160. This value is updated upon
   * initialization of the image cache.
   */
  public int density;

  @Override
  protected final Request makeImageRequest(
      String url, int width, int height, ImageView.ScaleType scaleType, String cacheKey) {
    // Zero or positive widths take the normal path. Only negative widths are density-scaled.
    if (width >= 0) {
      return super.makeImageRequest(url, width, height, scaleType, cacheKey);
    }
    // Width -240 with density 480 decodes at source 240 and target 480, doubling each side. Height
    // and scale type are ignored.
    return new DensityBitmapDecoder(url, new BitmapSuccessCallback(this, cacheKey), -width, density,
        Bitmap.Config.ARGB_8888, new BitmapErrorCallback(this, cacheKey));
  }

  public ScaledImageLoader(RequestQueue requestQueue, BitmapCache imageCache) {
    super(requestQueue, imageCache);
    density = 160;
  }
}
