/*
 * A class with no state or behaviour: its constructor accepts a context and keeps nothing from it.
 */
package unnamed;

import android.content.Context;

/**
 * Made by MyMapsDao for each new store and then dropped; the store itself reaches the content
 * provider through the context's resolver, so there is nothing left for it to load.
 */
public final class ContentProviderLoader {
    public ContentProviderLoader(Context context) {
    }
}
