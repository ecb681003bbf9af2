// Stand-in for the services library's GoogleApiClient.Builder: the caller fills the collections.
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ApiClientBuilder {
    final Context context;
    public final Map<ClientApi, Object> apiOptions = new HashMap<>();
    public final Map<ClientApi, Object> apis = new HashMap<>();
    public final Set<Object> requiredScopes = new HashSet<>();
    public final Set<Object> scopes = new HashSet<>();
    public final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
    public final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

    public ApiClientBuilder(Context context) {
        this.context = context;
    }

    public ApiClient build() {
        return new ApiClient(this);
    }
}
