// Stand-in for the transition library's empty layout transition: while it is set on a parent,
// the parent counts as changing layout, so layout requests from its children are held back.
package unnamed;

import android.animation.LayoutTransition;

public class QuietLayoutTransition extends LayoutTransition {
    @Override
    public boolean isChangingLayout() {
        return true;
    }
}
