// Stand-in for the people library's header avatar loader; the stand-in has no avatars to load.
package unnamed;

import android.content.Context;

public final class NavigationImageLoader {
    public NavigationImageLoader(Context context, ApiClient client) {
    }
}
