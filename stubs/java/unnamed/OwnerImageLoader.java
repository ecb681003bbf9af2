// Stand-in for the people library's owner avatar loader; the stand-in has no avatars to load.
package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

public final class OwnerImageLoader {
    public OwnerImageLoader(Context context, GoogleApiClient client) {
    }

    public void close() {
    }
}
