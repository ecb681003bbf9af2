package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Generates bitmaps for icons given an icon ID, color, and optional text to place on the icon. Can apply a tint and
 * a text overlay to base icons, and draws other icons on top of a tinted container with an optional text label.
 * Generated bitmaps are cached and reused where possible.
 */
public final class IconFactory {

  private final StockIconRegistry registry;
  public final LruBitmapCache cache;
  private final BitmapDecorator painter;

  public IconFactory(Context context) {
    registry = new StockIconRegistry(context);
    cache = new LruBitmapCache();
    painter = new BitmapDecorator();

  }

  /**
   * Returns new cache key for an icon ID, color, and optional text label, in the format
   * {@code "<icon ID>/[color]/[text label]"}. If color is {@code null}, it's represented as {@code "none"}, and if
   * label is {@code null}, it's represented as nothing.
   */
  public static final String cacheKey(Integer iconId, Integer color, String label) {
    // Drops the alpha byte so colors that differ only in alpha share a key, e.g. (12, 0x80112233,
    // "A") gives "12/112233/A".
    color = (color == null) ? null : Integer.valueOf(color & 0xFFFFFF);

    if (label == null) {
      if (color == null) {
        // Locale.US keeps the digits and hex letters the same whatever the device locale.
        return String.format(Locale.US, "%d/none", iconId);
      }
      return String.format(Locale.US, "%d/%06X", iconId, color);
    }

    if (color == null) {
      return String.format(Locale.US, "%d/none/%s", iconId, label);
    }

    return String.format(Locale.US, "%d/%06X/%s", iconId, color, label);
  }

  /**
   * Returns whether the icon ID is a base icon.
   */
  public static final boolean isBaseIcon(Integer iconId) {
    // Negative IDs also count as base icons. A null ID throws on unboxing.
    return iconId < 1498;
  }

  /**
   * Loads the icon with the given icon ID, returning {@code null} if the icon could not be loaded.
   */
  private final Bitmap loadIcon(Integer iconId) {
    // The undecorated icon is cached under the key with no color or label, e.g. "12/none".
    String cacheKey = cacheKey(iconId, null, null);
    Bitmap bitmap = cache.get(cacheKey);
    if (bitmap != null) {
      return bitmap;
    }

    String resource;
    // Stock icons are checked first, so an ID found in both maps loads from the stock directory.
    if (registry.stockIcons.containsKey(iconId)) {
      resource = (String) registry.stockIcons.get(iconId);
    } else if (registry.layeredIcons.containsKey(iconId)) {
      resource = (String) registry.layeredIcons.get(iconId);
    } else {
      return null;
    }
    // Assets are decoded at their own density and scaled to the device's. For example, a 96 px
    // asset at 640 dpi becomes 48 px on a 320 dpi screen.
    int preferredDensity = StockIconRegistry.densityFor(iconId);

    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inDensity = preferredDensity;
    options.inTargetDensity = StockIconRegistry.densityDpi;
    options.inScaled = true;

    InputStream in = null;
    try {
      in = registry.assets.open(resource);
      bitmap = BitmapFactory.decodeStream(in, null, options);
    } catch (IOException e) {
      Log.e(StockIconRegistry.TAG, "Failed to load icon: " + resource, e);
    } finally {
      // A failed close is only logged and doesn't discard a decoded bitmap.
      if (in != null) {
        try {
          in.close();
        } catch (Exception e) {
          Log.e(StockIconRegistry.TAG, "Failed to close icon asset " + resource, e);
        }
      }
    }

    if (bitmap != null) {
      cache.put(cacheKey, bitmap);
    }

    return bitmap;
  }

  /**
   * Loads icon using the given icon ID and returns a decorated version of it with the given text label and color, based
   * on the type of icon. Also places decorated icon in cache under icon ID + text label + color for later reuse.
   */
  public final Bitmap getIcon(Integer iconId, Integer color, String label) {
    Bitmap bitmap = loadIcon(iconId);
    String cacheKey = cacheKey(iconId, color, label);

    // Base icons below 1491, or with no color, return the loaded bitmap unchanged and are not
    // cached under the decorated key.
    if (isBaseIcon(iconId)) {
      // Base icons from ID 1491 on are tinted and drawn with a text label.
      if (iconId >= 1491 && color != null) {
        bitmap = painter.tintWithLabel(bitmap, color, label);
        if (bitmap != null) {
          cache.put(cacheKey, bitmap);
          return bitmap;
        }
      }
    } else {
      // Other icons are drawn on top of a tinted container, with an optional white text label.
      if (color == null) {
        // The cache key was already built with the null color, so it still reads "none".
        color = 166097;
      }

      Bitmap background = loadIcon(StockIconRegistry.backgroundKey(iconId));
      Bitmap container = loadIcon(StockIconRegistry.containerKey(iconId));

      // A mutable copy is needed so drawing does not alter the cached background.
      Bitmap icon = background.copy(Bitmap.Config.ARGB_8888, true);
      Canvas canvas = new Canvas(icon);
      // SRC_ATOP tints only where the container has pixels, and the tint is forced opaque. The
      // filter stays set on the shared paint after this call.
      painter.fillPaint.setColorFilter(new PorterDuffColorFilter(color | 0xFF000000, PorterDuff.Mode.SRC_ATOP));
      BitmapDecorator.drawCentered(canvas, container, painter.fillPaint);
      // The icon is drawn last and without a paint, so it sits untinted above the container.
      BitmapDecorator.drawCentered(canvas, bitmap, null);
      if (!ViewUtil.isNullOrEmpty(label)) {
        // Longer labels get a smaller text size.
        int textHeight = label.length() <= 2 ? 15 : label.length() == 3 ? 12 : 10;
        int textSize = HtmlTextUtil.scaleForDensity(canvas.getDensity(), textHeight);
        painter.textPaint.setTextSize(textSize);
        painter.textPaint.setColor(Color.WHITE);
        Rect textBounds = new Rect();
        painter.textPaint.getTextBounds(label, 0, label.length(), textBounds);
        // The center-aligned paint makes x the horizontal center. Putting the baseline half the
        // text height below the middle centers the glyphs vertically.
        canvas.drawText(label, canvas.getWidth() / 2.0f, (canvas.getHeight() + textBounds.height()) / 2.0f,
            painter.textPaint);
      }
      bitmap = Bitmap.createBitmap(icon);
      if (bitmap != null) {
        cache.put(cacheKey, bitmap);
      }
    }

    return bitmap;
  }
}
