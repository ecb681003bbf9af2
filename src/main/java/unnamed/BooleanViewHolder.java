package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * View holder showing a boolean value as a switch and an on/off label.
 */
public final class BooleanViewHolder extends AttributeViewHolder {
  public final TextView labelView;
  private final Switch switchView;
  private final CompoundButton.OnCheckedChangeListener checkedListener;

  /** Creates a new view holder, finding the switch and label and hooking up the change listener. */
  public BooleanViewHolder(Context context, View view) {
    super(context, view, ValueType.BOOLEAN.number);
    // The listener is attached once here. During a later bind, setChecked fires it only when the
    // recycled switch differs, and it then writes back the value just bound.
    this.checkedListener = new BooleanCheckedListener(this);
    labelView = ((TextView) view.findViewById(R.id.value));
    switchView = ((Switch) view.findViewById(R.id.switch_control));
    switchView.setOnCheckedChangeListener(this.checkedListener);
  }

  @Override
  public final List getTextViews() {
    return Collections.singletonList(labelView);
  }

  @Override
  public final void bindValue() {
    boolean checked = getAttribute().booleanValue;
    switchView.setChecked(checked);
    // The label shows the on or off string for the switch state.
    labelView.setText(checked ? R.string.feature_edit_geometry_on : R.string.feature_edit_geometry_off);
  }
}
