/*
 * An immutable holder of four values set once in the constructor; icon and color are boxed
 * Integers, so either can be null.
 */
package unnamed;

/**
 * A stock icon to draw on the loader thread: icon id, tint, label, and the cache key its listeners
 * wait under.
 */
public final class BitmapRequest {
    public final Integer icon;
    public final Integer color;
    public final String label;
    public final String cacheKey;

    public BitmapRequest(Integer icon, Integer color, String label, String cacheKey) {
        this.icon = icon;
        this.color = color;
        this.label = label;
        this.cacheKey = cacheKey;
    }
}
