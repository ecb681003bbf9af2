/*
 * Each getMapStore call builds a new MyMapsDao for the context; nothing is cached.
 */
package unnamed;

import android.content.Context;

public final class MapStoreFactory {
    private static final MapStoreFactory INSTANCE = new MapStoreFactory();

    public static MyMapsDao getMapStore(Context context) {
        return new MyMapsDao(context);
    }
}
