// Stand-in for the support library's view helpers (ViewCompat): hands the question to the
// framework's View.
package unnamed;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }
}
