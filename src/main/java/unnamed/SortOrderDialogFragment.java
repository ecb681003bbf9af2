/*
 * Offers a single-choice dialog for ordering the map list and reports the choice through a
 * SortOrderListener, which the host activity must implement. The stored preference holds a list
 * position that getSortOrder turns into a sort id, and the dialog turns the id back into a
 * position to check the current choice.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

public final class SortOrderDialogFragment extends DialogFragment {
  public static final String TAG = SortOrderDialogFragment.class.getSimpleName();
  /**
   * The label order matches SortOrders: last modified, title and created for ids 1, 2 and 3.
   */
  private static final int[] SORT_ORDER_LABELS = new int[]{R.string.sort_last_modified, R.string.sort_title, R.string.sort_created};
  public SortOrderListener listener;

  public static int getSortOrder(Context context) {
    PrefsStore prefs = PrefsFactory.getPrefs(context);
    // A missing preference reads as position 0, giving id 1; the stored value must be 0, 1 or 2.
    return SortOrders.getValues()[prefs.getInt("maplist.sort.order", 0)];
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      this.listener = (SortOrderListener) activity;
    } catch (ClassCastException e) {
      String valueOf = String.valueOf(activity.getClass().getSimpleName());
      String valueOf2 = String.valueOf(SortOrderListener.class.getSimpleName());
      // The builder capacity counts the 16 characters of " must implement " plus both names.
      throw new ClassCastException(new StringBuilder((valueOf.length() + 16) + valueOf2.length()).append(valueOf).append(" must implement ").append(valueOf2).toString());
    }
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    int length = SORT_ORDER_LABELS.length;
    String[] items = new String[SORT_ORDER_LABELS.length];
    for (int i = 0; i < SORT_ORDER_LABELS.length; i++) {
      items[i] = getString(SORT_ORDER_LABELS[i]);
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setNegativeButton(R.string.button_cancel, null);
    builder.setPositiveButton(R.string.button_ok, new SortOrderClickListener(this));
    int sortOrder = getSortOrder(getActivity());
    // Example: stored position 2 gives id 3, which checks the third item, "created".
    int itemIndex = sortOrder - 1;
    if (sortOrder == 0) {
      throw null;
    }
    builder.setSingleChoiceItems(items, itemIndex);
    builder.setTitle(R.string.sort_order_title);
    return builder.create();
  }
}
