/*
 * Shows a date picker preset to the timestamp in the arguments and delivers the picked date to the
 * fragment tagged FeatureEditFragment.TAG. onAttach finds that fragment through fragmentManager
 * and requires it to be a DateTimeCallback. The DateSetListener made in the constructor later
 * reads arguments and listener back from this fragment.
 */
package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;

import java.util.Calendar;

public final class DatePickerFragment extends BaseDialogFragment {
    public static final String TAG = DatePickerFragment.class.getSimpleName();
    public static final String ADAPTER_POSITION = String.valueOf(TAG).concat(".adapterPosition");
    public static final String INITIAL_DATETIME = String.valueOf(TAG).concat(".initialDatetime");
    private final DatePickerDialog.OnDateSetListener dateSetListener;
    public DateTimeCallback listener;

    public DatePickerFragment() {
        this.dateSetListener = new DateSetListener(this);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The lookup is by tag, not by the activity; if no fragment has that tag, attaching fails
        // with a RuntimeException, and a fragment of another type fails the cast.
        this.listener = (DateTimeCallback)fragmentManager.findFragmentByTag(FeatureEditFragment.TAG);
        if (this.listener == null) {
            String valueOf = String.valueOf(FeatureEditFragment.class.getSimpleName());
            String valueOf2 = String.valueOf(DateTimeCallback.class.getSimpleName());
            throw new RuntimeException(new StringBuilder(valueOf.length() + 16 + valueOf2.length()).append(valueOf).append(" must implement ").append(valueOf2).toString());
        }
    }

    @Override  
    public final Dialog onCreateDialog() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(arguments.getLong(INITIAL_DATETIME));
        // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH, the order
        // DatePickerDialog expects.
        return new DatePickerDialog(getActivity(), this.dateSetListener, calendar.get(1), calendar.get(2), calendar.get(5));
    }
}
