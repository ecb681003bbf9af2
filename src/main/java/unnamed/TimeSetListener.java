/*
 * Applies the hour and minute picked in the time dialog to the fragment's initial date-time. It
 * then passes the result and the adapter position to the fragment's callback.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
  final TimePickerFragment fragment;

  @Override
  public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
    Calendar calendar = Calendar.getInstance();
    // Starting from the initial value keeps its date, seconds and milliseconds. For example,
    // 14:05:20 with 08:30 picked gives 08:30:20 on the same day.
    calendar.setTimeInMillis(fragment.arguments.getLong(TimePickerFragment.INITIAL_DATETIME_ARG));
    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
    calendar.set(Calendar.MINUTE, minute);

    TimePickerFragment fragment = this.fragment;
    // Set by TimePickerFragment in onAttach, which throws when it cannot find one.
    TimeSetCallback callback = fragment.callback;
    int position = fragment.arguments.getInt(TimePickerFragment.ADAPTER_POSITION_ARG);
    callback.onTimeSet(position, calendar.getTimeInMillis());
  }

  public TimeSetListener(TimePickerFragment timePickerFragment) {
    fragment = timePickerFragment;
  }
}
