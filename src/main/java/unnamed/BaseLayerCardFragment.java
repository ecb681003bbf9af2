package unnamed;

import android.graphics.Color;
import android.view.View;

/**
 * Base class for a fragment that is shown as a card.
 */
public abstract class BaseLayerCardFragment extends BaseFragment
    implements CardStateListener {
    private static final String TAG = BaseLayerCardFragment.class.getSimpleName();

    /**
     * Card controller used to pass state changes of the card on.
     */
    public CardController cardController;

    /**
     * The top-level view inflated by the cards.
     */
    public View view;

    /**
     * Returns the background color that is applied to the entire card when the card is highlighted.
     */
    protected abstract int getBackgroundColor();

    /**
     * Highlight only when the card enters the FULL state; entering any other state leaves the
     * background as it is.
     */
    @Override
    public void onCardEntered(CardState entryState) {
        if (entryState == CardState.FULL) {
            setHighlighted(true);
        }
    }

    @Override
    public void onCardStateTransition(CardState state, CardState target, float fraction) {}

    /**
     * Final so a subclass cannot skip clearing the highlight when the card leaves FULL, which
     * would leave the highlight color showing.
     */
    @Override
    public final void onCardExited(CardState exitState) {
        if (exitState == CardState.FULL) {
            setHighlighted(false);
        }
    }

    /**
     * Creates a content view that is placed inside the card
     */
    public abstract View createContentView();

    /**
     * Consumes the touches on the given view.
     */
    @Override
    public final void disableTouch(View view) {
        view.setOnTouchListener(new TouchConsumer());
    }

    /**
     * Update the CardController with a state change so state change callbacks can be sent.
     */
    public final void notifyCardState(CardState target, long durationInMs) {
        // Without a controller (not set yet, or cleared in onDestroy) the state change is dropped
        // silently.
        if (cardController != null) {
            cardController.notifyState(target, durationInMs);
        }
    }

    /**
     * Returns the state of this card, or null if there is no card controller.
     */
    public final CardState getCardState() {
        return cardController != null ? cardController.state : null;
    }

    /**
     * Sets the card as highlighted or not highlighted. Highlighted is applied when the card is put
     * into the FULL state.
     */
    protected final void setHighlighted(boolean highlight) {
        // Before the view is set this does nothing; unhighlighting sets the background to
        // transparent rather than to any earlier color.
        if (view != null) {
            view.setBackgroundColor(highlight ? getBackgroundColor() : Color.TRANSPARENT);
        }
    }

    @Override
    public final void onDestroy() {
        // Once the controller is cleared, later notifyCardState calls do nothing and getCardState
        // returns null.
        super.onDestroy();
        this.cardController = null;
    }
}
