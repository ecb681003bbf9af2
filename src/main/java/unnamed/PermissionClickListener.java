package unnamed;

import android.content.DialogInterface;

final class PermissionClickListener implements DialogInterface.OnClickListener {
  final PermissionDialogFragment fragment;

  @Override
  public final void onClick(DialogInterface dialog, int id) {
    // Routes the positive button to the fragment, which dismisses and reports result 2.
    fragment.onPositiveClicked();
  }

  public PermissionClickListener(PermissionDialogFragment fragment) {
    this.fragment = fragment;
  }
}
