// Stand-in for the maps library's RuntimeRemoteException: a RemoteException rethrown unchecked.
package unnamed;

import android.os.RemoteException;

public final class RemoteWrapperException extends RuntimeException {
    public RemoteWrapperException(RemoteException cause) {
        super(cause);
    }
}
