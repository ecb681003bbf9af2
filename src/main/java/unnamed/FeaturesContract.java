/*
 * Gives the content URI for feature rows, alongside the standard BaseColumns column names.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public interface FeaturesContract extends BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.google.android.apps.m4b.provider/features");
}
