/*
 * Passes each radio-group change on to the style editing activity. The activity turns the checked
 * button id into a style type with getStyleTypeForId, then applies it with
 * setControlsForStyleType.
 */
package unnamed;

import android.widget.RadioGroup;

import com.google.android.apps.mymaps.activities.styletypeedit.StyleTypeEditActivity;

public final class StyleTypeRadioListener implements RadioGroup.OnCheckedChangeListener {
    final StyleTypeEditActivity activity;

    public StyleTypeRadioListener(StyleTypeEditActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        this.activity.setControlsForStyleType(this.activity.getStyleTypeForId(checkedId));
    }
}
