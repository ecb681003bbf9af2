/*
 * Callback contract for the card's state changes; the two default methods let implementors ignore
 * touch disabling and scroll-state changes.
 */
package unnamed;

import android.view.View;

/**
 * Told when the card enters, moves between and leaves its states.
 */
public interface CardStateListener {
    void onCardEntered(CardState state);

    void onCardStateTransition(CardState from, CardState to, float fraction);

    void onCardExited(CardState state);

    default void disableTouch(View view) {}

    default void onScrollStateChanged(int scrollState) {}
}
