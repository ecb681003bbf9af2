package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Provides low-level drawing operations used to draw, tint, and paint borders and text on top of map icons.
 */
public final class BitmapDecorator {

  // Used to compute the size of circles drawn around icons.
  private static final float SQRT_2 = (float) Math.sqrt(2.0);

  /**
   * Both paints are shared across calls and their settings carry over, so each drawing step sets
   * the color, size and filter it relies on.
   */
  public final Paint fillPaint;
  public final TextPaint textPaint;

  public BitmapDecorator() {
    fillPaint = new Paint();
    fillPaint.setAntiAlias(true);

    textPaint = new TextPaint();
    textPaint.setAntiAlias(true);
    textPaint.setColor(Color.BLACK);
    textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    textPaint.setTextAlign(Paint.Align.CENTER);
  }

  /**
   * Returns a new record with its two size values scaled from the icon's density to the device density.
   *
   * @param iconId the ID of the icon to get a scale for.
   * @param size the size of the icon's image.
   * @return the scaled size, or {@code null} if {@code size} is {@code null}.
   */
  public static IconAnchorProto scaleDensity(Integer iconId, IconAnchorProto size) {
    // Only the second and third values are carried over. For example, a 640 dpi icon on a 320 dpi
    // device has scale 0.5, so 96 becomes 48.
    if (size == null) {
      return null;
    }
    int density = StockIconRegistry.densityFor(iconId);
    float scale = (float) StockIconRegistry.densityDpi / density;
    MessageBuilder builder = IconAnchorProto.DEFAULT_INSTANCE.toBuilder();
    int scaledSecond = Math.round(size.second * scale);
    // The builder copies before it is changed, so an instance that was already built stays
    // unchanged.
    if (builder.isBuilt) {
      builder.copyOnWrite();
      builder.isBuilt = false;
    }
    IconAnchorProto scaled = (IconAnchorProto) builder.instance;
    // Presence bits 1 and 2 mark the second and third values as set.
    scaled.first |= 1;
    scaled.second = scaledSecond;
    int scaledThird = Math.round(scale * size.third);
    if (builder.isBuilt) {
      builder.copyOnWrite();
      builder.isBuilt = false;
    }
    scaled = (IconAnchorProto) builder.instance;
    scaled.first |= 2;
    scaled.third = scaledThird;
    return (IconAnchorProto) builder.build();
  }

  public static final void drawCentered(Canvas canvas, Bitmap bitmap, Paint paint) {
    // A bitmap larger than the canvas gets negative offsets and is cropped equally on both sides.
    float left = (canvas.getWidth() - bitmap.getWidth()) / 2.0f;
    float top = (canvas.getHeight() - bitmap.getHeight()) / 2.0f;
    canvas.drawBitmap(bitmap, left, top, paint);
  }

  /**
   * Tints the given bitmap with the tint color using a multiply transfer mode, and applies a text label in black or
   * white, depending on the brightness of the tint.
   *
   * @param bitmap the bitmap to tint; should be a bitmap that allows color changes.
   * @param color the color to tint the bitmap with.
   * @param label the text to add to the icon; adds nothing if {@code null}.
   * @return a new bitmap copy of the drawn icon.
   */
  public final Bitmap tintWithLabel(Bitmap bitmap, int color, String label) {
    // Drawing with a transfer mode requires a mutable copy of the bitmap.
    bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

    Canvas canvas = new Canvas(bitmap);

    // Forces full opacity so the multiply is not weakened by the caller's alpha.
    color |= 0xFF000000;

    // PorterDuff.Mode.MULTIPLY multiplies each pixel color by the given color.
    canvas.drawColor(color, PorterDuff.Mode.MULTIPLY);

    if (label != null) {
      // Weighted luminance of the tint color.
      float lumin = Color.red(color) * 0.21f + Color.green(color) * 0.72f + Color.blue(color) * 0.07f;
      // The threshold is on a 0–255 scale. Pure green scores 183.6 and gets black text, while pure
      // red scores 53.55 and gets white text.
      boolean colorIsLight = Math.round(lumin) >= 128;

      int textColor = colorIsLight ? Color.BLACK : Color.WHITE;
      float textSize = HtmlTextUtil.scaleForDensity(canvas.getDensity(), 14.0f);
      textPaint.setTextSize(textSize);
      textPaint.setColor(textColor);
      // The baseline is placed at 47% of the height.
      canvas.drawText(label, canvas.getWidth() / 2.0f, canvas.getHeight() * 0.47f, textPaint);
    }

    return Bitmap.createBitmap(bitmap);
  }

  /**
   * Adds a semi-transparent white circle background and an opaque white circle border around the given bitmap,
   * expanding its dimensions, and returns the new bitmap.
   *
   * @param bitmap the bitmap to add a background.
   * @return a new bitmap copied from the drawn {@code bitmap}.
   */
  public final Bitmap addCircleBackground(Bitmap bitmap) {
    // Holds the larger side here, before it becomes the radius. For example, 40x30 gives 40, then
    // ceil(40 × 1.4142 / 2) = 29.
    int radius = bitmap.getWidth();
    if (bitmap.getHeight() > radius) {
      radius = bitmap.getHeight();
    }

    // The radius of a circle enclosing a square with the bitmap's larger side.
    radius = (int) Math.ceil((SQRT_2 * radius) / 2.0f);

    // Adds 4dp padding around the enclosing circle using display density.
    int paddedRadius = radius + HtmlTextUtil.scaleForDensity(bitmap.getDensity(), 4.0f);
    // The new bitmap size must accommodate for the circle background and a padded region around the circle.
    int newSize = 2 * paddedRadius;

    // If 4dp comes to 8 px, the 29 px radius pads to 37, giving a 74 px square.
    Bitmap newBitmap = Bitmap.createBitmap(newSize, newSize, bitmap.getConfig());
    Canvas canvas = new Canvas(newBitmap);

    Paint paint = new Paint();
    paint.setAntiAlias(true);

    // Draws the circle background.
    paint.setColor(Color.WHITE);
    paint.setAlpha(160);
    paint.setStyle(Paint.Style.FILL);
    canvas.drawCircle(newSize / 2.0f, newSize / 2.0f, radius, paint);

    // Draws the outer circle border.
    paint.setAlpha(255);
    paint.setStyle(Paint.Style.STROKE);
    // The stroke straddles the circle, so half its width falls outside the radius, inside the
    // padding.
    paint.setStrokeWidth(HtmlTextUtil.scaleForDensity(bitmap.getDensity(), 4.0f));
    canvas.drawCircle(newSize / 2.0f, newSize / 2.0f, radius, paint);

    // Drawn last so the bitmap sits above both circles.
    drawCentered(canvas, bitmap, /* paint */ null);
    return Bitmap.createBitmap(newBitmap);
  }
}
