/*
 * Every move goes through moveTo. It either jumps and enters at once, or runs a ValueAnimator that
 * reports fractions and enters only on a normal end. Drags arrive through dragCallback, which
 * cancels any animation, reports an exit, clamps the translation between FULL and COLLAPSED and
 * settles with a 200 ms move. Positions are recomputed from the container's current height, and a
 * layout change puts the card back in place unless it is animating.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Moves the card container between its states by translating it down, and tells the attached
 * listeners. HIDDEN shows nothing, COLLAPSED the header, PARTIAL half the container, FULL all of it.
 */
public final class CardController {
    private final ViewGroup container;
    /**
     * Every state starts out allowed; HIDDEN is never chosen by a drag.
     */
    private final EnumSet<CardState> allowedStates = EnumSet.allOf(CardState.class);
    /**
     * Non-null only while an animation is running; the layout listener checks this before it sets
     * the translation.
     */
    private ValueAnimator animator;

    /** The state the card last entered. */
    public CardState state = CardState.HIDDEN;
    /** The state whose position the card is at or moving to. */
    public CardState currentState = CardState.HIDDEN;
    public View headerView;
    /**
     * Listeners are copied before each notification, so a callback can attach another one without
     * breaking the loop.
     */
    public final List<CardStateListener> stateCallbacks = new ArrayList<>();
    public final View.OnLayoutChangeListener layoutChangeListener =
        (v, l, t, r, b, ol, ot, or, ob) -> {
            if (animator == null) {
                getContainer().setTranslationY(positionOf(currentState));
            }
        };
    public final HeaderDragHelper.DragCallback dragCallback = new HeaderDragHelper.DragCallback() {
        @Override
        public void onDragStarted() {
            cancelAnimation();
            for (CardStateListener listener : new ArrayList<>(stateCallbacks)) {
                listener.onCardExited(currentState);
            }
        }

        @Override
        public void onDragged(float deltaY) {
            // The clamp keeps the card between FULL and COLLAPSED. With a height of 1000 and a 100
            // header, 850 plus 120 gives 970, which is clamped to 900; HIDDEN at 1000 cannot be
            // reached by a drag.
            float y = Math.max(positionOf(CardState.FULL),
                Math.min(positionOf(CardState.COLLAPSED), container.getTranslationY() + deltaY));
            container.setTranslationY(y);
        }

        @Override
        public void onDragEnded(float velocityY) {
            // A fling picks the next allowed state in its direction, a slow drag the nearest one.
            float y = container.getTranslationY();
            CardState target = currentState;
            float best = Float.MAX_VALUE;
            for (CardState candidate : allowedStates) {
                if (candidate == CardState.HIDDEN) {
                    continue;
                }
                float position = positionOf(candidate);
                if (Math.abs(velocityY) > 1000 && (velocityY < 0 ? position > y : position < y)) {
                    continue;
                }
                if (Math.abs(position - y) < best) {
                    best = Math.abs(position - y);
                    target = candidate;
                }
            }
            moveTo(target, 200L);
        }
    };

    public CardController(ViewGroup container) {
        this.container = container;
    }

    private ViewGroup getContainer() {
        return container;
    }

    /** Allows or forbids a state; a card sitting in a forbidden state moves down to COLLAPSED. */
    public void setCardState(CardState cardState, boolean allowed) {
        if (allowed) {
            allowedStates.add(cardState);
        } else {
            allowedStates.remove(cardState);
            if (currentState == cardState) {
                // This jumps at once, but only if COLLAPSED is allowed; otherwise the card stays
                // where it is.
                notifyState(CardState.COLLAPSED, 0L);
            }
        }
    }

    public boolean isStateAllowed(CardState cardState) {
        // A null state is never allowed.
        return cardState != null && allowedStates.contains(cardState);
    }

    public void attach(CardStateListener listener) {
        // Attaching the same listener twice has no effect.
        if (!stateCallbacks.contains(listener)) {
            stateCallbacks.add(listener);
        }
    }

    /** The next allowed state above the given one, or null at the top. */
    public CardState getNextState(CardState cardState) {
        // Scans by ordinal, so above follows CardState's declaration order. A null argument
        // throws.
        for (int i = cardState.ordinal() + 1; i < CardState.values().length; i++) {
            if (allowedStates.contains(CardState.values()[i])) {
                return CardState.values()[i];
            }
        }
        return null;
    }

    /** Moves the card to the target state over the given time; a forbidden target is ignored. */
    public void notifyState(CardState target, long durationInMs) {
        // A forbidden target returns before any cancel, so a running animation keeps going.
        if (!isStateAllowed(target)) {
            return;
        }
        cancelAnimation();
        for (CardStateListener listener : new ArrayList<>(stateCallbacks)) {
            listener.onCardExited(currentState);
        }
        moveTo(target, durationInMs);
    }

    private void moveTo(final CardState target, long durationInMs) {
        // Captured before currentState changes, so the transition callbacks report where the move
        // started.
        final CardState from = currentState;
        currentState = target;
        float start = container.getTranslationY();
        float end = positionOf(target);
        // A zero duration, or a card already in place, enters at once and reports no transition.
        if (durationInMs <= 0 || start == end) {
            container.setTranslationY(end);
            enter(target);
            return;
        }
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(durationInMs);
        animator.addUpdateListener(animation -> {
            container.setTranslationY((Float) animation.getAnimatedValue());
            for (CardStateListener listener : new ArrayList<>(stateCallbacks)) {
                listener.onCardStateTransition(from, target, animation.getAnimatedFraction());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Cancelling an Animator also calls onAnimationEnd, so this flag stops a cancelled
            // move from entering its target.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared even on cancel, so the layout listener can place the card again.
                animator = null;
                if (!cancelled) {
                    enter(target);
                }
            }
        });
        animator.start();
    }

    private void enter(CardState target) {
        state = target;
        for (CardStateListener listener : new ArrayList<>(stateCallbacks)) {
            listener.onCardEntered(target);
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /** The container's downward translation for a state. */
    private float positionOf(CardState cardState) {
        int height = container.getHeight();
        switch (cardState) {
            case FULL:
                return 0;
            case PARTIAL:
                // A height of 1000 puts PARTIAL at 500.
                return height / 2f;
            case COLLAPSED:
                // Without a header, COLLAPSED sits at the full height, like HIDDEN. A header
                // taller than the container clamps the position to 0.
                return headerView == null ? height : Math.max(0, height - headerView.getHeight());
            default:
                return height;
        }
    }
}
