/*
 * Shows a date-time attribute as two tappable text views. Both are formatted from one timestamp
 * using the device's date and time formats. A tap on the date opens a date picker and a tap on the
 * time opens a time picker, both through DateTimePickerClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DateTimeViewHolder extends AttributeViewHolder {
  private final TextView dateView;
  private final TextView timeView;

  public DateTimeViewHolder(Context context, View view, DateTimeHost listener) {
    super(context, view, ValueType.DATE_TIME.number);
    dateView = (TextView) view.findViewById(R.id.date);
    // Mode 1 selects the date picker.
    this.dateView.setOnClickListener(
        new DateTimePickerClickListener(this, context, view, listener, 1));
    timeView = (TextView) view.findViewById(R.id.time);
    // The four-argument constructor leaves mode 0, which selects the time picker.
    this.timeView.setOnClickListener(new DateTimePickerClickListener(this, context, view, listener));
  }

  @Override
  public final List getTextViews() {
    ArrayList arrayList = new ArrayList();
    arrayList.add(dateView);
    arrayList.add(timeView);
    return arrayList;
  }

  @Override
  public final void bindValue() {
    Long timestamp = FeatureUtils.getTimestamp(getAttribute());
    String string;
    String string2;
    // With no timestamp, both views show placeholder strings instead of a formatted time.
    if (timestamp == null) {
      string = context.getString(R.string.feature_edit_no_date);
      string2 = context.getString(R.string.feature_edit_no_time);
    } else {
      DateFormat mediumDateFormat = android.text.format.DateFormat.getMediumDateFormat(
          context);
      // getTimeFormat follows the device's 12 or 24 hour setting.
      DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(this.context);
      string = mediumDateFormat.format(new Date(timestamp.longValue()));
      string2 = timeFormat.format(new Date(timestamp.longValue()));
    }
    dateView.setText(string);
    timeView.setText(string2);
  }

  /**
   * Gets the value for the time/date pickers, falling back to the current time in milliseconds
   * if it is unset.
   */
  public final long getValueMillis() {
    Long timestamp = FeatureUtils.getTimestamp(getAttribute());
    // The fallback only seeds the picker; it is not written back to the attribute.
    return timestamp != null ? timestamp.longValue() : System.currentTimeMillis();
  }
}
