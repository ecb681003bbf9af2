package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

/**
 * Util for formatting HTML text properly.
 */
public final class HtmlTextUtil {

  public static int densityDpi = 0;
  private static float densityScale = 0.0f;

  public static void setHtmlText(TextView view, String text) {
    // LinkMovementMethod makes the URLSpans in the text clickable.
    view.setMovementMethod(LinkMovementMethod.getInstance());
    view.setText(fromHtml(text));
  }

  public static Spannable fromHtml(String text) {
    // Html.fromHtml is declared to return Spanned; this cast needs the result to also be
    // Spannable.
    Spannable spannable = (Spannable) Html.fromHtml(text);
    replaceUrlSpans(spannable);
    return spannable;
  }

  /**
   * Overlays every URLSpan with a span that removes its underline.
   */
  public static void replaceUrlSpans(Spannable spannable) {
    for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
      // The URLSpan stays so the link still works; the span added over the same range turns its
      // underline off.
      spannable.setSpan(new NoUnderlineSpan(), spannable.getSpanStart(span),
          spannable.getSpanEnd(span), 0 /* flags */);
    }
  }

  /** Initializes the density values used for the scale calculation. */
  public static void initDensity(Context context) {
    // Computed once; later calls reuse the first context's density. Zero means not yet set.
    if (densityDpi != 0) {
      return;
    }
    densityDpi = context.getResources().getDisplayMetrics().densityDpi;
    // For example 480 dpi gives a scale of 3.0, so 10 dp becomes 30 px.
    densityScale = densityDpi / 160f; // 160 is device density.
  }

  /**
   * Scale {@param dimensionInDp} based on the device density.
   *
   * @param context to initialize density if necessary
   * @param dimensionInDp The dimension we want to scale, measured in dp.
   */
  public static int dpToPixels(Context context, float dimensionInDp) {
    initDensity(context);
    return Math.round(densityScale * dimensionInDp);
  }

  /**
   * Scale {@param dimension} by the given density relative to 160 dpi.
   *
   * @param originalDensityDpi The original density specified for the image.
   * @param dimension The dimension to scale.
   */
  public static int scaleForDensity(int originalDensityDpi, float dimension) {
    // Like dpToPixels but with an explicit density: 240 dpi turns 10 into 15.
    return Math.round(((float) originalDensityDpi / 160f) * dimension);
  }
}
