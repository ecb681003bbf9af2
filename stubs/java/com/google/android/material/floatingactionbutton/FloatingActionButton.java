// Stand-in for the material FloatingActionButton: an ImageButton that hides while it is expanded
// into the panel it opens and shows again when collapsed.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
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

    /** setExpanded(boolean); returns whether the state changed. */
    public boolean o(boolean expanded) {
        if (this.expanded == expanded) {
            return false;
        }
        this.expanded = expanded;
        setVisibility(expanded ? View.INVISIBLE : View.VISIBLE);
        return true;
    }

    /** The same as {@link #o(boolean)}. */
    public boolean setVisibleAnimated(boolean expanded) {
        return o(expanded);
    }
}
