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
        public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
            Calendar instance = Calendar.getInstance();
            // Starting from the initial datetime keeps its time of day; only year, month and day
            // change.
            instance.setTimeInMillis(this.fragment.arguments.getLong(DatePickerFragment.INITIAL_DATETIME));
            // 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. Month is zero-based on both
            // sides.
            instance.set(1, i);
            instance.set(2, i2);
            instance.set(5, i3);
            DatePickerFragment datePickerFragment = this.fragment;
            datePickerFragment.listener.onDateTimeSet(datePickerFragment.arguments.getInt(DatePickerFragment.ADAPTER_POSITION), instance.getTimeInMillis());
        }
    }
