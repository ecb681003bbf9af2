// Stand-in for the androidx DrawerLayout: a FrameLayout whose drawer children (those with a
// horizontal layout_gravity) start hidden and are shown or hidden on request.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {
    /** The listener set last. */
    public DrawerListener mListener;
    /** All drawer listeners. */
    public List mListeners;
    /** The status bar background. */
    public Drawable mStatusBarBackground;

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (drawerGravity(child) != 0) {
                // Drawers are hidden through visibility here, while the real DrawerLayout keeps
                // them laid out off-screen and slides them in.
                child.setVisibility(View.GONE);
            }
        }
    }

    private int drawerGravity(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    public View findDrawerWithGravity(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (drawerGravity(child) == wanted) {
                return child;
            }
        }
        return null;
    }

    public boolean isDrawerOpen(View drawer) {
        return drawer.getVisibility() == View.VISIBLE;
    }

    public void openDrawer(View drawer) {
        if (!isDrawerOpen(drawer)) {
            // Shows the drawer at once, with no slide and no check that the view is a drawer,
            // unlike DrawerLayout, which animates and throws for a view that is not a sliding
            // drawer.
            drawer.setVisibility(View.VISIBLE);
            drawer.bringToFront();
            if (mListeners != null) {
                for (Object listener : new ArrayList(mListeners)) {
                    ((DrawerListener) listener).onDrawerOpened(drawer);
                }
            }
        }
    }

    public void closeDrawers() {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (drawerGravity(child) != 0 && isDrawerOpen(child)) {
                child.setVisibility(View.GONE);
                if (mListeners != null) {
                    for (Object listener : new ArrayList(mListeners)) {
                        ((DrawerListener) listener).onDrawerClosed(child);
                    }
                }
            }
        }
    }

    /** Told when a drawer opens or closes. */
    public interface DrawerListener {
        default void onDrawerOpened(View drawerView) {
        }

        default void onDrawerClosed(View drawerView) {
        }
    }
}
