/*
 * Rebuilds the timestamp after a date is picked. It starts from the initial value, replaces year,
 * month and day, and passes the result with the stored adapter position to the fragment's
 * listener.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {
        private final DatePickerFragment fragment;

        public DateSetListener(DatePickerFragment datePickerFragment) {
            this.fragment = datePickerFragment;
        }

        @Override
        public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            Calendar instance = Calendar.getInstance();
            // Starting from the original instant keeps the time of day; for example, a new date
            // picked for an item set to 14:30 yields that date at 14:30.
            instance.setTimeInMillis(this.fragment.arguments.getLong(DatePickerFragment.INITIAL_DATETIME));
            // Month is zero-based on both sides.
            instance.set(Calendar.YEAR, year);
            instance.set(Calendar.MONTH, month);
            instance.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            DatePickerFragment datePickerFragment = this.fragment;
            datePickerFragment.listener.onDateTimeSet(datePickerFragment.arguments.getInt(DatePickerFragment.ADAPTER_POSITION), instance.getTimeInMillis());
        }
    }
