// Stand-in for the appcompat AlertDialog: a framework AlertDialog that also hands out the
// single-choice list its builder made. Its Builder collects the parameters and builds one from them.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class AlertDialog extends android.app.AlertDialog {
    ListView listView;

    public AlertDialog(Context context) {
        super(context);
    }

    @Override
    public ListView getListView() {
        return listView != null ? listView : super.getListView();
    }

    /** Stand-in for the appcompat AlertDialog.Builder. */
    public static class Builder {
        public final AlertController.AlertParams params;

        public Builder(Context context) {
            params = new AlertController.AlertParams(context);
        }

        public Builder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        public Builder setTitle(int titleId) {
            return setTitle(params.context.getText(titleId));
        }

        public Builder setMessage(CharSequence message) {
            params.message = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(params.context.getText(messageId));
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            params.positiveText = params.context.getText(textId);
            params.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            params.negativeText = params.context.getText(textId);
            params.negativeListener = listener;
            return this;
        }

        public Builder setView(View view) {
            params.view = view;
            return this;
        }

        /** A single-choice list with the given item checked; read back through getListView(). */
        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem) {
            params.items = items;
            params.checkedItem = checkedItem;
            return this;
        }

        public AlertDialog create() {
            Context context = params.context;
            AlertDialog dialog = new AlertDialog(context);
            if (params.title != null) {
                dialog.setTitle(params.title);
            }
            if (params.message != null) {
                dialog.setMessage(params.message);
            }
            // The library places the list in the dialog's own list area and also shows any custom
            // view. This stub sets the list as the custom view and drops params.view when items
            // are set.
            if (params.items != null) {
                ListView listView = new ListView(context);
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                listView.setAdapter(new ArrayAdapter<CharSequence>(
                        context, android.R.layout.simple_list_item_single_choice, params.items));
                if (params.checkedItem >= 0) {
                    listView.setItemChecked(params.checkedItem, true);
                }
                dialog.listView = listView;
                dialog.setView(listView);
            } else if (params.view != null) {
                dialog.setView(params.view);
            }
            if (params.positiveText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveText, params.positiveListener);
            }
            if (params.negativeText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeText, params.negativeListener);
            }
            return dialog;
        }
    }
}
