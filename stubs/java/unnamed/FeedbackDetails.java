// Stand-in for the feedback library's options builder data.
package unnamed;

import android.graphics.Bitmap;

public final class FeedbackDetails {
    public Bitmap screenshot;
    public String accountName;
    public String category;
    public String tag;
    public boolean includeLogs;
}
