/*
 * Content provider contract for columns, combining BaseColumns' column names with the URI of the
 * columns table.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public interface ColumnsContract extends BaseColumns {
    /**
     * The row id and count column names are inherited from BaseColumns.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.google.android.apps.m4b.provider/columns");
}
