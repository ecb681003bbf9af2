/*
 * Switches the style editor between the checked and default data-column style types when its
 * checkbox is toggled, and passes the chosen type to the activity.
 */
package unnamed;

import android.widget.CompoundButton;

import com.google.android.apps.mymaps.activities.styletypeedit.StyleTypeEditActivity;

public final class StyleTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final StyleTypeEditActivity activity;

    public StyleTypeCheckListener(StyleTypeEditActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int styleType;
        if (isChecked) {
            // Checking the box is allowed only while the numeric radio button is selected.
            // Otherwise it throws IllegalStateException.
            if (this.activity.radioGroup.getCheckedRadioButtonId() != R.id.styletype_numeric_radio) {
                throw new IllegalStateException("Data column style must be selected.");
            }
            styleType = RequestType.DATA_COLUMN_CHECKED;
        } else {
            styleType = RequestType.DATA_COLUMN_DEFAULT;
        }
        // Both branches pass their style type to the same activity method, so the controls always
        // follow the checkbox.
        this.activity.setControlsForStyleType(styleType);
    }
}
