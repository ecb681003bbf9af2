// Stand-in for the appcompat AlertController.AlertParams: what the alert-dialog builder collects.
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class DialogParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public View view;
    public CharSequence[] items;
    public int checkedItem = -1;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
