/*
 * Opens a date or time picker dialog for a date-time row when its text view is tapped. The picker
 * gets the row's adapter position and its starting time in millis as arguments. It is shown with
 * the host's fragmentManager, so the host must be a BaseFragment. In the adapter that host is
 * FeatureEditFragment.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

final class DateTimePickerClickListener implements View.OnClickListener {
  /**
   * Mode 0, the default left by the four-argument constructor, opens the time picker. Any other
   * value opens the date picker, and DateTimeViewHolder passes 1 for its date view.
   */
  private int mode;
  final DateTimeViewHolder viewHolder;
  final Context context;
  final View anchorView;
  final DateTimeHost listener;

  public DateTimePickerClickListener(
      DateTimeViewHolder viewHolder, Context context, View view, DateTimeHost listener, int mode) {
    this.mode = mode;
    this.viewHolder = viewHolder;
    this.context = context;
    this.anchorView = view;
    this.listener = listener;
  }

  public DateTimePickerClickListener(DateTimeViewHolder viewHolder, Context context,
                                     View view, DateTimeHost listener) {
    this.viewHolder = viewHolder;
    this.context = context;
    this.anchorView = view;
    this.listener = listener;
  }

  @Override
  public final void onClick(View view) {
    if (mode == 0) {
      // Hides the soft keyboard so it does not stay open over the dialog.
      UiUtils.hideKeyboard(context, anchorView);
      DateTimeHost dateTimeHost = listener;
      // The position travels with the dialog so the picked value can be written back to the right
      // row.
      int position = viewHolder.getAdapterPosition();
      // If the attribute has no timestamp, getValueMillis gives the current time, so the picker
      // opens at now.
      long valueMillis = viewHolder.getValueMillis();
      TimePickerFragment timePickerFragment = new TimePickerFragment();
      Bundle bundle = new Bundle();
      bundle.putInt(TimePickerFragment.ADAPTER_POSITION_ARG, position);
      bundle.putLong(TimePickerFragment.INITIAL_DATETIME_ARG, valueMillis);
      timePickerFragment.setArguments(bundle);
      timePickerFragment.show(((BaseFragment) dateTimeHost).fragmentManager,
          TimePickerFragment.TAG);
    } else {
      UiUtils.hideKeyboard(context, anchorView);
      DateTimeHost dateTimeHost2 = listener;
      int position2 = viewHolder.getAdapterPosition();
      long valueMillis2 = viewHolder.getValueMillis();
      DatePickerFragment datePickerFragment = new DatePickerFragment();
      Bundle bundle2 = new Bundle();
      // The date picker uses its own argument keys, not the time picker's.
      bundle2.putInt(DatePickerFragment.ADAPTER_POSITION, position2);
      bundle2.putLong(DatePickerFragment.INITIAL_DATETIME, valueMillis2);
      datePickerFragment.setArguments(bundle2);
      datePickerFragment.show(((BaseFragment) dateTimeHost2).fragmentManager,
          DatePickerFragment.TAG);
    }
  }
}
