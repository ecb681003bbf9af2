// Stand-in for the support library's fast-out-slow-in interpolator.
package unnamed;

import android.view.animation.PathInterpolator;

public class aba extends PathInterpolator {
    public aba() {
        super(0.4f, 0f, 0.2f, 1f);
    }
}
