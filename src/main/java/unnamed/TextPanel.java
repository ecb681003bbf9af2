/*
 * Attribute row that edits a value as text: the watcher saves edits to the attribute, and
 * bindValue shows the formatted attribute and picks a keyboard by value type. getTextViews exposes
 * its one EditText.
 */
package unnamed;

import android.content.Context;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.Collections;
import java.util.List;

public final class TextPanel extends AttributeViewHolder {
    /**
     * Field initializers run before the constructor body, so the watcher exists when it is
     * registered.
     */
    private final TextWatcher watcher = new TextChangeWatcher(this);
    public final EditText editText;

    public TextPanel(Context context, View view, int valueType) {
        super(context, view, valueType);
        editText = (EditText) view.findViewById(R.id.attribute_edit_text);
        editText.addTextChangedListener(watcher);
    }

    @Override
    public final List getTextViews() {
        return Collections.singletonList(editText);
    }

    @Override
    public final void bindValue() {
        String value = FeatureUtils.formatValue(context, getAttribute(), valueType);
        // setText also runs the watcher, which parses the formatted text back into the attribute.
        editText.setText(value);
        switch (valueType) {
            case 0:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                break;
            case 2:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                break;
            case 3:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                break;
            // Other value types keep whatever input type the view already had.
            default:
                break;
        }
    }
}
