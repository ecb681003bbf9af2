/*
 * Used from Lollipop MR1 on; loads the toolbar background with the given theme, which the base
 * version ignores.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ApiLevel22Compat extends ApiLevel19Compat {

  @Override
  public final Drawable getDrawable(Resources resources, Resources.Theme theme) {
    return resources.getDrawable(R.drawable.secondary_toolbar_background, theme);
  }
}
