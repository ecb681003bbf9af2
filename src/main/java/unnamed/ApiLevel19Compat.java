/*
 * From KitKat on, applyWindowFlags makes the status bar translucent; the base version leaves the
 * window as is.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

public class ApiLevel19Compat extends ApiLevel16Compat {

  @Override
  public final void applyWindowFlags(Window window) {
    window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
  }
}
