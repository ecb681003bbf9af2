/*
 * Takes a Context and reads its ContentResolver without keeping it. The only state the class holds
 * is a static log tag.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.mymaps.content.MyMapsContentProvider;

public final class MyMapsHelper {
    private static final String TAG = MyMapsContentProvider.class.getSimpleName();

    public MyMapsHelper(Context context) {
        context.getContentResolver();
    }
}
