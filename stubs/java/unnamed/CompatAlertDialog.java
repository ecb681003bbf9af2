// Stand-in for the appcompat AlertDialog: a framework AlertDialog that also hands out the
// single-choice list its builder made.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ListView;

public class CompatAlertDialog extends AlertDialog {
    ListView listView;

    public CompatAlertDialog(Context context) {
        super(context);
    }

    @Override
    public ListView getListView() {
        return listView != null ? listView : super.getListView();
    }
}
