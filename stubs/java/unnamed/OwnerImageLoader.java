// Stand-in for the people library's owner avatar loader; the stand-in has no avatars to load.
package unnamed;

import android.content.Context;

public final class OwnerImageLoader {
    public OwnerImageLoader(Context context, ApiClient client) {
    }

    public void close() {
    }
}
