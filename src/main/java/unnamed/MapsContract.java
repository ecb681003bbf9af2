/*
 * Declares the maps content URI and, through BaseColumns, the _ID column name.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public interface MapsContract extends BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.google.android.apps.m4b.provider/maps");
}
