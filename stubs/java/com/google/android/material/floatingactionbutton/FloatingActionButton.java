// Stand-in for the material FloatingActionButton: an ImageButton that hides while it is expanded
// into the panel it opens and shows again when collapsed. The views tied to it, as a material
// transformation behaviour ties a sheet and a scrim, are those among its ancestors' children tagged
// "fab_transformation": they show while it is expanded and hide when it collapses.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    private static final String TIED_TAG = "fab_transformation";
    private boolean expanded;

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Returns whether the state changed. */
    public boolean setExpanded(boolean expanded) {
        if (this.expanded == expanded) {
            return false;
        }
        this.expanded = expanded;
        // Sets visibility at once, without animation; in the material library the behaviour of the
        // tied views animates the change.
        setVisibility(expanded ? View.INVISIBLE : View.VISIBLE);
        for (ViewParent parent = getParent(); parent instanceof ViewGroup; parent = parent.getParent()) {
            ViewGroup group = (ViewGroup) parent;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (TIED_TAG.equals(group.getChildAt(i).getTag())) {
                    group.getChildAt(i).setVisibility(expanded ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
        return true;
    }
}
