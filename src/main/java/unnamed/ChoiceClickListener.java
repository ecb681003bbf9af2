/*
 * Dialog button handler that reports a yes or no choice, plus the fragment's version status, to
 * the fragment's ChoiceListener.
 */
package unnamed;

import android.content.DialogInterface;

final class ChoiceClickListener implements DialogInterface.OnClickListener {
  final VersionStatusDialogFragment fragment;

  private int choice = 0;

  @Override
  public final void onClick(DialogInterface dialog, int id) {
    // Choice 0, the one-argument constructor's default, reports true. Any other value reports
    // false, so the choice value decides which answer this instance gives.
    switch (choice) {
      case 0: {
        fragment.listener.onChoiceMade(true, fragment.versionStatus);
        return;
      }
      default: {
        fragment.listener.onChoiceMade(false, fragment.versionStatus);
        return;
      }
    }
  }

  public ChoiceClickListener(VersionStatusDialogFragment fragment) {
    this.fragment = fragment;
  }

  public ChoiceClickListener(VersionStatusDialogFragment fragment, int choice) {
    this.choice = choice;
    this.fragment = fragment;
  }
}
