/*
 * Adapts CardStateListener so that a subclass overrides only onStateChanged: entering a state is
 * forwarded to it, while transitions and exits are dropped.
 */
package unnamed;

/**
 * A card listener that only wants the state the card settles in.
 */
public abstract class BottomSheetCallback implements CardStateListener {
    public abstract void onStateChanged(CardState state);

    @Override
    public void onCardEntered(CardState state) {
        onStateChanged(state);
    }

    @Override
    public void onCardStateTransition(CardState from, CardState to, float fraction) {}

    @Override
    public void onCardExited(CardState state) {}
}
