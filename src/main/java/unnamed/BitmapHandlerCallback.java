/*
 * Handles messages on the bitmap loader's background looper. A message with what equal to 1
 * carries a BitmapRequest in obj, which goes to the shared BitmapLoader.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class BitmapHandlerCallback implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        int expectedWhat = 1;
        if (what == expectedWhat) {
            Object obj = message.obj;
            BitmapRequest request = (BitmapRequest) obj;
            BitmapLoader loader = BitmapLoader.instance;
            loader.loadBitmapAndNotify(request);
            return true;
        }
        // Returning false for any other what lets the Handler fall back to its own handleMessage.
        return false;
    }

    public BitmapHandlerCallback() {
    }
}
