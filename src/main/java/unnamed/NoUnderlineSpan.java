package unnamed;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * Span that draws linked text without an underline.
 */
final class NoUnderlineSpan extends UnderlineSpan {

  public NoUnderlineSpan() {
    super();
  }

  @Override
  public void updateDrawState(TextPaint p) {
    // Skips the superclass call so no underline is drawn; all other paint settings stay as they
    // are.
    p.setUnderlineText(false);
  }
}
