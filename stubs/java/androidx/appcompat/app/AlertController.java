// Stand-in for the appcompat AlertController: only its AlertParams, what the alert-dialog builder collects.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    private AlertController() {
    }

    public static class AlertParams {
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

        public AlertParams(Context context) {
            this.context = context;
        }
    }
}
