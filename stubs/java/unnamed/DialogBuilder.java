// Stand-in for the appcompat AlertDialog.Builder: collects the parameters and builds a framework
// alert dialog from them.
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class DialogBuilder {
    public final DialogParams params;

    public DialogBuilder(Context context) {
        params = new DialogParams(context);
    }

    public DialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public DialogBuilder setTitle(int titleId) {
        return setTitle(params.context.getText(titleId));
    }

    public DialogBuilder setMessage(CharSequence message) {
        params.message = message;
        return this;
    }

    public DialogBuilder setMessage(int messageId) {
        return setMessage(params.context.getText(messageId));
    }

    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        params.positiveText = params.context.getText(textId);
        params.positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        params.negativeText = params.context.getText(textId);
        params.negativeListener = listener;
        return this;
    }

    public DialogBuilder setView(View view) {
        params.view = view;
        return this;
    }

    /** A single-choice list with the given item checked; read back through getListView(). */
    public DialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem) {
        params.items = items;
        params.checkedItem = checkedItem;
        return this;
    }

    public CompatAlertDialog create() {
        Context context = params.context;
        CompatAlertDialog dialog = new CompatAlertDialog(context);
        if (params.title != null) {
            dialog.setTitle(params.title);
        }
        if (params.message != null) {
            dialog.setMessage(params.message);
        }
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
