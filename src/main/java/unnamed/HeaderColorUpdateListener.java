/*
 * Animator update listener that copies each animated value onto the header as its background
 * colour.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Animation listener selected by kind; kind 1, the one the callers pass, applies the animated
 * colour to the header's background.
 */
public final class HeaderColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final TextView header;
    private final int kind;

    public HeaderColorUpdateListener(TextView header, int kind) {
        this.header = header;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as an ARGB evaluator does; any other type
        // fails the cast.
        header.setBackgroundColor((Integer) animation.getAnimatedValue());
    }
}
