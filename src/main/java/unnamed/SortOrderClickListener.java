/*
 * Handles OK in the sort dialog. It maps the checked list position to a sort id through
 * SortOrders, logs an analytics event whose format string is filled with that order's name, and
 * passes the id to the fragment's listener.
 */
package unnamed;

import android.app.Application;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

final class SortOrderClickListener implements DialogInterface.OnClickListener {
  final SortOrderDialogFragment fragment;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Positions 0, 1 and 2 map to ids 1, 2 and 3; for example, checking the third item gives id 3,
    // which is logged as "CREATED".
    int sortOrderId = SortOrders.getValues()[((AlertDialog) dialog).getListView().getCheckedItemPosition()];
    Application application = fragment.getActivity().getApplication();
    ActivityCategory activityCategory = ActivityCategory.MAP_LIST_MENU;
    String format = AnalyticsAction.SORT_MAP_LIST_BY.value;
    Object[] objArr = new Object[1];
    String str;
    switch (sortOrderId) {
      case 1:
        str = "LAST_MODIFIED";
        break;
      case 2:
        str = "NAME";
        break;
      case 3:
        str = "CREATED";
        break;
      default:
        str = "null";
        break;
    }
    if (sortOrderId == 0) {
      throw null;
    }
    objArr[0] = str;
    AnalyticsTracker.sendEvent(application, activityCategory, String.format(format, objArr));
    fragment.listener.onSortOrderChanged(sortOrderId);
  }

  public SortOrderClickListener(SortOrderDialogFragment fragment) {
    this.fragment = fragment;
  }
}
