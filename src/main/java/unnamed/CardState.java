/*
 * The bottom card's four positions, ordered from HIDDEN up to FULL.
 */
package unnamed;

/**
 * Positions of the bottom card. The order is relied upon: ordinals are saved and announced.
 */
public enum CardState {
    HIDDEN,
    COLLAPSED,
    PARTIAL,
    FULL
}
