package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.text.format.DateFormat;

import java.util.Calendar;

/**
 * Simple Fragment for managing the time picking.
 */
public final class TimePickerFragment extends BaseDialogFragment {
  /** The symbol that identifies this fragment. */
  public static final String TAG = TimePickerFragment.class.getSimpleName();
  /** The string key for the adapter position. */
  public static final String ADAPTER_POSITION_ARG = TAG + ".adapterPosition";
  /** The string key for initial value. */
  public static final String INITIAL_DATETIME_ARG = TAG + ".initialDatetime";

  /** The callback to notify when the time has been set. */
  public TimeSetCallback callback;
  /** The listener for when the time has been set. */
  private final TimePickerDialog.OnTimeSetListener timeSetListener;

  public TimePickerFragment() {
    // Built here so the dialog listener exists before any dialog is created.
    timeSetListener = new TimeSetListener(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // The callback is the FeatureEditFragment found by tag. If it is absent, attaching fails, and
    // a fragment that does not implement the interface fails the cast.
    if ((callback = (TimeSetCallback) fragmentManager.findFragmentByTag(FeatureEditFragment.TAG)) == null) {
      String fragmentTag = FeatureEditFragment.class.getSimpleName();
      String callbackTag = TimeSetCallback.class.getSimpleName();
      throw new RuntimeException(fragmentTag + " must implement " + callbackTag);
    }
  }

  @Override
  public Dialog onCreateDialog() {
    Calendar calendar = Calendar.getInstance();
    // The picker starts at the hour and minute of the initial value, in the default time zone.
    calendar.setTimeInMillis(arguments.getLong(INITIAL_DATETIME_ARG));

    int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
    int minute = calendar.get(Calendar.MINUTE);

    return new TimePickerDialog(
        getActivity(), timeSetListener, hourOfDay, minute, DateFormat.is24HourFormat(getActivity()));
  }
}
