// Stand-in for the maps library's binder wrapper of a snapshot callback.
package unnamed;

import android.graphics.Bitmap;

import java.util.function.Consumer;

public final class SnapshotCallbackWrapper implements Consumer<Bitmap> {
    final SnapshotCallback callback;

    public SnapshotCallbackWrapper(SnapshotCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Bitmap bitmap) {
        callback.onSnapshot(bitmap);
    }
}
