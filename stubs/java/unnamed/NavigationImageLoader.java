// Stand-in for the people library's header avatar loader; the stand-in has no avatars to load.
package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

public final class NavigationImageLoader {
    public NavigationImageLoader(Context context, GoogleApiClient client) {
    }
}
